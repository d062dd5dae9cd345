/*
 * Drives a full-screen app that stores card, passport, licence, web-login, bank and note entries
 * behind a login password. The static byte screenState decides what paint draws and how pointer
 * releases and form commands are handled. A background thread repaints about every 10 ms, so paint
 * runs continuously. Each state therefore builds its Form or Menu only while menuBuilt is false,
 * which setState(state, false) restores. Pointer presses only hit-test and mark a selection or
 * banner focus; the matching release performs the action. Entries live in an RMSManager as
 * separator-joined strings, and after every add, update or delete the records vector is reloaded
 * from the store.
 */
package ui;

import engine.ui.EngineMidlet;
import engine.ui.SplashState;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.game.TiledLayer;

import unnamed.AppState2;
import unnamed.MenuScreen;
import unnamed.GameBridge;
import unnamed.IntStringPair;
import unnamed.TextInputField;
import unnamed.Menu;
import unnamed.MenuItem;
import unnamed.RMSManager;
import unnamed.StoreRecord;
import unnamed.TextPair;
import unnamed.TextItem;
import unnamed.Widget;

/**
 * Canvas that owns every screen of the app: Runnable supplies the repaint loop and CommandListener
 * receives the Form and Alert commands. NoteEditor instances are given this object, and the public
 * saveNote, saveEditedNote and refreshNotes methods bring control back into the note list.
 */
public final class StoreCanvas extends Canvas implements Runnable, CommandListener, NoteHost {
	// Screen states
	private static final byte STATUS_NULL = -1;
	private static final byte STATUS_SPLASH = 0;
	private static final byte STATUS_FIRSTTIMELOGIN = 1;
	private static final byte STATUS_MAINMENU = 2;
	private static final byte STATUS_HOMEMENU = 3;
	private static final byte STATUS_WALLETSCREEN = 4;
	private static final byte STATUS_RECORDLIST = 5;
	private static final byte STATUS_NEWHEADER = 7;
	private static final byte STATUS_CHANGEPASSWORD = 8;
	private static final byte STATUS_NEWRECORD = 9;
	private static final byte STATUS_EDITRECORD = 10;
	private static final byte STATUS_NEWMENU = 11;
	private static final byte STATUS_SETTING = 25;
	private static final byte STATUS_PRODUCT = 28;
	private static final byte STATUS_ABOUT = 29;
	private static final byte STATUS_NOTELIST = 31;
	private static final byte STATUS_NEWNOTE = 34;
	private static final byte STATUS_FORGOTPASSWORD = 36;
	private static final byte STATUS_HELP = 111;

	// Record categories
	private static final int CARD_SCREEN = 0;
	private static final int PASSPORT_SCREEN = 1;
	private static final int LICENCE_SCREEN = 2;
	private static final int WEB_SCREEN = 3;
	private static final int BANK_SCREEN = 4;
	private static final int NOTE_SCREEN = 99;

	// Separators of the stored record format
	private static final String SPLITTER = "/_)%^%#!";
	private static final String SPLITTER_1 = "_$(-)%^%";

	/**
	 * Static, so the state is shared by every instance and is not reset by constructing a new
	 * canvas; the constructor therefore sets it explicitly.
	 */
	private static byte screenState = STATUS_NULL;

	private EngineMidlet midlet;
	private AppState2 appState;
	private Thread uiThread;

	private Timer timer;

	/**
	 * While one of these is true, its list screen paints a Yes/No overlay instead of the list, and
	 * pointerReleased reads the left and right halves of the bottom 40 pixels as confirm and
	 * cancel.
	 */
	private static boolean noteDeleting = false;
	private static boolean recordDeleting = false;

	/**
	 * Filled while a form is scanned in the save methods from the passport or licence date fields
	 * at positions 3 and 4. They are then compared so that the expiry date must come after the
	 * issue date.
	 */
	private long issuedTime;
	private long expiryTime;

	/**
	 * sizeChanged recomputes the visible row count of each menu that exists, so a null menu here
	 * only means its screen has not been built yet.
	 */
	private Menu walletMenu, walletMenuBack, recordList, noteList, settingsMenu;

	private boolean running;
	private int frameCount;
	/**
	 * false means the next paint of the current state rebuilds that state's Form or Menu. Each
	 * state's build block sets it to true so the continuous repaints do not rebuild it again.
	 */
	private boolean menuBuilt;
	/**
	 * X position of the marquee text; drawTicker moves it left and wraps it back to the right
	 * edge.
	 */
	private int tickerX = AppState2.screenWidth;
	private boolean tickerOn = true;
	private String tickerText = "This application allows you to keep your personnel data always with you with secured manner.";
	private RMSManager store = null;
	/**
	 * Every entry of every category, in store order. Filtered list rows are turned back into
	 * positions here by counting entries of the current category, so this vector must be reloaded
	 * after any store change.
	 */
	private Vector records = new Vector();
	private int category = 0;
	/**
	 * Position in records, not in the filtered list, of the entry being edited or deleted.
	 */
	private int selectedRecord;
	/**
	 * Decided once in the constructor from whether the store held anything. It chooses between the
	 * four-field registration form and the password-only login form with a Forgot command.
	 */
	private boolean isFirstRun = true;
	/**
	 * Overwritten on successful registration, login or change of password; the change-password
	 * check compares the old password against this field, not against the store.
	 */
	private String password = "rr";
	/**
	 * pointerReleased interprets option positions by these orders: with entries present, 0 is
	 * Open, 1 Delete, 2 New and 3 Back; with none, 0 is New and 1 Back.
	 */
	private String emptyOptions[] = { "New ", "Back" };
	private String filledOptions[] = { "Open", "Delete", "New ", "Back" };
	private String helpText = " Smart Store :  Allows you to Store all your Secret Information like Internet Login Passwords, Bank ATM PIN, Passport Details. . . . . in your mobile phone\n" 
					+ "\n" + "Wallet : Allows you to add and store the secret information of daily use like Credit Cards information, Bank Account Information, Internet Login Passwords , ATM PIN, and Passport details etc., at a single place so you do not need to keep all papers in your pockets anymore.\n" 
					+ "\n" + "Notes :  Allows you to add your personal/secret notes and you can see these notes anytime within application\n" 
					+ "\n" + "Settings :\n" + "Change Password : Allows you to change the password. Please keep your password difficult to be guessed\n" 
					+ "Ticker On/Off : Allows you to make the marquee visible/invisible at the top of the application\n" 
					+ "\n" + "About :\n" + "* About Product : Allows you to know more about the Product\n"
					+ "* About Example Soft : Allows you to know more about the Company\n" + "\n" + "Exit: Allows you to close the application";


	/**
	 * Small input screens painted in the NEWHEADER and NEWMENU states, each built once per entry
	 * into its state.
	 */
	private MenuScreen headerForm;
	private MenuScreen menuNameForm;
	/**
	 * Category id/name pairs parsed in drawWalletMenu. saveNewRecord and saveEditedRecord read
	 * elementAt(category), so this vector must already be filled from the store before a save.
	 */
	private Vector menuEntries = new Vector();
	/**
	 * Time the splash began; paint leaves the splash once 3000 ms have passed since then.
	 */
	private long splashStart;
	
	/**
	 * Help text origin. helpY moves by five lines plus one pixel per swipe and is reset to 55 on
	 * the main-menu screen.
	 */
	private int helpX=5;
	private int helpY=55;
	private int helpLineHeight;
	/**
	 * Line count of the last text wrapped by drawWrappedText; the help screen uses it to bound
	 * scrolling.
	 */
	private static int helpLineCount=0;
	/**
	 * Lines scrolled, kept as zero or a negative number; 0 means the top of the help text.
	 */
	private static int helpScroll=0;
	/**
	 * Icon grid drawn on the wallet screen. Its selectedIndex is set by hit-testing a press and
	 * consumed, then reset to -1, on release.
	 */
	public MainMenu iconMenu;
	/**
	 * Y of the last press, compared with the release Y on the help screen to decide the swipe
	 * direction.
	 */
	private int pointerY;
	/**
	 * Size in pixels of the corner squares that act as soft keys on the settings screen.
	 */
	private int edgeSize=40;
	
	/**
	 * Static and shared by the record and note lists. While true, presses go to the options menus
	 * instead of the list selectors, and releases are read as option choices.
	 */
	public static boolean optionsOpen=false;
	
	
	private Command aboutCmd = new Command("About", Command.ITEM, 3);
	private Command exitCmd = new Command("Exit", Command.EXIT, 1);
	private Command exitCmd2 = new Command("Exit", Command.ITEM, 2);
	/**
	 * Built once and reused for both registration and later logins; the paint code adds its items
	 * only while menuBuilt is false.
	 */
	private Form loginForm = new Form("Login Name");
	private Command submitCmd = new Command("Submit", Command.OK, 5);
	private Command forgotCmd = new Command("Forgot Password", Command.ITEM, 4);
	/**
	 * Holds the password typed for both first-run registration and later logins.
	 */
	private TextField newPasswordField = new TextField("Enter Password *", null, 32, TextField.PASSWORD);
	private TextField confirmPasswordField = new TextField("Confirm Password *", null, 32, TextField.PASSWORD);
	private TextField questionField = new TextField("Secret Question *", null, 32, TextField.ANY);
	private TextField answerField = new TextField("Answer*", null, 32, TextField.ANY);	
	private Form forgotForm = new Form("Forgot Password");
	private Command forgotSubmitCmd = new Command("Submit", Command.OK, 0);
	private Command backCmd = new Command("Back", Command.BACK, 0);
	/**
	 * Created anew each time the forgot-password form is built; forgotSubmitCmd compares its text
	 * with the stored answer.
	 */
	private TextField answerInput;
	/**
	 * Cleared with deleteAll before each rebuild so repeated visits do not stack fields.
	 */
	private Form changePasswordForm = new Form("Change Password");
	private Command saveCmd = new Command("Save", Command.OK, 0);
	private Command backCmd2 = new Command("Back", Command.BACK, 1);
	private TextField oldPasswordField = new TextField("Enter Password *", null, 32, TextField.PASSWORD);
	private TextField newPasswordField2 = new TextField("New Password *", null, 32, TextField.PASSWORD);
	private TextField confirmNewPasswordField = new TextField("Confirm New Password *", null, 32, TextField.PASSWORD );
	
	/**
	 * Touch list of the current category's labels; its selectedIndex is a row in the filtered
	 * list, with -1 meaning nothing is chosen.
	 */
	private ItemList recordSelector;
	private SubMenu optionsMenu;
	/**
	 * "name    order" labels of the entries in the current category. Whether it is empty decides
	 * between the filled and empty option sets.
	 */
	private Vector recordLabels = new Vector();
	private StringBuffer sb = new StringBuffer();
	/**
	 * Array copy of recordLabels handed to recordSelector.init.
	 */
	private String[] recordItems;
	/**
	 * When false, the next list draw re-initialises the selector with fresh labels; it is then set
	 * true so later repaints keep the scroll position and selection.
	 */
	public static boolean listBuilt=false;
	
	/**
	 * One form reused for all five categories. The new-record paint clears it and appends that
	 * category's fields in a fixed order, and saveNewRecord validates fields by their position in
	 * that order.
	 */
	private Form cardForm = new Form("");
	private Command cardSaveCmd = new Command("Save", Command.OK, 5);
	private Command cardAboutCmd = new Command("About", Command.ITEM, 3);
	private Command cardExitCmd = new Command("Exit", Command.ITEM, 1);
	private Command cardBackCmd = new Command("Back", Command.BACK, 4);
	// Card form items
	private TextField cardNameField = new TextField("Card Name*",null,16,TextField.ANY);
	private TextField cardHolderField = new TextField("Card Holder*",null,32,TextField.ANY);
	private TextField cardTypeField = new TextField("Card Type*",null,10,TextField.ANY);
	private TextField cardNumberField = new TextField("Card Number",null,16,TextField.NUMERIC);
	private TextField validNumberField = new TextField("Valid Number",null,32,TextField.NUMERIC);
	/**
	 * Lands at position 5 of the card form; showEditCardForm rebuilds position 5 of a card entry
	 * as a DateField.
	 */
	private DateField cardExpiryField = new DateField("Expiry Date*",DateField.DATE);
	private TextField pinField = new TextField("Pin Nubmer",null,4,TextField.NUMERIC);
	private TextField iPinField = new TextField("I Pin Number",null,16,TextField.ANY);
	private TextField tPinField = new TextField("T Pin Number",null,16,TextField.ANY);
	// Passport form items
	private TextField holderNameField = new TextField("Holder Name*",null,32,TextField.ANY);
	private TextField passportNumberField = new TextField("Passport Number*",null,32,TextField.ANY);
	private TextField issuedAtField = new TextField("Issued At",null,32,TextField.ANY);	
	private DateField passportIssuedField = new DateField("Issued Date*",DateField.DATE);
	private DateField passportExpiryField = new DateField("Expiry Date*",DateField.DATE);
	
	// Licence form items
	private TextField licenceNameField = new TextField("Licence Name*",null,32,TextField.ANY);
	private TextField licenceNumberField = new TextField("Licence Number*",null,32,TextField.ANY);
	private TextField licenceTypeField = new TextField("Licence Type",null,32,TextField.ANY);
	private DateField licenceIssuedField = new DateField("Issued Date*",DateField.DATE);
	private DateField licenceExpiryField = new DateField("Expiry Date*",DateField.DATE);
	// Internet form items
	private TextField websiteNameField = new TextField("Website Name*",null,32,TextField.ANY);
	private TextField urlField = new TextField("URL*",null,32,TextField.URL);
	private TextField webUserField = new TextField("User Name*",null,32,TextField.EMAILADDR);
	private TextField webPasswordField = new TextField("Password*",null,32,TextField.ANY);
	// Bank form items
	private TextField accountHolderField = new TextField("Account Holder*",null,32,TextField.ANY);
	private TextField bankNameField = new TextField("Bank Name*",null,32,TextField.ANY);
	private TextField bankNumberField = new TextField("Bank Number",null,32,TextField.ANY);
	private TextField accountNumberField = new TextField("Account Number",null,32,TextField.NUMERIC);
	private TextField accountTypeField = new TextField("Account Type",null,32,TextField.ANY);
	private TextField swiftField = new TextField("Swift Number",null,32,TextField.ANY);
	/**
	 * Rebuilt from the stored label/value pairs each time the edit state is entered.
	 */
	private Form editForm ;
	private Command editSaveCmd = new Command("Save", Command.OK, 5);
	private Command editAboutCmd = new Command("About", Command.ITEM, 3);
	private Command editExitCmd = new Command("Exit", Command.ITEM, 1);
	private Command editBackCmd = new Command("Back", Command.BACK, 4);
	
	// Note selector controls
	private ItemList noteSelector;
	private SubMenu noteOptionsMenu;
	private Vector noteLabels = new Vector();
	private StringBuffer sb1 = new StringBuffer();
	private String[] noteItems;

	/**
	 * noticeAlert is kept as a field because the change-password handler shows it again with the
	 * canvas as the next screen.
	 */
	private Alert noticeAlert;
	private Alert confirmAlert;
	private Command yesCmd = new Command("Yes", Command.OK, 0);
	private Command noCmd = new Command("No", Command.BACK, 0);
	/**
	 * Reassigned on every save; gives the timestamp that is written into each stored entry.
	 */
	private Calendar clock;
	/**
	 * Tile layers built by buildLayers on the second paint and on every size change; drawHeader
	 * paints them, so they must exist before any header is drawn.
	 */
	private TiledLayer backgroundLayer;
	private TiledLayer topBarLayer;
	private TiledLayer bottomBarLayer;
	/**
	 * Counts ticks toward GameBridge.getTimeout() so ads are reloaded once per that many ticks.
	 */
	private int tickCount;

	/**
	 * Opens the store and reads whether it has content before the repaint thread starts. The state
	 * is set to STATUS_NULL, so the first paints only clear the screen and count frames.
	 */
	public StoreCanvas(EngineMidlet midlet, AppState2 appState) {
		this.midlet = midlet;
		this.appState = appState;
		this.setFullScreenMode(true);
		iconMenu=new MainMenu(this);
		AppState2.screenWidth = getWidth();
 		AppState2.screenHeight = getHeight();
		menuBuilt = false;
		store = new RMSManager();
		store.open();
		// A non-empty store means a password was registered before, so the login form asks only
		// for the password.
		if (store.size() > 0) {
			isFirstRun = false;
			records = store.getRecords();
		} else {
			isFirstRun = true;
		}
		running = true;
		screenState = STATUS_NULL;
		// From here on paint runs repeatedly on this thread.
		uiThread = new Thread(this);
		uiThread.start();
		recordSelector=new ItemList();
		optionsMenu=new SubMenu();
		noteSelector=new ItemList();
		noteOptionsMenu=new SubMenu();
	}


	/**
	 * Copies the new size into the shared screen fields, recomputes how many 40-pixel rows fit
	 * between the bars for each existing menu, and rebuilds the layers to the new width.
	 */
	public final void sizeChanged(int w, int h) {
		// SplashState.widthChanged records whether the width differs from the one SplashState
		// holds; the about and product screens use it to move Back to the top.
		if (SplashState.screenWidth != getWidth()) {
			SplashState.widthChanged = true;
		} else {
			SplashState.widthChanged = false;
		}
		AppState2.screenWidth = getWidth();
		AppState2.screenHeight = getHeight();
		if(walletMenu!=null)
		{
		// Rows = free height / 40; for example a 640-pixel screen with two 40-pixel bars gives
		// (640 - 40 - 40) / 40 = 14 rows.
		walletMenu.setVisibleCount((AppState2.screenHeight - AppState2.topBarTile.getHeight() - AppState2.bottomBarTile.getHeight()) / 40);
		}
		if(walletMenuBack!=null)
		{
		walletMenuBack.setVisibleCount((AppState2.screenHeight - AppState2.topBarTile.getHeight() - AppState2.bottomBarTile.getHeight()) / 40);
		}
		if(noteList!=null)
		{
		noteList.setVisibleCount((AppState2.screenHeight - AppState2.topBarTile.getHeight() - AppState2.bottomBarTile.getHeight()) / 40);
		}
		if(recordList!=null)
		{
		recordList.setVisibleCount((AppState2.screenHeight - AppState2.topBarTile.getHeight() - AppState2.bottomBarTile.getHeight()) / 40);
		}
		if(settingsMenu!=null)
		{
		settingsMenu.setVisibleCount((AppState2.screenHeight - AppState2.topBarTile.getHeight() - AppState2.bottomBarTile.getHeight()) / 40);
		}
		
		// The bars are tiled to the old width until this runs, so it must come before the next
		// paint.
		buildLayers();
		appState.layout();
		repaint();
	}


	/**
	 * Press handler: it only stores pointer positions, hit-tests, and sets a selection or banner
	 * focus. The action itself happens in pointerReleased.
	 */
	public final void pointerPressed(int x, int y) {
		pointerY=y;
		// List selectors take the point only inside the band between y 60 and 570 and only while
		// no options menu is open.
		if(!optionsOpen){
			if((y>60 && y<570)){
				recordSelector.pointerX=x;
				recordSelector.pointerY=y;
				noteSelector.pointerX=x;
				noteSelector.pointerY=y;

			}
		}
		// Both options menus receive the point whichever list is showing, since only one of them
		// is drawn at a time.
		if(optionsOpen){
			optionsMenu.pointerX=x;
			optionsMenu.pointerY=y;
			noteOptionsMenu.pointerX=x;
			noteOptionsMenu.pointerY=y;
		}
		switch (screenState) {
		case STATUS_WALLETSCREEN:
			System.out.println("STATUS_WALLETSCREEN");
			
			// Icons sit in two columns. A column's left edge is startX + col * (iconWidth * 1.25)
			// and a row's top is startY + row * (iconHeight + 10). With 100-pixel icons, startX 30
			// and startY 80, index 3 (row 1, column 1) covers x 155 to 255 and y 190 to 290. A
			// press that misses every icon leaves selectedIndex unchanged.
			if((x>0 && x<360 && y>60 && y<580))
			{
			int testX=0;
			int testY=0;
				for(int i=0;i<iconMenu.selectedIcons.length;i++)
				{
					// After every second icon the column restarts at 0 and the row advances.
					if(i!=0 && i%2==0){
						testY++;
						testX=0;
					}
					if((x>iconMenu.startX+testX*(iconMenu.selectedIcons[0].getWidth()+(iconMenu.selectedIcons[0].getWidth()/4)) && x<iconMenu.startX+testX*(iconMenu.selectedIcons[0].getWidth()+(iconMenu.selectedIcons[0].getWidth()/4)) +iconMenu.selectedIcons[0].getWidth()) &&
					(y>iconMenu.startY+testY*(iconMenu.selectedIcons[0].getHeight()+10) && y<iconMenu.startY+testY*(iconMenu.selectedIcons[0].getHeight()+10)+iconMenu.selectedIcons[0].getHeight()))
					{
						iconMenu.selectedIndex=i;
					}
					testX++;
				}
			}
			// Presses in the top 40 pixels focus the top banner and presses in the bottom 40 focus
			// the bottom one; the focused banner is opened on release.
			if(x > 0 && x < getWidth() && y > 0 && y<40){
				if(GameBridge.isAvailable()) {
					GameBridge.setTopFocused(true);
					GameBridge.setBottomFocused(false);
				}
			}
			if(x > 0 && x < getWidth() && y > getHeight()-40 && y<getHeight()){
				if(GameBridge.isAvailable()) {
					GameBridge.setTopFocused(false);
					GameBridge.setBottomFocused(true);
				}
			}
			break;
		case STATUS_RECORDLIST:
			if(x > 0 && x < getWidth() && y > 0 && y<40){
				if(GameBridge.isAvailable()) {
					GameBridge.setTopFocused(true);
					GameBridge.setBottomFocused(false);
				}
			}
			// On this screen the bottom banner sits 40 to 70 pixels above the bottom edge, above
			// the soft-key row.
			if(x > 0 && x < getWidth() && y > getHeight()-70 && y<getHeight()-40){
				if(GameBridge.isAvailable()) {
					GameBridge.setTopFocused(false);
					GameBridge.setBottomFocused(true);
				}
			}
			
			break;
	
		case STATUS_SETTING:
			System.out.println("STATUS_SETTING");
			// Row 0 (Change Password) covers y 55 to 115 and row 1 (Ticker) covers y 125 to 185; a
			// press only highlights the row.
			if(x > 0 && x < getWidth() && y > 55 && y<115){
				settingsMenu.selected=0;
			}
			if(x > 0 && x < getWidth() && y > 125 && y<185){
				settingsMenu.selected=1;
			}
			if(x > 0 && x < getWidth() && y > 0 && y<30){
				if(GameBridge.isAvailable()) {
					GameBridge.setTopFocused(true);
					GameBridge.setBottomFocused(false);
				}
			}
			
			if(x > 0 && x < getWidth() && y > getHeight()-80 && y<getHeight()-40){
				if(GameBridge.isAvailable()) {
					GameBridge.setTopFocused(false);
					GameBridge.setBottomFocused(true);
				}
			}
			
			
			break;
		case STATUS_PRODUCT:
			System.out.println("STATUS_PRODUCT");
			break;
		case STATUS_NEWRECORD:
			System.out.println("STATUS_CARDNEW");
			break;
		case STATUS_EDITRECORD:
			System.out.println("STATUS_CARDEDIT");
			break;
		case STATUS_NEWNOTE:
			System.out.println("STATUS_NOTEMATTER");
			break;
		case STATUS_NOTELIST:
			System.out.println("STATUS_NOTELIST");
			
			// Same banner focusing as the record list, with the top band ending at y 30 and the
			// bottom band between 80 and 40 pixels above the bottom.
			if(x > 0 && x < getWidth() && y > 0 && y<30){
				if(GameBridge.isAvailable()) {
					GameBridge.setTopFocused(true);
					GameBridge.setBottomFocused(false);
				}
			}
			
			if(x > 0 && x < getWidth() && y > getHeight()-80 && y<getHeight()-40){
				System.out.println("emtered in the other condition...");
				if(GameBridge.isAvailable()) {
					GameBridge.setTopFocused(false);
					GameBridge.setBottomFocused(true);
				}
			}
			
			
			break;
		
		case STATUS_HELP:
			System.out.println("STATUS_HELP");
			if(x > 0 && x < getWidth() && y > 0 && y<40){
				if(GameBridge.isAvailable()) {
					GameBridge.setTopFocused(true);
					GameBridge.setBottomFocused(false);
				}
			}
			
			if(x > 0 && x < getWidth() && y > getHeight()-80 && y<getHeight()-40){
				System.out.println("emtered in the other condition...");
				if(GameBridge.isAvailable()) {
					GameBridge.setTopFocused(false);
					GameBridge.setBottomFocused(true);
				}
			}
			break;
		}
		// Repaint at once so the new highlight shows without waiting for the next loop turn.
		repaint();
		
	}

	/**
	 * Release handler: it turns the selection made on press into a state change, an option choice
	 * or a deletion confirmation. It then opens a focused, loaded banner and clears both banner
	 * focuses.
	 */
	public final void pointerReleased(int x, int y) {
	  switch (screenState) {
		case STATUS_MAINMENU:
			System.out.println("STATUS_MAINMENU");
			break;
		case STATUS_WALLETSCREEN:
			System.out.println("STATUS_WALLETSCREEN");
		
			// Both outer branches map every icon index to the same actions, so a change to the
			// mapping has to be made in both.
			if(!GameBridge.isAvailable())
			{
				if(!iconMenu.showFreeApps){
					if(!iconMenu.showBuyApp){
						// Indexes 0 to 4 set the category before opening the record list, 5 opens
						// notes and 6 settings. Later indexes shift by one for each optional
						// free-apps or buy entry; with both shown, 7 is free apps, 8 buy, 9 about,
						// 10 help and 11 exit.
						if(iconMenu.selectedIndex == 0) {
							category = CARD_SCREEN;
							// Vector.elementAt throws ArrayIndexOutOfBoundsException when
							// menuEntries has fewer entries than the chosen index.
							menuEntries.elementAt(iconMenu.selectedIndex);
							System.out.println("MenuHandler.handle()->" + category);
							setState(STATUS_RECORDLIST,false);
						} else if(iconMenu.selectedIndex == 1) {
							category = PASSPORT_SCREEN;
							menuEntries.elementAt(iconMenu.selectedIndex);
							System.out.println("MenuHandler.handle()->" + category);
							setState(STATUS_RECORDLIST, false);
						} else if(iconMenu.selectedIndex == 2) {
							category = LICENCE_SCREEN;
							menuEntries.elementAt(iconMenu.selectedIndex);
							System.out.println("MenuHandler.handle()->" + category);
							setState(STATUS_RECORDLIST,false);
						} else if(iconMenu.selectedIndex == 3) {
							category = WEB_SCREEN;
							menuEntries.elementAt(iconMenu.selectedIndex);
							System.out.println("MenuHandler.handle()->" + category);
							setState(STATUS_RECORDLIST,false);
						} else if(iconMenu.selectedIndex == 4) {
							category = BANK_SCREEN;
							menuEntries.elementAt(iconMenu.selectedIndex);
							System.out.println("MenuHandler.handle()->" + category);
							setState(STATUS_RECORDLIST,false);
						} else if(iconMenu.selectedIndex == 5) {
							setState(STATUS_NOTELIST,false);
						} else if(iconMenu.selectedIndex == 6) {
							setState(STATUS_SETTING,false);
						} else if(iconMenu.selectedIndex == 7) {
							midlet.openAbout();
						} else if(iconMenu.selectedIndex == 8) {
							setState(STATUS_HELP, false);
						} else if(iconMenu.selectedIndex == 9) {
							GameBridge.showExitScreen();
						} 
					}
					else{
						// With only the buy entry shown it takes index 7, which pushes about, help
						// and exit to 8, 9 and 10.
						if(iconMenu.selectedIndex == 0) {
							category = CARD_SCREEN;
							menuEntries.elementAt(iconMenu.selectedIndex);
							System.out.println("MenuHandler.handle()->" + category);
							setState(STATUS_RECORDLIST,false);
						} else if(iconMenu.selectedIndex == 1) {
							category = PASSPORT_SCREEN;
							menuEntries.elementAt(iconMenu.selectedIndex);
							System.out.println("MenuHandler.handle()->" + category);
							setState(STATUS_RECORDLIST, false);
						} else if(iconMenu.selectedIndex == 2) {
							category = LICENCE_SCREEN;
							menuEntries.elementAt(iconMenu.selectedIndex);
							System.out.println("MenuHandler.handle()->" + category);
							setState(STATUS_RECORDLIST,false);
						} else if(iconMenu.selectedIndex == 3) {
							category = WEB_SCREEN;
							menuEntries.elementAt(iconMenu.selectedIndex);
							System.out.println("MenuHandler.handle()->" + category);
							setState(STATUS_RECORDLIST,false);
						} else if(iconMenu.selectedIndex == 4) {
							category = BANK_SCREEN;
							menuEntries.elementAt(iconMenu.selectedIndex);
							System.out.println("MenuHandler.handle()->" + category);
							setState(STATUS_RECORDLIST,false);
						} else if(iconMenu.selectedIndex == 5) {
							setState(STATUS_NOTELIST,false);
						} else if(iconMenu.selectedIndex == 6) {
							setState(STATUS_SETTING,false);
						} else if(iconMenu.selectedIndex == 7) {
							midlet.openBuyApp();
						} else if(iconMenu.selectedIndex == 8) {
							midlet.openAbout();
						} else if(iconMenu.selectedIndex == 9) {
							setState(STATUS_HELP, false);
						} else if(iconMenu.selectedIndex == 10) {
							GameBridge.showExitScreen();
						} 
					}
				}
				else {
					if(!iconMenu.showBuyApp){
						if(iconMenu.selectedIndex == 0) {
							category = CARD_SCREEN;
							menuEntries.elementAt(iconMenu.selectedIndex);
							System.out.println("MenuHandler.handle()->" + category);
							setState(STATUS_RECORDLIST,false);
						} else if(iconMenu.selectedIndex == 1) {
							category = PASSPORT_SCREEN;
							menuEntries.elementAt(iconMenu.selectedIndex);
							System.out.println("MenuHandler.handle()->" + category);
							setState(STATUS_RECORDLIST, false);
						} else if(iconMenu.selectedIndex == 2) {
							category = LICENCE_SCREEN;
							menuEntries.elementAt(iconMenu.selectedIndex);
							System.out.println("MenuHandler.handle()->" + category);
							setState(STATUS_RECORDLIST,false);
						} else if(iconMenu.selectedIndex == 3) {
							category = WEB_SCREEN;
							menuEntries.elementAt(iconMenu.selectedIndex);
							System.out.println("MenuHandler.handle()->" + category);
							setState(STATUS_RECORDLIST,false);
						} else if(iconMenu.selectedIndex == 4) {
							category = BANK_SCREEN;
							menuEntries.elementAt(iconMenu.selectedIndex);
							System.out.println("MenuHandler.handle()->" + category);
							setState(STATUS_RECORDLIST,false);
						} else if(iconMenu.selectedIndex == 5) {
							setState(STATUS_NOTELIST,false);
						} else if(iconMenu.selectedIndex == 6) {
							setState(STATUS_SETTING,false);
						} else if(iconMenu.selectedIndex == 7) {
							GameBridge.openFreeApps();
						} else if(iconMenu.selectedIndex == 8) {
							midlet.openAbout();
						} else if(iconMenu.selectedIndex == 9) {
							setState(STATUS_HELP, false);
						} else if(iconMenu.selectedIndex == 10) {
							GameBridge.showExitScreen();
						} 
					}
					else{
						if(iconMenu.selectedIndex == 0) {
							category = CARD_SCREEN;
							menuEntries.elementAt(iconMenu.selectedIndex);
							System.out.println("MenuHandler.handle()->" + category);
							setState(STATUS_RECORDLIST,false);
						} else if(iconMenu.selectedIndex == 1) {
							category = PASSPORT_SCREEN;
							menuEntries.elementAt(iconMenu.selectedIndex);
							System.out.println("MenuHandler.handle()->" + category);
							setState(STATUS_RECORDLIST, false);
						} else if(iconMenu.selectedIndex == 2) {
							category = LICENCE_SCREEN;
							menuEntries.elementAt(iconMenu.selectedIndex);
							System.out.println("MenuHandler.handle()->" + category);
							setState(STATUS_RECORDLIST,false);
						} else if(iconMenu.selectedIndex == 3) {
							category = WEB_SCREEN;
							menuEntries.elementAt(iconMenu.selectedIndex);
							System.out.println("MenuHandler.handle()->" + category);
							setState(STATUS_RECORDLIST,false);
						} else if(iconMenu.selectedIndex == 4) {
							category = BANK_SCREEN;
							menuEntries.elementAt(iconMenu.selectedIndex);
							System.out.println("MenuHandler.handle()->" + category);
							setState(STATUS_RECORDLIST,false);
						} else if(iconMenu.selectedIndex == 5) {
							setState(STATUS_NOTELIST,false);
						} else if(iconMenu.selectedIndex == 6) {
							setState(STATUS_SETTING,false);
						} else if(iconMenu.selectedIndex == 7) {
							GameBridge.openFreeApps();
						} else if(iconMenu.selectedIndex == 8) {
							midlet.openBuyApp();
						} else if(iconMenu.selectedIndex == 9) {
							midlet.openAbout();
						} else if(iconMenu.selectedIndex == 10) {
							setState(STATUS_HELP, false);
						} else if(iconMenu.selectedIndex == 11) {
							GameBridge.showExitScreen();
						} 
					}
				}
			}
			else if(GameBridge.isAvailable())
			{
				if(!iconMenu.showFreeApps){
					if(!iconMenu.showBuyApp){
						if(iconMenu.selectedIndex == 0) {
							category = CARD_SCREEN;
							menuEntries.elementAt(iconMenu.selectedIndex);
							System.out.println("MenuHandler.handle()->" + category);
							setState(STATUS_RECORDLIST,false);
						} else if(iconMenu.selectedIndex == 1) {
							category = PASSPORT_SCREEN;
							menuEntries.elementAt(iconMenu.selectedIndex);
							System.out.println("MenuHandler.handle()->" + category);
							setState(STATUS_RECORDLIST, false);
						} else if(iconMenu.selectedIndex == 2) {
							category = LICENCE_SCREEN;
							menuEntries.elementAt(iconMenu.selectedIndex);
							System.out.println("MenuHandler.handle()->" + category);
							setState(STATUS_RECORDLIST,false);
						} else if(iconMenu.selectedIndex == 3) {
							category = WEB_SCREEN;
							menuEntries.elementAt(iconMenu.selectedIndex);
							System.out.println("MenuHandler.handle()->" + category);
							setState(STATUS_RECORDLIST,false);
						} else if(iconMenu.selectedIndex == 4) {
							category = BANK_SCREEN;
							menuEntries.elementAt(iconMenu.selectedIndex);
							System.out.println("MenuHandler.handle()->" + category);
							setState(STATUS_RECORDLIST,false);
						} else if(iconMenu.selectedIndex == 5) {
							setState(STATUS_NOTELIST,false);
						} else if(iconMenu.selectedIndex == 6) {
							setState(STATUS_SETTING,false);
						} else if(iconMenu.selectedIndex == 7) {
							midlet.openAbout();
						} else if(iconMenu.selectedIndex == 8) {
							setState(STATUS_HELP, false);
						} else if(iconMenu.selectedIndex == 9) {
							GameBridge.showExitScreen();
						} 
					}
					else{
						if(iconMenu.selectedIndex == 0) {
							category = CARD_SCREEN;
							menuEntries.elementAt(iconMenu.selectedIndex);
							System.out.println("MenuHandler.handle()->" + category);
							setState(STATUS_RECORDLIST,false);
						} else if(iconMenu.selectedIndex == 1) {
							category = PASSPORT_SCREEN;
							menuEntries.elementAt(iconMenu.selectedIndex);
							System.out.println("MenuHandler.handle()->" + category);
							setState(STATUS_RECORDLIST, false);
						} else if(iconMenu.selectedIndex == 2) {
							category = LICENCE_SCREEN;
							menuEntries.elementAt(iconMenu.selectedIndex);
							System.out.println("MenuHandler.handle()->" + category);
							setState(STATUS_RECORDLIST,false);
						} else if(iconMenu.selectedIndex == 3) {
							category = WEB_SCREEN;
							menuEntries.elementAt(iconMenu.selectedIndex);
							System.out.println("MenuHandler.handle()->" + category);
							setState(STATUS_RECORDLIST,false);
						} else if(iconMenu.selectedIndex == 4) {
							category = BANK_SCREEN;
							menuEntries.elementAt(iconMenu.selectedIndex);
							System.out.println("MenuHandler.handle()->" + category);
							setState(STATUS_RECORDLIST,false);
						} else if(iconMenu.selectedIndex == 5) {
							setState(STATUS_NOTELIST,false);
						} else if(iconMenu.selectedIndex == 6) {
							setState(STATUS_SETTING,false);
						} else if(iconMenu.selectedIndex == 7) {
							midlet.openBuyApp();
						} else if(iconMenu.selectedIndex == 8) {
							midlet.openAbout();
						} else if(iconMenu.selectedIndex == 9) {
							setState(STATUS_HELP, false);
						} else if(iconMenu.selectedIndex == 10) {
							GameBridge.showExitScreen();
						} 
					}
				}
				else {
					if(!iconMenu.showBuyApp){
						if(iconMenu.selectedIndex == 0) {
							category = CARD_SCREEN;
							menuEntries.elementAt(iconMenu.selectedIndex);
							System.out.println("MenuHandler.handle()->" + category);
							setState(STATUS_RECORDLIST,false);
						} else if(iconMenu.selectedIndex == 1) {
							category = PASSPORT_SCREEN;
							menuEntries.elementAt(iconMenu.selectedIndex);
							System.out.println("MenuHandler.handle()->" + category);
							setState(STATUS_RECORDLIST, false);
						} else if(iconMenu.selectedIndex == 2) {
							category = LICENCE_SCREEN;
							menuEntries.elementAt(iconMenu.selectedIndex);
							System.out.println("MenuHandler.handle()->" + category);
							setState(STATUS_RECORDLIST,false);
						} else if(iconMenu.selectedIndex == 3) {
							category = WEB_SCREEN;
							menuEntries.elementAt(iconMenu.selectedIndex);
							System.out.println("MenuHandler.handle()->" + category);
							setState(STATUS_RECORDLIST,false);
						} else if(iconMenu.selectedIndex == 4) {
							category = BANK_SCREEN;
							menuEntries.elementAt(iconMenu.selectedIndex);
							System.out.println("MenuHandler.handle()->" + category);
							setState(STATUS_RECORDLIST,false);
						} else if(iconMenu.selectedIndex == 5) {
							setState(STATUS_NOTELIST,false);
						} else if(iconMenu.selectedIndex == 6) {
							setState(STATUS_SETTING,false);
						} else if(iconMenu.selectedIndex == 7) {
							GameBridge.openFreeApps();
						} else if(iconMenu.selectedIndex == 8) {
							midlet.openAbout();
						} else if(iconMenu.selectedIndex == 9) {
							setState(STATUS_HELP, false);
						} else if(iconMenu.selectedIndex == 10) {
							GameBridge.showExitScreen();
						} 
					}
					else{
						if(iconMenu.selectedIndex == 0) {
							category = CARD_SCREEN;
							menuEntries.elementAt(iconMenu.selectedIndex);
							System.out.println("MenuHandler.handle()->" + category);
							setState(STATUS_RECORDLIST,false);
						} else if(iconMenu.selectedIndex == 1) {
							category = PASSPORT_SCREEN;
							menuEntries.elementAt(iconMenu.selectedIndex);
							System.out.println("MenuHandler.handle()->" + category);
							setState(STATUS_RECORDLIST, false);
						} else if(iconMenu.selectedIndex == 2) {
							category = LICENCE_SCREEN;
							menuEntries.elementAt(iconMenu.selectedIndex);
							System.out.println("MenuHandler.handle()->" + category);
							setState(STATUS_RECORDLIST,false);
						} else if(iconMenu.selectedIndex == 3) {
							category = WEB_SCREEN;
							menuEntries.elementAt(iconMenu.selectedIndex);
							System.out.println("MenuHandler.handle()->" + category);
							setState(STATUS_RECORDLIST,false);
						} else if(iconMenu.selectedIndex == 4) {
							category = BANK_SCREEN;
							menuEntries.elementAt(iconMenu.selectedIndex);
							System.out.println("MenuHandler.handle()->" + category);
							setState(STATUS_RECORDLIST,false);
						} else if(iconMenu.selectedIndex == 5) {
							setState(STATUS_NOTELIST,false);
						} else if(iconMenu.selectedIndex == 6) {
							setState(STATUS_SETTING,false);
						} else if(iconMenu.selectedIndex == 7) {
							GameBridge.openFreeApps();
						} else if(iconMenu.selectedIndex == 8) {
							midlet.openBuyApp();
						} else if(iconMenu.selectedIndex == 9) {
							midlet.openAbout();
						} else if(iconMenu.selectedIndex == 10) {
							setState(STATUS_HELP, false);
						} else if(iconMenu.selectedIndex == 11) {
							GameBridge.showExitScreen();
						} 
					}
				}
			}
				
			// Consumed, so a later release that follows a press missing every icon does nothing.
			iconMenu.selectedIndex=-1;
	  break;
	// When not confirming a delete, a release either applies an option (if the options menu is
	// open) or acts on the bottom soft-key halves. In confirm mode only the Yes and No halves
	// respond.
	case STATUS_RECORDLIST:
		if(recordDeleting==false){
			System.out.println("delete index=============>>>>=="+recordSelector.selectedIndex);
			listBuilt=true;
		// Options are read from optionsMenu.selectedIndex, which the press on the options menu
		// set.
		if(optionsOpen){
			if(recordLabels.size()!=0){
				if(optionsMenu.selectedIndex==0){
					optionsOpen=false;
					listBuilt=false;
					// Maps the filtered row back to a records position. Because of &&, row only
					// advances for entries of the current category. For example, with records
					// [card, passport, card], the card category and row 1 selected, index 0 gives
					// row 0 and index 2 gives row 1, so selectedRecord becomes 2.
					for (int i = 0, row = 0; i < records.size(); i++) {
						StoreRecord rcd = (StoreRecord) records.elementAt(i);
						System.out.println("outside..............");
						System.out.println("record.getRecname()"+rcd.getName());
						if(recordSelector.selectedIndex < 0){
							Alert al=new Alert("Warning","Please select any item to open",AppState2.warningIcon,AlertType.WARNING);
							EngineMidlet.display.setCurrent(al);
						} else {
							String tempstr=recordItems[recordSelector.selectedIndex].substring(0,recordItems[recordSelector.selectedIndex].indexOf(" "));
							System.out.println("tempstr"+tempstr);
							System.out.println("item.getString()"+recordItems[recordSelector.selectedIndex]);
							System.out.println("record.getRecid()"+rcd.getCategory()+"   "+category);
							if (rcd.getCategory() == category && row++ == recordSelector.selectedIndex) {
								System.out.println("inside..............");
								selectedRecord = i;
								setState(STATUS_EDITRECORD, false);  
								break;
							}    
						} 
					}
					// Cleared so the next Open needs a fresh choice.
					recordSelector.selectedIndex=-1;

				} else if(optionsMenu.selectedIndex==1){
					if(recordSelector.selectedIndex < 0){
						optionsOpen=false;
						Alert al=new Alert("Warning","Please select any item to delete",AppState2.warningIcon,AlertType.WARNING);
						EngineMidlet.display.setCurrent(al);
					} else {
						// Only marks delete mode; the next paint draws the confirm overlay and the
						// next release acts on it.
						recordDeleting=true;
					}
				} else if(optionsMenu.selectedIndex==2){
					optionsOpen=false;
					setState(STATUS_NEWRECORD, false);
				} else if(optionsMenu.selectedIndex==3){
					optionsOpen=false;
					iconMenu.selectedIndex=-1;
					setState(STATUS_WALLETSCREEN, false);
				}
			}
			// With no entries only New and Back are offered, so positions 0 and 1 mean those two
			// instead of Open and Delete.
			if(recordLabels.size()==0){
				if(optionsMenu.selectedIndex==0){
					optionsOpen=false;
					setState(STATUS_NEWRECORD, false);
				} else if(optionsMenu.selectedIndex==1){
					optionsOpen=false;
					iconMenu.selectedIndex=-1;
					setState(STATUS_WALLETSCREEN, false);
				}
			}
		}
		// Bottom-left soft key opens options, laid out from filledOptions or emptyOptions
		// according to whether the category has entries.
		if(x > 0 && x < getWidth()/2 && y > getHeight()-40 && y<getHeight() && !optionsOpen){
			
			optionsOpen=true;
			if(recordLabels.size()!=0){
				optionsMenu.layout("Options ",filledOptions,getWidth(),getHeight());
			}else {
				optionsMenu.layout("Options ",emptyOptions,getWidth(),getHeight());
			}
		}
		// Bottom-right soft key first closes an open options menu and, only on a second press,
		// goes back to the wallet.
		if(x > getWidth()/2 && x < getWidth() && y > getHeight()-40 && y<getHeight()){
			if(optionsOpen){
				optionsOpen=false;
			}else {
				iconMenu.selectedIndex=-1;
				setState(STATUS_WALLETSCREEN, false);
				iconMenu.updateItems();
				}
			
		}
		
	} else if(recordDeleting==true){
		// Yes: find the chosen entry with the same row count, delete it, then re-initialise the
		// selector and leave delete mode.
		if(x > 0 && x < getWidth()/2  && y > getHeight()-40 && y<getHeight() ){
			System.out.println("delete index=====>>>> "+recordSelector.selectedIndex);
			optionsOpen=false;
			listBuilt=false;
			for (int i = 0, row = 0; i < records.size(); i++) {
				StoreRecord rcd = (StoreRecord) records.elementAt(i);
				System.out.println("outside..............");
				System.out.println("record.getRecname()"+rcd.getName());
				System.out.println("customTouchCanvasList.selectedIndex==>>############>>>>>>>>>>>>>>>  "+recordSelector.selectedIndex);
				String tempstr=recordItems[recordSelector.selectedIndex].substring(0,recordItems[recordSelector.selectedIndex].indexOf(" "));
				System.out.println("tempstr==>  "+tempstr);
				System.out.println("item.getString()==>  "+recordItems[recordSelector.selectedIndex]);
				System.out.println("record.getRecid()==> "+rcd.getCategory()+"   "+category);
				if (rcd.getCategory() == category && row++ == recordSelector.selectedIndex) {
					System.out.println("inside delete..............");
					selectedRecord = i;
					
					deleteSelectedRecord(STATUS_RECORDLIST);      
					break;   
				}    
			}
			// This local array, built from every record, shadows the recordItems field; the next
			// list draw rebuilds the selector from the category labels anyway, because listBuilt
			// was cleared.
			String[] recordItems;
			if (records != null && records.size() > 0) {
				recordItems = new String[records.size()];
					for (int i = 0; i < records.size(); i++) {
						recordItems[i] = records.elementAt(i).toString(); 
					}
					} else {
						recordItems = null;
				}
			recordSelector.init("", recordItems,0, getWidth(), 60, 580);
			setState(STATUS_RECORDLIST, false);
			recordDeleting=false;
		} else if(x > getWidth()/2 && x < getWidth() && y > getHeight()-40 && y<getHeight()){
			optionsOpen=false;
			iconMenu.selectedIndex=-1;
			recordDeleting=false;
			setState(STATUS_WALLETSCREEN, false);
		}
		}
		break;
		
	case STATUS_NEWRECORD:
		System.out.println("STATUS_CARDNEW");
		
		break;
	case STATUS_EDITRECORD:
		System.out.println("STATUS_CARDEDIT");
		break;
	// Row 0 opens the change-password form; row 1 flips the ticker and relabels that menu item.
	case STATUS_SETTING:
		System.out.println("STATUS_SETTING");
		if(x > 0 && x < getWidth() && y > 55 && y<115){
			setState(STATUS_CHANGEPASSWORD, false);
		}
		if(x > 0 && x < getWidth() && y > 125 && y<185){
			
			// The relabel keeps the shown text in step with tickerOn without rebuilding the menu.
			if(tickerOn==false){
				tickerOn=true;
				settingsMenu.getItem(1).setText("Ticker ON");
			}else {
				tickerOn=false;
				settingsMenu.getItem(1).setText("Ticker OFF");
			}
		}
		
		if(x > 0 && x < edgeSize && y > getHeight()-edgeSize){
			getHeight();
		}
		// Bottom-right corner acts as Back: the menu first gets its back key code -7, then the
		// wallet is shown.
		if(x > getWidth()-edgeSize && x < getWidth() && y > getHeight()-edgeSize && y<getHeight()){
			settingsMenu.handleKey(-7);
			iconMenu.selectedIndex=-1;
			setState(STATUS_WALLETSCREEN, false);
			iconMenu.updateItems();
		}
		break;
	case STATUS_PRODUCT:
		System.out.println("STATUS_PRODUCT");
		break;
		
	// Note counterpart of the record-list release, using noteOptionsMenu and noteSelector with the
	// same option positions.
	case STATUS_NOTELIST:
		if(noteDeleting==false){
		System.out.println("STATUS_NOTELIST");
		System.out.println("notelist index  ======>>>>>"+noteSelector.selectedIndex);
		listBuilt=true;
		if(optionsOpen){
		if(noteLabels.size()!=0){
			if(noteOptionsMenu.selectedIndex==0){
			optionsOpen=false;
			listBuilt=false;
			System.out.println("index==open notelist  ======>>>>>"+noteSelector.selectedIndex);
			if(noteSelector.selectedIndex < 0)
			{
				System.out.println("Please select before delete");
				Alert al=new Alert("Warning","Please select any item to open",AppState2.warningIcon,AlertType.WARNING);
				EngineMidlet.display.setCurrent(al);
			}
			else
			{
				StoreRecord record;
				 for(int i=0,row=0; i<records.size();i++)
				 {
				 	record = (StoreRecord)records.elementAt(i);
				 	// Counts only entries of category NOTE_SCREEN, so a note row maps to its
				 	// records position the same way a record row does.
				 	if(record.getCategory()==NOTE_SCREEN && row++ == noteSelector.selectedIndex)
				 	{
				 		selectedRecord = i;
				 		StoreRecord recordToEdit = (StoreRecord)records.elementAt(selectedRecord);
				 		Vector dataToEdit = recordToEdit.getFields();
				 		TextPair pair = (TextPair)dataToEdit.elementAt(0);
				 		String str = pair.getValue();
				 		// The entry's first field value is handed to NoteEditor with the edit flag
				 		// true, so saving from it goes to saveEditedNote for selectedRecord.
				 		NoteEditor noteEditor = new NoteEditor(str, midlet, this,true);
				 		EngineMidlet.display.setCurrent(noteEditor);
				 		break; 
				 	} 
				 }
			 }
			noteSelector.selectedIndex=-1;
			} else if(noteOptionsMenu.selectedIndex==1){
			if(noteSelector.selectedIndex < 0 )
			{
				optionsOpen=false;
				Alert al=new Alert("Warning","Please select any item to delete",AppState2.warningIcon,AlertType.WARNING);
				EngineMidlet.display.setCurrent(al);
			}
			else
			{
				// Marks delete mode; the overlay and the Yes/No release follow.
				noteDeleting=true;
			}
			} else if(noteOptionsMenu.selectedIndex==2){
				optionsOpen=false;
				setState(STATUS_NEWNOTE, false);
			} else if(noteOptionsMenu.selectedIndex==3){
				optionsOpen=false;
				iconMenu.selectedIndex=-1;
				setState(STATUS_WALLETSCREEN,false);
			}
		
		}
		if(noteLabels.size()==0){
			if(noteOptionsMenu.selectedIndex==0){
				optionsOpen=false;
				setState(STATUS_NEWNOTE, false);
			} else if(noteOptionsMenu.selectedIndex==1){
				optionsOpen=false;
				iconMenu.selectedIndex=-1;
				setState(STATUS_WALLETSCREEN, false);
			}
		}
		}
		// Bottom-left soft key opens the note options, filled or empty to match the list.
		if(x > 0 && x < getWidth()/2 && y > getHeight()-40 && y<getHeight() && optionsOpen==false){
		optionsOpen=true;
		if(noteLabels.size()!=0){
			noteOptionsMenu.layout("Options ",filledOptions,getWidth(),getHeight());
		}else {
			noteOptionsMenu.layout("Options ",emptyOptions,getWidth(),getHeight());
			}
		}
		if(x > getWidth()/2 && x < getWidth() && y > getHeight()-40 && y<getHeight()){	
			if(optionsOpen){
				optionsOpen=false;
			}else {
				iconMenu.selectedIndex=-1;
				setState(STATUS_WALLETSCREEN, false);
				iconMenu.updateItems();	
				}
			}	
		
	} else if (noteDeleting==true){
		
		// Yes: locate the note's records position, delete it and refresh the note list.
		if(x > 0 && x < getWidth()/2 && y > getHeight()-40 && y<getHeight() ){
			optionsOpen=false;
			listBuilt=false;
			System.out.println("2222222 delete index nopt list=====>>>>"+noteSelector.selectedIndex);
			StoreRecord record;
			LabelItem recordToDelete =noteList.getItem(noteSelector.selectedIndex);
			System.out.println(recordToDelete.getText());
			for (int i = 0, row = 0; i < records.size(); i++) {
				record = (StoreRecord)records.elementAt(i);
				if(record.getCategory()==NOTE_SCREEN && row++ == noteSelector.selectedIndex)
					{
					selectedRecord = i;
					break;
					}
			}
			// Deletes whatever selectedRecord holds, so the loop above must have found the note
			// first.
			deleteSelectedRecord(STATUS_NOTELIST);
			System.out.println("33333 delete index nopt list=====>>>>"+noteSelector.selectedIndex);
			String[] recordItems;
			if (records != null && records.size() > 0) {
				recordItems = new String[records.size()];
					for (int i = 0; i < records.size(); i++) {
						recordItems[i] = records.elementAt(i).toString(); 
					}
					} else {
						recordItems = null;
				}
			noteSelector.init("", recordItems,0, getWidth(), 60, 580);
			setState(STATUS_NOTELIST, false);
			noteDeleting=false;
	
		} else if(x > getWidth()/2 && x < getWidth() && y > getHeight()-40 && y<getHeight()){
			optionsOpen=false;
			iconMenu.selectedIndex=-1;
			noteDeleting=false;
			setState(STATUS_WALLETSCREEN, false);
		}
		}
		break;
	case STATUS_NEWNOTE:
		System.out.println("STATUS_NOTEMATTER");
		break;
	
		// A release in the bottom-right area (x over 300, y over 600) goes back to the wallet. Any
		// release also compares its Y with the press Y to scroll the help text five lines at a
		// time.
		case STATUS_HELP:
			System.out.println("STATUS_HELP");
			if(x >300 && x <getWidth() && y > 600 && y<getHeight() ){
				iconMenu.selectedIndex=-1;
				setState(STATUS_WALLETSCREEN, false);
				iconMenu.updateItems();
			}
				// Dragging down scrolls toward the top: helpY grows by five lines plus one pixel
				// until helpScroll is back at 0.
				if(pointerY<y){
					System.out.println("pressed for up");
				
					if(helpScroll<0)
					{
					
						helpScroll+=5;
						helpY+=5*helpLineHeight+1;
					}
					else
					{
						helpScroll=0;
					}
				}
				// Dragging up scrolls toward the end, clamped at -(helpLineCount - 20) so the last
				// 20 lines stay. For example, 45 lines give a limit of -25, which five swipes from
				// the top reach.
				if(pointerY>y){
					System.out.println("pressed for down");
					if(helpScroll<=-(helpLineCount-20))
					{
						helpScroll=-(helpLineCount-20);
					}
					else
					{
						helpY-=5*helpLineHeight+1;
						helpScroll-=5;
					}
				}
			break;
	}
	// A banner opens only if a press focused it and its content has loaded.
	if (GameBridge.isAvailable()) {
		if(GameBridge.isTopFocused()) {
			if(GameBridge.isTopLoaded()) {
				GameBridge.openTopBanner();
			}
		} else if(GameBridge.isBottomFocused()) {
			if(GameBridge.isBottomLoaded()) {
				GameBridge.openBottomBanner();
			}
		}
	}
	// Cleared after every release so a later release does not reopen a banner.
	GameBridge.setTopFocused(false);
	GameBridge.setBottomFocused(false);
	repaint();

	}

	/**
	 * Drags update the selectors' pointer, while no options menu is open, and are forwarded only
	 * to a non-empty list so it can scroll.
	 */
	public final void pointerDragged(int x, int y) {
		if(!optionsOpen){
		recordSelector.pointerX=x;
		recordSelector.pointerY=y;
		noteSelector.pointerX=x;
		noteSelector.pointerY=y;
		}
		switch (screenState) {
		case STATUS_RECORDLIST:
			
			if (recordLabels.size()!=0){
				recordSelector.pointerDragged(x, y); 
			}
			break;
		case STATUS_NOTELIST:
			
			if (noteLabels.size()!=0){
				noteSelector.pointerDragged(x, y); 
			}
			break;
		default:
		}    
		repaint();
	}


	/**
	 * Called about every 10 ms by run. Every case clears to white, draws its screen, and builds
	 * Forms or Menus only under the menuBuilt guard; banners are drawn over any screen at the end.
	 */
	public final void paint(Graphics g) {
		g.setColor(0xFFFFFF);
		g.fillRect(0,0,getWidth(),getHeight());
		switch (screenState) {
		// Re-reads the screen size on each pass; the layers are built only from the second pass
		// on, and then the state moves to the splash.
		case STATUS_NULL:
			AppState2.screenWidth = getWidth();
			AppState2.screenHeight = getHeight();
			g.setColor(0xFFFFFF);
			g.fillRect(0,0,getWidth(),getHeight());
			frameCount++;
			if (frameCount > 1) {
				
				buildLayers();
				appState.layout();
				screenState = STATUS_SPLASH;
				splashStart = System.currentTimeMillis();
			}
			break;
		case STATUS_SPLASH:
			// The move to the login state happens on the first paint after 3000 ms, and that paint
			// still draws the splash images.
			if (System.currentTimeMillis() - splashStart > 3000) {
				setState(STATUS_FIRSTTIMELOGIN, false);
			}
			g.drawImage(AppState2.splashLogo, AppState2.screenWidth/2 - AppState2.splashLogo.getWidth()/2, 10, 0);
			g.drawImage(AppState2.splashImage, AppState2.screenWidth/2 - AppState2.splashImage.getWidth()/2, AppState2.screenHeight/2 - AppState2.splashImage.getHeight()/2, 0);
			g.drawImage(AppState2.splashCorner, 0, 0, 20);
			frameCount++;
			// Keeps the frame counter small; drawTicker shares the same counter.
			if (frameCount > 300) {
				frameCount = 0;
			}
			break;
		// Registration on the first run and login later both use loginForm. Showing the form hides
		// this canvas, so these paints stop until the canvas is made current again.
		case STATUS_FIRSTTIMELOGIN:
			drawHeader(g);
				drawHeader(g);
				// Items and commands are added only once. Going back from the forgot-password form
				// uses setState(..., true) so the same items are not appended a second time.
				if (!menuBuilt) {
					loginForm.append(newPasswordField);
					loginForm.addCommand(submitCmd);
					loginForm.addCommand(exitCmd);
					if (isFirstRun) {
						loginForm.append(confirmPasswordField);
						loginForm.append(questionField);
						loginForm.append(answerField);
					} else {
						loginForm.addCommand(forgotCmd);
					}
					menuBuilt = true;
				}
				loginForm.setCommandListener(this);
				// Sets the listener and shows the form on each paint in this state.
				EngineMidlet.display.setCurrent(loginForm);
				if (tickerOn) {
					drawTicker(g);    
				}
			
			break;
		// Resets the help scroll position so the help screen starts again at the top.
		case STATUS_MAINMENU:
			helpX = 5;
			helpY = 55;
			helpScroll = 0;
			helpLineHeight = 0;
			drawHeader(g);
			if (tickerOn) {
				drawTicker(g);
			}
			// Exits through logout if the display has no current screen.
			restoreIfHidden();
			break;
		// Builds the two-item Wallet/Notes menu and its soft keys once, then paints it each frame.
		case STATUS_HOMEMENU:
			drawHeader(g);
			if (!menuBuilt) {
				walletMenu = new Menu(appState);
				walletMenu.addItem(createMenuItem((byte) 0, AppState2.walletIcon, "Wallet", 0, 40));
				walletMenu.addItem(createMenuItem((byte) 0, AppState2.noteIcon, "Notes", 1, 40));
				walletMenu.setVisibleCount((AppState2.screenHeight - AppState2.topBarTile.getHeight() - AppState2.bottomBarTile.getHeight()) / 40);
				MenuItem opts = createOption("Options", -6, 0);
				opts.addSubItem(createOption("Exit", 1, 1));
				opts.addSubItem(createOption("About", 1, 2));
				opts.addSubItem(createOption("Open", 1, 3));
				walletMenu.setSoftKey(opts, (byte) -6);
				walletMenu.setSoftKey(createOption("Back", -7, 0), (byte) -7);
				menuBuilt = true;
			}
			walletMenu.paint(g);
			if (tickerOn) {
				drawTicker(g);
			}
			restoreIfHidden();
			break;
		// Sets the banner viewport whenever the engine and bridge are present, then draws the icon
		// grid.
		case STATUS_WALLETSCREEN:
			if(midlet.hasEngine() && GameBridge.isAvailable()){
				GameBridge.setViewport(360,640,0,640);
			}
			drawHeader(g);
			drawWalletMenu(g);
			// Clearing this makes the next list screen re-initialise its selector with fresh
			// labels.
			listBuilt=false;
			if (tickerOn) {
				drawTicker(g);
			}
			restoreIfHidden();
			break;		
		// While confirming a delete, the list is replaced by a grey box with Yes on the left and
		// No on the right of the bottom row.
		case STATUS_RECORDLIST:
			if(midlet.hasEngine() && GameBridge.isAvailable()){
				GameBridge.setViewport(360,640,0,600);
			}
			drawHeader(g);
			if(recordDeleting==false)
			{
			drawRecordList(g);   
			}
			else if (recordDeleting==true)
			{
				// The text is measured with textFont but drawn with labelFont, so its centring is
				// exact only when the two fonts have the same width.
				g.setColor(103,102,104);
				g.fillRoundRect(10,getHeight()/2-40,getWidth()-20,80,10,10);
				g.setFont(AppState2.labelFont);
				g.setColor(255,255,255);
				g.drawString("Do you want to Delete?",getWidth()/2-AppState2.textFont.stringWidth("Do you want to Delete?")/2,getHeight()/2-AppState2.textFont.getHeight()/2,0);
				g.drawString("Yes",0 , getHeight()-20 , Graphics.TOP | Graphics.LEFT);
				g.drawString("No", getWidth(), getHeight()-20, Graphics.TOP | Graphics.RIGHT);
			}
			if (tickerOn) {
				drawTicker(g);    
			}
			restoreIfHidden();
			break;
		// New-entry form for the current category: on entry its fields are emptied, date fields
		// are set to now, and they are appended in the order the save checks rely on.
		case STATUS_NEWRECORD:
			drawHeader(g);
			if (tickerOn) {
				drawTicker(g);    
			}    
			// Commands are added here on every entry into this state.
			if (!menuBuilt) {
				cardForm.addCommand(cardSaveCmd);
				cardForm.addCommand(cardBackCmd); 
				switch(category){
				case CARD_SCREEN:
					cardForm.deleteAll();
					cardForm.setTitle("Card");
					cardNameField.setString("");
					cardHolderField.setString("");
					cardTypeField.setString("");
					cardNumberField.setString("");
					validNumberField.setString("");
					cardExpiryField.setDate(new Date(System.currentTimeMillis()));
					pinField.setString("");
					iPinField.setString("");
					tPinField.setString("");
					cardForm.append(cardNameField);
					cardForm.append(cardHolderField);
					cardForm.append(cardTypeField);
					cardForm.append(cardNumberField);
					cardForm.append(validNumberField);
					cardForm.append(cardExpiryField);
					cardForm.append(pinField);
					cardForm.append(iPinField);
					cardForm.append(tPinField);
					break;
				case PASSPORT_SCREEN:
					cardForm.deleteAll();
					cardForm.setTitle("Passport");
					holderNameField.setString("");
					passportNumberField.setString("");
					issuedAtField.setString("");
					passportIssuedField.setDate(new Date(System.currentTimeMillis()));
					passportExpiryField.setDate(new Date(System.currentTimeMillis()));
					cardForm.append(holderNameField);
					cardForm.append(passportNumberField);
					cardForm.append(issuedAtField);
					cardForm.append(passportIssuedField);
					cardForm.append(passportExpiryField);
					break;
				case LICENCE_SCREEN:
					cardForm.deleteAll();
					cardForm.setTitle("License");
					licenceNameField.setString("");
					licenceNumberField.setString("");
					licenceTypeField.setString("");
					licenceIssuedField.setDate(new Date(System.currentTimeMillis()));
					licenceExpiryField.setDate(new Date(System.currentTimeMillis()));
					cardForm.append(licenceNameField);
					cardForm.append(licenceNumberField);
					cardForm.append(licenceTypeField);
					cardForm.append(licenceIssuedField);
					cardForm.append(licenceExpiryField);
					break;
				case WEB_SCREEN:
					cardForm.deleteAll();
					cardForm.setTitle("Web");
					websiteNameField.setString("");
					urlField.setString("");
					webUserField.setString("");
					webPasswordField.setString("");
					cardForm.append(websiteNameField);
					cardForm.append(urlField);
					cardForm.append(webUserField);
					cardForm.append(webPasswordField);
					break;
				case BANK_SCREEN:
					cardForm.deleteAll();
					cardForm.setTitle("Bank"); 
					accountHolderField.setString("");
					bankNameField.setString("");
					bankNumberField.setString("");
					accountNumberField.setString("");
					accountTypeField.setString("");
					swiftField.setString("");
					
					cardForm.append(accountHolderField);
					cardForm.append(bankNameField);
					cardForm.append(bankNumberField);
					cardForm.append(accountNumberField);
					cardForm.append(accountTypeField);
					cardForm.append(swiftField);
					break;
				}
				menuBuilt = true;
			}
			cardForm.setCommandListener(this);
			EngineMidlet.display.setCurrent(cardForm);
			restoreIfHidden();
			break;
	
		// Shows the edit form, built from the selected entry on first entry into this state.
		case STATUS_EDITRECORD:
			drawHeader(g);
			showEditCardForm();
			if (tickerOn) {
				drawTicker(g);    
			}
			restoreIfHidden();
			break;
		// Settings menu with a password item and a ticker item; the ticker label is taken from
		// tickerOn when the menu is built.
		case STATUS_SETTING:
			if(midlet.hasEngine() && GameBridge.isAvailable()){
				GameBridge.setViewport(360,640,0,600);
			}
			drawHeader(g); 
			if (!menuBuilt) {
				settingsMenu = new Menu(appState);
				settingsMenu.addItem(createMenuItem((byte) 0, null, "Change Password", 0, 30));
				if (tickerOn) {
					settingsMenu.addItem(createMenuItem((byte) 0, null, "Ticker ON", 1, 30));
				} else {
					settingsMenu.addItem(createMenuItem((byte) 0, null, "Ticker OFF", 1, 30));
				}
				// Same 40-pixel row count as the other menus, although these items are 30 pixels
				// tall.
				settingsMenu.setVisibleCount((AppState2.screenHeight - AppState2.topBarTile.getHeight() - AppState2.bottomBarTile.getHeight()) / 40);

				MenuItem opts = createOption("", -6, 0);
				settingsMenu.setSoftKey(opts, (byte) -6);
				settingsMenu.setSoftKey(createOption("Back", -7, 0), (byte) -7);
				menuBuilt = true;
			}
			settingsMenu.paint(g);
			
			if (tickerOn) {
				drawTicker(g);
			}
			restoreIfHidden();
			break;
	
		// Two label-and-input pairs placed at fixed y positions 50 to 110.
		case STATUS_NEWHEADER:
			drawHeader(g);
			if (!menuBuilt) {
				headerForm = new MenuScreen(this, null);
				headerForm.addItem(createLabel("Enter New Header:", 50));
				headerForm.addItem(createTicker(null, 70, 500, 0, 0));
				headerForm.addItem(createLabel("Enter Value:", 90));
				headerForm.addItem(createTicker(null, 110, 500, 0, 0));
				MenuItem opts = createOption("Save", -6, 0);
				headerForm.setSoftKey(opts, (byte) -6);
				headerForm.setSoftKey(createOption("Back", -7, 0), (byte) -7);
				menuBuilt = true;
			}
			headerForm.paint(g);
			if (tickerOn) {
				drawTicker(g);    
			}
			restoreIfHidden();
			break;
		case STATUS_NEWMENU:
			drawHeader(g);  
			if (!menuBuilt) {
				menuNameForm = new MenuScreen(this, null);
				menuNameForm.addItem(createLabel("Enter Menu Name:", 50));
				menuNameForm.addItem(createTicker(null, 70, 500, 0, 0));
				MenuItem opts = createOption("Save", -6, 0);
				menuNameForm.setSoftKey(opts, (byte) -6);
				menuNameForm.setSoftKey(createOption("Back", -7, 0), (byte) -7);
				menuBuilt = true;
			}
			menuNameForm.paint(g);
			if (tickerOn) {
				drawTicker(g);    
			}
			restoreIfHidden();
			break;
		// Shows the three password fields once per entry; the form is cleared first so repeated
		// visits do not stack fields.
		case STATUS_CHANGEPASSWORD:
			drawHeader(g);
			if (!menuBuilt) {
				changePasswordForm.deleteAll();
				changePasswordForm.append(oldPasswordField);
				changePasswordForm.append(newPasswordField2);
				changePasswordForm.append(confirmNewPasswordField);      
				changePasswordForm.addCommand(saveCmd);
				changePasswordForm.addCommand(backCmd2);
				changePasswordForm.setCommandListener(this);
				EngineMidlet.display.setCurrent(changePasswordForm);
				menuBuilt = true;
			} 
			if (tickerOn) {
				drawTicker(g);    
			}
			restoreIfHidden();
			break; 
		// Shows the stored secret question with an answer box.
		case STATUS_FORGOTPASSWORD:
			drawHeader(g);
			System.out.println("forgot passsword called");
			if (!menuBuilt) {
				forgotForm.deleteAll();
				// Record 1 reads password, SPLITTER, question, SPLITTER, answer. Cutting after the
				// first separator leaves "question SPLITTER answer", and cutting before the next
				// separator leaves the question alone.
				String password = store.readRecord(1);
				System.out.println("debug-----------1");
				String question = password.substring(password.indexOf(SPLITTER) + SPLITTER.length(), password.length());
				System.out.println("debug-----------2");
				forgotForm.append("Enter Secret Answer:  \n");
				forgotForm.append("Q: " + question.substring(0, question.indexOf(SPLITTER)));
				answerInput = new TextField(null, null, 32, TextField.ANY);
				System.out.println("debug-----------3");
				forgotForm.append(answerInput);
				forgotForm.addCommand(forgotSubmitCmd);
				forgotForm.addCommand(backCmd);
				forgotForm.setCommandListener(this);
				EngineMidlet.display.setCurrent(forgotForm);
				System.out.println("debug-----------4");
				menuBuilt = true;
			}
			if (tickerOn) {
				drawTicker(g);    
			}
			break;
		// Opens an empty NoteEditor once per entry; its save comes back through saveNote, which
		// returns to the note list.
		case STATUS_NEWNOTE:
			drawHeader(g);
			if (!menuBuilt) {
				menuBuilt = true;
				NoteEditor noteEditor = new NoteEditor(null, midlet, this,false);
				EngineMidlet.display.setCurrent(noteEditor);
			}
			if (tickerOn) {
				drawTicker(g);    
			}
			restoreIfHidden();
			break;
	
	// Note list or delete overlay; here the banner viewport is set after drawing rather than
	// before.
	case STATUS_NOTELIST:
		drawHeader(g);
		if (tickerOn) {
			drawTicker(g);    
		}
		
		if(noteDeleting==false)
		{
			drawNoteList(g);
		}
		else if (noteDeleting==true)
		{
			g.setColor(103,102,104);
			g.fillRoundRect(10,getHeight()/2-40,getWidth()-20,80,10,10);
			g.setFont(AppState2.textFont);
			g.setColor(255,255,255);
			g.drawString("Do you want to Delete?",getWidth()/2-AppState2.textFont.stringWidth("Do you want to Delete?")/2,getHeight()/2-AppState2.textFont.getHeight()/2,0);
			g.drawString("Yes",0 , getHeight()-20 , Graphics.TOP | Graphics.LEFT);
			g.drawString("No", getWidth(), getHeight()-20, Graphics.TOP | Graphics.RIGHT);
		}
		
		restoreIfHidden();
		if(midlet.hasEngine() && GameBridge.isAvailable()){
			GameBridge.setViewport(360,640,0,600);
		}
		break;

		// Centred about image with a Back label, placed at the top right when SplashState reports
		// a width change and at the bottom right otherwise.
		case STATUS_ABOUT:
			drawHeader(g);
			g.drawImage(AppState2.aboutImage, AppState2.screenWidth/2 - AppState2.aboutImage.getWidth()/2, AppState2.screenHeight/2 - AppState2.aboutImage.getHeight()/2, 0);
			g.setColor(0,0,0);
			g.setFont(AppState2.labelFont);
			if (!SplashState.widthChanged) {
				g.drawString("Back", getWidth(), getHeight(),Graphics.RIGHT | Graphics.BOTTOM );
			} else {
				g.drawString("Back", getWidth(), 1,Graphics.RIGHT |Graphics.TOP  );
			}
			restoreIfHidden();
			break;
		
		// Product text is wrapped from y 20, which also overwrites helpY and, through
		// drawWrappedText, helpLineCount.
		case STATUS_PRODUCT:
			drawHeader(g);
		    helpY=20;
		    g.setColor(110, 110, 110);
		    String about="Smart Store\n" +
		    "Licensed Ver. 2.0\n" +
		    "Example Soft\n" +
		    "Solutions Inc.\n\n" +
		    "Copyritght \u00a92004-2009\n" +
		    "All Rights Reserved\n" +
		    "www.examplesoft.example";
		    // Clips the text to the area above the bottom 25 pixels.
		    g.setClip(1, 20, getWidth(), getHeight()-(helpY+25));
		    drawWrappedText(about, g, helpX, helpY, 0);
			g.setClip(0, 0, getWidth(), getHeight());
			g.setFont(AppState2.labelFont);
			g.setColor(0);
			if (!SplashState.widthChanged) {
				g.drawString("Back", getWidth(), getHeight(),Graphics.RIGHT | Graphics.BOTTOM );
			} else {
				g.drawString("Back", getWidth(), 1,Graphics.RIGHT |Graphics.TOP  );
			}
			restoreIfHidden();
			break;
		// Help text is drawn from helpY inside a clip, so scrolling only moves helpY. The bottom
		// bar is then repainted over any text that runs into it.
		case STATUS_HELP:
			if(midlet.hasEngine() && GameBridge.isAvailable()){
				GameBridge.setViewport(360,640,0,600);
			}
			drawHeader(g);
			// Taken from the font left by drawHeader (titleFont) before textFont is set, so the
			// scroll step follows the title font height.
			helpLineHeight = g.getFont().getHeight();
			g.setClip(1, 50, AppState2.screenWidth, AppState2.screenHeight - (helpY + 35));
			g.setFont(AppState2.textFont);
			drawWrappedText(helpText, g, helpX, helpY, 0);
			g.setClip(0, 0, getWidth(), getHeight());
			// Scroll arrows: only "down" at the top, only "up" at the end
			if (helpScroll == 0) {
				g.drawImage(AppState2.downArrowImage, getWidth()/2, getHeight() - 10, 0);
			} else if (helpScroll <= -(helpLineCount - 20)) {
				g.drawImage(AppState2.upArrowImage, getWidth()/2, getHeight() - (10 + AppState2.upArrowImage.getHeight() + 2), 0);
			} else {
				g.drawImage(AppState2.downArrowImage, getWidth()/2, getHeight() - 10, 0);
				g.drawImage(AppState2.upArrowImage, getWidth()/2, getHeight() - (10 + AppState2.upArrowImage.getHeight() + 2), 0);
			}
			// Drawn again so the Back label sits on the bar and not over wrapped text.
			bottomBarLayer.paint(g);
			g.setColor(255,255,255);
			g.setFont(AppState2.softKeyFont);
			// In portrait Back goes at the bottom right; in landscape, at the top right.
			if (getWidth() < getHeight()) {
				g.drawString("Back", getWidth() - 5, getHeight() - 5, Graphics.RIGHT | Graphics.BOTTOM);
			} else {
				g.drawString("Back", getWidth(), 1, Graphics.RIGHT | Graphics.TOP);
			}
			break;
			
		}
		// Banners are painted last, over every screen, with the top one scaled to 37 pixels and
		// the bottom one to 40.
		if(midlet.hasEngine() && GameBridge.isAvailable()){
				g.setClip(0, 0, getWidth(), getHeight());
				GameBridge.scaleTopBanner(getWidth(), 37);
				GameBridge.scaleBottomBanner(getWidth(), 40);
				GameBridge.paint(g);
				GameBridge.paintOverlay(g);
		}    
	}



	/**
	 * Repaint loop: serviceRepaints waits for paint to finish, then the thread sleeps 10 ms.
	 * Animations therefore advance per frame, not per elapsed time.
	 */
	public final void run() {
		while (running) {
			repaint();
			serviceRepaints();
			try {
				Thread.sleep(10);
			} catch (InterruptedException ex) {
			}
		}
	}



	/**
	 * Keys are ignored apart from a repaint; all navigation is by pointer and form commands.
	 */
	public final void keyPressed(int keyCode) {
		
		repaint();
	}



	public final void keyRepeated(int keyCode) {

	}


	/**
	 * Wraps LabelItem with the given icon, text and row height.
	 */
	private LabelItem createMenuItem(byte target, Image image, String text, int id, int height){
		LabelItem menuitem = new LabelItem(appState, image, text, (byte)0,height);
		return menuitem;
	}
	/**
	 * Soft-key or submenu entry carrying the command code and id that the menu reports.
	 */
	private MenuItem createOption(String text, int command, int id){
		MenuItem option = new MenuItem(appState, text, command, id);
		return option;
	}
	
	/**
	 * Draws the marquee at y 35 and moves it 5 pixels left every fifth call. With a 360-pixel
	 * width it needs 133 moves (665 calls) to pass x -300 and wrap back to 360.
	 */
	private void drawTicker(Graphics g) {
		// Draw marquee below header
				g.setColor(0xffffff);
				g.setClip(0, 0, getWidth(), getHeight());
				g.setFont(AppState2.textFont);
				g.drawString(tickerText, tickerX,35, 0);
				frameCount++;
				// frameCount is shared with the splash, so the step rhythm continues from wherever
				// the splash left it.
				if (frameCount % 5 == 0) {
					tickerX -= 5;
					if (tickerX < -300) {
						tickerX = AppState2.screenWidth;
					}
				} 
	}
	
	/**
	 * Builds a non-focusable input box 20 pixels tall and 20 pixels narrower than the screen at x
	 * 0 and the given y, with a 500-character limit.
	 */
	private static Widget createTicker(String text, int y, int h, int bgcolor, int fgcolor) {
		TextInputField ticker = new TextInputField(500);
		ticker.setFocusable(false);
		ticker.setEditState(0);
		ticker.setFillColor(0xffffff);
		ticker.setBorderColor(0);
		ticker.setSize(AppState2.screenWidth - 20, 20);
		ticker.setPosition(0, y);
		ticker.setFont(AppState2.textRenderer);
		return ticker;
	} 
	/**
	 * Non-focusable text label of the same size, placed at x 0 and the given y.
	 */
	private static Widget createLabel(String text, int y) {
		Widget label = new TextItem(text, false);
		label.setFocusable(false);
		label.setSize(AppState2.screenWidth - 20, 20);
		label.setPosition(0, y);
		return label;
	}
	
	/**
	 * Switches screens. The flag becomes menuBuilt: false makes the new state rebuild its UI on
	 * the next paint, while true reuses what was built before.
	 */
	private void setState(byte state, boolean flag) {
		screenState = state;
		menuBuilt = flag;
	}
	/**
	 * Closes the store before asking the midlet to exit.
	 */
	private void logout() {
		store.close();
		screenState = STATUS_NULL;
		midlet.exitApp();
	}
	/**
	 * Rebuilds the category list from the store once per entry, then draws the icon grid. The icon
	 * grid drawn at the end comes from iconMenu, not from walletMenuBack.
	 */
	private void drawWalletMenu(Graphics g) {
		if (!menuBuilt) {
			walletMenuBack = new Menu(appState);
				int displayIndex=0;
				// Read all categories, stored as "id$name#"
				menuEntries.removeAllElements();
				String orgData = store.readAll();
				String key = "";
				int startIndex = 0;
				int endIndex = 0;
				// The store text is a chain of "id$name#" entries. For "0$Cards#1$Passport#" this
				// yields (0, "Cards") and (1, "Passport"), and any text after the last '#' is
				// ignored. A key without '$' or with a non-numeric id throws.
				while (endIndex != -1) {
					endIndex = orgData.indexOf('#', startIndex);
					if (endIndex != -1) {
						key = orgData.substring(startIndex, endIndex);
						startIndex = endIndex + 1;
						IntStringPair pair = new IntStringPair(Integer.parseInt(key.substring(0, key.indexOf('$'))),
								key.substring(key.indexOf('$') + 1, key.length()));
						menuEntries.addElement(pair);
					}
				}
				for(int i=0;i<menuEntries.size();i++){
					 IntStringPair pair=(IntStringPair)menuEntries.elementAt(i);
					 // Ids 0 to 4 get their category icon and any other id gets the note icon.
					 switch(pair.getKey()){
					 case 0:
						 walletMenuBack.addItem(createMenuItem((byte) 0, AppState2.cardIcon, pair.getValue(), displayIndex++, 40));
					 	 break;
					 case 1:
						 walletMenuBack.addItem(createMenuItem((byte) 0, AppState2.passportIcon, pair.getValue(), displayIndex++, 40));
					 	 break;
					 case 2:
						 walletMenuBack.addItem(createMenuItem((byte) 0, AppState2.licenceIcon, pair.getValue(), displayIndex++, 40));
					 	 break;
					 case 3:
						 walletMenuBack.addItem(createMenuItem((byte) 0, AppState2.webIcon, pair.getValue(), displayIndex++, 40));
					 	 break;
					 case 4:
						 walletMenuBack.addItem(createMenuItem((byte) 0, AppState2.bankIcon, pair.getValue(), displayIndex++, 40));
					 	 break;
					 default:
						 walletMenuBack.addItem(createMenuItem((byte) 0, AppState2.noteIcon, pair.getValue(), displayIndex++, 40));
					 		break;
					 	   }
				}

				
				walletMenuBack.setVisibleCount((AppState2.screenHeight - AppState2.topBarTile.getHeight() - AppState2.bottomBarTile.getHeight()) / 40);

				// Option menu below
				MenuItem opts = createOption("Options", -6, 0);
				opts.addSubItem(createOption("Exit", 1, 1));
				opts.addSubItem(createOption("About", 1, 2));	
				// Delete and New Menu are offered only when there are more than five categories,
				// that is, beyond the five created at registration.
				if (walletMenuBack.getItemCount() > 5) {
					opts.addSubItem(createOption("Delete", 1, 3));
					opts.addSubItem(createOption("New Menu", 1, 4));
					opts.addSubItem(createOption("Open", 1, 5));
				} else {
					opts.addSubItem(createOption("Open", 1, 3));
				}
				walletMenuBack.setSoftKey(opts, (byte) -6);	
		

				walletMenuBack.setSoftKey(createOption("Back", -7, 0), (byte) -7);
			menuBuilt = true;
		
	}
		 iconMenu.drawMenu(g);
		
	}
		/**
		 * Runs on every paint: it rebuilds recordList from all records, and recordLabels from
		 * those in the current category only. The selector is initialised only while listBuilt is
		 * false, and the open options menu is drawn over the list.
		 */
		private void drawRecordList(Graphics g) {
			
			int recid=0;
			recordList=new Menu(appState);
			recordLabels.removeAllElements();
			for (int i = 0; i < records.size(); i++) {
				StoreRecord record = (StoreRecord) records.elementAt(i);
				// Every record is added here whatever its category; the category filter applies
				// only to the labels below.
				LabelItem item = createMenuItem((byte) 0, AppState2.cardIcon, record.getName(), recid++, 40);
				item.setSubtext(record.getOrder());
				recordList.addItem(item);
				if (sb.length() != 0) {
					sb.delete(0, sb.length());
				}
				// Label is name, four spaces, then the order text, for example "Visa    12/3/2020
				// 9:5 AM" for a card entry.
				if (record.getCategory() == category) {
					sb.append(record.getName());
					sb.append("    ");
					sb.append(record.getOrder());
					recordLabels.addElement(sb.toString());

				}
			}
			// copyInto into an array sized from the same vector cannot overflow; the catch only
			// logs.
			try {
				recordItems = new String[recordLabels.size()];
				recordLabels.copyInto(recordItems);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			
				// An empty category still gets an initialised selector with no items, so paintList
				// always has something to draw.
				if(recordLabels.size()!=0){	
					if(listBuilt==false){
						listBuilt=true;
						recordSelector.init("MyList",recordItems, 0, getWidth(), 60, 580);}

		    recordSelector.paintList(g);
					if(optionsOpen){
					optionsMenu.drawItems(g);
					}
				} else {
					if(listBuilt==false){
						listBuilt=true;
						recordSelector.init("MyList",null, 0, getWidth(), 60, 580);}
					recordSelector.paintList(g);
					if(optionsOpen){
					optionsMenu.drawItems(g);
					}
				}
			
		
	}
	/**
	 * Builds editForm from the selected entry's label/value pairs. Date fields are placed at fixed
	 * positions (card 5, passport and licence 3 and 4) and every other pair becomes a 32-character
	 * text field, matching the new-entry order so the same position checks apply on save.
	 */
	private void showEditCardForm() {
		TextField field = null;
		if (!menuBuilt) {
			editForm= new Form("Edit Card");
			editForm.addCommand(editSaveCmd);
			editForm.addCommand(editBackCmd);  
			editForm.setCommandListener(this);
			StoreRecord recordToEdit = (StoreRecord)records.elementAt(selectedRecord);
			Vector dataToEdit = recordToEdit.getFields();
			for (int i = 0; i < dataToEdit.size(); i++) {
				TextPair pair = (TextPair)dataToEdit.elementAt(i);  
				// Category and position together decide which stored values are millisecond times.
				if(category==CARD_SCREEN && i==5 )
				{
					System.out.println(category+" Card type");
					DateField dateField=new DateField(pair.getName(), DateField.DATE);
					// The value is the millisecond time written by the save methods; an empty or
					// non-numeric value makes Long.parseLong throw NumberFormatException.
					dateField.setDate(new Date(Long.parseLong(pair.getValue())));
					editForm.append(dateField);
					System.out.println("field name..."+pair.getName());
					System.out.println("field value..."+pair.getValue());
				}
				else if(category==PASSPORT_SCREEN && i==3){
					System.out.println(category+" passport type");
					DateField dateField=new DateField(pair.getName(), DateField.DATE);
					dateField.setDate(new Date(Long.parseLong(pair.getValue())));
					editForm.append(dateField);
				}
				else if(category==PASSPORT_SCREEN && i==4){
					DateField dateField=new DateField(pair.getName(), DateField.DATE);
					dateField.setDate(new Date(Long.parseLong(pair.getValue())));
					editForm.append(dateField);
				}
				else if(category==LICENCE_SCREEN && i==3){
					System.out.println(category+" licence type");
					DateField dateField=new DateField(pair.getName(), DateField.DATE);
					dateField.setDate(new Date(Long.parseLong(pair.getValue())));
					editForm.append(dateField);
				}
				else if(category==LICENCE_SCREEN && i==4){
					DateField dateField=new DateField(pair.getName(), DateField.DATE);
					dateField.setDate(new Date(Long.parseLong(pair.getValue())));
					editForm.append(dateField);
				}
				else{
					field=new TextField(pair.getName(), pair.getValue(), 32, TextField.ANY);
					editForm.append(field);
					}
			}
			menuBuilt = true;
		}
		// Shows editForm on every paint in this state; once it is current, the canvas stops being
		// painted.
		EngineMidlet.display.setCurrent(editForm);
	}
	
	/**
	 * Wraps text to the screen width less 5 and draws each line in white, one font height plus 1
	 * pixel apart. It returns the y of the last line and stores the line count in helpLineCount,
	 * so every caller overwrites that count.
	 */
	private static int drawWrappedText(String s, Graphics g, int x, int y, int flags) {
    	
        int width = AppState2.screenWidth - 5;
        g.setFont(AppState2.textFont);
        Font font = g.getFont();
        int h = font.getHeight();
        int verticalOffset = 1;
        int drawWidth = width;
        int drawX = x;
        int drawY = y;
        String[] strArray = null;
        // Drawn as one unwrapped string only when the text has both '\n' and '|' and fits the
        // width.
        if (s.indexOf('\n') != -1 && s.indexOf('|') != -1 && font.stringWidth(s) < drawWidth) {
        	strArray = new String[] { s };
        } else {      
	        Vector lineVector = new Vector(8);
	        StringBuffer line = new StringBuffer();
	        int sz = s.length();
	        for (int i = 0; i < sz; i++) {
	            char c = s.charAt(i);
	            switch (c) {
	                // Newline and tab both end the current line, and the break character is
	                // dropped.
	                case '\n':
	                	lineVector.addElement(line.toString());
		                line.delete(0, line.length());
	                    break;
	                case '\t':
	                	lineVector.addElement(line.toString());
		                line.delete(0, line.length());
	                    break;
	                default:
	                	String tempLine = line.toString();
	                    // Wraps once the next character would bring the line within 25 pixels of
	                    // the limit, for example past 330 pixels on a 360-pixel screen (limit
	                    // 355).
	                    if (font.stringWidth(tempLine) + font.charWidth(c) + 25 > drawWidth) {
	                    	// Break the line at the last separator
	                    	int count = 0;
	                    	StringBuffer wordLine = new StringBuffer();
	                    	char ch;
	                    	// Walks back from the end to the last space, newline, full stop, tab,
	                    	// comma or colon. For "hello world" the space at index 5 is found at
	                    	// count 6; after the decrement, "hello " is emitted and "world" stays
	                    	// to start the next line.
	                    	while (true) {
		                    	count++;
		                    	ch = line.charAt(line.length() - count);
		                    	if (ch == ' ' || ch == '\n' || ch == '.'|| ch == '\t' || ch == ',' || ch == ':' || (line.length() - count) <= 0) {
		                    		break;
                    			}
	                    	}
	                    	// No separator: the whole line goes, not just its first character.
	                    	if (count == line.length()) {
	                    		count = 1;
	                    	}
	                    	// Turns the backward step count into the number of characters that
	                    	// stay on the current line.
	                    	count--;
	                    	char[] dst = new char[line.length() - count];
	                    	line.getChars(0, line.length() - count, dst, 0);
	                    	wordLine.append(dst);
	                    	lineVector.addElement(wordLine.toString());
	    	                line.delete(0, line.length() - count);
	                    } 
	                    line.append(c);
	                    break;
	            }
	        }
	        // Emits the trailing partial line that no break character closed.
	        if (line.length() > 0) {
	        	lineVector.addElement(line.toString());
	            line.delete(0, line.length());
	        }
	        strArray = MainMenu.toStringArray(lineVector);
        }
        String[] sArray = strArray;
        helpLineCount=sArray.length;
        
        for (int i = 0; i < sArray.length; i++) {
        	// Line i sits at y + (i + 1) * (h + 1); with a 16-pixel font and y 55, the first two
        	// lines go to 72 and 89.
        	drawY = y + (i + 1) * (h + verticalOffset);
        	g.setColor(255,255,255);
        	g.drawString(sArray[i], drawX, drawY, flags);
		}
        return drawY;     
    }
	
	
	/**
	 * The body runs only while menuBuilt is false, and this method never sets it, so after
	 * setState(STATUS_NOTELIST, false) it rebuilds noteList and noteLabels on every paint.
	 * Selector initialisation is still limited by listBuilt.
	 */
	private void drawNoteList(Graphics g) {
		if (!menuBuilt) {
			noteList=new Menu(appState);
			int noteid=0;
			noteLabels.removeAllElements();
			for(int i=0;i<records.size();i++)
			{
			StoreRecord record = (StoreRecord)records.elementAt(i);
			if(record.getCategory()==NOTE_SCREEN)
				{
				// The menu item shows getLabel while the selector label uses getName.
				LabelItem item = createMenuItem((byte) 0, AppState2.noteIcon, record.getLabel(), noteid++, 40);
				item.setSubtext(record.getOrder());
				noteList.addItem(item);
				if (sb1.length() != 0) {
					sb1.delete(0, sb1.length());
				}
				if (record.getCategory() == 99) {
					sb1.append(record.getName());
					sb1.append("    ");
					sb1.append(record.getOrder());
					noteLabels.addElement(sb1.toString());

				}
				}
			}
			try {
				noteItems = new String[noteLabels.size()];
				noteLabels.copyInto(noteItems);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Same selector handling as the record list: items when notes exist, an empty list
			// otherwise, with the open options drawn on top.
			if(noteLabels.size()!=0){
					if(listBuilt==false){
						listBuilt=true;
					    System.out.println("note list created...");
						noteSelector.init("MyList",noteItems, 0, getWidth(), 60, 580);}
				    noteSelector.paintList(g);
				    if(optionsOpen){
						noteOptionsMenu.drawItems(g);
					}
							
	    	} 
			else 
			{
					if(listBuilt==false){
						listBuilt=true;
						System.out.println("enter in note list else part///");
						
						noteSelector.init("MyList",null, 0, getWidth(), 60, 580);}
				    noteSelector.paintList(g);
				    if(optionsOpen){
						noteOptionsMenu.drawItems(g);
						}
			}
		} 
		}
	/**
	 * Warning that stays until dismissed and then returns to the given form.
	 */
	private void showNotice(Form form, String message){
		noticeAlert = new Alert("Note: ", message, AppState2.warningIcon,AlertType.WARNING);
		noticeAlert.setTimeout(Alert.FOREVER);
		EngineMidlet.display.setCurrent(noticeAlert, form);
	}
	/**
	 * Yes/No prompt over the given form; commandAction maps Yes to saving cardForm and No to
	 * returning to the record list.
	 */
	private void showConfirm(Form form,String message){
		try
		{
			confirmAlert = new Alert("Warning", message, AppState2.questionIcon,AlertType.WARNING);
			confirmAlert.addCommand(yesCmd);
			confirmAlert.addCommand(noCmd);
			confirmAlert.setTimeout(Alert.FOREVER);
			confirmAlert.setCommandListener(this);
			System.out.println("In Show Alert---------------->>>>Alert");
			EngineMidlet.display.setCurrent(confirmAlert, form);
			repaint();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	/**
	 * Validates cardForm by field position, builds the entry string, stores it and returns to
	 * nextState. Any failed check shows a notice over cardForm and stores nothing.
	 */
	private void saveNewRecord(Form form, byte nextState) {
		optionsOpen=false;
		Menu menu;
		boolean flag = false;
		menu = walletMenuBack;
		// Needs menuEntries filled, which happens when the wallet screen builds; the category id
		// is used directly as the position.
		IntStringPair temp = (IntStringPair)menuEntries.elementAt(category);
		Item item;
		TextField field;
		DateField datefield;
		System.out.println("save record called..........");
		// Entry header: category id, SPLITTER_1, category name, SPLITTER, then a timestamp
		// followed by SPLITTER.
		String info = category + SPLITTER_1 + temp.getValue()+ SPLITTER;
		clock=Calendar.getInstance(TimeZone.getTimeZone("GMT+05:30")); 
		// Timestamp is "day/month/year hour:minute" plus AM or PM in a fixed time-zone offset.
		// Hours use Calendar.HOUR (0 to 11) and minutes are not zero-padded, so half past noon
		// reads "0:30 PM" and five past nine reads "9:5".
		info +=	clock.get(Calendar.DAY_OF_MONTH)+"/"+(clock.get(Calendar.MONTH)+1)+"/"+clock.get(Calendar.YEAR)+" "+clock.get(Calendar.HOUR)+":"+clock.get(Calendar.MINUTE);
		if(clock.get(Calendar.AM_PM)==0)
		{
		   info += " AM"+ SPLITTER;
		}
		else
		{
		   info += " PM"+ SPLITTER;
		}
		for (int i = 0; i < form.size(); i++) {
			item = (Item)form.get(i);
			if (item instanceof TextField) {
				field = (TextField)item;
				String label = field.getLabel();
				System.out.println("MenuHandler.saveRecord()==>"+field);
				// The first field is required in every category, and later checks depend on the
				// category: card 1 and 2, passport and licence 1, web 1 to 3, bank 1.
				if(i==0 && (field.getString()==null||field.getString().length()<=0)){
					showNotice(cardForm,"Enter Mandatory Field!");
					return;
				}
				else if(category==0){
				
				if(i==1 && (field.getString()==null||field.getString().length()<=0)){
					System.out.println("debug------------ is working");
					showNotice(cardForm,"Enter Mandatory Fields!");
					return;
				}
				else if(i==2 && (field.getString()==null||field.getString().length()<=0)){
					showNotice(cardForm,"Enter Mandatory Fields!");
					return;
				}
				else if(i==6 && (field.getString().length() !=0 && field.getString().length()!=4)){
					showNotice(cardForm,"Pin no should have 4 digit !");
					return;
				}
				} 
				else if(category==1 && i==1 && (field.getString()==null||field.getString().length()<=0)){
					showNotice(cardForm,"Enter Mandatory Fields!");
					return;
				}
				else if(category==2 && i==1 && (field.getString()==null||field.getString().length()<=0)){
					showNotice(cardForm,"Enter Mandatory Fields!");
					return;
				}
				else if(category==3 ){
					if(i==1 && (field.getString()==null||field.getString().length()<=0)){
						showNotice(cardForm,"Enter Mandatory Fields!");
						return;
					}
					else if(i==2 && (field.getString()==null||field.getString().length()<=0)){
						showNotice(cardForm,"Enter Mandatory Fields!");
						return;
					}
					else if(i==3 && (field.getString()==null||field.getString().length()<=0)){
						showNotice(cardForm,"Enter Mandatory Fields!");
						return;
					}
				}
				else if(category==4 && i==1 && (field.getString()==null||field.getString().length()<=0)){
					showNotice(cardForm,"Enter Mandatory Fields!");
					return;
				}
				// Separator text inside a value would split the field when it is read back, so it
				// is refused.
				if (field.getString() != null && field.getString().indexOf(SPLITTER) != -1) {
					showNotice(cardForm,"Application cannot permit the text combintaion&");
					return;
				}
				if (field.getString() != null && field.getString().indexOf(SPLITTER_1) != -1) {
					showNotice(cardForm,"Application cannot permit the text combintaion&");
					return;
				}
				System.out.println("Data is going to save");
				// Empty values are still written as label, SPLITTER_1, SPLITTER, so every entry of
				// a category keeps the same number of pairs.
				if (field.getString() != null && field.getString().length() > 0) {
					info += label;
					info += SPLITTER_1;
					flag = true;
					info += field.getString();
					info += SPLITTER;
				} else {
					info += label; 
					info += SPLITTER_1;
					info += "";
					info += SPLITTER;
				} 
				System.out.println("Data is saveed..."); 
			} else if (item instanceof DateField) {
				datefield = (DateField)item;
				String label = datefield.getLabel();
				// Passport and licence dates at positions 3 and 4 are captured for the expiry
				// check after the loop.
				if(category==1){
					if(i==3){
						issuedTime=datefield.getDate().getTime();
					}
					if(i==4){
						expiryTime=datefield.getDate().getTime();
					}
				}
				if(category==2){
					if(i==3){
						issuedTime=datefield.getDate().getTime();
					}
					if(i==4){
						expiryTime=datefield.getDate().getTime();
					}
				}
				// Dates are stored as milliseconds and always set flag, so a form containing a
				// date field never triggers "Nothing to save".
				if (datefield.getDate() != null && datefield.getDate().toString().length() > 0) {
					info += label;
					info += SPLITTER_1;
					flag = true;
					info += datefield.getDate().getTime();
					info += SPLITTER;
				} else {
					info += label; 
					info += SPLITTER_1;
					info += "";
					info += SPLITTER;
				}
			}
		}
		System.out.println("item ttype befoew writing db||||||*******  "+category);
		// Expiry equal to or before issue is rejected, for example both left at today's default.
		if(category==PASSPORT_SCREEN && expiryTime<=issuedTime){
			showNotice(cardForm, "Please enter valid expiry date");
			return;
		}
		else if(category==LICENCE_SCREEN && expiryTime<=issuedTime){
			showNotice(cardForm, "Please enter valid expiry date");
			return;
		}
		// After adding, records are reloaded and listBuilt cleared so the list shows the new
		// entry, and the display returns to this canvas.
		if (flag) {
			// Insert record into the store
			store.addRecord(info);
			// Reload records
			records = store.getRecords();
			System.out.println("enatered in the check flag to save....");
			listBuilt=false;
			// SetState to nextState and build menu
			setState((byte) nextState, false);
			EngineMidlet.display.setCurrent(this);
		} else {
			showNotice(cardForm,"Nothing to save!");
		}
	}
	/**
	 * Same checks and layout as saveNewRecord, but it rewrites the selected entry in place, with a
	 * new timestamp, and its notices return to the given form.
	 */
	private void saveEditedRecord(Form form, byte nextState) {
		Menu menu;
		IntStringPair temp;
		Item item;
		TextField field;
		DateField datefield;
		String info;
		boolean flag = false;
		menu = walletMenuBack;
		temp = (IntStringPair)menuEntries.elementAt(category);
		info = category + SPLITTER_1 + temp.getValue()+ SPLITTER;
		clock=Calendar.getInstance(TimeZone.getTimeZone("GMT+05:30")); 
		info +=	clock.get(Calendar.DAY_OF_MONTH)+"/"+(clock.get(Calendar.MONTH)+1)+"/"+clock.get(Calendar.YEAR)+" "+clock.get(Calendar.HOUR)+":"+clock.get(Calendar.MINUTE);
		if(clock.get(Calendar.AM_PM)==0)
		{
		   info += " AM"+ SPLITTER;
		}
		else
		{
		   info += " PM"+ SPLITTER;
		}
		for (int i = 0; i < form.size(); i++) {
			item = (Item)form.get(i);
			if (item instanceof TextField) {
				field = (TextField)item;
				String label = field.getLabel();
				if(i==0 && (field.getString()==null||field.getString().length()<=0)){
					showNotice(form,"Enter Mandatory Field!");
					return;
				}
				else if(category==0){
				
				if(i==1 && (field.getString()==null||field.getString().length()<=0)){
					System.out.println("debug------------ is working");
					showNotice(form,"Enter Mandatory Field!");
					return;
				}
				else if(i==2 && (field.getString()==null||field.getString().length()<=0)){
					showNotice(form,"Enter Mandatory Field!");
					return;
				}
				else if(i==6 && (field.getString().length() !=0 && field.getString().length()!=4)){
					showNotice(form,"Pin no should have 4 digit !");
					return;
				}
				} 
				else if(category==1 && i==1 && (field.getString()==null||field.getString().length()<=0)){
					showNotice(form,"Enter Mandatory Field!");
					return;
				}
				else if(category==2 && i==1 && (field.getString()==null||field.getString().length()<=0)){
					showNotice(form,"Enter Mandatory Field!");
					return;
				}
				else if(category==3 ){
					if(i==1 && (field.getString()==null||field.getString().length()<=0)){
						showNotice(form,"Enter Mandatory Field!");
						return;
					}
					else if(i==2 && (field.getString()==null||field.getString().length()<=0)){
						showNotice(form,"Enter Mandatory Field!");
						return;
					}
					else if(i==3 && (field.getString()==null||field.getString().length()<=0)){
						showNotice(form,"Enter Mandatory Field!");
						return;
					}
				}
				else if(category==4 && i==1 && (field.getString()==null||field.getString().length()<=0)){
					showNotice(form,"Enter Mandatory Field!");
					return;
				}
				if (field.getString() != null && field.getString().indexOf(SPLITTER) != -1) {
					showNotice(form,"Application cannot permit the text combintaion&");
					return;
				}
				if (field.getString() != null && field.getString().indexOf(SPLITTER_1) != -1) {
					showNotice(form,"Application cannot permit the text combintaion&");
					return;
				}
				
				if (field.getString() != null && field.getString().length() > 0) {
					flag = true;
					info += label;
					info += SPLITTER_1;
					info += field.getString();
					info += SPLITTER;
				} else {
					info += label;
					info += SPLITTER_1;
					info += "";
					info += SPLITTER;
				}
			} else if (item instanceof DateField) {
				datefield = (DateField)item;
				String label = datefield.getLabel();
				if(category==1){
					if(i==3){
						issuedTime=datefield.getDate().getTime();
					}
					if(i==4){
						expiryTime=datefield.getDate().getTime();
					}
				}
				if(category==2){
					if(i==3){
						issuedTime=datefield.getDate().getTime();
					}
					if(i==4){
						expiryTime=datefield.getDate().getTime();
					}
				}
				if (datefield.getDate() != null && datefield.getDate().toString().length() > 0) {
					flag = true;
					info += label;
					info += SPLITTER_1;
					info += datefield.getDate().getTime();
					info += SPLITTER;
				} else {
					info += label;
					info += SPLITTER_1;
					info += "";
					info += SPLITTER;
				}
			}
		}
		if(category==PASSPORT_SCREEN && expiryTime<=issuedTime){
			showNotice(form, "Please enter valid expiry date");
			return;
		}
		else if(category==LICENCE_SCREEN && expiryTime<=issuedTime){
			showNotice(form, "Please enter valid expiry date");
			return;
		}
		// When nothing set flag, the method returns without a notice and the form stays up.
		if (flag) {
			StoreRecord record = (StoreRecord)records.elementAt(selectedRecord);
			// Updated by the store's own record id, not by the position in records.
			store.updateRecordById(info, record.getRecordId());
			records = store.getRecords();
			setState((byte) nextState, false);
			EngineMidlet.display.setCurrent(this);
		}
	}
	/**
	 * Deletes by the store's record id and reloads, so every records position after the deleted
	 * one shifts down by one.
	 */
	private void deleteSelectedRecord(byte nextState) {
		StoreRecord record = (StoreRecord)records.elementAt(selectedRecord);
		store.deleteRecordById(record.getRecordId());
		records = store.getRecords();
		setState((byte) nextState, false);
	
	}
	/**
	 * Adds a note entry laid out as "99", SPLITTER_1, label, SPLITTER, timestamp, SPLITTER, label,
	 * SPLITTER_1, full text, SPLITTER. The label is the first ten characters, so "Buy milk today"
	 * is labelled "Buy milk t".
	 */
	public final void saveNote(String note) {
		if (note != null && note.length() > 0) {
			String info = "99" + SPLITTER_1;
			if(note.length() > 10){info += note.substring(0,10) + SPLITTER;}else{info += note + SPLITTER;}
			clock = Calendar.getInstance(TimeZone.getTimeZone("GMT+05:30")); 
			info += clock.get(Calendar.DAY_OF_MONTH)+"/"+(clock.get(Calendar.MONTH)+1)+"/"+clock.get(Calendar.YEAR)+" "+clock.get(Calendar.HOUR)+":"+clock.get(Calendar.MINUTE);
			if(clock.get(Calendar.AM_PM)==0)
			{
			   info += " AM"+ SPLITTER;
			}
			else
			{
			   info += " PM"+ SPLITTER;
			}
			if(note.length() > 10){info += note.substring(0,10) + SPLITTER_1;}else{info += note + SPLITTER_1;}
			info += note + SPLITTER;
			store.addRecord(info);
			records = store.getRecords();
			setState(STATUS_NOTELIST, false);
		} 
		else 
		{
			// Empty text only shows a message through noteList, which exists only after the note
			// list has been drawn.
			noteList.show("Nothing to save", true, (byte)1);
		}
	}	
	
	/**
	 * Rewrites the note at selectedRecord with the same layout as saveNote and a fresh timestamp,
	 * then returns to the note list.
	 */
	public final void saveEditedNote(String note) {
		if (note != null && note.length() > 0) {
			String info = "99" + SPLITTER_1;
			if(note.length() > 10){info += note.substring(0,10) + SPLITTER;}else{info += note + SPLITTER;}
			clock = Calendar.getInstance(TimeZone.getTimeZone("GMT+05:30")); 
			info += clock.get(Calendar.DAY_OF_MONTH)+"/"+(clock.get(Calendar.MONTH)+1)+"/"+clock.get(Calendar.YEAR)+" "+clock.get(Calendar.HOUR)+":"+clock.get(Calendar.MINUTE);
			if(clock.get(Calendar.AM_PM)==0)
			{
			   info += " AM"+ SPLITTER;
			}
			else
			{
			   info += " PM"+ SPLITTER;
			}
			if(note.length() > 10){info += note.substring(0,10) + SPLITTER_1;}else{info += note + SPLITTER_1;}
			
			info += note + SPLITTER;
			StoreRecord record = (StoreRecord)records.elementAt(selectedRecord);
			store.updateRecordById(info, record.getRecordId());
			records = store.getRecords();
			setState(STATUS_NOTELIST, false);
		}
		 else 
		{
			noteList.show("Nothing to save", true, (byte)1);
		}
	}
	
	/**
	 * Forces the note list to rebuild on its next paint.
	 */
	public final void refreshNotes(){
		setState(STATUS_NOTELIST, false);
	}
		
	/**
	 * Exits through logout when the display has no current screen.
	 */
	private void restoreIfHidden() {
		if (EngineMidlet.display.getCurrent() == null) {
			logout();
		}
	}


	
	/**
	 * Paints background, top bar and bottom bar, then the title centred at the top with its icon
	 * to the left.
	 */
	private void drawHeader(Graphics g) {
		backgroundLayer.paint(g);
		topBarLayer.paint(g);
		bottomBarLayer.paint(g);
		g.setFont(AppState2.titleFont);
		// Graphics.setColor ignores the top byte of the value, so this is plain white.
		g.setColor(0xffffffff);
		// Icon x = centre - half the title width - icon width - 10; with width 360, a 100-pixel
		// title and a 24-pixel icon that is 180 - 50 - 24 - 10 = 96.
		g.drawImage(AppState2.headerIcon, getWidth()/2 - AppState2.titleFont.stringWidth("Smart Store")/2 - AppState2.headerIcon.getWidth() - 10, 2, 0);
		g.drawString("Smart Store", getWidth()/2, 2, Graphics.HCENTER | Graphics.TOP);
		return;
	}
	
	/**
	 * Tiles the bars and background across the current screen size, with one extra column or row
	 * so a partial tile covers the edge.
	 */
	private void buildLayers() {
		// For example 360 / 50 + 1 = 8 tiles, 400 pixels, for a 360-pixel width.
		int stripCount = (AppState2.screenWidth / AppState2.topBarTile.getWidth()) + 1;
		topBarLayer = new TiledLayer(stripCount, 1, AppState2.topBarTile, AppState2.topBarTile.getWidth(), AppState2.topBarTile.getHeight());
		for (int x = 0; x < stripCount; x++) {
			for (int y = 0; y <= 0; y++) {
				// TiledLayer tile indexes start at 1, so every cell shows the first tile of the
				// image.
				topBarLayer.setCell(x, y, 1);
			}
		}
		topBarLayer.setPosition(0, 0);
		
		stripCount = (AppState2.screenWidth / AppState2.bottomBarTile.getWidth()) + 1;
		bottomBarLayer = new TiledLayer(stripCount, 1, AppState2.bottomBarTile, AppState2.bottomBarTile.getWidth(), AppState2.bottomBarTile.getHeight());
		for (int x = 0; x < stripCount; x++) {
			for (int y = 0; y <= 0; y++) {
				bottomBarLayer.setCell(x, y, 1);
			}
		}
		// Bottom bar is placed flush with the bottom edge.
		bottomBarLayer.setPosition(0, AppState2.screenHeight - AppState2.bottomBarTile.getHeight());
		
		// Background grid covers both directions, with one extra tile each way.
		int vStripCount = (AppState2.screenHeight / AppState2.backgroundTile.getHeight()) + 1;
		int hStripCount = (AppState2.screenWidth / AppState2.backgroundTile.getWidth()) + 1;
		backgroundLayer = new TiledLayer(hStripCount, vStripCount, AppState2.backgroundTile, AppState2.backgroundTile.getWidth(), AppState2.backgroundTile.getHeight());
		for (int x = 0; x < hStripCount; x++) {
			for (int y = 0; y < vStripCount; y++) {
				backgroundLayer.setCell(x, y, 1);
			}
		}
		backgroundLayer.setPosition(0, 0);
	}

	/**
	 * Handles every Form and Alert command by comparing the command object with each field. The
	 * branches cover registration or login, forgot password, change password, saving or leaving a
	 * new or edited entry, and the Yes/No save prompt.
	 */
	public final void commandAction(Command c, Displayable d) {
		if (c == submitCmd) {
			// Submit button pressed
			String newPass = newPasswordField.getString();
			if (isFirstRun) {
				String confirmPass = confirmPasswordField.getString();
				String question = questionField.getString();
				String answer = answerField.getString();
				// Registration needs all four fields. The password must have no spaces, be 6 to 50
				// characters and match the confirmation.
				if (newPass != null && newPass.length() > 0 && confirmPass != null && confirmPass.length() > 0 && question != null && question.length() > 0 && answer != null && answer.length() > 0) {
					if (newPass.indexOf(' ') != -1) {
						showNotice(loginForm, "Password cannot have spaces. Please Try again");
					} else if (newPass.length() < 6) {   
						showNotice(loginForm, "Password should be of  minimum 6 characters");
					} else if (newPass.length() > 50) {
						showNotice(loginForm, "Password cannot exceed 50 characters");
					} else if (!newPass.equals(confirmPass)) {
						showNotice(loginForm, "Password Mismatch. Please Try again!");
					} else {  
						// Create first item with password and question
						String info = "";
						// The login entry is password, SPLITTER, question, SPLITTER, answer. The
						// rest of this class reads and rewrites it as record 1, so it must be the
						// first record added.
						info += newPass + SPLITTER;
						info += question + SPLITTER;
						info += answer;
						// The category record goes in right after it, and drawWalletMenu reads the
						// categories back from the store.
						store.addRecord(info);
						password = newPass;
						// Insert the default wallet categories
						store.addRecord("0$Cards#1$Passport#2$License#3$Web#4$Bank#");
						// Proceed to the wallet screen
						setState(STATUS_WALLETSCREEN,false);
						System.out.println("registration done ");
						// The engine starts only after a successful registration or login.
						midlet.startEngine();//to start engine
						iconMenu.updateItems();
						GameBridge.showStartPage();
					}
				} else {
					showNotice(loginForm, "All the Fields are mandatory!");
				}
			} else {
				if (newPass != null && newPass.length() > 0) {
					String str = store.readRecord(1);
					// Compares the text before the first separator of record 1 with the typed
					// password.
					String pass = str.substring(0, str.indexOf(SPLITTER));
					if (pass.equals(newPass)) {
						// Save password and proceed to the wallet screen
						password = newPass;
						setState(STATUS_WALLETSCREEN, false);
						midlet.startEngine();//to start engine
						iconMenu.updateItems();
						GameBridge.showStartPage();
						return;
					}
					showNotice(loginForm, "Invalid Password.Please Try again!!");
				} else {
					showNotice(loginForm, "Please enter password!");
				}
			}
		} else if (c == exitCmd) {
			logout();
		} else if (c == forgotCmd) {
			System.out.println("Forgot Password pressed////.....");
			setState(STATUS_FORGOTPASSWORD, false);
			EngineMidlet.display.setCurrent(this);
		} else if (c == saveCmd) {
			// The old password is checked against the in-memory password field; the new one needs
			// at least 6 characters and must match the confirmation.
			String oldPass = oldPasswordField.getString();
			String newPass = newPasswordField2.getString();
			String confirmPass = confirmNewPasswordField.getString();
			if (oldPass != null && oldPass.length() > 0 && newPass != null && newPass.length() > 0 && confirmPass != null && confirmPass.length() > 0) {
				if (!oldPass.equals(password)) {
					showNotice(changePasswordForm, "Invalid User.");
				} else {  
					if (newPass.length() <= 5) {   
						showNotice(changePasswordForm, "Password should be of  minimum 6 characters");
					} else if (newPass.equals(confirmPass)) {
						String info = "";
						String str = store.readRecord(1);
						info += newPass;
						// Keeps everything from the first separator onward, so "old SPLITTER q
						// SPLITTER a" becomes "new SPLITTER q SPLITTER a" and the question and
						// answer survive.
						info += str.substring(str.indexOf(SPLITTER), str.length());
						store.updateRecordById(info, 1);
						// true keeps the already built settings menu instead of rebuilding it.
						setState(STATUS_SETTING, true);
						password = newPass;
						showNotice(changePasswordForm, "Password Changed");
						// Shows the same alert again with the canvas as the next screen, so
						// dismissing it lands on settings rather than on the password form.
						EngineMidlet.display.setCurrent(noticeAlert, this); 
					} else {
						showNotice(changePasswordForm, "Password Mismatch. Please Try again.");
					}
				}
			} else {
				showNotice(changePasswordForm, "Password cannot be blank. Please Try again!.");
			}
		} else if (c == backCmd2) {
			setState(STATUS_SETTING, true);
			EngineMidlet.display.setCurrent(this);
		} else if(c== cardSaveCmd){ 
			System.out.println("**********save card save command pressed...");
			saveNewRecord(cardForm, STATUS_RECORDLIST);
		} else if (c == cardBackCmd) {
			// Offer to save only when all mandatory fields are filled in
			if(category == CARD_SCREEN){
				// Back offers to save only when the category's required fields are filled;
				// otherwise it returns to the list without saving.
				if(cardNameField.getString().length()!=0 && cardHolderField.getString().length()!=0 && cardTypeField.getString().length()!=0){
					showConfirm(cardForm, "Do You Want To Save ?");
				}
				else {
					setState(STATUS_RECORDLIST, false);
					EngineMidlet.display.setCurrent(this);
				}
			}
			else if(category == PASSPORT_SCREEN) {
				if(holderNameField.getString().length()!=0 && passportNumberField.getString().length()!=0 ){
					showConfirm(cardForm, "Do You Want To Save ?");
				}
				else {
					setState(STATUS_RECORDLIST, false);
					EngineMidlet.display.setCurrent(this);
				}
			}else if(category == LICENCE_SCREEN) {
				if(licenceNameField.getString().length()!=0 && licenceNumberField.getString().length()!=0){
					showConfirm(cardForm, "Do You Want To Save ?");
				}
				else {
					setState(STATUS_RECORDLIST, false);
					EngineMidlet.display.setCurrent(this);
				}
			}else if(category == WEB_SCREEN) {
				if(websiteNameField.getString().length()!=0 && urlField.getString().length()!=0 && webUserField.getString().length() != 0 && webPasswordField.getString().length() != 0){
					showConfirm(cardForm, "Do You Want To Save ?");
				}
				else {
					setState(STATUS_RECORDLIST, false);
					EngineMidlet.display.setCurrent(this);
				}
			}else if(category == BANK_SCREEN) {
				if(accountHolderField.getString().length() != 0 && bankNameField.getString().length()!=0 ){
					showConfirm(cardForm, "Do You Want To Save ?");
				}
				else {
					setState(STATUS_RECORDLIST, false);
					EngineMidlet.display.setCurrent(this);
				}
			}
			
			
		}
		else if (c == yesCmd){
			// Yes from the prompt runs the full save with all its checks, so a failed check leaves
			// the user on cardForm.
			saveNewRecord(cardForm, STATUS_RECORDLIST);
			
		}
		else if (c == noCmd){
			
			// No discards the form and rebuilds the record list.
			setState(STATUS_RECORDLIST,false);
			EngineMidlet.display.setCurrent(this);
		}
		else if (c == editAboutCmd) {
		} else if (c == editExitCmd) {
			logout();
		} else if(c== editSaveCmd){  
			System.out.println("-----------------edit command save pressed");
			saveEditedRecord(editForm, STATUS_RECORDLIST);
		} else if (c == editBackCmd) {
			// true keeps menuBuilt, so the list screen does not rebuild its state when returning
			// from editing.
			setState(STATUS_RECORDLIST, true);
			EngineMidlet.display.setCurrent(this);
		} else if (c == forgotSubmitCmd) {
			// The answer is everything after the second separator of record 1. A match shows the
			// stored password in an alert that stays until dismissed.
			String str = store.readRecord(1);
			String question = str.substring(str.indexOf(SPLITTER) + SPLITTER.length(), str.length());
			String answer = question.substring(question.indexOf(SPLITTER) + SPLITTER.length(), question.length());
			if (answer.equals(answerInput.getString())) {
				noticeAlert = new Alert("Password: ", "Your Password is:   " + str.substring(0, str.indexOf(SPLITTER)), AppState2.infoIcon, AlertType.WARNING);
				noticeAlert.setTimeout(Alert.FOREVER);
				EngineMidlet.display.setCurrent(noticeAlert, forgotForm);
			} else {
				showNotice(forgotForm, "Invalid Answer.&Please Try again.");
			}
		} else if (c == backCmd) {
			// true skips the login form build block, so its fields and commands are not appended a
			// second time.
			setState(STATUS_FIRSTTIMELOGIN, true);
			EngineMidlet.display.setCurrent(this);
		}
		
	}
	
	/**
	 * Starts one timer when the canvas is shown: first run after 100 ms, then every 1000 ms.
	 */
	protected final void showNotify() {
		if (timer == null) {
			
			timer = new Timer();
			timer.schedule(new UiUpdateTask(this), 100, 1000);
		}
	}
	
	/**
	 * Stops the timer while the canvas is hidden; showNotify creates a new one when it is shown
	 * again.
	 */
	protected final void hideNotify() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
	
	/**
	 * While the engine is present, each call adds one to tickCount, and ads are reloaded when it
	 * equals GameBridge.getTimeout(); for example, with a timeout of 30 the reload happens on the
	 * 30th call and the count restarts at 0.
	 */
	public final void tick() {
		if(midlet.hasEngine()){
			tickCount++;
			if(tickCount==GameBridge.getTimeout()){
				GameBridge.reloadAds();
				tickCount=0;
			}
		}
		repaint();
		
	}

}
