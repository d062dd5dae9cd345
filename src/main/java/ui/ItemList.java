package ui;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AppState2;

/**
 * List of image bars with soft-key labels. When the selected row's text is wider than
 * maxTextWidth, it scrolls sideways one pixel per paint.
 */
public final class ItemList {




	private int visibleCount; 

	

	private int clipX;
	

	private int areaWidth;

	public int selectedIndex;

	public int pointerY;
	
	private int screenHeight;

	private Font font;
	public int pointerX;


	private Image menuBarImage;
	private Image menuBarUnselectedImage;
	private Image arrowImage;
 	private int itemHeight;
	private int topOffset ;
	private int listHeight ;
	private int softKeyOffset;
	
	private String[] items;
	
	public int firstVisible;
	
	private int loopIndex ;
	
	private int rowIndex ;
	
	private int scrollOffset;

	private int screenWidth;

	private int lastSelected;

	private int maxTextWidth;
	
	
	private int textScroll;

	/**
	 * Defaults assume a 320x240 screen. selectedIndex stays -1 until init receives a non-null item
	 * array.
	 */
	public ItemList() {
		this.firstVisible = 0;
		this.topOffset = 0;
		this.itemHeight = 0;
		this.visibleCount = 0;
		this.softKeyOffset = 15;
		this.screenWidth = 320;
		this.screenHeight = 240;
		this.maxTextWidth = 0;
		this.scrollOffset = 0;
		this.selectedIndex =-1;
		this.lastSelected = -1;
		this.textScroll = 0;
		this.listHeight = 0;
		this.font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	}

	/**
	 * The images must load before the non-null branch runs, because menuBarImage and arrowImage
	 * are read there. A null itemNames clears the items.
	 */
	public final void init(String title, String[] itemNames, int index, int newWidth, int topMargin, int bottomMargin) 
    {
		System.out.println("List Create Call----------------------->>>>>>>>>>>>>>>>>");
		try {
			menuBarImage = Image.createImage("/menubar.png");
			menuBarUnselectedImage = Image.createImage("/menubar1.png");
			arrowImage  = Image.createImage("/menu_3.png");
			Image.createImage("/bottombar.png");
			items = itemNames;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(itemNames != null) {
			this.firstVisible = 0;
			items = itemNames;
			topOffset = 35;
			listHeight = 200;
			itemHeight = menuBarImage.getHeight()+5;
			// Example: a 25 px bar gives itemHeight 30, so visibleCount = (200 - 35) / 30 - 1 = 4.
			visibleCount = ((listHeight - topOffset) / itemHeight)-1;
			System.out.println("No of Item.."+visibleCount);
			clipX = 0;
			areaWidth = newWidth;
			this.selectedIndex = 0;
			this.pointerX = -50;
			this.pointerY = -50;
			this.scrollOffset = 0;
			this.maxTextWidth = 0;
			this.textScroll = 0;
			// The text width that fits in the bar once both arrow widths plus 2 px are removed.
			// Example: a 200 px bar with 10 px arrows leaves 178 px.
			maxTextWidth = menuBarImage.getWidth() - ((arrowImage.getWidth()<<1)+2);
		}
	}
	
	/**
	 * Follows the pointer while it drags; the rows do not scroll. paintList selects the row
	 * under the pointer.
	 */
	public final void pointerDragged(int x, int y) {
		pointerX = x;
		pointerY = y;
	}

	/**
	 * Soft-key labels follow StoreCanvas.optionsOpen. Null items draw "[No Item]" and return
	 * before any clip is set.
	 */
	public final void paintList(Graphics g) {
		Graphics g1 = g;
		ItemList list = this;
		g.setFont(AppState2.listFont);
		
		g1.setFont(AppState2.softKeyFont);
		
		if(!StoreCanvas.optionsOpen) {
			g1.drawString("Options", 0, list.screenHeight-list.softKeyOffset, Graphics.TOP|Graphics.LEFT);
			g1.drawString("Back", list.screenWidth-AppState2.softKeyFont.stringWidth("Back")-5, list.screenHeight-list.softKeyOffset, Graphics.TOP|Graphics.LEFT);
		} else {
			g1.drawString("Select", 0, list.screenHeight-list.softKeyOffset, Graphics.TOP|Graphics.LEFT);
			g1.drawString("Cancel", list.screenWidth-AppState2.softKeyFont.stringWidth("Cancel")-5, list.screenHeight-list.softKeyOffset, Graphics.TOP|Graphics.LEFT);
		}

		if(items == null) {
			g.setColor(255, 255, 255);
			g.drawString("[No Item]", screenWidth/2, screenHeight/2, Graphics.HCENTER|Graphics.TOP);
			return;
		}
		if (items != null) {
			int iItemsPerPage = (items.length - 1);
			iItemsPerPage = visibleCount;
			
			//paint list contents
			g.setClip(clipX, topOffset, areaWidth , (listHeight - topOffset));

			g.setColor(0);
			// Draws from firstVisible to the end of the list. rowIndex gives screen position while
			// loopIndex indexes items, and rows past the bottom fall outside the clip.
			loopIndex = firstVisible;
			rowIndex = 0;
			
			while (loopIndex < (items.length)) 
			{
				// && binds tighter than ||, so matching selectedIndex alone is enough to mark the
				// row selected.
				if( (pointerX > (clipX+areaWidth)/2-menuBarImage.getWidth()/2 && 
						pointerX <(clipX+areaWidth)/2-menuBarImage.getWidth()/2+menuBarImage.getWidth())
						&& 
						(pointerY >0+topOffset+itemHeight*loopIndex && 
								pointerY < 0+topOffset+itemHeight*loopIndex+menuBarImage.getHeight())  
								|| 
								(selectedIndex == loopIndex)
								
				) 
				{
					selectedIndex = loopIndex;
					// A newly selected row's text starts unscrolled.
					if (lastSelected != loopIndex) {
						lastSelected = loopIndex;
						textScroll = 0;
					}
					g.drawImage(menuBarImage, (clipX+areaWidth)/2-menuBarImage.getWidth()/2, 0+topOffset+(itemHeight*(rowIndex)), Graphics.TOP | Graphics.LEFT);
					g.drawImage(arrowImage,  (clipX+areaWidth)/2-menuBarImage.getWidth()/2+5, 0+topOffset+(itemHeight*(rowIndex))+10, Graphics.TOP | Graphics.LEFT);
					//marquee here
					g.setColor(255, 255, 255);
					g.setFont(font);
					// Narrows the clip to the text area so scrolling text is cut at the bar. The
					// list clip is restored right after drawing.
					g.setClip(clipX+(arrowImage.getWidth()<<1), 0+topOffset +
						(itemHeight * (rowIndex)) + (itemHeight/2) - (font.getHeight()/2)-10, menuBarImage.getWidth()-(clipX+(arrowImage.getWidth()<<1)), menuBarImage.getHeight()); 

					g.drawString(items[loopIndex], textScroll +
							clipX+(arrowImage.getWidth()<<1), 0+topOffset +
							(itemHeight * rowIndex) + (itemHeight/2) - (font.getHeight()/2)-5, Graphics.TOP | Graphics.LEFT);

					iItemsPerPage = (items.length - 1);
					iItemsPerPage = visibleCount;
					g.setClip(clipX, topOffset, areaWidth , (listHeight - topOffset));

					// textScroll moves left 1 px per paint and resets to 0 once past 10 - width.
					// Example: 150 px text scrolls down to -141, then jumps back.
					if(font.stringWidth(items[loopIndex]) > maxTextWidth)
					{
						textScroll--;
						if(textScroll < (10-font.stringWidth(items[loopIndex]))) {
							textScroll = 0;
						}
					}
				}
				else{
					g.drawImage(menuBarUnselectedImage, (clipX+areaWidth)/2-menuBarImage.getWidth()/2, 0+topOffset+(itemHeight*(rowIndex)), Graphics.TOP | Graphics.LEFT);
					g.drawImage(arrowImage,  (clipX+areaWidth)/2-menuBarImage.getWidth()/2+5, 0+topOffset+(itemHeight*(rowIndex))+10, Graphics.TOP | Graphics.LEFT);
					g.setFont(font);
					g.setColor(255, 255, 255);
					StringBuffer str = new StringBuffer();
					String item = items[loopIndex];
					// Shortens the text to its first 5 characters, a dot, then everything from the
					// first double space up to 7 characters before the end. An item with no double
					// space before its last 7 characters shows whole.
					int gap = item.indexOf("  ");
					if (gap < 0 || gap > item.length()-7) {
						str.append(item);
					} else {
						str.append(item.substring(0, 5)).append(".")
							.append(item.substring(gap, item.length()-7));
					}
					g.drawString(str.toString(), 
							clipX+(arrowImage.getWidth()<<1), 0+topOffset +
							(itemHeight * rowIndex) + (itemHeight/2) - (font.getHeight()/2)-5, Graphics.TOP|Graphics.LEFT);
				}
				loopIndex++;
				rowIndex++;
			}
			// Resets the clip to a fixed 240x320 area, not the stored screen size.
			g.setClip(0, 0, 240, 320);
		}
	}

	
}
