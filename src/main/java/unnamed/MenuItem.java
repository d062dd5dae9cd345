/*
 * A menu entry draws itself either as a label along a screen edge or as a list row, and becomes a
 * scrolling popup submenu once children are added. Key codes go to handleKey, which moves a cursor and
 * a scroll window over the children, passes keys down to an open child submenu, and returns the
 * chosen item to the caller. Each draw call grows revealed by one row to animate the popup
 * opening. Each draw also sets every child's top and highlighted before drawing that child, so a
 * child's position depends on its parent drawing first.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import engine.ui.SplashState;

public final class MenuItem
{
  	public MenuItem(AppState2 resources, String label, int type, int row)
	{
    	this.resources = resources;
    	this.label = label;
    	this.type = type;
    	this.row = row;
	}


  	public final void paint(Graphics g)
  	{

		g.setFont(AppState2.softKeyFont);
    	int y = AppState2.screenHeight - 20, x = 0;

    	switch (type)
      	{
      	// Types -7 and -6 draw a label along the bottom edge, or move it near the top or right
      	// when the layout is compact.
      	case -7:
			if(SplashState.widthChanged) AppState2.textRenderer.drawText(g, label, AppState2.screenWidth - AppState2.textRenderer.getStringWidth(label), 1);
			else AppState2.textRenderer.drawText(g, label, AppState2.screenWidth - AppState2.textRenderer.getStringWidth(label), AppState2.screenHeight-10 - AppState2.textRenderer.regularFont.getHeight()/2);
        	break;

      	case -6:
			if(!isOpen())
			{
				if(SplashState.widthChanged) AppState2.textRenderer.drawText(g, label, AppState2.screenWidth - AppState2.textRenderer.getStringWidth(label), AppState2.screenHeight-10 - AppState2.textRenderer.regularFont.getHeight()/2);
				else AppState2.textRenderer.drawText(g, label, 1, AppState2.screenHeight-10 - AppState2.textRenderer.regularFont.getHeight()/2);
			}
			else
			{
				if(!SplashState.widthChanged)
				{
					AppState2.textRenderer.drawText(g, "Select", 1, AppState2.screenHeight-10 - AppState2.textRenderer.regularFont.getHeight()/2);
					AppState2.textRenderer.drawText(g, "Cancel", AppState2.screenWidth-AppState2.textRenderer.getStringWidth("Cancel"), AppState2.screenHeight-10 - AppState2.textRenderer.regularFont.getHeight()/2);
				}
				else
				{
					AppState2.textRenderer.drawText(g, "Select", AppState2.screenWidth-AppState2.textRenderer.getStringWidth("Select"), AppState2.screenHeight-10 - AppState2.textRenderer.regularFont.getHeight()/2);
					AppState2.textRenderer.drawText(g, "Cancel", AppState2.screenWidth-AppState2.textRenderer.getStringWidth("Cancel"), 1);	
				}
			}
        	break;

      	default:
    		// Types above 1 sit in a column 120 pixels from the right edge and are placed from
    		// top, which the parent's draw sets; other rows start 20 pixels above the bottom.
    		if(type > 1)
			{
				x = AppState2.screenWidth - 120;
				y = top;
			}

	  		// Rows stack upward: row 2 with height 40 is drawn 80 pixels above the base.
	  		y -= (row) * height;

          	if(highlighted) resources.paintLayer(g, 1,  2 + x, y);
          	AppState2.textRenderer.drawText(g, label, x + 5, y + (height-AppState2.textRenderer.regularFont.getHeight())/2);

      		break;
      	}


	if(hasChildren && submenuOpen)
	{
	  	// revealed grows by one per frame until it reaches the smaller of the child count and
	  	// maxVisible, so the popup unfolds; collapse sets it back to 0.
	  	if(revealed > maxVisible)
		  	revealed = maxVisible;

	  	if(children.size() < maxVisible)
		{
			revealed++;
			if(revealed > children.size())
				revealed = children.size();	
	  	}
	  	else
	  	{
		  	revealed++;
		  	if(revealed > maxVisible)
			{
				revealed = maxVisible;
	  		}
		}

	  	y = AppState2.screenHeight - 20; // start point for menu
	  	int menuHeight = revealed * height;
	  	MenuItem temp = (MenuItem) children.elementAt(0);
	  	// The first child's type picks the placement: type 1 children open upward from the
	  	// bottom-left, and others open in the right column, offset by this item's row.
	  	if(temp.type == 1)
	  	{
			y -= menuHeight;
			x = 0;
	  	}
	  	else
	  	{
	  		x = AppState2.screenWidth-120;
	  		y -= row * height;
	  }

		g.setColor(0xffffff);
		g.fillRect(x, y-2, AppState2.screenWidth-x, menuHeight +2);
		g.setColor(0x000000);
		g.drawRect(x, y-2, AppState2.screenWidth-x , menuHeight +2);
	  	// Only children from scrollOffset up to visibleEnd are drawn, and a child whose row is
	  	// above revealed stays hidden until the animation reaches it.
	  	for(int j = scrollOffset; j < visibleEnd; j++)
	  	{
		  	MenuItem m = (MenuItem) children.elementAt(j);
		  	m.top = y + menuHeight;
		  	if(j == cursor) 
			{ 
				m.highlighted = true; 
			} 
		  	else 
			{ 
				m.highlighted = false;
		  	}
	  
		  	if(m.row <= revealed)
		  		m.paint(g); 
		}
		return;	
	}
  	}

  	public final MenuItem handleKey(int key)
	{
      	switch (key)
		{
		case -7:
	  		if(hasChildren)
			{
				if(submenuOpen)
				{
			  		MenuItem activeChild = (MenuItem) children.elementAt(cursor);
			  		activeChild.handleKey(key);

			  		collapse(false); 
				}
	  		}
	
	  		break;

    	// An open grandchild submenu takes the key first; otherwise the cursor moves up and wraps
    	// to visibleEnd - 1.
    	case -2:
	  		if(hasChildren && submenuOpen)
			{
				MenuItem activeChild = (MenuItem) children.elementAt(cursor);
				if(activeChild.hasChildren && activeChild.isOpen())
				{
		  			activeChild.handleKey(key);
		  			return null;
				}
			} 
			if(cursor > 0)
				cursor--;
			else
				cursor = visibleEnd - 1;

			// scrollOffset and visibleEnd move together, so the window keeps its size. Every
			// child's row shifts so the visible children stay at the same screen rows.
			if(scrollOffset > 0) 
			{
				scrollOffset--;
				visibleEnd--;
				for(int i = 0; i < children.size(); i++)
				{
					MenuItem child = (MenuItem) children.elementAt(i);
					child.row++;
				}	
			}
			break;

	case -1:
	  	if(hasChildren && submenuOpen)
		{
			MenuItem activeChild = (MenuItem) children.elementAt(cursor);
			if(activeChild.hasChildren && activeChild.isOpen())
			{
				activeChild.handleKey(key);
				return null;
			}
		}

		if(cursor < children.size() - 1)
	  		cursor++;
		else			
	  		cursor = scrollOffset;

		// Scrolling continues while hidden children remain: 10 children with maxVisible 8 allow
		// scrollOffset to reach 2.
		if(scrollOffset < children.size() - maxVisible)
		{
			scrollOffset++;
			visibleEnd++;
			for(int i = 0; i < children.size(); i++)
			{
		  		MenuItem child = (MenuItem) children.elementAt(i);
		  		child.row--;
			}
	  	
		}	
		break;

    	// The first press opens the submenu. A later press passes the key to the child under the
    	// cursor, closes the submenu, and returns that child's result.
    	case -6:
	  		case -5:
	  		if(hasChildren)
			{ 
	    		if(!submenuOpen)
				{
					submenuOpen = true;
					return null;
				}
		 		else
				{	//submenu is open
					MenuItem selected = (MenuItem) children.elementAt(cursor);
					MenuItem result = selected.handleKey(key);
					// A child that has just opened its own submenu returns null, and this one stays open.
					if(result == null)
						return null;

					// When the child's result is labelled "About", this item is returned instead
					// of the child.
					if(result.label.equals("About"))
					{
						submenuOpen = false;
						collapse(false);
						return this;
					}					
					submenuOpen  = false;
					collapse(false);

					return result;
				}
			}
	  		// An item without children returns itself, which is how a leaf selection reaches the
	  		// caller.
	  		return this;
		}

		return null;
  	}

    public final String getLabel()
    {
        return label;
    }

  	/**
  	 * Adding the first child turns the item into a submenu. The cursor starts on the last visible
  	 * child.
  	 */
  	public final void addSubItem(MenuItem itm)
  	{	
		if(children == null)
	  		children = new Vector();
		hasChildren = true;
		children.addElement(itm);
		visibleEnd = children.size();
		if(children.size() > maxVisible)
			visibleEnd = maxVisible;
		cursor = visibleEnd -1;
  	}

	public final boolean isOpen()
	{	
		return submenuOpen;
	}

  	/**
  	 * Resets the cursor to the last visible row and restarts the reveal animation for the next
  	 * opening.
  	 */
  	private void collapse(boolean b)
  	{ 
		cursor = visibleEnd - 1;
      	revealed = 0; 
      	submenuOpen = false;
  	}



  	private Vector children;

 	private AppState2 resources;
    
  	private String label;

  	private int type, row;

  	private boolean highlighted, hasChildren;
  
    private boolean submenuOpen = false;
	
	/**
	 * height is the row pitch in pixels, and maxVisible caps how many children show at once.
	 */
	private int cursor=0, scrollOffset=0, visibleEnd=0, maxVisible=8, revealed=0,top, height=40;	
	
}
