/*
 * Runnable that passes the stored engine to AdEngine.runUpdate while holding its own monitor.
 */
package unnamed;

final class UpdateTask implements Runnable
{


  UpdateTask( AdEngine engine )
  {

   
    this.engine = engine;

  }

  public final void run()
  {
    synchronized (this) 
    {
        AdEngine.runUpdate(engine);
    }
  }

    private AdEngine engine;
}
