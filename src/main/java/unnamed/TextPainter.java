/*
 * Draws text in a small monospace font and measures it with a large monospace one.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextPainter {

    Font largeFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_LARGE);
    private Font smallFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private int counter = 0;

    /**
     * Text ends up white, since the second setColor overrides the first; anchor 0 places it by its
     * top-left corner.
     */
    public final void drawText(Graphics g, String text, int x, int y) {
        g.setColor(0);
        g.setColor(0xffffff);
        g.setFont(smallFont);
        g.drawString(text, x, y, 0);
    }

    /**
     * Widths come from largeFont, not from the smallFont that drawText uses.
     */
    public final int getTextWidth(String text) {
        return largeFont.stringWidth(text);
    }

    public final int getCharsWidth(char data[], int offset, int length) {
        return largeFont.charsWidth(data, offset, length);
    }
}
