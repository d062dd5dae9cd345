/*
 * Wraps two monospace fonts: a medium bold one for captions, and a large plain one for measuring
 * and drawing character buffers.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextRenderer {
    Font regularFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_LARGE);
    private Font boldFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    private int offset = 0x0;

    public final void drawText(Graphics g, String s, int x, int y) {
        g.setColor(0);
        // The text is always drawn in white, whatever colour the caller set; MIDP treats anchor 0
        // as top-left.
        g.setColor(0x00FFFFFF);
        g.setFont(this.boldFont);
        g.drawString(s, x, y, 0);
    }

    public final int getStringWidth(String s) {
        // Measures with boldFont, so it matches drawText, not drawChars.
        return this.boldFont.stringWidth(s);
    }

    public final int charsWidth(char[] chars, int offset, int len) {
        return this.regularFont.charsWidth(chars, offset, len);
    }

    public final int getLineHeight() {
        return this.regularFont.getHeight();
    }

    /**
     * Draws with regularFont, the font charsWidth measures with, in the colour the caller set.
     */
    public final void drawChars(Graphics g, char[] chars, int offset, int len, int x, int y) {
        g.setFont(this.regularFont);
        g.drawChars(chars, offset, len, x, y, Graphics.TOP | Graphics.LEFT);
    }

}
