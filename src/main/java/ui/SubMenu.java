/*
 * Draws a vertical stack of text items over a centered background image, with the selected item on
 * a highlight image and the rest on a plain one. layout must be called before drawItems, since it
 * sets the items, the screen size and the row geometry. Selection follows either selectedIndex or
 * a pointer inside an item's box, and drawItems writes the hit item back into selectedIndex.
 */
package ui;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SubMenu {

    public String[] items;
    public int selectedIndex = 0;
    private int itemHeight = 0;
    private int visibleCount = 0;
    private int listTop = 0;
    private int screenHeight;
    private int screenWidth;
    private int topMargin = 0;
    private int scrollOffset = 0;
    private Image itemHighlight;
    private Image itemNormal,background;
    public int pointerX = -10;
    public int pointerY = -10;
    private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    

    public SubMenu()
    {
        try
        {
            itemHighlight = Image.createImage("/subMenu1.png");
            itemNormal = Image.createImage("/subMenu2.png");
            background = Image.createImage("/subTrans.png");
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public final void layout(String title, String[] items, int screenW,  int screenH)
    {
        this.items = items;
        this.screenWidth = screenW;
        this.screenHeight = screenH;       
        
        // Row pitch is the highlight image's height plus 3. With a 320-pixel screen and a 27-pixel
        // image, itemHeight is 30, topMargin is 32 and visibleCount is (320 - 32) / 30 - 1 = 8.
        itemHeight = this.itemHighlight.getHeight();
        topMargin = this.screenHeight / 10;
        itemHeight+=3;
        visibleCount = (this.screenHeight - topMargin) / itemHeight;
        visibleCount--;

        selectedIndex = 0;
        scrollOffset = 0;
        // Centers the list around mid-screen: 5 items with itemHeight 30 give 160 - (30*2 + 30) =
        // 70. A list whose top would rise above topMargin is pinned at topMargin.
        listTop = this.screenHeight / 2 - (itemHeight * (this.items.length / 2) + itemHeight);

        if (listTop < topMargin) {
            listTop = topMargin;
        }


        // Moves the pointer off-screen, so no item counts as hit until a new pointer position is
        // set.
        pointerX = -10;
        pointerY = -10;
    }

  
    public final void drawItems(Graphics g)
    {
        g.setFont(this.font);
        
        //Drawing background
         g.drawImage(this.background, this.screenWidth / 2, this.screenHeight / 2 - itemHeight, Graphics.HCENTER | Graphics.VCENTER);
        
        
        // Clips drawing to below topMargin, so rows pinned near the top never draw into the
        // margin.
        g.setClip(0, topMargin, this.screenWidth, this.screenHeight);

        for (int i = 0; i < this.items.length; i++) {
            
            //Set MenuItem Font
            g.setFont(this.font);

            int x = this.screenWidth / 2 - this.itemHighlight.getWidth() / 2;
            int y = listTop + this.itemHeight * i;
            // The text's top sits a third of the image height, less 3 pixels, below the row's top.
            int baseLine = this.itemHighlight.getHeight() / 3-3;

            // An item is drawn selected when the pointer falls inside its image box or its index
            // equals selectedIndex.
            if ((this.pointerX >= x && this.pointerX < x + this.itemHighlight.getWidth() && this.pointerY >= y && this.pointerY < y + this.itemHighlight.getHeight()) || selectedIndex == i)
            {
                this.selectedIndex = i;
                int bkgColor = 0xffffff;
                g.setColor(bkgColor);
                g.setFont(this.font);
                
                //Highlighted Text
                String text = this.items[i];
                g.drawImage(this.itemHighlight, x, y,Graphics.TOP|Graphics.LEFT);
                g.drawString(text, x+this.itemHighlight.getWidth()/2,y + baseLine, Graphics.TOP|Graphics.HCENTER);
            }
            else
            {              
                int bkgColor = 0xffffff;
                g.setColor(bkgColor);
                g.setFont(this.font);
                String text = this.items[i];
                g.drawImage(this.itemNormal, x, y,Graphics.TOP|Graphics.LEFT);                
                g.drawString(text, x+this.itemHighlight.getWidth()/2, y + baseLine,Graphics.TOP|Graphics.HCENTER);
            }
        }
          g.setFont(this.font);
        // Restores a full-screen clip for whatever paints next.
        g.setClip(0, 0, this.screenWidth, this.screenHeight);
    }
}
