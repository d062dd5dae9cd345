package ui;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AppState2;

/**
 * <p>A scrollable list of menu bars with soft key labels at the bottom.</p>
 */
public final class ListMenu {

    public int pointerX;
    public int pointerY;
    /**
     * Stays -1 until create sets it to 0.
     */
    public int selectedIndex = -1;
    /**
     * Top of the list area.
     */
    private int headerHeight = 0;
    /**
     * Bottom of the list area.
     */
    private int listBottom = 0;
    /**
     * Left edge of the list area.
     */
    private int left;
    /**
     * Width of the list area.
     */
    private int width;
    /**
     * Bar image of the selected item.
     */
    private Image menuBar;
    /**
     * Bar image of the other items.
     */
    private Image menuBarUnselected;
    
    /**
     * Icon drawn at the start of each bar.
     */
    private Image arrowIcon;
    /**
     * Soft key bar image.
     */
    private Image bottomBar;
    /**
     * MenuBar text items.
     */
    private String[] items;
    /**
     * Number of visible items in the menu.
     */
    private int visibleItems;
    /**
     * Height of a single menuBar.
     */
    private int itemHeight = 0;
    /**
     * How far the list is dragged up, in pixels.
     */
    private int dragY = 0;
    /**
     * Pointer y of the press or of the last drag inside the list area; the canvas sets it on press.
     */
    public int pointerBaseY = 0;

    /**
     * Vertical scroll offset of the list.
     */
    private int scrollOffset = 0;
    
    private int pointerBaseX = 0;
    /**
     * Index of the first drawn item.
     */
    public int firstIndex = 0;

    
    private int screenWidth;
    private int screenHeight;
    private int softKeyOffset = 20;

    private int defaultIndex = -1;
    private int drawIndex;
    private int visibleRow;
    
    private Font font;
    
    /**
     * for scrolling selected text
     */
    private int maxChars = 0;
    /**
     * Text scroll offset
     */
    private int textScrollX = 0;
    /**
     * Item whose text textScrollX scrolls.
     */
    private int lastSelected = -1;
    /**
     * <p>Creates a new instance of ListMenu</p>
     */
    public ListMenu() {
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
        
        // Fixed size used for the soft keys and the "[No Item]" text.
        screenWidth = 240;
        screenHeight = 320;
    }


    /**
     * Loads the bar images and lays out the list items.
     * @param elements     The item texts.
     * @param newWidth     The width of the list area.
     */
    public final void create(String title, String[] elements, int index, int newWidth, int topMargin, int bottomMargin) {
        System.out.println("List Create Call----------------------->>>>>>>>>>>>>>>>>");
        try {
            menuBar = Image.createImage("/menubar.png");
            
            menuBarUnselected = Image.createImage("/menubar1.png");
            
            arrowIcon = Image.createImage("/menu_3.png");
            
            bottomBar = Image.createImage("/bottombar.png");
            
            // With null elements, items becomes null and drawList shows "[No Item]".
            items = elements;
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (elements != null) {
            firstIndex = 0;
            items = elements;
            headerHeight = 35;
            listBottom = 280;
            itemHeight = menuBar.getHeight()+12;
            // Rows that fit between 35 and 280, minus one. A 40-pixel bar gives itemHeight 52 and
            // 245 / 52 - 1 = 3.
            visibleItems = ((listBottom - headerHeight) / itemHeight) - 1;

            System.out.println("No of Item.." + visibleItems);
            dragY = 0;
            left = 0;
            width = newWidth;
            selectedIndex = 0;
            // Pointer values of -50 fall outside every bar, so nothing is hit until the pointer
            // moves.
            pointerY = pointerX = -50;
            scrollOffset = 0;

            maxChars = 0;
            textScrollX = 0;
            // Characters of width 'A' that fit beside two arrow widths plus 2 pixels. A 220-pixel
            // bar, 15-pixel arrow and 10-pixel 'A' give 18.
            maxChars = (menuBar.getWidth() - ((arrowIcon.getWidth()<<1) + 2)) / font.charWidth('A');
        }
    }
    
    private void drawSoftKeys(Graphics g)
    {
        g.setFont(AppState2.softKeyFont);        
        // The bar sits at y 290, and the labels are drawn at screenHeight - 20, that is y 300.
        g.drawImage(bottomBar, 0, 290, 0x14);
        if(!SmartStoreCanvas.optionsFlag)
        {
            g.drawString("Options", 0, screenHeight  -softKeyOffset, Graphics.TOP|Graphics.LEFT);            
            // The right-hand label is right-aligned with a 5-pixel margin.
            g.drawString("Back", screenWidth - AppState2.softKeyFont.stringWidth("Back") - 5, screenHeight -softKeyOffset, Graphics.TOP|Graphics.LEFT);
        }
        else
        {
            g.drawString("Select", 0, screenHeight - softKeyOffset, Graphics.TOP|Graphics.LEFT);            
            g.drawString("Cancel", screenWidth - AppState2.softKeyFont.stringWidth("Cancel") - 5, screenHeight - softKeyOffset, Graphics.TOP|Graphics.LEFT);     
        }
    }

    /**
     * <p>Draws the menu bars with their item texts and the soft keys; should be called from inside your paint method.</p>
     *
     * @param b  The respective graphics to draw.
     */
    public final void drawList(Graphics b) {
        //reset font settings
        b.setFont(AppState2.listFont);
        

        if (items == null) {
            drawSoftKeys(b);            
            b.setColor(255, 255, 255);
            b.drawString("[No Item]", screenWidth/2, screenHeight/2, Graphics.TOP | Graphics.HCENTER);
            return;
        }


        if (items != null) {

            int end = items.length - 1;
            int visibleEnd = visibleItems;

            // Restricts drawing to the list area between headerHeight and listBottom.
            b.setClip(left, headerHeight, width, listBottom - headerHeight);

            b.setColor(0x00000000);

            // drawIndex is the item index and visibleRow the screen row counted from firstIndex.
            // The loop runs to the last item, and rows past listBottom are cut by the clip.
            for (drawIndex = firstIndex, visibleRow = 0; drawIndex < items.length; drawIndex++, visibleRow++) {

                //check if current item is selected
                if ((pointerX > (left + width) / 2 - menuBar.getWidth() / 2 && pointerX < ((left + width) / 2 - menuBar.getWidth() / 2) + menuBar.getWidth() && pointerY > scrollOffset + headerHeight + itemHeight * drawIndex && pointerY < scrollOffset + headerHeight + itemHeight * drawIndex + menuBar.getHeight()) || (selectedIndex == drawIndex)) {
                    
                    selectedIndex = drawIndex;                    
                    // A newly selected item's text starts unscrolled.
                    if (lastSelected != drawIndex) {
                        lastSelected = drawIndex;
                        textScrollX = 0;
                    }
                    b.drawImage(menuBar, ((left + width) / 2 - menuBar.getWidth() / 2), scrollOffset + headerHeight + itemHeight * visibleRow, 0x14);

                    b.drawImage(arrowIcon, ((left + width) / 2 - menuBar.getWidth() / 2)+5,  scrollOffset + headerHeight + itemHeight * visibleRow + 10, 0x14);

                    // TEXT
                    b.setColor(255, 255, 255);
                    b.setFont(font);
                    // Clips the text to the bar area right of the arrow, so scrolled text does not
                    // spill out.
                    b.setClip(left + (arrowIcon.getWidth()<<1), scrollOffset + headerHeight + (itemHeight * visibleRow) + (itemHeight / 2) - (font.getHeight() / 2)-10, menuBar.getWidth() - (left + (arrowIcon.getWidth()<<1)), menuBar.getHeight());

                    b.drawString(items[drawIndex], (textScrollX + left + (arrowIcon.getWidth()<<1)), scrollOffset + headerHeight + (itemHeight * visibleRow) + (itemHeight / 2) - (font.getHeight() / 2)-5, 0x14);

                    b.drawImage(arrowIcon, ((left + width) / 2 - menuBar.getWidth() / 2)+5,  scrollOffset + headerHeight + itemHeight * visibleRow + 10, 0x14);

                    end = items.length - 1;
                    visibleEnd = visibleItems;

                    b.setClip(left, headerHeight, width, listBottom - headerHeight);

                    // Long selected text scrolls 1 pixel left per paint and restarts once it has
                    // moved to within 10 pixels of its width, for example below -190 for 200-pixel
                    // text.
                    if (items[drawIndex].length() > maxChars) 
                    {
                        textScrollX--;
                        if (textScrollX < 10 - font.stringWidth(items[drawIndex])) 
                        {
                            textScrollX = 0;
                        }
                    }

                } else {
                    b.drawImage(menuBarUnselected, ((left + width) / 2 - menuBar.getWidth() / 2), scrollOffset + headerHeight + itemHeight * visibleRow, 0x14);
                    
                    b.drawImage(arrowIcon, ((left + width) / 2 - menuBar.getWidth() / 2)+5,  scrollOffset + headerHeight + itemHeight * visibleRow + 10, 0x14);

                    b.setFont(font);
                    b.setColor(255, 255, 255);
                    
                    // shortened text: first five characters, a dot, then the part from the double space
                    StringBuffer strbuf = new StringBuffer();
                    String txt = items[drawIndex];
                    int i;
                    
                    // Unselected items show the first 5 characters, a dot, then the text from the
                    // first double space up to the last 8 characters. "ABCDEFG  XYZ12345678" shows
                    // as "ABCDE.  XYZ". An item with no double space before its last 8 characters
                    // shows whole.
                    i = items[drawIndex].indexOf("  ");
                    if (i < 0 || i > txt.length() - 8) {
                        strbuf.append(txt);
                    } else {
                        strbuf.append(txt.substring(0, 5)).append(".").append(txt.substring(i, txt.length() - 8));
                    }

                    b.drawString(strbuf.toString(), left + (arrowIcon.getWidth()<<1), scrollOffset + headerHeight + (itemHeight * visibleRow) + (itemHeight / 2) - (font.getHeight() / 2)-5,0x14);

                }
            }
            // Restores the full clip, since the soft-key bar lies below listBottom.
            b.setClip(0, 0, 240, 320);
            drawSoftKeys(b);
        }
    }

    /**
     * <p>Handle pointer dragging; scrolls the list vertically.</p>
     *
     * @param x  The x-position of the pointer, relative to the current screen.
     * @param y  The y-position of the pointer, relative to the current screen.
     */
    public final void pointerDragged(int x, int y) {
        pointerX = x;
        pointerY = y;

        // Dragging scrolls only when there are more than visibleItems + 1 items.
        if (items != null && items.length - 1 > visibleItems) 
        {
            
            if (y > headerHeight && y < listBottom) 
            {
                // The offset follows the drag distance: dragging up from y 200 to y 150 scrolls
                // the list up 50 pixels.
                dragY += pointerBaseY - y;
                pointerBaseY = y;
                scrollOffset = -dragY;
            }

            // Clamps the scroll. At the top it stops at 0; at the last page it stops there, for
            // example 10 items, 3 visible and itemHeight 52 give -364.
            int lastPage = ((items.length) - visibleItems)*itemHeight;
            if (dragY <= 0) 
            {
                dragY = 0;
                scrollOffset = -dragY;
            }
            else if (dragY >= lastPage)
            {
                dragY = lastPage;
                scrollOffset = -dragY;
            }
        }

    }
}
