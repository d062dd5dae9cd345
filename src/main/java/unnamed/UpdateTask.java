/*
 * Runnable that passes the stored midlet to AppMidlet.runUpdate while holding its own monitor.
 */
package unnamed;

final class UpdateTask implements Runnable
{


  UpdateTask( AppMidlet midlet )
  {

   
    this.midlet = midlet;

  }

  public final void run()
  {
    synchronized (this) 
    {
        AppMidlet.runUpdate(midlet);
    }
  }

    private AppMidlet midlet;
}
