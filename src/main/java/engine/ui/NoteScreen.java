/*
 * Shows a fixed note: a red heading and black wrapped body text on a white panel inside a 2-pixel
 * black border, with an "Ok" label at the bottom left. Key codes -6 and -5, or a tap on that
 * label, switch back to the splash canvas passed in. The constructor and sizeChanged share
 * SplashState with SplashCanvas: the width stored at construction is compared on each resize to
 * set SplashState.widthChanged.
 */
package engine.ui;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import ui.IconMenu;

public final class NoteScreen extends Canvas
{
    private static Font font;
    private String noteText = "\nIn case your Phone " +
            "supports Landscape (Tilted) Display Mode, It is Mandatory that Each Time Application is started, it should only be Opened in the Normal (Potrait) Mode!\nApplication requires Bluetooth Id of your phone in order to register and function on this device .";
    private int marginX = 5;
    private int marginY = 5;
    private static int screenWidth;
    private SplashCanvas returnScreen;
    
    NoteScreen(EngineMidlet midlet, SplashCanvas ret)
    {
        returnScreen = ret;        
        setFullScreenMode(true);
        getHeight();
        // Records the portrait width that sizeChanged compares against.
        SplashState.screenWidth = getWidth();
        
    }
    
    public void sizeChanged(int w, int h) 
    {
        screenWidth = getWidth();
        marginX = 5;
        marginY = 5;
        if (SplashState.screenWidth != getWidth()) 
        {
            SplashState.widthChanged = true;

        } else
        {
            SplashState.widthChanged = false;
        }        
        System.out.println("size changed..." + w + ", " + h);
        
        repaint();
        repaint();
    }
    
    public void paint(Graphics g) 
    {
        font = Font.getFont(Font.FACE_MONOSPACE    ,Font.STYLE_BOLD,Font.SIZE_SMALL );        
        int bgColor = 0x0;
        g.setColor(bgColor);
        g.fillRect(0, 0, getWidth(), getHeight());
        
        g.setColor(0xffffffff);
        g.fillRect(2, 2, getWidth()-4, getHeight()-4);
        
        g.setColor(0xff0000);
        g.setFont(font);
        g.drawString("* Note: ", this.marginX, this.marginY, Graphics.TOP | Graphics.LEFT);
        
        g.setColor(0xffffff);
        // Clips the body so it starts at y 10 and ends 20 pixels above the bottom edge, away from
        // the Ok label. The clip is reset to the full screen right after.
        g.setClip(1, 10, getWidth(), getHeight() - (marginY + 25));
        // anchor 0 stands for top left
        drawText(g, this.noteText, this.marginX, this.marginY, getWidth() - 5, 0);
        g.setClip(0,0, getWidth(), getHeight());
        
        g.drawString("Ok", 2, getHeight()-2, Graphics.BOTTOM|Graphics.LEFT);
    }
    
    public void keyPressed(int keyCode)
    {
        switch(keyCode )
        {
            // Both key codes return to the splash canvas, and any other key only repaints.
            case -6:
            case -5:
            {                
               EngineMidlet.showScreen(returnScreen);
            }
                break;
            default:
                break;
        }        
        repaint();
    }
    
    public void pointerPressed(int x, int y) {
            // The hit box covers x 1 to 59 and y 281 to 319, the bottom-left corner of a
            // 320-pixel-high screen where Ok is drawn.
            if (x>0 && x <60  && y>280  && y<320){
                EngineMidlet.showScreen(returnScreen);
            }
    }
    private static int lineHeight;

    /**
     * Wraps text to lineWidth with IconMenu.wrapText and draws each line one line height plus one
     * pixel below the previous one. The first line is already one step below y, so it clears the
     * heading. With y 5 and a 12-pixel font, the lines sit at 18, 31 and 44. textH is passed to
     * drawString as the anchor.
     */
    private void drawText(Graphics g, String text, int x, int y, int lineWidth, int textH)
    {

        g.setFont(NoteScreen.font);
        Font currentFont = g.getFont();
        lineHeight = currentFont.getHeight();
        String[] textLines = IconMenu.wrapText(text, lineWidth, currentFont);
        int offsetStartY = y;
        for (int i = 0; i < textLines.length; i++)
        {
            int offsetDrawY = offsetStartY + (i+1)*(lineHeight+1);
            g.setColor(0, 0, 0);
            g.drawString(textLines[i], x, offsetDrawY, textH);
        }
    }

}
