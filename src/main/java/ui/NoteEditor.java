package ui;

import engine.ui.EngineMidlet;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * Editor for user to input a note.
 * Upon saving, the return screen receives the text.
 *
 */

public final class NoteEditor extends TextBox implements CommandListener {
	/** Screen shown again when editing ends. */
	private NoteHost returnScreen;
	
	private boolean replaceMode = false;
	/** "Save" command event. */
	private Command saveCommand = new Command("Save", Command.OK, 1);

	/** "Cancel" command event. */
	private Command cancelCommand = new Command("Cancel", Command.BACK, 1);
	
	
	/**
	 * Constructor builds the screen.
	 * 
	 * @param prompt the initial text
	 * @param midl the MIDlet (unused)
	 * @param return1 the screen to return to
	 * @param flag true to replace an existing note
	 */
	public NoteEditor(String prompt, EngineMidlet midl,
			NoteHost return1,boolean flag) {
		super("Enter Note", prompt, 10000, TextField.ANY);
		this.returnScreen = return1;

		replaceMode = flag;
		super.addCommand(saveCommand);
		super.addCommand(cancelCommand);
		super.setCommandListener(this);

	}

	/**
	 * Event handler for processing save and cancel.
	 * 
	 * @param cmd the command event
	 * @param displayable the screen hosting the event
	 */
	public final void commandAction(final Command cmd,
			final Displayable displayable) {
		StoreCanvas.optionsOpen = SmartStoreCanvas.optionsFlag = false;
		StoreCanvas.listBuilt = SmartStoreCanvas.listBuilt = false;
		if (cmd == saveCommand) {
			if (super.getString() != null && super.getString().length() > 0) {
				if(super.getString().indexOf("/_)%^%#!") !=-1)
				{
					
					Alert alert = new Alert("Error","Application cannot permit the combination of this text in your notepad /_)%^%#!",null,AlertType.ERROR);
					EngineMidlet.display.setCurrent(alert);
		
					return;
				}
				
				
				if(super.getString().indexOf("_$(-)%^%") !=-1)
				{					
					Alert alert = new Alert("Error","Application cannot permit the combination of this text in your notepad _$(-)%^%",null,AlertType.ERROR);
					EngineMidlet.display.setCurrent(alert);
		
					return;
				}
				
			
				if (replaceMode ) {
					returnScreen.saveEditedNote(this.getString());
				}
				else
				{
					returnScreen.saveNote(this.getString());	
				}
				EngineMidlet.display.setCurrent((Displayable) returnScreen);
			}
			else {
				returnScreen.refreshNotes();
				EngineMidlet.display.setCurrent((Displayable) returnScreen);
				
				return;
			}
		} else {
			returnScreen.refreshNotes();
			EngineMidlet.display.setCurrent((Displayable) returnScreen);

			return;
		}
	}

}
