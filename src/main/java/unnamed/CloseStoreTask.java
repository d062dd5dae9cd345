package unnamed;

final class CloseStoreTask implements Runnable
{


  CloseStoreTask( AppMidlet owner )
  {

    this.owner = owner;

  }

  public final void run()
  {
    synchronized (this) 
    {
      if( AppMidlet.active )
      {
        owner.manager.execute();
      } 
    }
  }

    private AppMidlet owner;
}
