package ui;

import java.util.TimerTask;

/**
 * Timer task that drives the owner's periodic update.
 * 
 */
final class UiUpdateTask extends TimerTask
{
    /** The canvas being updated. */
    private StoreCanvas owner;
    
    /** Constructs the task.
     * 
     * @param owner the canvas to update
     */
    public UiUpdateTask(StoreCanvas owner)
    {
        this.owner = owner;
    }

    /**
     * Timer callback; forwards to the owner's tick.
     */
    public final void run()
    {
        this.owner.tick();
    }
}
