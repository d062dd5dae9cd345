/*
 * Runnable that passes its midlet to AppMidlet.runLoad, holding the task's own monitor throughout.
 */
package unnamed;

final class LoadTask implements Runnable
{


  LoadTask( AppMidlet midlet)
  {

    this.midlet = midlet;

  }

  public final void run()
  {

    synchronized (this) 
    {
          AppMidlet.runLoad(midlet);
    }

  }

    private AppMidlet midlet;
}
