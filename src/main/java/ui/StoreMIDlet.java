package ui;

import javax.microedition.midlet.MIDlet;

/**
 * Main MIDlet responsible for launching the component UI.
 * 
 */
public class StoreMIDlet extends MIDlet
{
    /** Static instance for to singleton. */
   static public StoreMIDlet instance;
    
    /**
     * Callback for initializing the UI part.
     */
    public void startApp()
    {
        instance = this;
    }

    /**
     * Application destruction called back.
     * Provides an opportunity to perform
     * cleanup. */
    protected void destroyApp(boolean unconditional)
    {
       
    }

    /**
     * Pauses this application.
     */
    protected void pauseApp()
    {
        /* No implementation. */
    }
}
