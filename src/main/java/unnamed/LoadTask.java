/*
 * Runnable that passes its engine to AdEngine.runLoad, holding the task's own monitor throughout.
 */
package unnamed;

final class LoadTask implements Runnable
{


  LoadTask( AdEngine engine)
  {

    this.engine = engine;

  }

  public final void run()
  {

    synchronized (this) 
    {
          AdEngine.runLoad(engine);
    }

  }

    private AdEngine engine;
}
