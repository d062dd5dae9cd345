/*
 * Drives the application lifecycle: startApp shows a one-time note screen on the first launch and
 * the splash canvas otherwise, and the splash canvas later opens the main menu. The static display
 * set in the constructor is what showScreen and SplashCanvas use to switch screens. startEngine
 * builds the GameBridge around the menu that SplashCanvas creates, and exitApp ends the MIDlet
 * through destroyApp.
 */
package engine.ui;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import unnamed.GameBridge;

public class EngineMidlet extends MIDlet 
{
    private SplashCanvas splash;
    
    /**
     * Assigned in the constructor, so showScreen cannot switch screens before an EngineMidlet
     * exists.
     */
    public static Display display;
    
    /**
     * Null until startEngine runs, which is what hasEngine reports.
     */
    private GameBridge engine;
    
    static
    {
        new Vector();
    }
   
    public EngineMidlet() 
    {
        new Command("OK", Command.SCREEN, 7);
        new Command("Exit", Command.SCREEN, 7);
        new Form("");
        display = Display.getDisplay(this);
        splash = new SplashCanvas(this);
       
	}

    public void startApp() 
    {                        
         RecordStore recordstore = null;
		 String INPUT_DB_NAME = "DisplayNoteManager";//name of the record store
         int recordNumber = 0;
         try
         {
             //open the recordstore with the given name
             recordstore = RecordStore.openRecordStore(INPUT_DB_NAME,true);
             recordNumber = recordstore.getNumRecords();     
             System.out.println("number of records: "+recordNumber);
             // An empty store marks the first launch. One record is written, so later launches
             // find a count above zero and go straight to the splash canvas.
             if(recordNumber == 0) 
             {                 
                 byte[] buffer = new String("added").getBytes();
                 recordstore.addRecord(buffer,0,buffer.length);
                 display.setCurrent(new NoteScreen(this,splash));
             }
             else{
              display.setCurrent(splash);
             }                  
         }
         catch(Exception e)
         {
             e.printStackTrace();   

             System.out.println("Into the Exception block : " + e.getMessage());
         }                
         // Closing runs whether or not opening succeeded, and any exception it throws is ignored.
         try
         {
            recordstore.closeRecordStore();
            System.out.println("record store closed");
         }
         catch(Exception exception)
         {
         }
	}
    
    public void pauseApp() 
    {  
	}

    public final boolean hasEngine() {
        return (engine != null);
    }

    public final void startEngine() {
       // SplashCanvas.mainMenu is assigned only by SplashCanvas.openMainMenu, so it is null if
       // this runs before the menu has opened.
       engine = new GameBridge(this, SplashCanvas.mainMenu);
        GameBridge.setViewport(240, 320, 2, 300);
        GameBridge.start();
    }

    public final void openBuyApp() {
        GameBridge.openBuyApp();
    }

    public final void openAbout() {
        GameBridge.openAbout();
    }
    
    public void destroyApp(boolean unconditional) 
    {
        try
        {
            // Cancelling the splash timer stops any further runs of its task before the MIDlet is
            // destroyed.
            splash.timer.cancel();
            System.gc();
            notifyDestroyed();
        }
        catch(Exception exception)
        {
        }
    }
    
    /**
     * Ends the MIDlet; the engine's exit page and exit screen end here.
     */
    public final void exitApp() {
        destroyApp(true);
    }

    public static void showScreen(Displayable s)
    {
        display.setCurrent(s);
    }
}
