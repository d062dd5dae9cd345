/*
 * Shows the splash image centered on black and starts a timer that runs SplashTimerTask at once
 * and then every 3000 ms. Once the ready flag is set through setReady, a key press cancels the
 * task and opens the main menu. openMainMenu creates that menu only once and keeps it in the
 * static mainMenu for EngineMidlet to reuse. The timer field is package-visible so
 * EngineMidlet.destroyApp can cancel it.
 */
package engine.ui;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import ui.SmartStoreCanvas;
import unnamed.AppState2;

public final class SplashCanvas extends Canvas 
{

    private Image splashImage;
    private EngineMidlet midlet;
    public static SmartStoreCanvas mainMenu;

    Timer timer;
    private SplashTimerTask splashTask;

    /**
     * Read by keyPressed, which ignores every key press while this is false.
     */
    private boolean ready;

    SplashCanvas(EngineMidlet m) 
    {
        this.midlet = m;
        setFullScreenMode(true);        
        getHeight();
        // Stores the full-screen width as the portrait reference; sizeChanged compares against it
        // to set SplashState.widthChanged.
        SplashState.screenWidth = getWidth();
        try {            
           splashImage = Image.createImage("/engine/splash_top.png" ); 
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        this.timer = new Timer();
        this.splashTask = new SplashTimerTask(this);
        this.timer.schedule(splashTask, 0, 3000);
    }
    
    public void paint(Graphics g) 
    {        
        g.setColor (0x0);
        g.fillRect (0, 0, getWidth(), getHeight());
        
        g.setColor(0xffffff);
        g.drawImage(splashImage,getWidth()/2,getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);        
    }
    
    public void sizeChanged(int w, int h) 
    {
        if (SplashState.screenWidth != getWidth()) {
            SplashState.widthChanged = true;
        } else {
            SplashState.widthChanged = false;
        }         
        System.out.println("size changed..." + w + ", " + h);
        repaint();        
    }
    
    public void keyPressed(int keyCode) 
    {
        if (ready) 
        {
            this.splashTask.cancel();
            openMainMenu();
        }
    }
    
    /**
     * Synchronized on this canvas, so calls through the same instance run one at a time.
     */
    public synchronized void openMainMenu()
    {
        // Builds the main menu on the first call only and keeps it in the static field that
        // EngineMidlet.startEngine reads.
        if (mainMenu == null) mainMenu = new SmartStoreCanvas(midlet, new AppState2());
        // Cancelling the whole timer stops the splash task for good. A later call cancels an
        // already cancelled Timer, which has no effect.
        timer.cancel();
         midlet.display.setCurrent(mainMenu);        
    }   
    
    static boolean isReady(SplashCanvas instance)
    {
        return instance.ready;
    }
    static void setReady(SplashCanvas instance, boolean set)
    {
        instance.ready = true;
    }
}
