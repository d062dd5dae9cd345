/*
 * Runnable that passes its midlet to AppMidlet.runSave, holding the task's own monitor throughout.
 */
package unnamed;

final class SaveTask implements Runnable
{


  SaveTask( AppMidlet midlet )
  {

    this.midlet = midlet;

  }

  public final void run()
  {

    synchronized (this) 
    {
            AppMidlet.runSave(midlet);
    }

  }
    private AppMidlet midlet;
}
