/*
 * Full-screen canvas that centres a splash image on a black background and schedules a
 * ScreenTimerTask, given this canvas, on its own Timer. Key presses do nothing until the finished
 * flag is set. After that, a key cancels the task and openMenu builds a SmartStoreCanvas, stores
 * it in the static menuScreen, cancels the Timer and shows the menu. Other code reaches the flag
 * only through the static isFinished and markFinished helpers.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import engine.ui.EngineMidlet;
import engine.ui.SplashState;
import ui.SmartStoreCanvas;

public final class SplashCanvas extends Canvas 
{
    private Image splashImage ;
    private EngineMidlet owner;
    public static SmartStoreCanvas menuScreen;
    private Timer timer ;
    private ScreenTimerTask task;
    private boolean finished ;

    SplashCanvas(EngineMidlet midlet) 
    {
        owner = midlet;
        setFullScreenMode(true);
        SplashState.screenWidth = getWidth();
        getHeight();
        
        try
        {
            // A failed load is only printed, and the constructor still goes on to start the timer.
            this.splashImage = Image.createImage("/engine/splash_top.png");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        timer = new Timer();
        task = new ScreenTimerTask(this);
        // With delay 0 and period 3000 ms, the task runs at once and then every three seconds
        // until it is cancelled.
        timer.schedule(task, 0, 3000);
    }

    public final void paint(Graphics g)
    {
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0xffffff);
        
        int x = getWidth()/2;
        int y = getHeight()/2;
        
        g.drawImage(splashImage, x, y, Graphics.HCENTER|Graphics.VCENTER);
    }

    public final void sizeChanged(int w, int h) 
    {
        if (SplashState.screenWidth != getWidth()) {
            SplashState.widthChanged = true;
        } else {
            SplashState.widthChanged = false;
        }

        System.out.println("size changed..." + w + ", " + h);
        repaint();
    }

    public final void keyPressed(int key) 
    {
        // Presses that arrive before the flag is set are ignored entirely.
        if (finished) {
            task.cancel();
            openMenu();
        }
    }

    public final void openMenu()
    {  
        menuScreen = new SmartStoreCanvas(owner, new AppState2());
        // Cancelling the Timer ends its thread and any later runs, so no task fires after the menu
        // is shown.
        timer.cancel();
        
        EngineMidlet.showScreen(menuScreen);
    }

    static boolean isFinished(SplashCanvas canvas)
    {
        return canvas.finished;
    }

    /**
     * Sets the flag that keyPressed checks before opening the menu.
     */
    static void markFinished(SplashCanvas canvas, boolean value)
    {
        canvas.finished = true;
    }
}
