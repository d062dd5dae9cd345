/*
 * Form asking the user whether to look for a newer version, with the application name in quotes
 * between two fixed text parts. Yes runs the owner's update check, closes the prompt and then
 * shows an informational alert. No only closes the prompt.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

final class UpdatePrompt extends Form implements CommandListener

{


	UpdatePrompt(AdEngine midlet)
	{
		super("Recomendation");
		try
		{
			
			this.owner = midlet;
			yesCommand = new Command("Yes", Command.OK, 5);
			noCommand = new Command("No", Command.CANCEL, 2);
			StringBuffer buf = new StringBuffer();
			buf.append(promptHead);
			buf.append(" '");
			buf.append(AdEngine.appName);
			buf.append("' ");
			buf.append(promptDetail);
			String s = buf.toString();
			append(s);
			addCommand(yesCommand);
			addCommand(noCommand);
			setCommandListener(this);
		} catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public final void commandAction(Command com, Displayable displayable)
	{
		if(com == yesCommand)
		{
			// The check runs before the prompt is closed, and its outcome is never read here, so
			// the alert always shows the fixed text below.
			owner.checkForUpdate();
			owner.closePrompt();
			
			String message ="No Update available"; 
		
			
			String heading="";
			UpdatePrompt updatePrompt = this;
			try
			{
				
				if(message == null) {
					message = "serVer Responce is Null";
				}
				 Alert alert = new Alert(
						 heading, 
						 message, 	
				         null, AlertType.INFO);
				 alert.setTimeout(Alert.FOREVER);
				 alert.addCommand(Alert.DISMISS_COMMAND);
				 // The prompt also listens to the alert. Pressing Dismiss therefore re-enters
				 // commandAction, and since that command is not yesCommand, it takes the else
				 // branch and closes the prompt.
				 alert.setCommandListener(updatePrompt);
				 updatePrompt.owner.showAlert(alert);
			} catch(Exception ex)
			{
				ex.printStackTrace();
			}
			return;
		} else
		{
			owner.closePrompt();
		}
	}

	private AdEngine owner;
	private String promptHead ="Check for New Version of";
	private String promptDetail ="and get Latest Updates and Fixes! \n \n Connect Now?";

	private Command yesCommand,noCommand;

}
