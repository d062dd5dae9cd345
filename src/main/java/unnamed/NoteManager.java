/*
 * Starts the notes part of the app and picks its first screen. openNoteStore opens the record
 * store: an empty store gets one marker record and shows a NoteCanvas, while a store that already
 * has records shows a SplashCanvas, so only the first run opens the note screen directly. goBack
 * returns to the shared menu screen.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.rms.RecordStore;

import migitalEngine.DisplayManager;
import migitalEngine.EngineApplication;
import migitalEngine.EngineConfig;
import migitalEngine.EngineMidlet;

	/**
	 * Provides the functionality for the NoteManager
	 * 
	 * 
	 */

	public final class NoteManager extends EngineApplication
	{
		
		private SplashCanvas listScreen;
		
		private NoteCanvas noteScreen;
		
		private static javax.microedition.lcdui.Display display;

		static
		{
			new Vector();
		}
		
		public static void goBack()
		{
			// Run mode 1 shows the menu through the midlet. Otherwise the display gets
			// currentScreen as it was before the assignment below, which then sets it to the menu
			// screen.
			if (EngineConfig.runMode == 1)
				EngineMidlet.showScreen(SplashCanvas.menuScreen);
			else
				display.setCurrent(EngineApplication.currentScreen);
			EngineApplication.currentScreen = SplashCanvas.menuScreen;
		}
		
		public NoteManager() 
		{
			new Command("OK", Command.SCREEN, 7);
			new Command("Exit", Command.SCREEN, 7);
			
			new Form("");
			
			// Cached in a static field that goBack reads outside run mode 1, so a NoteManager must
			// be constructed before then.
			display = DisplayManager.getDisplay();
		}
		
		public javax.microedition.lcdui.Display getDisplay()
		{
			return DisplayManager.getDisplay();
		}

		public void openNoteStore() {
			RecordStore recStore = null;
			try {
				String recStoreName = "DisplayNoteManager";
				recStore = RecordStore.openRecordStore(recStoreName, true);

				int record = recStore.getNumRecords();
				System.out.println("number of records: " + record);

				// initially a record is added to mark that the store was used.

				if (record == 0) {

					byte[] bytes = "added".getBytes();
					recStore.addRecord(bytes, 0, bytes.length);
					noteScreen = new NoteCanvas(this);
					DisplayManager.getDisplay().setCurrent(noteScreen);
				} else {
					listScreen = new SplashCanvas(this);
					display.setCurrent(listScreen);

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			// Closing has its own try, so it still runs when the work above throws, and its errors
			// are ignored.
			try {
				recStore.closeRecordStore();

				System.out.println("record store closed");
			} catch (Exception e) {

			}

		}

		public void onStart() {
			launch();
		}

	}
