package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * MenuScreen Class. 
 *  
 */

public final class MenuScreen {

    private static int backgroundColor = 0x787d84;
    private Canvas canvas;
    private Vector items;
    private Widget focusedItem;
    private String title;
    private int scrollOffset;
    private boolean showBackground;
    private MenuItem leftCommand;
    private MenuItem rightCommand;
    private String message;
    private byte messageType;
    private boolean messageVisible = false;
    private int focusIndex;
    
    /**
     * 
     * @param canvas --calling canvas
     * @param title --title of the menu screen
     */
    public MenuScreen(Canvas canvas, String title){
        this.title = title;
        this.canvas = canvas;
        items = new Vector();
        showBackground = true;
        scrollOffset = 0;
    }

    /**
     * 
     * @param widget the widget to add to the menu screen list
     */
    public final void addItem(Widget widget){
        // The first selectable widget added takes focus. A widget already in the list is not
        // appended again, but it still gets the listener and a repaint.
        widget.setListener(this);
        if(focusedItem == null && widget.isSelectable()){
            focusedItem = widget;
            focusedItem.setFocused(true);
        }
        if(!items.contains(widget))
            items.addElement(widget);
        canvas.repaint();
    }

    /**
     * 
     * Method to find the first focusable widget
     * 
     */
    private Widget findFirstFocusable(){
        // Returns null when no widget is selectable; findLastFocusable does the same.
        for(int i = 0; i < items.size(); i++){
            Widget widget = (Widget)items.elementAt(i);
            if(widget.isSelectable()){
                return widget;
            }
        }
        return null;
    }
    /**
     * 
     * Method to find the last focusable widget
     * 
     */
    private Widget findLastFocusable(){
        for(int i = items.size()-1; i >=0; i--){
            Widget widget = (Widget)items.elementAt(i);
            if(widget.isSelectable()){
                return widget;
            }
        }
        return null;
    }
    
    /**
     * 
     * @param keyCode
     */
    public final void handleKey(int keyCode){
        // If getGameAction rejects the key code, action stays 0, which matches no direction, so
        // focus does not move.
        int action = 0;
        try{
            action = this.toGameAction(keyCode);
        }
        catch(Exception exn){
            
        }
        
        boolean keyUsed = false;
        Widget newFocus = focusedItem;
        boolean done = false;
        if(focusedItem != null){
            // The focused widget sees every key first, and only keys it does not consume move
            // focus.
            keyUsed = focusedItem.handleKey(keyCode);
        }
        if(!keyUsed){
            if(action == Canvas.LEFT || action == Canvas.UP){
                Widget widget = focusedItem;
                Widget prevFocusable = findFirstFocusable();
                // prevFocusable trails the focused widget, so focus steps to the previous
                // selectable item. On the first one it stays put instead of wrapping, and a
                // focused widget not in the list sends focus to the first.
                for(int i = 0; i < items.size(); i++){
                    Widget widget2 = (Widget)items.elementAt(i);
                    if(widget2 == widget){
                        newFocus = prevFocusable;
                        done = true;
                        break;
                    }
                    if(widget2.isSelectable()){
                        prevFocusable = widget2;
                    }
                }
                if(!done){
                    newFocus = findFirstFocusable();
                }
            }
            if(action == Canvas.DOWN || action == Canvas.RIGHT){
                Widget widget = focusedItem;
                Widget nextFocusable = findLastFocusable();
                // Mirror of the upward walk: focus steps to the next selectable item, stays on the
                // last one, and falls back to the last when the focused widget is not found.
                for(int i = items.size()-1; i >=0 ; i--){
                    Widget widget2 = (Widget)items.elementAt(i);
                    if(widget2 == widget){
                        newFocus = nextFocusable;
                        done = true;
                        break;
                    }
                    if(widget2.isSelectable()){
                        nextFocusable = widget2;
                    }
                }
                if(!done){
                    newFocus = findLastFocusable();
                }
            }
            if(newFocus != focusedItem){
                focusedItem.setFocused(false);
                focusedItem = newFocus;
                focusedItem.setFocused(true);
                // Scrolling moves every widget by twice its own height, so items of mixed height
                // shift by different amounts. On a 208-pixel canvas, focus below 141 scrolls up
                // and focus above 50 scrolls down.
                if (focusedItem.getY() > canvas.getHeight() - 67){
                	for(int i=0;i<items.size();i++){
            			Widget w = (Widget)items.elementAt(i);
            			w.setPosition(w.getX(), w.getY()-(2*w.getHeight()));
            		}
                }
                else if (focusedItem.getY() < 50){
                	for(int i=0;i<items.size();i++){
            			Widget w = (Widget)items.elementAt(i);
            			w.setPosition(w.getX(), w.getY()+(2*w.getHeight()));
            		}
                }
                canvas.repaint();
            }

        }

    }
    
    
    /**
     * 
     * @param keyCode
     */
    public final void releaseKey(int keyCode){
        // A release is ignored while no widget has focus.
        if(focusedItem != null){
            Widget widget = focusedItem;
            int action = this.toGameAction(keyCode);
            widget.canFocus();
        }
    }

    public final void requestRepaint(){
        canvas.repaint();
    }
    /**
     * 
     * @param keyCode --the key pressed
     */
    private int toGameAction(int keyCode){
        return canvas.getGameAction(keyCode);
    }
    /**
     * 
     * @param g -- graphics
     */
    public final void paint(Graphics g){
        // The clip is reset to the full canvas before the items, before the focused item and
        // before the soft keys, so a clip left by one paint does not cut the next.
        g.setClip(0, 0, canvas.getWidth(), canvas.getHeight());
        if(showBackground && title != null){
            g.setColor(backgroundColor);
            AppState2.textRenderer.drawText(g, title, 0, 0);
        }
        
        // Items above 50 or below height minus 67 are not drawn. The focused item is skipped here
        // and drawn after the loop so it lands on top, and its index is kept for the arrows.
        for(int i = 0; i < items.size(); i++){
            Widget widget = (Widget)items.elementAt(i);
            if(widget == focusedItem){
                System.out.println("in focus = "+focusIndex);
                focusIndex=i;
            }
            else if(widget.getY() < 50){
            	System.out.println("in 1 next focus item starty");
            }
            else if(widget.getY() > canvas.getHeight() - 67){
            	System.out.println("in 2 next focus item starty");
            }
            else{
            	widget.paint(g);
                System.out.println("11111111111111");
            }
            
        }
        g.setClip(0, 0, canvas.getWidth(), canvas.getHeight());
        if(focusedItem != null){
            focusedItem.paint(g);
        }
        g.setClip(0, 0, canvas.getWidth(), canvas.getHeight());
        
        // Draw the softkeys
        if (messageVisible) {
            this.paintMessage(g);
        } else {
            if (leftCommand != null) {
                leftCommand.paint(g);
            }

            // A missing left command counts as a closed one, so a right command needs no
            // left one. The right label only shows while the left menu is closed.
            if (rightCommand != null && (leftCommand == null || !leftCommand.isOpen())) {
                rightCommand.paint(g);
            }
        }
        
        
        	
        	// Arrows appear only with more than two items. Focus index 0 or 1 shows only the down
        	// arrow, the last index only the up arrow, and any other index both. Each arrow's
        	// right edge sits at the screen centre, and with height 208 the up arrow starts at
        	// 191.
        	if(this.items.size()>2){
        		if(focusIndex<=1){
        			g.drawImage(AppState2.downArrowImage, AppState2.screenWidth / 2 - AppState2.downArrowImage.getWidth(), AppState2.screenHeight - 17 + AppState2.downArrowImage.getHeight() + 3, 0);
        		}
        		else if(focusIndex==items.size()-1){
        			g.drawImage(AppState2.upArrowImage, AppState2.screenWidth / 2 - AppState2.upArrowImage.getWidth(), AppState2.screenHeight - 17 , 0);
        		}
        		else{
        			g.drawImage(AppState2.downArrowImage, AppState2.screenWidth / 2 - AppState2.downArrowImage.getWidth(), AppState2.screenHeight - 17 + AppState2.downArrowImage.getHeight() + 3, 0);
        			g.drawImage(AppState2.upArrowImage, AppState2.screenWidth / 2 - AppState2.upArrowImage.getWidth(), AppState2.screenHeight - 17 , 0);
        		}
        	}
        		
        		
    }
    
    /**
     * Paints the message.
     * 
     * @param g
     *            The Graphics to paint on
     */
    private void paintMessage(Graphics g) {
        // Draw background
    	
        g.setColor(0xffffff);
        // The box is 84 pixels tall from height minus 100, leaving 16 pixels below for the soft
        // key labels. On a 208-pixel canvas it spans 108 to 192, and text starts at 114.
        g.fillRect(0, canvas.getHeight() - 100,canvas.getWidth(), 84);
        g.setColor(0x000000);
        g.drawRect(0, canvas.getHeight() - 100, canvas.getWidth(), 84);
        int yPos = canvas.getHeight() - 100 + 1;
        yPos += 5;
        int lhsSpace = 2;

        // Draw the dialog icon
        switch (messageType) {
    
        case 1: // alert
            // The icon is right-aligned. Types other than 1 and 2 draw neither an icon nor labels.
            g.drawImage(AppState2.warningIcon, this.canvas.getWidth() - AppState2.warningIcon.getWidth(), yPos, 0);
            break;
    
        case 2: // yes/no question
            g.drawImage(AppState2.questionIcon, this.canvas.getWidth() - AppState2.questionIcon.getWidth(), yPos, 0);
            break;
        }
        	// Each '&' in the message starts a new line
        	int oldIndex = 0;
        	 
        	int index;
        	 
        	// Each '&' starts a new line, so "a&&b" gives an empty middle line. Lines advance by
        	// the textRenderer font height, while drawString uses g's current font, and message
        	// must be non-null while visible.
        	while ((index = message.indexOf('&', oldIndex)) != -1)
        	{
        	g.drawString(message.substring(oldIndex, index), lhsSpace, yPos, 0);
        	yPos += AppState2.textRenderer.regularFont.getHeight();
        	oldIndex = index + 1;
        	}
        	 
        	index = message.length();
        	 
        	g.drawString(message.substring(oldIndex, index), lhsSpace, yPos, 0);
        	AppState2.textRenderer.regularFont.getHeight();

        // Draw the soft key labels
        switch (messageType) {
    
        case 1: // alert
        	
        	// Labels sit 8 pixels above the bottom edge, centred on g's font height.
        	AppState2.textRenderer.drawText(g, "Ok", 1, canvas.getHeight() - 8 - g.getFont().getHeight() / 2);
            break;
    
        case 2: // yes/no question
            AppState2.textRenderer.drawText(g, "Yes", 1, canvas.getHeight() - 8 - g.getFont().getHeight() / 2);
                AppState2.textRenderer.drawText(g, "No", canvas.getWidth()-g.getFont().stringWidth("No"), canvas.getHeight() - 8 - g.getFont().getHeight() / 2);
                
                
            break;
        
        }
    }

    /**
     * Sets a soft key command of this screen.
     * 
     * @param cmd
     *            The Command to set
     * @param key
     *            The soft key this Command is used for, -6 for the left and
     *            -7 for the right one
     */
	public final void setSoftKey(MenuItem cmd, byte key) {
		// -7 sets the right command and -6 the left; any other key is ignored.
		if (key == -7) {

			rightCommand = cmd;
		} else if (key == -6) {
			leftCommand = cmd;
		}
	}

	/**
	 * Routes the pressed button to the left command.
	 * 
	 * @param button
	 *            The State of the button
	 */
	public final MenuItem routeKey(int button) {
		// While a message shows, any key only dismisses it and returns null, as does any key on a
		// screen without a left command.
		if (messageVisible) {
			messageVisible = false;
			return null;
		} else {
			return leftCommand == null ? null : leftCommand.handleKey(button);
		}
	}
	/**
	 * 
	 * @return true if left command is opened
	 */
	public final boolean isLeftCommandOpen() {
		return leftCommand != null && leftCommand.isOpen();
	}
	/**
	 * 
	 * @return get number of items in menuscreen
	 */
	public final int getItemCount() {
		return items.size();
	}
	/**
	 * 
	 * @param index
	 * @return get menu items based in on index
	 */
	public final Widget getItem(int index) {
		return (Widget) items.elementAt(index);
	}
	/**
	 * 
	 * @param msg
	 *            the message, '&' separates lines
	 * @param visible
	 *            true if the message should be shown
	 * @param messageType
	 *            1 for an alert, 2 for a yes/no question
	 */
	public final void showMessage(String msg, boolean visible,
			byte messageType) {
		// Passing visible false hides the box, yet the message and type are still stored.
		messageVisible = visible;
		message = msg;
		this.messageType = messageType;
	}
	/**
	 * if messagevisible returns true else false
	 * 
	 * @return
	 */
	public final boolean isShowingMessage() {
		return messageVisible;
	}

	/**
	 * Returns the message type.
	 * 
	 * @return 1 for an alert, 2 for a yes/no question
	 */
	public final byte getMessageType() {
		return messageType;
	}


}
