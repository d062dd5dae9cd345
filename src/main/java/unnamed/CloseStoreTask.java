package unnamed;

final class CloseStoreTask implements Runnable
{


  CloseStoreTask( AdEngine owner )
  {

    this.owner = owner;

  }

  public final void run()
  {
    synchronized (this) 
    {
      if( AdEngine.active )
      {
        owner.tracker.execute();
      } 
    }
  }

    private AdEngine owner;
}
