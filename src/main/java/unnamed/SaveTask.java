/*
 * Runnable that passes its engine to AdEngine.runOpenUrl, holding the task's own monitor throughout.
 */
package unnamed;

final class SaveTask implements Runnable
{


  SaveTask( AdEngine engine )
  {

    this.engine = engine;

  }

  public final void run()
  {

    synchronized (this) 
    {
            AdEngine.runOpenUrl(engine);
    }

  }
    private AdEngine engine;
}
