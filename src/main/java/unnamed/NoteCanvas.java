/*
 * Full-screen canvas that shows a fixed note, word-wrapped to the current width, on a white panel
 * inside a black border, with an "Ok" label at the bottom. Pressing key code -6 or -5 replaces it
 * with a new SplashCanvas. The constructor stores the width in SplashState, and sizeChanged later
 * sets that class's flag by comparing against it.
 */
package unnamed;

import engine.ui.EngineMidlet;
import engine.ui.SplashState;
import ui.LabelItem;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class NoteCanvas extends Canvas
{

    private static Font font;
    private String noteText = "\nIn case your Phone supports Landscape (Tilted) Display Mode, It is Mandatory that Each Time Application is started, it should only be Opened in the Normal (Potrait) Mode";
    private int marginX = 5;
    private int marginY = 5;
    private static int lineHeight;
    private static int canvasWidth;
    private EngineMidlet owner;

    NoteCanvas(EngineMidlet midlet)
    {
        this.owner = midlet;
        setFullScreenMode(true);
        // Records the width at construction so sizeChanged can tell whether a later width differs.
        SplashState.screenWidth = getWidth();
        getHeight();
    }

    public final void sizeChanged(int w, int h)
    {

        // canvasWidth is only set here; paint wraps to getWidth().
        canvasWidth = getWidth();

        marginX = 5;
        marginY = 5;

        // The flag is true only while the current width differs from the last stored width, so
        // returning to that width clears it again.
        if (SplashState.screenWidth != getWidth())
        {
            SplashState.widthChanged = true;
        }
        else
        {
            SplashState.widthChanged = false;
        }

        System.out.println("size changed..." + w + ", " + h);
        repaint();
        repaint();
    }

    public final void paint(Graphics g)
    {
        // The font is looked up again on every paint and kept in the static field.
        font = Font.getFont(Font.FACE_MONOSPACE,
                Font.STYLE_BOLD,
                Font.SIZE_SMALL);
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());

        g.setColor(255, 255, 255);
        // The 2-pixel inset on every side leaves the black fill showing as a border.
        g.fillRect(2, 2, getWidth() - 4, getHeight() - 4);
        g.setColor(255, 0, 0);

        g.setFont(font);

        g.drawString("* Note: ", marginX, marginY, Graphics.TOP | Graphics.LEFT);
        g.setColor(255, 255, 255);

        // The clip starts at y 10 and ends 20 pixels above the bottom (marginY plus 25, minus the
        // 10 offset), so overlong wrapped text stops short of the "Ok" row.
        g.setClip(1, 10, getWidth(), getHeight() - (marginY + 25));

        // Draw the note wrapped to the canvas width, one line below the other
        g.setFont(font);
        Font textFont = g.getFont();
        lineHeight = textFont.getHeight();
        // Lines are wrapped to 5 pixels less than the canvas width.
        String[] lines = LabelItem.wrapText(noteText, getWidth() - 5, textFont);
        for (int i = 0; i < lines.length; i++)
        {
            int lineY = (i + 1) * (lineHeight + 1) + marginY;
            g.setColor(0, 0, 0);
            g.drawString(lines[i], marginX, lineY, 0);
        }

        // The full-canvas clip is restored so the bottom "Ok" label is not cut off.
        g.setClip(0, 0, getWidth(), getHeight());
        g.drawString("Ok", 2, this.getHeight() - 2,
                Graphics.BOTTOM | Graphics.LEFT);

    }


    public final void keyPressed(int code)
    {
        switch (code)
        {
            // Continue to the splash screen
            case -6:
            case -5:
                // Either code opens a fresh SplashCanvas, and every key press, matched or not,
                // ends in a repaint.
                EngineMidlet.showScreen(new SplashCanvas(owner));
                break;
        }

        repaint();
    }
}
