package engine.ui;

import java.util.TimerTask;

/**
 * Timer task that dismisses the splash screen on its second run.
 */
final class SplashTimerTask extends TimerTask
{
    /** The splash screen being timed. */
    private SplashCanvas splash;
    
    /** Constructs the task.
     * 
     * @param owner the splash screen
     */
    SplashTimerTask(final SplashCanvas owner)
    {
        this.splash = owner;
    }

    /**
     * Timer callback. On the first run it marks the splash as done;
     * on a later run while the splash is shown it cancels itself and shows the main screen.
     */
    public final void run()
    {    
        if (SplashCanvas.isReady(this.splash) && this.splash.isShown())
        {
            cancel();
            
            this.splash.openMainMenu();
        }
        else
        {
            /* Allow dismissal on the next run or key press. */
        	SplashCanvas.setReady(this.splash, true);
        }
        
        this.splash.repaint();
    }
}
