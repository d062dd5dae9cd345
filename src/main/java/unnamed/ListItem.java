/*
 * A list row that draws an optional highlight bar, an optional left icon and one or two lines of
 * text through the shared AppState2.textRenderer renderer. Icon and text are drawn 15 pixels lower than
 * the row position alone would give.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ListItem
{

    private byte align;
    private Image icon;
    private AppState2 resources;
    private boolean selected;

    private String text;
    private String subtext;

    private int y;


    private int rowHeight;
    
    public ListItem(AppState2 owner, Image icon, String text, byte alignment, int height)
  {

    this.resources = owner;
    this.icon = icon;
    align = alignment;
    this.text = text;
    this.rowHeight = height;

  }

  public final void draw(Graphics g, int y)
  {
    this.y = y;
    int x = 5;
    if ( selected )
    {
      // Selection paints the medium bar layer at x 1, and paintLayer adds a further 6 pixels to y
      // for that layer.
      resources.paintLayer(g, 2, 1, this.y);
    }

    switch(align)
    {
      case 0:
        if(icon != null )
            {
            int iconX = 5;

            // Centres the icon in the row; for example, row height 30 and icon height 20 give y +
            // 5, which is drawn at y + 20 after the 15-pixel shift.
            int iconY = this.y + rowHeight/2 - icon.getHeight()/2;

            g.drawImage(icon, iconX, iconY+15, 0);

            // Text starts 5 pixels right of the icon's edge; with any other alignment, or no icon,
            // x stays 5 and text starts at 10.
            x = iconX + icon.getWidth();
        }
    }

      if (subtext != null) {
        // The first line sits one font height above the row's middle, and the second sits one font
        // height plus one pixel below the first.
        int normal = y + rowHeight / 2 - AppState2.textRenderer.regularFont.getHeight();
          AppState2.textRenderer.drawText(g, text, x + 5, normal + 15);
          AppState2.textRenderer.drawText(g, subtext, x + 5, normal + AppState2.textRenderer.regularFont.getHeight() + 15 + 1);
    }else
    {
      int textY = y + rowHeight/2 - AppState2.textRenderer.regularFont.getHeight()/2;
        AppState2.textRenderer.drawText(g,text, x + 5, textY + 15);
    }
  }

  public final void setSelected(boolean selected)
  {
    this.selected = selected;

  }

  public final String getText()
  {
    return text;
  }

  public final void setText(String text)
  {
    this.text = text;
  }
  
  public final void setSubtext(String subtext)
  {
    this.subtext = subtext;
  }
}
