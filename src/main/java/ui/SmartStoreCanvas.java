/*
 * Runs a full-screen MIDP canvas that takes the user from a logo and a login or first-run
 * registration form to a two-column icon grid. From that grid it opens per-category record lists
 * with add, edit and delete forms, a notes list and editor, settings, about and help. One static
 * status byte, set through setStatus, decides what paint draws and how handleKey, the pointer
 * handlers and commandAction react. The initialized flag tells each screen to build its form, menu
 * or list on its first paint. Records are delimited strings in an RMSManager, mirrored in the
 * Records vector; every save, update and delete reloads that vector before the list screens
 * rebuild their labels. A thread repaints every 10 ms, and a Timer started at login and on
 * showNotify ticks once a second to count down banner refreshes.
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

import unnamed.TextInputField;
import unnamed.StoreRecord;
import unnamed.RMSManager;
import unnamed.MenuItem;
import unnamed.Widget;
import unnamed.ValueLabel;
import unnamed.GameBridge;
import unnamed.Menu;
import unnamed.TextPair;
import unnamed.MenuScreen;
import unnamed.TextItem;
import unnamed.AppState2;

/**
 * The canvas is passed to NoteEditor as its host in paint status 34 and in openNote, so the public
 * note methods near the end are reached from the editor rather than from this file's handlers.
 */
public final class SmartStoreCanvas extends Canvas implements Runnable, CommandListener, NoteHost
{
	/**
	 * Code of the screen on show. -1 is the first-frame setup, 0 the logo, 1 login, 4 the wallet
	 * icon grid, 5 a category's record list, 31 the note list and 111 help; the other codes are as
	 * labelled in paint. The constructor and exitApp reset it to -1.
	 */
	private static byte currentStatus = -1;
	private EngineMidlet midlet;
	/**
	 * Set once in the constructor; sizeChanged updates AppState2's copies instead, and
	 * drawWrappedText clips with these values.
	 */
	private static int screenWidth;
	private static int screenHeight;
	private AppState2 resources;

	private Thread repaintThread;
	/**
	 * While one of these is true, the matching list screen paints a Yes/No delete prompt instead
	 * of the list, and handleKey reads -6 as confirm and -7 as cancel.
	 */
	private static boolean noteDeletePending = false;
	private static boolean cardDeletePending = false;
	/**
	 * Null while no tick timer runs. startTimer creates one only when this is null, and hideNotify
	 * cancels and clears it, so at most one timer ticks at a time.
	 */
	private Timer clockTimer;

	/**
	 * mainmenu is built in status 3, menu in drawMainMenu, and cardList and noteList on each list
	 * rebuild. sizeChanged updates the visible row count of whichever of them exist.
	 */
	private Menu mainmenu;
	private Menu menu;
	private Menu cardList;
	private Menu noteList;

	private boolean running;
	/**
	 * Counts paints in several screens. Setup waits for the second paint, the logo wraps it at
	 * 300, and the intro marquee moves on every fifth value.
	 */
	private int frameCounter;
	/**
	 * False means the current screen must still build its form, menu or list on the next paint.
	 * setStatus sets it together with the status, and each builder sets it to true when done, so
	 * passing true to setStatus keeps what was built before.
	 */
	boolean initialized;

	/**
	 * X position of the scrolling intro text; it starts at the right edge and moves left from
	 * there.
	 */
	private int scrollOffset = AppState2.screenWidth;
	/**
	 * True from construction, and set again by any key on the logo; several paint cases return
	 * early or draw extras depending on it.
	 */
	private boolean active = true;
	private String introText = "This application allows you to keep your personnel data always with you with secured manner.";
	/**
	 * Screen the about screens 28 and 29 return to when any key is pressed.
	 */
	private byte previousStatus = 1;

	/**
	 * Opened in the constructor and closed in exitApp; it holds the credential record, the
	 * category list record and every card, passport, licence, web, bank and note record.
	 */
	private RMSManager recordStore = null;
	/**
	 * Every StoreRecord in the store, notes and all categories mixed. A list row index must be
	 * mapped back to a position here by counting only the records of the category shown.
	 */
	private Vector Records = new Vector();
	/**
	 * Icon index 0–4 chosen on the wallet screen. It is the category code written at the front of
	 * a new record, the filter for the card list, the selector of the form's field set and the
	 * index into menuEntries for the category label.
	 */
	private int selectedCategory = 0;
	/**
	 * Position in Records, not the store's record id. The list lookups set it before an edit,
	 * delete or open, and showEditCard, updateRecord, deleteRecord, openNote and saveEditedNote
	 * read it.
	 */
	private int selectedRecordIndex;
	/**
	 * True when the store was empty at start. Login then shows the confirm, question and answer
	 * fields and registers the user instead of checking a password.
	 */
	private boolean isFirstRun = true;

	/**
	 * In-memory copy of the login password, replaced on a successful login, registration or
	 * change. The change-password form compares the old password with this copy rather than
	 * rereading the store.
	 */
	private String password = "rr";

	/**
	 * Issue and expiry times in milliseconds, captured while a passport or licence form is walked.
	 * They are fields, so a value from an earlier save remains if the current form has no date at
	 * that position.
	 */
	private long startDate,endDate;

	/**
	 * Labels of the options popup. The key and pointer handlers switch on the position of each
	 * entry, so reordering an array changes which action an entry triggers.
	 */
	private String[] emptyListOptions = {"New ", "Back"};
	private String[] listOptions = {"Open", "Delete", "New ", "Back"};

	private String helpText = "Smart Store :  \n\n Allows you to Store all your Secret Information like Internet Login Passwords, Bank ATM PIN, Passport Details. . . . . in your mobile phone\n\nWallet : Allows you to add and store the secret information of daily use like Credit Cards information, Bank Account Information, Internet Login Passwords , ATM PIN, and Passport details etc., at a single place so you do not need to keep all papers in your pockets anymore.\n\nNotes :  Allows you to add your personal/secret notes and you can see these notes anytime within application\n\nSettings :\nChange Password : Allows you to change the password. Please keep your password difficult to be guessed\n\nAbout :\n* About Product : Allows you to know more about the Product\n* About Northwind : Allows you to know more about the Company\n\nExit: Allows you to close the application. \n\n";

	/**
	 * Forms for statuses 7 and 11, each built on the first paint of its status.
	 */
	private MenuScreen newHeaderForm;
	private MenuScreen newMenuForm;
	/**
	 * ValueLabels parsed by drawMainMenu from the stored category list. saveRecord and
	 * updateRecord take the category label from here at selectedCategory, so the wallet screen
	 * must have been drawn before any record is saved.
	 */
	private Vector menuEntries = new Vector();

	/**
	 * Time at which setup finished; the logo stays up until more than 3000 ms have passed since
	 * then.
	 */
	private long lastSplashTime;

	/**
	 * Top-left origin of wrapped text on help and about. A help scroll step moves textY by
	 * lineHeight*5+1, status 2 resets it to 5,55 and the product screen sets textY to 20.
	 */
	private int textX = 5;
	private int textY = 55;
	private int lineHeight;

	/**
	 * lineCount is the number of lines the last drawWrappedText call produced. scrollUp is zero or
	 * a negative count of help lines scrolled, changed in steps of 5 by keys and swipes.
	 */
	private static int lineCount = 0;
	private static int scrollUp = 0;

	/**
	 * Icon grid of the wallet screen. Its selectedIndex is shared with the key and pointer
	 * handlers, and -1 means no icon is selected.
	 */
	public IconMenu menuHandler;
	/**
	 * pressX is where the last press started and dragX where the last drag reached; help compares
	 * them to tell the swipe direction.
	 */
	private int pressX;
	private int dragX;
	/**
	 * Side of the square hit zone in the settings screen's bottom-right corner that acts as Back.
	 */
	private int cornerSize = 50;
	/**
	 * True while the options popup of the card or note list is open. While it is set,
	 * pointerPressed sends pointer positions to the popups instead of to the lists, and the list
	 * key handlers move the popup selection.
	 */
	public static boolean optionsFlag = false;

	//Login Screen

	private Form loginForm = new Form("Login Name");
	private Command submitCommand = new Command("Submit", Command.OK, 5);
	private Command exitCommand = new Command("Exit", Command.EXIT, 1);
	private Command forgotCommand = new Command("Forgot Password", Command.ITEM, 4);
	private TextField passwordField = new TextField("Enter Password *", null, 32, TextField.PASSWORD);
	private TextField confirmField = new TextField("Confirm Password *", null, 32, TextField.PASSWORD);
	private TextField questionField = new TextField("Secret Question *", null, 32, TextField.ANY);
	private TextField answerField = new TextField("Answer*", null, 32, TextField.ANY);

	//Forgot Password
	private Form forgotForm = new Form("Forgot Password");
	private Command forgotSubmitCommand = new Command("Submit", Command.OK, 0);
	private Command forgotBackCommand = new Command("Back", Command.BACK, 0);
	/**
	 * Recreated each time the forgot-password form is built, so an earlier answer is not carried
	 * over.
	 */
	private TextField forgotAnswerField;

	//Change Password
	private Form changePasswordForm = new Form("Change Password");
	private Command changeSaveCommand = new Command("Save", Command.OK, 0);
	private Command changeBackCommand = new Command("Back", Command.BACK, 1);
	private TextField oldPasswordField = new TextField("Enter Password *", null, 32, TextField.PASSWORD);
	private TextField newPasswordField = new TextField("New Password *", null, 32, TextField.PASSWORD);
	private TextField confirmNewPasswordField = new TextField("Confirm New Password *", null, 32, TextField.PASSWORD);

	//Card List

	private ListMenu cardListView;
	private SubMenu options;

	private Vector cardLabels = new Vector(); 
	private StringBuffer cardLabelBuffer = new StringBuffer();   
	/**
	 * Holds "name    order" strings for records of selectedCategory, in Records order; list row
	 * indices point into this array.
	 */
	private String[] cardLabelArray;  
	/**
	 * False makes drawCardList and drawNoteList call create on their list view with fresh labels,
	 * while true reuses the current list. The wallet screen clears it every frame, so each list is
	 * rebuilt on entry.
	 */
	public static boolean listBuilt = false;

	/**
	 * One form serves all five categories; status 9 empties it and appends the chosen category's
	 * fields.
	 */
	private Form cardForm = new Form("");
	private Command cardSaveCommand = new Command("Save", Command.OK, 5);
	private Command cardBackCommand = new Command("Back", Command.BACK, 4);
	/**
	 * The append order in paint status 9 fixes the form positions that saveRecord validates by
	 * index. For Card: 0 name, 1 holder, 2 type, 3 number, 4 valid number, 5 expiry, 6 PIN.
	 */
	private TextField cardNameField = new TextField("Card Name *", null, 16, TextField.ANY);
	private TextField cardHolderField = new TextField("Card Holder*", null, 32, TextField.ANY);
	private TextField cardTypeField = new TextField("Card Type*", null, 10, TextField.ANY);
	private TextField cardNumberField = new TextField("Card Number", null, 16, TextField.NUMERIC);
	private TextField validNumberField = new TextField("Valid Number", null, 32, TextField.NUMERIC);
	private DateField cardExpiryField = new DateField("Expiry Date*", DateField.DATE);
	private TextField pinField = new TextField("Pin Nubmer", null,4, TextField.NUMERIC);
	private TextField iPinField = new TextField("I Pin Number", null, 16, TextField.ANY);
	private TextField tPinField = new TextField("T Pin Number", null, 16, TextField.ANY);
	private TextField passportHolderField=new TextField("Holder Name *", null, 32, TextField.ANY);
	private TextField passportNumberField=new TextField("Passport Number*", null, 32, TextField.ANY);
	private TextField passportIssuedAtField=new TextField("Issued At", null, 32, TextField.ANY);
	private DateField passportIssuedDateField=new DateField("Issued Date*",DateField.DATE);
	private DateField passportExpiryField=new DateField("Expiry Date*",DateField.DATE);
	private TextField licenceNameField=new TextField("Licence Name*", null, 32, TextField.ANY);
	private TextField licenceNumberField=new TextField("Licence Number*", null, 32, TextField.ANY);
	private TextField licenceTypeField=new TextField("Licence Type", null, 32, TextField.ANY);
	private DateField licenceIssuedDateField=new DateField("Issued Date*",DateField.DATE);
	private DateField licenceExpiryDateField=new DateField("Expiry Date*",DateField.DATE);
	private TextField websiteNameField=new TextField("Website Name*", null, 32, TextField.ANY);
	private TextField urlField=new TextField("URL*", null, 32, TextField.URL);
	private TextField userNameField=new TextField("User Name*", null, 32, TextField.EMAILADDR);
	private TextField websitePasswordField=new TextField("Password*", null, 32, TextField.ANY);
	private TextField accountHolderField=new TextField("Account Holder*", null, 32, TextField.ANY);
	private TextField bankNameField=new TextField("Bank Name*", null, 32, TextField.ANY);
	private TextField bankNumberField=new TextField("Bank Number", null, 32, TextField.ANY);
	private TextField accountNumberField=new TextField("Account Number", null, 32, TextField.ANY);
	private TextField accountTypeField=new TextField("Account Type", null, 32, TextField.ANY);
	private TextField swiftNumberField=new TextField("Swift Number", null, 32, TextField.ANY);

	//Edit Card

	private Form editForm;
	private Command editSaveCommand = new Command("Save", Command.OK, 5);
	private Command editBackCommand = new Command("Back", Command.BACK, 4);
	
	//Notes Screen

	private ListMenu noteListView;
	private SubMenu noteOptions;
	private Vector noteLabels = new Vector(); 
	private StringBuffer noteLabelBuffer = new StringBuffer();   
	private String[] noteLabelArray;  

	/**
	 * messageAlert is kept so commandAction can show the last alert again over the canvas after a
	 * password change.
	 */
	private Alert messageAlert, confirmAlert;
	private Command yesCommand = new Command("Yes", Command.OK, 0);
	private Command noCommand = new Command("No", Command.BACK, 0);
	private Calendar calendar;

	/**
	 * Built by buildLayers; drawHeader paints them, so they must exist before any screen that
	 * draws the header.
	 */
	private TiledLayer backgroundLayer; 
	private TiledLayer topLayer, bottomLayer;
	/**
	 * Ticks since the last banner reload; onTick compares it with GameBridge's timeout.
	 */
	private int refreshCounter;


	/**
	 * Switches to full-screen mode before reading the width and height, so the stored sizes cover
	 * the whole display. It then opens the store and treats any existing record as a sign of a
	 * returning user.
	 */
	public SmartStoreCanvas(EngineMidlet midlet,AppState2 resources){
		this.midlet = midlet;
		this.resources = resources;

		setFullScreenMode(true);
		screenWidth = getWidth();
		screenHeight = getHeight();
		menuHandler = new IconMenu(this);

		AppState2.screenWidth = getWidth();
		AppState2.screenHeight = getHeight();
		 
		initialized =false;
		recordStore = new RMSManager();
		recordStore.open();
		// Even a lone credential record makes this a later run, and the login then checks the
		// password against it.
		if (recordStore.size() > 0){
			isFirstRun = false;
			Records = recordStore.getRecords();
		}else{
			isFirstRun = true;
		}

		// The repaint thread starts with status -1, so its first paints only count frames until
		// the layers and logo are set up.
		running = true;
		currentStatus = -1;
		repaintThread = new Thread(this);
		repaintThread.start();

		// The list views and popups are made once and reused; the list screens call create on them
		// to replace their contents.
		cardListView = new ListMenu();
		options = new SubMenu();
		noteListView = new ListMenu();
		noteOptions = new SubMenu();
	}

	/**
	 * Keeps the layout in step with a new canvas size. It recomputes how many 40 px rows fit
	 * between the top and bottom bars for each built menu; a 320 px tall screen with two 20 px
	 * bars fits (320-20-20)/40 = 7 rows.
	 */
	public final void sizeChanged(int width, int height)
	{
		// The about screens read this flag to move their Back label to the top-right when the
		// width has changed.
		if   (SplashState.screenWidth!=getWidth())
		{
			SplashState.widthChanged=true;
		}
		else{
			SplashState.widthChanged=false;
		}

		AppState2.screenWidth = getWidth();
		AppState2.screenHeight = getHeight();

		if(mainmenu!=null)
		{
			mainmenu.setVisibleCount((AppState2.screenHeight-AppState2.topBarTile.getHeight()-AppState2.bottomBarTile.getHeight())/40);
		}

		if(menu!=null)
		{
			menu.setVisibleCount((AppState2.screenHeight-AppState2.topBarTile.getHeight()-AppState2.bottomBarTile.getHeight())/40);
		}

		//Notes
		if(noteList !=null)
		{
			noteList.setVisibleCount((AppState2.screenHeight-AppState2.topBarTile.getHeight()-AppState2.bottomBarTile.getHeight())/40);
		}	

		//Cards
		if(cardList !=null)
		{
			cardList.setVisibleCount((AppState2.screenHeight-AppState2.topBarTile.getHeight()-AppState2.bottomBarTile.getHeight())/40);
		}

		// The bars and background must be retiled to the new size before the repaint, or
		// drawHeader would paint layers laid out for the old size.
		buildLayers();
		resources.layout();
		repaint();
	}

	/**
	 * Records where the press started and, outside popups, hands the position to the list views.
	 * On the wallet screen it hit-tests the icon grid to pick menuHandler.selectedIndex, which
	 * pointerReleased then acts on.
	 */
	public final void pointerPressed(int x, int y) {

		pressX=x;

		//card and note lists
		if(!optionsFlag && y>35 && y<280){
			cardListView.pointerX = x;
			cardListView.pointerY = y;
			noteListView.pointerX = x;
			noteListView.pointerY = y;
			cardListView.pointerBaseY = y;
			noteListView.pointerBaseY = y;
		}
		//option popups
		if(optionsFlag)
		{
			options.pointerX = x;
			options.pointerY = y;
			noteOptions.pointerX = x;
			noteOptions.pointerY = y;
		}
		switch (currentStatus) {  
		case 4:{
			System.out.println("STATUS_WALLETSCREEN");

			if(x>0 && x<240 && y>30 && y<280)
			{
				// Walks the icons two per row: icon i sits in column i%2 and row i/2, and each
				// cell is one icon width plus 10 wide and one icon height plus 5 tall, measured
				// from menuHandler's margins. For example, i=3 is column 1, row 1. Every cell uses
				// the first icon's size.
				int xIndex=0;
				int yIndex=0;
				for(int i=0;i< menuHandler.highlightedIcons.length;i++)
				{
					if(i!=0)
					{
						if(i%2==0)
						{
							yIndex++;
							xIndex=0;
						}
					}
					// The comparisons are strict, so the icon edges and the gaps between icons
					// select nothing and leave the earlier selection in place.
					if (x > menuHandler.marginX +(xIndex)*(menuHandler.highlightedIcons[0].getWidth()+10) && x < menuHandler.highlightedIcons[0].getWidth() + menuHandler.marginX+ (xIndex)*(menuHandler.highlightedIcons[0].getWidth()+10) && y > menuHandler.marginY + (yIndex)*(menuHandler.highlightedIcons[0].getHeight()+5) && y < menuHandler.highlightedIcons[0].getHeight() + menuHandler.marginY + (yIndex)*(menuHandler.highlightedIcons[0].getHeight()+5))
					{
						menuHandler.selectedIndex = i;
					}
					xIndex++;
				}

			}

			if(menu.isLeftKeyOpen())
			{
				if(x>0&&x<getWidth()&&y>480&&y<520)
				{
					System.out.println("open clicked");
				}

				if(x>0&&x<getWidth ()&&y>5600)
				{

				}

			}
		} break;  
		case 9:{
			System.out.println("STATUS_CARDNEW");
		} break;
		case 10:{
			System.out.println("STATUS_CARDEDIT");
		} break;
		case 25:{
			System.out.println("STATUS_SETTING");
		} break;
		case 28:{
			System.out.println("STATUS_PRODUCT");
		}break;
		case 31:{
			System.out.println("STATUS_NOTELIST");
		} break;		   
		case 34:{
			System.out.println("STATUS_NOTEMATTER");
		} break;
		case 111:{
			System.out.println("STATUS_HELP");
		}break;
		default:
			break;
		}
		repaint();
	}

	/**
	 * Acts when the finger lifts. On the wallet screen it opens what the press selected; on the
	 * lists it handles popup entries and the bottom soft-key strip; in settings and help it
	 * handles Back, the Change Password row and swipe scrolling.
	 */
	public final void pointerReleased(int x, int y) {

		switch (currentStatus) {  
		case 2:{    
			System.out.println("STATUS_MAINMENU");
		} break; 	   	  
		case 4:{
			System.out.println("STATUS_WALLETSCREEN");
			// Each of icons 0–4 opens the record list filtered to that category code, icon 5 opens
			// notes and icon 6 opens settings.
			if(menuHandler.selectedIndex==0)
			{
				selectedCategory = 0;
				menuEntries.elementAt(menuHandler.selectedIndex);
				System.out.println("MenuHandler.handle()->"+selectedCategory);
				setStatus((byte) 5,false);
			}
			if(menuHandler.selectedIndex==1)
			{
				selectedCategory = 1;
				menuEntries.elementAt(menuHandler.selectedIndex);
				System.out.println("MenuHandler.handle()->"+selectedCategory);
				setStatus((byte) 5,false);
			}
			if(menuHandler.selectedIndex==2)
			{
				selectedCategory = 2;
				menuEntries.elementAt(menuHandler.selectedIndex);
				System.out.println("MenuHandler.handle()->"+selectedCategory);
				setStatus((byte) 5,false);
			}
			if(menuHandler.selectedIndex==3)
			{
				selectedCategory = 3;
				menuEntries.elementAt(menuHandler.selectedIndex);
				System.out.println("MenuHandler.handle()->"+selectedCategory);
				setStatus((byte) 5,false);
			}
			if(menuHandler.selectedIndex==4)
			{
				selectedCategory = 4;
				menuEntries.elementAt(menuHandler.selectedIndex);
				System.out.println("MenuHandler.handle()->"+selectedCategory);
				setStatus((byte) 5,false);
			}
			if(menuHandler.selectedIndex==5)
			{
				setStatus((byte) 31,false);
			}
			if(menuHandler.selectedIndex==6)
			{
				setStatus((byte) 25,false);
			}
			
			// Higher icons go through the select-key path of handleKey, which decides among the
			// optional buy, free-apps, about, help and exit entries.
			if(menuHandler.selectedIndex>=7)
			{
				handleKey(-5);
			}
			
			//exit
			if(x>0&&x<getWidth()&&y>280&&y<getHeight())
			{
				exitApp();
			}

		} break;  
		case 5:{
			System.out.println("STATUS_CARDLIST");
			System.out.println("delete index=============>>>>=="+cardListView.selectedIndex);		
			// Set first so drawCardList keeps the current list while popup entries are handled;
			// the actions that change the list clear it again.
			listBuilt=true;		

			if(optionsFlag)
			{
				if(cardLabels.size() != 0)
				{
					if(options.selectedIndex==0)
					{
						optionsFlag=false;
						listBuilt=false;
						// Finds the Records position of the selected row. Because &&
						// short-circuits, row only advances on records of selectedCategory. For
						// example, with categories [99,0,1,0], category 0 and row 1, i=1 is row 0
						// and i=3 matches, so selectedRecordIndex becomes 3.
						for(int i=0,row=0;i<Records.size();i++)
						{
							StoreRecord rec=(StoreRecord)Records.elementAt(i);
							System.out.println("outside..............");
							System.out.println("record.getRecname()"+rec.getName());
							if(cardListView.selectedIndex<0)
							{
								System.out.println("please select before delete");
							}
							else
							{
								// tempstr is the record name up to the four-space gap that
								// drawCardList puts between name and order; it is only printed.
								String tempstr=cardLabelArray[cardListView.selectedIndex].substring(0,cardLabelArray[cardListView.selectedIndex].indexOf("    "));
								System.out.println("tempstr"+tempstr);
								System.out.println("item.getString()"+cardLabelArray[cardListView.selectedIndex]);
								System.out.println("record.getRecid()"+rec.getCategory()+"   "+selectedCategory);
								if((rec.getCategory()==selectedCategory)&&(row++==cardListView.selectedIndex))
								{
									System.out.println("insede..............");
									selectedRecordIndex = i;
									setStatus((byte) 10,false);
									break;
								}
							}

						}

						cardListView.selectedIndex=-1;
					}

					else if(options.selectedIndex==1)
					{
						System.out.println("delete index=====>>>>          "+cardListView.selectedIndex);
						optionsFlag=false;
						listBuilt=false;
						for(int i=0,row=0;i<Records.size();i++)
						{
							StoreRecord rec=(StoreRecord)Records.elementAt(i);
							System.out.println("outside..............");
							System.out.println("record.getRecname()"+rec.getName());
							if(cardListView.selectedIndex<0)
							{
								System.out.println("please select before delete");
							}
							else
							{
								System.out.println("customTouchCanvasList.selectedIndex==>>############>>>>>>>>>>>>>>>  "+cardListView.selectedIndex);
								String tempstr=cardLabelArray[cardListView.selectedIndex].substring(0,cardLabelArray[cardListView.selectedIndex].indexOf("    "));
								System.out.println("tempstr==>  "+tempstr);
								System.out.println("item.getString()==>  "+cardLabelArray[cardListView.selectedIndex]);
								System.out.println("record.getRecid()==> "+rec.getCategory()+"   "+selectedCategory);
								if((rec.getCategory()==selectedCategory)&&(row++==cardListView.selectedIndex))
								{
									System.out.println("inside delete..............");
									selectedRecordIndex = i;
									deleteRecord((byte) 5);
									break;
								}
							}
						}
						// After the delete, the list view is refilled with every record's
						// toString, not only this category's. The setStatus(5,false) that follows,
						// with listBuilt false, makes drawCardList replace it with the category's
						// own labels on the next paint.
						String[] records=null;
						if(Records != null && Records.size()>0)
						{
							records = new String[Records.size()];
							for(int i=0;i<Records.size();i++)
							{
								records[i] = Records.elementAt(i).toString();
							}
						}
						cardListView.create("", records, 0, getWidth(),35,280);
						setStatus((byte) 5,false);
					}
					else if(options.selectedIndex==2)
					{
						optionsFlag=false;
						setStatus((byte) 9,false);
					}
					else if(options.selectedIndex==3)
					{
						optionsFlag=false;
					}
					//exit
					else if(options.selectedIndex==4)
					{
						optionsFlag=false;
						exitApp();
					}
				}
				// With an empty list the popup shows the short options: 0 opens a new-record form,
				// 1 just closes the popup and 2 quits.
				if(cardLabels.size() == 0)
				{
					if(options.selectedIndex==0)
					{
						optionsFlag=false;
						setStatus((byte) 9,false);
					}
					else if(options.selectedIndex==1)
					{
						optionsFlag=false;
					}
					else if(options.selectedIndex==2)
					{
						optionsFlag=false;
						exitApp();
					}
				}
			}

			// The bottom strip is split in two. A release in the left half opens the popup with
			// the full or the empty-list options, and one in the right half closes an open popup
			// or else returns to the wallet with no icon selected.
			if(x>0&&x<getWidth()/2&&y>280&&y<320&&!optionsFlag)
			{
				optionsFlag=true;
				if(cardLabels.size() != 0)
				{
					options.layout("Options ", listOptions, getWidth(), getHeight());
				}
				else
				{
					options.layout("Options ", emptyListOptions, getWidth(), getHeight());
				}
			}
			if(x>getWidth()/2&&x<getWidth()&&y>280&&y<320)
			{
				if(optionsFlag)
				{
					optionsFlag = false;
				}
				else
				{
					menuHandler.selectedIndex=-1;
					setStatus((byte) 4,false);
				}
			}

		} break;
		
		case 9:{
			System.out.println("STATUS_CARDNEW");
		} break;
		case 10:{
			System.out.println("STATUS_CARDEDIT");
		} break;
		case 25:{
			System.out.println("STATUS_SETTING");
			
			// The Change Password row covers y 55–115 across the whole width, matching the band
			// that paint status 25 fills.
			if(x>0&&x<getWidth()&&y>55&&y<115 )
			{
				setStatus((byte) 8,false);
			}

			//back
			if(x>0&&x<cornerSize&&y>getHeight () -cornerSize)
			{

			}
			
			//back button
			if(x> (getWidth () -cornerSize)&&x<getWidth ()&&y>(getHeight () -cornerSize)&&y<getHeight ())
			{
    			menuHandler.selectedIndex=-1;
				setStatus((byte) 4,false);
			}

		} break;
		case 28:{
			System.out.println("STATUS_PRODUCT");
		}break;
		case 31:{
			System.out.println("STATUS_NOTELIST");
			System.out.println("notelist index  ======>>>>>"+noteListView.selectedIndex);
			// Mirrors the card list, except that note records are picked by category 99 and Open
			// hands the record to openNote.
			listBuilt=true;

			if(optionsFlag)
			{
				if(noteLabels.size() != 0)
				{
					if(noteOptions.selectedIndex==0)
					{
						optionsFlag=false;
						listBuilt=false;
						System.out.println("index==open notelist  ======>>>>>"+noteListView.selectedIndex);
						//the list index only counts notes, so look the note up among all records
						for(int i=0,row=0;i<Records.size();i++)
						{
							StoreRecord rec=(StoreRecord)Records.elementAt(i);
							if(rec.getCategory()==99&&row++==noteListView.selectedIndex)
							{
								selectedRecordIndex= i;
								openNote();
								break;
							}
						}
						noteListView.selectedIndex=-1;
					}		
					else if(noteOptions.selectedIndex==1)
					{
						System.out.println("2222222 delete index nopt list=====>>>>"+noteListView.selectedIndex);
						optionsFlag=false;
						listBuilt=false;
						for(int i=0,row=0;i<Records.size();i++)
						{
							StoreRecord rec=(StoreRecord)Records.elementAt(i);
							if(rec.getCategory()==99&&row++==noteListView.selectedIndex)
							{
								selectedRecordIndex= i;
								break;
							}
						}
						deleteRecord((byte) 31);
						System.out.println("33333 delete index nopt list=====>>>>"+noteListView.selectedIndex);
						String[] records=null;
						if(Records != null && Records.size()>0)
						{
							records = new String[Records.size()];
							for(int i=0;i<Records.size();i++)
							{
								records[i] = Records.elementAt(i).toString();
							}
						}
						// As with cards, the view is refilled with all records here and then
						// replaced with the note labels on the next paint, because listBuilt was
						// cleared.
						noteListView.create("", records, 0, getWidth(),35,280);
						setStatus((byte) 31,false);

					}
					else if(noteOptions.selectedIndex==2)
					{
						optionsFlag=false;
						setStatus((byte) 34,false);
					}
					else if(noteOptions.selectedIndex==3)
					{
						optionsFlag=false;
					}
					//exit
					else if(noteOptions.selectedIndex==4)
					{
						optionsFlag=false;
						exitApp();
					}

				}
				if(noteLabels.size() == 0)
				{
					if(noteOptions.selectedIndex==0)
					{
						optionsFlag=false;
						setStatus((byte) 34,false);
					}
					else if(noteOptions.selectedIndex==1)
					{
						optionsFlag=false;
					}
					else if(noteOptions.selectedIndex==2)
					{
						optionsFlag=false;
					}
				}
			}
			if(x>0&&x<getWidth()/2&&y>280&&y<320&&!optionsFlag)
			{
				optionsFlag=true;
				if(noteLabels.size() != 0)
				{
					noteOptions.layout("Options ", listOptions, getWidth(), getHeight());
				}
				else
				{
					noteOptions.layout("Options ", emptyListOptions, getWidth(), getHeight());
				}
			}
			if(x>getWidth()/2&&x<getWidth()&&y>280&&y<320)
			{
				if(optionsFlag)
				{
					optionsFlag = false;
				}
				else
				{
					menuHandler.selectedIndex=-1;
					setStatus((byte) 4,false);
				}
			}

		} break;		   
		case 34:{
			System.out.println("STATUS_NOTEMATTER");
		} break;
		case 111:{
			System.out.println("STATUS_HELP");
			// Back is the part of the bottom strip to the right of x 180.
			if(x>180&&x<getWidth()&&y>280&&y<getHeight())
			{
				menuHandler.selectedIndex=-1;
				setStatus((byte) 4,false);
			}    

			// A swipe ending left of where it started scrolls five lines back toward the top,
			// stopping at scrollUp 0. One ending to the right scrolls five lines further, clamped
			// at -(lineCount-20); with 45 lines that limit is -25, reached in five steps.
			if(pressX>dragX)
			{
				if (scrollUp<0) 
				{
					scrollUp += 5;
					textY += lineHeight*5 + 1;
				}	 
				else
				{
					scrollUp=0; 
				}
			}
			if(pressX<dragX)
			{
				if (scrollUp <= -(lineCount -20)) 
				{
					scrollUp = -(lineCount - 20);
				}	 
				else
				{
					textY -= lineHeight*5 + 1;
					scrollUp -= 5;
				}	 
			}

		}break;
		default:
			break;
		}
		repaint();
	}

	/**
	 * dragX feeds the help swipe direction. The list views follow the finger only while no popup
	 * is open, and each only on its own status with a non-empty list.
	 */
	public final void pointerDragged(int x, int y)
	{
		dragX=x;
		if(!optionsFlag)
		{
			cardListView.pointerX = x;
			cardListView.pointerY =y;	
			noteListView.pointerX = x;
			noteListView.pointerY =y;
		}
		switch (currentStatus)
		{
		case 5:{
			if(cardLabels.size() != 0)
			{
				cardListView.pointerDragged(x,y);
			}
		} break;
		case 31:{
			if(noteLabels.size() != 0)
			{
				noteListView.pointerDragged(x,y);
			}
		} break;
		default:
			break;
		}
		repaint();
	}

	/**
	 * Clears to white and then draws by currentStatus. Screens that use an LCDUI Form build it and
	 * put it on the display once while initialized is false; after that the canvas only draws the
	 * header behind the form.
	 */
	public final void paint(Graphics g)   {
		g.setColor(0xffffff);
		g.fillRect(0, 0, getWidth (),getHeight ());
		switch (currentStatus)   {

		//Splash
		case -1: {
			AppState2.screenWidth = getWidth();
			AppState2.screenHeight = getHeight();

			g.setColor(0xffffff);
    		g.fillRect(0, 0, getWidth (), getHeight ());
    		frameCounter++;

			if(frameCounter > 1){
				buildLayers();
				resources.layout();

				currentStatus = 0;
				lastSplashTime = System.currentTimeMillis();
			}
			return;
		}

		//Logo
		case 0: {
			// The logo stays up for more than 3000 ms before login appears; a key press in
			// handleKey skips it sooner.
			if((System.currentTimeMillis() - lastSplashTime) > 3000L){
				setStatus((byte) 1,false);
			}

			g.drawImage(AppState2.splashLogo,AppState2.screenWidth/2-AppState2.splashLogo.getWidth()/2, 10 , 0);
			g.drawImage(AppState2.splashImage,AppState2.screenWidth/2-AppState2.splashImage.getWidth()/2, AppState2.screenHeight/2-AppState2.splashImage.getHeight()/2 , 0);
			g.drawImage(AppState2.splashCorner, 0, 0 , Graphics.TOP | Graphics.LEFT);

			frameCounter++;
			if(frameCounter > 300){
				frameCounter = 0;
			}
			return;
		}

		//Wallet / Notes menu
		case 3: {
			// The Wallet/Notes menu and its soft keys are built once per entry, guarded by
			// initialized, and painted every frame.
			drawHeader(g);
			if(!initialized){
				mainmenu = new Menu(resources);
				mainmenu.addItem(createMenuItem((byte)0, AppState2.walletIcon, "Wallet", 0, 40));
				mainmenu.addItem(createMenuItem((byte)0, AppState2.noteIcon, "Notes", 1, 40));
				mainmenu.setVisibleCount((AppState2.screenHeight-AppState2.topBarTile.getHeight()-AppState2.bottomBarTile.getHeight())/40);
				MenuItem option=createOption("Options", -6, 0);
				option.addSubItem(createOption("Exit", 1, 1));
				option.addSubItem(createOption("About", 1, 2));
				option.addSubItem(createOption("Open", 1, 3));
				mainmenu.setSoftKey(option,(byte) -6);
				mainmenu.setSoftKey(createOption("Back", -7, 0),(byte) -7);
				initialized = true;
			}
			mainmenu.paint(g);
			if(!active){
				return;
			}
		}
		break;

		//Wallet screen
		case 4:{
			// The top and bottom bands are as tall as the header icon. drawMainMenu builds the
			// category menu on the first frame and then draws the icon grid.
			g.setColor(0);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setColor(112,115,115);
			g.fillRect(0, 0, getWidth(), AppState2.headerIcon.getHeight());
			g.fillRect(0, getHeight()-AppState2.headerIcon.getHeight(), getWidth(), AppState2.headerIcon.getHeight());
			g.setFont(AppState2.labelFont);
			g.setColor(255,255,255);
			g.drawImage(AppState2.headerIcon, getWidth()/2-AppState2.labelFont.stringWidth("Smart Store")/2-AppState2.headerIcon.getWidth()-10, 0, 0);
			g.drawString("Smart Store", getWidth()/2, 2, Graphics.TOP | Graphics.HCENTER);
			drawMainMenu(g);
			// Cleared every frame so the next card or note list is built fresh from Records when
			// it opens.
			listBuilt=false;
			if(active){
				exitIfNoDisplay();
			}
			if(midlet.hasEngine()&&GameBridge.isAvailable()){
				g.setClip(0,0,getWidth(),getHeight());
				GameBridge.setViewport(240,320,0,320);
				if(GameBridge.getTopHeight()>40){
					GameBridge.scaleTopBanner(getWidth(),40);
				}
				GameBridge.scaleBottomBanner(getWidth(),25);
				GameBridge.paint(g);
				GameBridge.paintOverlay(g);
			}
			return;
		}

		//Card list
		case 5:{
			drawHeader(g);
			// While a delete waits for confirmation, a grey box with the question and Yes/No
			// labels replaces the list; handleKey reads the answer.
			if(!cardDeletePending){
				drawCardList(g);
			}
			else{
				g.setColor(103,102,104);
	    		g.fillRoundRect(10, (getHeight()/2)-40, getWidth()-20, 80, 10, 10);
	    		g.setFont(AppState2.labelFont);
	    		g.setColor(255,255,255);
	    		g.drawString("Do you want to Delete?",getWidth()/2-AppState2.textFont.stringWidth("Do you want to Delete?")/2, getHeight()/2-AppState2.textFont.getHeight()/2,0);
	    		g.drawString("Yes", 0,getHeight() - 20, Graphics.TOP | Graphics.LEFT);
	    		g.drawString("No",getWidth(), getHeight() - 20, Graphics.TOP | Graphics.RIGHT);
			}
			exitIfNoDisplay();
			if(midlet.hasEngine()&&GameBridge.isAvailable()){
				GameBridge.setViewport(240,320,0,300);
				g.setClip(0,0,getWidth(),getHeight());
				GameBridge.paint(g);
				GameBridge.paintOverlay(g);
			}
			return;
		}

		//New header
		case 7:{
			drawHeader(g);
			if (!initialized){
				// Two label and input pairs, stacked at y 50 to 110, with Save and Back soft keys;
				// the intro marquee runs over them while active is true.
				newHeaderForm = new MenuScreen(this,null);
				newHeaderForm.addItem(createLabel("Enter New Header:", 50));
				newHeaderForm.addItem(createTextBlock(null, 70, 500, 0, 0));
				newHeaderForm.addItem(createLabel("Enter Value:", 90));
				newHeaderForm.addItem(createTextBlock(null, 110, 500, 0, 0));
				MenuItem option = createOption("Save", -6, 0);
				newHeaderForm.setSoftKey(option,(byte) -6);
				newHeaderForm.setSoftKey(createOption("Back", -7, 0),(byte) -7);
				initialized = true;
			}
			newHeaderForm.paint(g);
			if(active){
				drawScrollingIntro(g);
			}
			exitIfNoDisplay();
			return;
		}

		//Change password
		case 8:{
			drawHeader(g);
			if (!initialized){
				// deleteAll runs first so re-entering does not append the fields twice. addCommand
				// does nothing for a command already on the form, so repeated entries add no
				// duplicate commands.
				changePasswordForm.deleteAll();
				changePasswordForm.append(oldPasswordField);
				changePasswordForm.append(newPasswordField);
				changePasswordForm.append(confirmNewPasswordField);
				changePasswordForm.addCommand(changeSaveCommand);
				changePasswordForm.addCommand(changeBackCommand);
				changePasswordForm.setCommandListener(this);
				EngineMidlet.display.setCurrent(changePasswordForm);
				initialized = true;
			}
			if(!active){
				return;
			}
		}break;

		//New card
		case 9:
		{
			drawHeader(g);

			// Empties cardForm, appends the field set for selectedCategory with text reset to
			// empty and dates set to now, and gives the display to the form. saveRecord later
			// checks the fields by these append positions.
			if(!initialized){
				cardForm.addCommand(cardSaveCommand);
				cardForm.addCommand(cardBackCommand);

				switch(selectedCategory){
				//Card
				case 0:{
					cardForm.deleteAll();
					cardForm.setTitle("Card");
					cardNameField.setString("");
					cardHolderField.setString("");
					cardTypeField.setString("");
					cardNumberField.setString("");
					validNumberField.setString("");
					cardExpiryField.setDate(new Date(System.currentTimeMillis()));//by default expiry date is the current date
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

				}break;

				//Passport
				case 1:{
					cardForm.deleteAll();
					cardForm.setTitle("Passport");
					passportHolderField.setString("");
					passportNumberField.setString("");
					passportIssuedAtField.setString("");
					passportIssuedDateField.setDate(new Date(System.currentTimeMillis()));
					passportExpiryField.setDate(new Date(System.currentTimeMillis()));
					cardForm.append(passportHolderField);
					cardForm.append(passportNumberField);
					cardForm.append(passportIssuedAtField);
					cardForm.append(passportIssuedDateField);
					cardForm.append(passportExpiryField);

				}break;

				//License
				case 2:{
					cardForm.deleteAll();
					cardForm.setTitle("License");
					licenceNameField.setString("");
					licenceNumberField.setString("");
					licenceTypeField.setString("");
					licenceIssuedDateField.setDate(new Date(System.currentTimeMillis()));
					licenceExpiryDateField.setDate(new Date(System.currentTimeMillis()));
					cardForm.append(licenceNameField);
					cardForm.append(licenceNumberField);
					cardForm.append(licenceTypeField);
					cardForm.append(licenceIssuedDateField);
					cardForm.append(licenceExpiryDateField);

				}break;

				//Web
				case 3:{
					cardForm.deleteAll();
					cardForm.setTitle("Web");
					websiteNameField.setString("");
					urlField.setString("");
					userNameField.setString("");
					websitePasswordField.setString("");
					cardForm.append(websiteNameField);
					cardForm.append(urlField);
					cardForm.append(userNameField);
					cardForm.append(websitePasswordField);

				}break;

				//Bank
				case 4:{
					cardForm.deleteAll();
					cardForm.setTitle("Bank");
					accountHolderField.setString("");
					bankNameField.setString("");
					bankNumberField.setString("");
					accountNumberField.setString("");
					accountTypeField.setString("");
					swiftNumberField.setString("");
					cardForm.append(accountHolderField);
					cardForm.append(bankNameField);
					cardForm.append(bankNumberField);
					cardForm.append(accountNumberField);
					cardForm.append(accountTypeField);
					cardForm.append(swiftNumberField);

				}break;

				default:
					break;
				}
				cardForm.setCommandListener(this);
				EngineMidlet.display.setCurrent(cardForm);
				initialized = true;
			}			
		}
		break;

		//Edit card
		case 10:{
			drawHeader(g);
			// showEditCard builds and shows the edit form only while initialized is false, so
			// later frames just draw the header.
			showEditCard();
			if(!active){
				return;
			}
		}
		break;

		//New menu
		case 11:{
			drawHeader (g);
			if (!initialized){
				newMenuForm = new MenuScreen(this,null);
				newMenuForm.addItem(createLabel("Enter Menu Name:", 50));
				newMenuForm.addItem(createTextBlock(null, 70, 500, 0, 0));

				MenuItem option = createOption("Save", -6, 0);
				newMenuForm.setSoftKey(option,(byte) -6);
				newMenuForm.setSoftKey(createOption("Back", -7, 0),(byte) -7);	

				initialized = true;
			}
			newMenuForm.paint(g);

			if(active){
				drawScrollingIntro(g);
			}
		}break;

		//Settings
		case 25:
		{
			// The Change Password label is drawn red when no banner has focus, because the row
			// itself is then selected and the select key opens it.
			drawHeader(g);
			g.setColor(93,93,93);
			g.setFont(AppState2.labelFont);
			g.fillRect(0, 40, getWidth(), 40);
			if(GameBridge.isAvailable()){
				if(!GameBridge.isTopFocused()&&!GameBridge.isBottomFocused()){
					g.setColor(255,0,0);
				}
				else{
					g.setColor(255,255,255);	
				}
				g.drawString("Change Password",20, 50 , 0);
			}else{
				g.setColor(255,255,255);
				g.drawString("Change Password",20, 50 , 0);
			}

			g.setColor(255,255,255);
			g.setColor(255,255,255);
			g.setFont(AppState2.textFont);
			g.drawString("Select", 0, getHeight()-20 ,0);
			g.drawString("Back", getWidth(),getHeight()-20 ,Graphics.TOP | Graphics.RIGHT);

			if(active){
				exitIfNoDisplay();
			}
			if(GameBridge.isAvailable()){
				g.setClip(0,0,getWidth(),getHeight());
				GameBridge.setViewport(240,320,0,300);
				GameBridge.paint(g);
				GameBridge.paintOverlay(g);
			}
			return;
		}

		//About product
		case 28:{
			drawHeader(g);
			// Resetting textY here means a later help visit starts from the value that status 2
			// sets, not from this one.
			textY = 20;
			g.setColor(110,110,110);
			String aboutText = "Smart Store\nLicensed Ver. 2.0\nNorthwind\nSoftworks Pvt.Ltd.\n\nCopyritght \u00a92004-2009\nAll Rights Reserved\nwww.northwind.example";
			g.setClip(0, 25, getWidth(), getHeight()-50);
			drawWrappedText(aboutText, g, textX, textY, 0);
			g.setClip(0, 0, getWidth(), getHeight());
			g.setFont(AppState2.textFont);
			g.setColor(0);
			// After a width change, Back is drawn at the top-right instead of the bottom-right.
			if(!SplashState.widthChanged){
				g.drawString("Back", getWidth(), getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
			}else{
				g.drawString("Back", getWidth(), 1, Graphics.TOP | Graphics.RIGHT);
			}
			exitIfNoDisplay();
			return;
		}

		//About company
		case 29:{
			drawHeader(g);
			g.drawImage(AppState2.aboutImage, AppState2.screenWidth/2-AppState2.aboutImage.getWidth()/2, AppState2.screenHeight/2-AppState2.aboutImage.getHeight()/2, 0);
			g.setColor(0,0,0);
			g.setFont(AppState2.labelFont);
			if(!SplashState.widthChanged){
				g.drawString("Back", getWidth(), getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
			}else{
				g.drawString("Back", getWidth(), 1, Graphics.TOP | Graphics.RIGHT);
			}
			exitIfNoDisplay();
			return;
		}

		//Notes list
		case 31:{
			drawHeader(g);
			
			// Same prompt as the card list, drawn while a note delete waits for confirmation.
			if(!noteDeletePending){
				drawNoteList(g);
			}
			else{
				g.setColor(103,102,104);
        		g.fillRoundRect(10, (getHeight()/2)-40, getWidth()-20, 80, 10, 10);
        		g.setFont(AppState2.textFont);
        		g.setColor(255,255,255);
        		g.drawString("Do you want to Delete?",getWidth()/2-AppState2.textFont.stringWidth("Do you want to Delete?")/2, getHeight()/2-AppState2.textFont.getHeight()/2,0);
        		g.drawString("Yes", 0,getHeight() - 20, Graphics.TOP | Graphics.LEFT);
        		g.drawString("No",getWidth(), getHeight() - 20, Graphics.TOP | Graphics.RIGHT);
			}
			exitIfNoDisplay();
			if(midlet.hasEngine()&&GameBridge.isAvailable()){
				g.setClip(0,0,getWidth(),getHeight());
				GameBridge.setViewport(240,320,0,300);
				GameBridge.paint(g);
				GameBridge.paintOverlay(g);
			}
			return;
		}

		//Note editor
		case 34:{
			drawHeader(g);

			// initialized is set before the editor is made, so later frames do not create a second
			// editor. This call passes no text and false, whereas openNote passes the stored note
			// and true.
			if(!initialized){
				initialized = true;
				NoteEditor noteEditor = new NoteEditor(null,midlet,this,false);
				EngineMidlet.display.setCurrent(noteEditor);
			}
			if(!active){
				return;
			}
		} break;

		//Help
		case 111:{
			System.out.println ("in the help of main menu canvas");
			drawHeader(g);
			// lineHeight is read from the font current before setFont and is used for help scroll
			// steps. drawWrappedText refreshes lineCount, which chooses the arrows: only down at
			// scrollUp 0, only up at -(lineCount-1), and both in between.
			lineHeight=g.getFont().getHeight();
			g.setClip(1, 50, AppState2.screenWidth, AppState2.screenHeight-(textY+35));
			g.setFont(AppState2.textFont);
			drawWrappedText(helpText, g, textX, textY, 0);
			g.setClip(0, 0, getWidth(), getHeight());
			if(scrollUp==0){
				g.drawImage(AppState2.downArrowImage, getWidth()/2, getHeight()-10, 0);
			}else if(scrollUp==-(lineCount-1)){
				g.drawImage(AppState2.upArrowImage, getWidth()/2, getHeight()-(10+AppState2.upArrowImage.getHeight()+2), 0);
			}else{
				g.drawImage(AppState2.downArrowImage, getWidth()/2, getHeight()-10, 0);
				g.drawImage(AppState2.upArrowImage, getWidth()/2, getHeight()-(10+AppState2.upArrowImage.getHeight()+2), 0);
			}
			g.setColor(255,255,255);
			g.setFont(AppState2.softKeyFont);
			// Back goes at the bottom-right in portrait and the top-right in landscape.
			if(getWidth()<getHeight()){
				g.drawString("Back", getWidth()-5, getHeight()-5, Graphics.BOTTOM | Graphics.RIGHT);
			}else{
				g.drawString("Back", getWidth(), 1, Graphics.TOP | Graphics.RIGHT);
			}
			if(midlet.hasEngine()&&GameBridge.isAvailable()){
				GameBridge.setViewport(getWidth(), getHeight(), 0, getHeight()-20);
				g.setClip(0,0,getWidth(),getHeight());
				GameBridge.paint(g);
				GameBridge.paintOverlay(g);
			}
			return;
		}

		default:
			return;

		//Login
		case 1:{
			// Adds the password field and commands once. On the first run it also appends confirm,
			// question and answer and leaves out Forgot Password, since no credential record
			// exists yet.
			drawHeader(g);
			drawHeader(g);
			if(!initialized){
				loginForm.append(passwordField);
				loginForm.addCommand(submitCommand);
				loginForm.addCommand(exitCommand);
				if(isFirstRun){
					loginForm.append(confirmField);
					loginForm.append(questionField);
					loginForm.append(answerField);
				}else{
					loginForm.addCommand(forgotCommand);
				}

				loginForm.setCommandListener(this);
				EngineMidlet.display.setCurrent(loginForm);
				initialized = true;
			}
			if(active){
				return;
			}
		}
		//falls through to the forgot password screen

		//Forgot password
		case 36:{
			drawHeader(g);
			System.out.println("forgot passsword called");
			if (!initialized){
				forgotForm.deleteAll();

				// Reads the credential record, skips the password before the first separator and
				// shows the text up to the next separator as the question. For a record
				// "pw<sep>Pet?<sep>Rex", the form shows "Q: Pet?".
				String fileData=recordStore.readRecord(1);
				System.out.println ("debug-----------1");

				String findTemp=fileData.substring(fileData.indexOf("/_)%^%#!")+"/_)%^%#!".length(),fileData.length());
				System.out.println ("debug-----------2");
				forgotForm.append("Enter Secret Answer:  \n");
				forgotForm.append("Q: "+findTemp.substring(0,findTemp.indexOf("/_)%^%#!")));

				forgotAnswerField= new TextField(null, null, 32, TextField.ANY);

				System.out.println ("debug-----------3");

				forgotForm.append(forgotAnswerField);
				forgotForm.addCommand(forgotSubmitCommand);
				forgotForm.addCommand(forgotBackCommand);
				forgotForm.setCommandListener(this);
				EngineMidlet.display.setCurrent(forgotForm);
				System.out.println ("debug-----------4");
				initialized = true;
			}
			if(active){
				return;
			}
		}
		//falls through

		//Main menu
		case 2:{
			// Resets the help text origin and scroll so that help opens at the top after the main
			// menu.
			textX=5;
			textY=55;
			scrollUp=0;
			lineHeight=0;
			drawHeader(g);
			if(!active){
				return;
			}
		}
		break;
		} 
		exitIfNoDisplay();
	}

	/**
	 * Requests a paint and waits for it to finish, then sleeps 10 ms, for as long as running is
	 * true; an interrupt only cuts a sleep short.
	 */
	public final void run() {
		while(running){
			repaint();
			serviceRepaints();
			try{
				Thread.sleep(10L);
			}catch(InterruptedException e){

			}
		}
	}

	/**
	 * Dispatches a key code by the current status. As the cases use them, -6 and -7 are the left
	 * and right soft keys, -5 is select, -1 and -2 move up and down, and -3 and -4 move left and
	 * right.
	 */
	private void handleKey(int keyCode) {
		switch (currentStatus) {  

		//Logo
		case 0:{
			active = true;
			setStatus((byte) 1,false);
		} break;

		//Wallet screen
		case 4:{	
			switch (keyCode) {

			case -6:
			case -5: {
				// On select, icons 0–4 open the category list, 5 the notes and 6 the settings.
				// Later indices depend on which optional entries the icon menu shows.
				int index = menuHandler.selectedIndex;
				if(index>=0&&index<=4)
				{
					selectedCategory = index;
					menuEntries.elementAt(menuHandler.selectedIndex);
					System.out.println("MenuHandler.handle()->"+selectedCategory);
					setStatus((byte) 5,false);
				}
				else if(index==5)
				{
					setStatus((byte) 31,false);
				}
				else if(index==6)
				{
					setStatus((byte) 25,false);
				}
				//the remaining icons depend on which optional items the icon menu shows
				else if(!menuHandler.freeAppsEnabled)
				{
					if(!menuHandler.buyAppEnabled)
					{
						// With neither optional entry, 7 is about, 8 help and 9 the exit screen.
						// Each enabled option inserts itself before these and moves them up by
						// one, so with both enabled exit is 11.
						if(index==7) midlet.openAbout();
						else if(index==8) setStatus((byte) 111,false);
						else if(index==9) GameBridge.showExitScreen();
					}
					else
					{
						if(index==7) midlet.openBuyApp();
						else if(index==8) midlet.openAbout();
						else if(index==9) setStatus((byte) 111,false);
						else if(index==10) GameBridge.showExitScreen();
					}
				}
				else if(!menuHandler.buyAppEnabled)
				{
					if(index==7) GameBridge.openFreeApps();
					else if(index==8) midlet.openAbout();
					else if(index==9) setStatus((byte) 111,false);
					else if(index==10) GameBridge.showExitScreen();
				}
				else
				{
					if(index==7) GameBridge.openFreeApps();
					else if(index==8) midlet.openBuyApp();
					else if(index==9) midlet.openAbout();
					else if(index==10) setStatus((byte) 111,false);
					else if(index==11) GameBridge.showExitScreen();
				}

				// After the icon dispatch, a focused and loaded banner is opened, so select also
				// works while the focus is on a banner.
				if(GameBridge.isAvailable()){
					if(GameBridge.isTopFocused()){
						if(GameBridge.isTopLoaded()){
							GameBridge.openTopBanner();
						}
					}else if(GameBridge.isBottomFocused()&&GameBridge.isBottomLoaded()){
						System.out.println("----------BOTTOM HIT---");
						GameBridge.openBottomBanner();
					}
				}
			} break;

			// Moves one icon right and wraps from the last to 0. If a banner had focus, that focus
			// is dropped and the selection restarts at 0.
			case -4: {
				menuHandler.selectedIndex++;
				if (menuHandler.selectedIndex > menuHandler.highlightedIcons.length - 1)
				{
					menuHandler.selectedIndex = 0;
				}
				if(GameBridge.isAvailable()&&(GameBridge.isTopFocused()||GameBridge.isBottomFocused()))
				{
					menuHandler.selectedIndex = 0;
				}
				GameBridge.setTopFocused(false);
				GameBridge.setBottomFocused(false);
			} break;

			case -3: {
				menuHandler.selectedIndex--;
				if (menuHandler.selectedIndex < 0)
				{
					menuHandler.selectedIndex = menuHandler.highlightedIcons.length - 1;
				}
				if(GameBridge.isAvailable()&&(GameBridge.isTopFocused()||GameBridge.isBottomFocused()))
				{
					menuHandler.selectedIndex = 0;
				}
				GameBridge.setTopFocused(false);
				GameBridge.setBottomFocused(false);
			} break;

			// Moves two icons, one grid row. Past the end, focus goes to the bottom banner if it
			// is loaded, otherwise to the top banner, otherwise back to icon 0. From the bottom
			// banner the next press goes to the top banner, and from the top banner back to icon
			// 0.
			case -2: {
				menuHandler.selectedIndex += 2;
				if(menuHandler.selectedIndex > menuHandler.highlightedIcons.length - 1&&!GameBridge.isTopFocused()&&!GameBridge.isBottomFocused())
				{
					if(GameBridge.isAvailable())
					{
						System.out.println("in first conditon....");
						if(GameBridge.isBottomLoaded()){
							GameBridge.setBottomFocused(true);
							GameBridge.setTopFocused(false);
							return;
						}
						if(GameBridge.isTopLoaded()){
							GameBridge.setBottomFocused(false);
							GameBridge.setTopFocused(true);
							return;
						}
						menuHandler.selectedIndex = 0;
						return;
					}
					menuHandler.selectedIndex = 0;
					return;
				}
				if(GameBridge.isBottomFocused())
				{
					if(GameBridge.isTopLoaded()){
						GameBridge.setBottomFocused(false);
						GameBridge.setTopFocused(true);
						return;
					}
					GameBridge.setBottomFocused(false);
					GameBridge.setTopFocused(false);
					menuHandler.selectedIndex = 0;
					return;
				}
				if(GameBridge.isTopFocused())
				{
					GameBridge.setBottomFocused(false);
					GameBridge.setTopFocused(false);
					menuHandler.selectedIndex = 0;
				}
			} break;

			// Mirror of moving down. Before the first row, focus goes to the top banner first,
			// then the bottom banner, then the last icon; the banners hand focus back to the last
			// icon.
			case -1: {
				menuHandler.selectedIndex -= 2;
				if(menuHandler.selectedIndex < 0&&!GameBridge.isTopFocused()&&!GameBridge.isBottomFocused())
				{
					if(GameBridge.isAvailable())
					{
						if(GameBridge.isTopLoaded()){
							GameBridge.setBottomFocused(false);
							GameBridge.setTopFocused(true);
							return;
						}
						if(GameBridge.isBottomLoaded()){
							GameBridge.setBottomFocused(true);
							GameBridge.setTopFocused(false);
							return;
						}
						menuHandler.selectedIndex = menuHandler.highlightedIcons.length - 1;
						return;
					}
					menuHandler.selectedIndex = menuHandler.highlightedIcons.length - 1;
					return;
				}
				if(GameBridge.isTopFocused())
				{
					if(GameBridge.isBottomLoaded()){
						GameBridge.setBottomFocused(true);
						GameBridge.setTopFocused(false);
						return;
					}
					GameBridge.setBottomFocused(false);
					GameBridge.setTopFocused(false);
					menuHandler.selectedIndex = menuHandler.highlightedIcons.length - 1;
					return;
				}
				if(GameBridge.isBottomFocused())
				{
					GameBridge.setBottomFocused(false);
					GameBridge.setTopFocused(false);
					menuHandler.selectedIndex = menuHandler.highlightedIcons.length - 1;
				}
			} break;

			default:
				break;
			}
		}break;
		
		//Card list
		case 5: {
			if(!cardDeletePending){
				if (optionsFlag) {
					switch (keyCode) {

					case -7: {
						optionsFlag = false;
					}break;

					case -6:
					case -5: {

						listBuilt=true;		

						if (optionsFlag) {

							if(cardLabels.size() != 0)
							{
								if(options.selectedIndex==0)
								{
									optionsFlag=false;
									listBuilt=false;
									for(int i=0,row=0;i<Records.size();i++)
									{
										StoreRecord rec=(StoreRecord)Records.elementAt(i);
										System.out.println("outside..............");
										System.out.println("record.getRecname()"+rec.getName());
										if(cardListView.selectedIndex<0)
										{
											System.out.println("please select before delete");
										}
										else
										{
											String tempstr=cardLabelArray[cardListView.selectedIndex].substring(0,cardLabelArray[cardListView.selectedIndex].indexOf("    "));
											System.out.println("tempstr"+tempstr);
											System.out.println("item.getString()"+cardLabelArray[cardListView.selectedIndex]);
											System.out.println("record.getRecid()"+rec.getCategory()+"   "+selectedCategory);
											if((rec.getCategory()==selectedCategory)&&(row++==cardListView.selectedIndex))
											{
												System.out.println("insede..............");
												selectedRecordIndex = i;
												setStatus((byte) 10,false);
												break;
											}
										}
									}

									cardListView.selectedIndex=-1;
								}
								else if(options.selectedIndex==1)
								{
									// Delete only raises the confirmation prompt; the deletion
									// itself happens on the next -6 in the pending branch below.
									cardDeletePending=true;
								}
								else if(options.selectedIndex==2)
								{
									optionsFlag=false;
									setStatus((byte) 9,false);
								}
								else if(options.selectedIndex==3)
								{
									optionsFlag=false;
									setStatus((byte) 4,false);
								}
							}
							if(cardLabels.size() == 0)
							{
								if(options.selectedIndex==0)
								{
									optionsFlag=false;
									setStatus((byte) 9,false);
								}
								else if(options.selectedIndex==1)
								{
									optionsFlag=false;
									setStatus((byte) 4,false);
								}
							}
						}

					}break;

					case -2: {
						options.selectedIndex++;
						if (options.selectedIndex > options.items.length - 1) {
							options.selectedIndex = 0;
						}	 
					}break;

					case -1: {
						options.selectedIndex--;
						if (options.selectedIndex < 0) {
							options.selectedIndex = options.items.length - 1;
						}	 
					}break;

					default:
						break;
					}
				}
				else {
					// Keys with no popup open move the list selection, open the popup, select a
					// banner or go back to the wallet and refresh its icons.
					switch (keyCode) {

					case -7: {
						setStatus((byte) 4,false);
						menuHandler.updateIcons();
						if(GameBridge.isAvailable()){
							GameBridge.setTopFocused(false);
							GameBridge.setBottomFocused(false);
						}
					}break;

					// With banners present, the popup opens only when no banner has focus; on an
					// empty list any banner focus is dropped as well.
					case -6: {
						if(GameBridge.isAvailable()){
							if(!GameBridge.isTopFocused()&&!GameBridge.isBottomFocused()&&!optionsFlag){
								optionsFlag = true;
								if(cardLabels.size() != 0)
								{
									options.layout("Options ", listOptions, getWidth(), getHeight());
								}
								else
								{
									options.layout("Options ", emptyListOptions, getWidth(), getHeight());
								}
							}
							if(cardLabels.size() == 0){
								GameBridge.setTopFocused(false);
								GameBridge.setBottomFocused(false);
							}
							return;
						}
						if(!optionsFlag){
							optionsFlag = true;
							if(cardLabels.size() != 0)
							{
								options.layout("Options ", listOptions, getWidth(), getHeight());
							}
							else
							{
								options.layout("Options ", emptyListOptions, getWidth(), getHeight());
							}
						}
					}break;

					case -5: {
						if(GameBridge.isAvailable()){
							if(GameBridge.isTopFocused()){
								if(GameBridge.isTopLoaded()){
									GameBridge.openTopBanner();
								}
							}else if(GameBridge.isBottomFocused()&&GameBridge.isBottomLoaded()){
								System.out.println("----------BOTTOM HIT---");
								GameBridge.openBottomBanner();
							}
						}
					}break;

					// With banners, the index runs one past the list for the bottom banner and two
					// past for the top. With 3 cards, moving from row 2 gives index 3: the bottom
					// banner if loaded, else the top banner at index 4, else a wrap to row 0.
					case -2: {
						cardListView.selectedIndex++;
						if(GameBridge.isAvailable()){
							if (cardListView.selectedIndex +1 >cardListView.firstIndex + 4){
								cardListView.firstIndex++;
							}
							if (cardListView.selectedIndex > cardLabels.size() + 1){
								cardListView.selectedIndex = 0;
								cardListView.firstIndex = 0;
							}
							if (cardListView.selectedIndex > cardLabels.size() - 1){
								cardListView.firstIndex = 0;
							}
							//one past the list is the bottom banner, two past is the top banner
							if (cardListView.selectedIndex == cardLabels.size() + 1){
								if(GameBridge.isTopLoaded()){
									GameBridge.setTopFocused(true);
									GameBridge.setBottomFocused(false);
									return;
								}
								GameBridge.setTopFocused(false);
								GameBridge.setBottomFocused(false);
								cardListView.selectedIndex = 0;
								cardListView.firstIndex = 0;
								return;
							}
							if (cardListView.selectedIndex == cardLabels.size()){
								if(GameBridge.isBottomLoaded()){
									if(!GameBridge.isBottomFocused()){
										GameBridge.setTopFocused(false);
										GameBridge.setBottomFocused(true);
									}
									return;
								}
								if(GameBridge.isTopLoaded()){
									GameBridge.setTopFocused(true);
									GameBridge.setBottomFocused(false);
									cardListView.selectedIndex++;
									return;
								}
								GameBridge.setTopFocused(false);
								GameBridge.setBottomFocused(false);
								cardListView.selectedIndex = 0;
								cardListView.firstIndex = 0;
								return;
							}
							GameBridge.setTopFocused(false);
							GameBridge.setBottomFocused(false);
							return;
						}
						if (cardListView.selectedIndex > cardLabels.size() - 1){
							cardListView.selectedIndex = 0;
							cardListView.firstIndex = 0;
						}
						// The list shows four rows from firstIndex. From firstIndex 0, moving the
						// selection to 4 gives 5 > 4, so the window scrolls to start at 1.
						if (cardListView.selectedIndex +1 >cardListView.firstIndex + 4){
							cardListView.firstIndex++;
						}
					}break;

					// The inverse walk: from row 0, moving up lands on size+1 (the top banner),
					// and the window is moved so that the last four rows show when there are more
					// than four.
					case -1: {
						if(GameBridge.isAvailable()){
							if (cardListView.selectedIndex == cardLabels.size()){
								if (cardLabels.size() <= 4){
									cardListView.firstIndex = 0;
								} else {
									cardListView.firstIndex = cardLabels.size() - 4;
								}
							}
							cardListView.selectedIndex--;
							if (cardListView.selectedIndex < 0){
								if (cardLabels.size() <= 4){
									cardListView.selectedIndex = cardLabels.size() + 1;
									cardListView.firstIndex = 0;
								} else {
									cardListView.selectedIndex = cardLabels.size() + 1;
									cardListView.firstIndex = cardLabels.size() - 4;
								}
							}
							if (cardListView.selectedIndex < cardListView.firstIndex && cardListView.firstIndex > 0){
								cardListView.firstIndex--;
							}
							if (cardListView.selectedIndex == cardLabels.size() + 1){
								if(GameBridge.isTopLoaded()){
									if(!GameBridge.isTopFocused()){
										GameBridge.setTopFocused(true);
										GameBridge.setBottomFocused(false);
									}
									return;
								}
								if(GameBridge.isBottomLoaded()){
									GameBridge.setTopFocused(false);
									GameBridge.setBottomFocused(true);
									cardListView.selectedIndex--;
									return;
								}
								GameBridge.setTopFocused(false);
								GameBridge.setBottomFocused(false);
								if (cardLabels.size() <= 4){
									cardListView.selectedIndex = cardLabels.size() - 1;
									cardListView.firstIndex = 0;
									return;
								}
								cardListView.selectedIndex = cardLabels.size() - 1;
								cardListView.firstIndex = cardLabels.size() - 4;
								return;
							}
							if (cardListView.selectedIndex == cardLabels.size()){
								if(GameBridge.isBottomLoaded()){
									if(!GameBridge.isBottomFocused()){
										GameBridge.setTopFocused(false);
										GameBridge.setBottomFocused(true);
									}
									return;
								}
								GameBridge.setTopFocused(false);
								GameBridge.setBottomFocused(false);
								if (cardLabels.size() <= 4){
									cardListView.selectedIndex = cardLabels.size() - 1;
									cardListView.firstIndex = 0;
									return;
								}
								cardListView.selectedIndex = cardLabels.size() - 1;
								cardListView.firstIndex = cardLabels.size() - 4;
								return;
							}
							GameBridge.setTopFocused(false);
							GameBridge.setBottomFocused(false);
							return;
						}
						// Without banners it wraps from the first row to the last, and jumps the
						// window to the last four only when there are more than four cards.
						cardListView.selectedIndex--;
						if (cardListView.selectedIndex < 0){
							if (cardLabels.size() > 4){
								cardListView.selectedIndex = cardLabels.size() - 1;
								cardListView.firstIndex = cardLabels.size() - 4;
							} else {
								cardListView.selectedIndex = cardLabels.size() - 1;
							}				
						}
						if (cardListView.selectedIndex < cardListView.firstIndex ){
							cardListView.firstIndex--;			
						}
					}break;

					default:
						break;
					}
				}
			}
			else
			{
				// Confirms the pending delete: finds the Records position with the same row count
				// as the list, deletes it, and rebuilds the list before the prompt is cleared.
				if(keyCode==-6)
				{
					System.out.println("delete index=====>>>>          "+cardListView.selectedIndex);
					optionsFlag=false;
					listBuilt=false;
					for(int i=0,row=0;i<Records.size();i++)
					{
						StoreRecord rec=(StoreRecord)Records.elementAt(i);
						System.out.println("outside..............");
						System.out.println("record.getRecname()"+rec.getName());
						if(cardListView.selectedIndex<0)
						{
							System.out.println("please select before delete");
						}
						else
						{
							System.out.println("customTouchCanvasList.selectedIndex==>>############>>>>>>>>>>>>>>>  "+cardListView.selectedIndex);
							String tempstr=cardLabelArray[cardListView.selectedIndex].substring(0,cardLabelArray[cardListView.selectedIndex].indexOf("    "));
							System.out.println("tempstr==>  "+tempstr);
							System.out.println("item.getString()==>  "+cardLabelArray[cardListView.selectedIndex]);
							System.out.println("record.getRecid()==> "+rec.getCategory()+"   "+selectedCategory);
							if((rec.getCategory()==selectedCategory)&&(row++==cardListView.selectedIndex))
							{
								System.out.println("inside delete..............");
								selectedRecordIndex = i;
								deleteRecord((byte) 5);
								break;
							}
						}
					}

					String[] records=null;
					if(Records != null && Records.size()>0)
					{
						records = new String[Records.size()];
						for(int i=0;i<Records.size();i++)
						{
							records[i] = Records.elementAt(i).toString();
						}
					}
					cardListView.create("", records, 0, getWidth(),35,280);
					setStatus((byte) 5,false);
					cardDeletePending=false;
				}
				else if(keyCode==-7)
				{
					optionsFlag=false;
					cardDeletePending=false;
					setStatus((byte) 4,false);
				}
			}

		}break;

		//Settings
		case 25:{
			switch(keyCode)
			{
			case -7:{
				setStatus((byte) 4,true);
				menuHandler.updateIcons();
				if(GameBridge.isAvailable()){
					GameBridge.setBottomFocused(false);
					GameBridge.setTopFocused(false);
				}
			}break;

			case -6:{
				setStatus((byte) 8,false);
			}break;

			// Select opens Change Password unless a banner has focus, in which case it opens that
			// banner.
			case -5: {
				if(!GameBridge.isTopFocused()&&!GameBridge.isBottomFocused()){
					setStatus((byte) 8,false);
					return;
				}
				if(GameBridge.isAvailable()){
					if(GameBridge.isTopFocused()){
						if(GameBridge.isTopLoaded()){
							GameBridge.openTopBanner();
						}
					}else if(GameBridge.isBottomFocused()&&GameBridge.isBottomLoaded()){
						System.out.println("----------BOTTOM HIT---");
						GameBridge.openBottomBanner();
					}
				}
			} break;

			case -2:{
				if(GameBridge.isTopFocused()){
					GameBridge.setBottomFocused(false);
					GameBridge.setTopFocused(false);
					return;
				}
				if(GameBridge.isBottomLoaded()){
					GameBridge.setBottomFocused(true);
					GameBridge.setTopFocused(false);
					return;
				}
				GameBridge.setBottomFocused(false);
				GameBridge.setTopFocused(false);
			}break;

			case -1:{
				if(GameBridge.isBottomFocused()){
					GameBridge.setBottomFocused(false);
					GameBridge.setTopFocused(false);
					return;
				}
				if(GameBridge.isTopLoaded()){
					GameBridge.setBottomFocused(false);
					GameBridge.setTopFocused(true);
					return;
				}
				GameBridge.setBottomFocused(false);
				GameBridge.setTopFocused(false);
			}break;

			default:
				break;
			}
		}break;

		//About screens
		case 28:
		// Any key returns to the screen that opened the about page, with initialized true so that
		// screen keeps its built widgets.
		case 29:{
			setStatus(previousStatus,true);
		}break;

		//About menu
		case 30:{
			System.out.println("MenuHandler.keyPressed()==>commin here");
			if(((Menu) null).isLeftKeyOpen()){
				MenuItem softKey=((Menu) null).handleKey(keyCode);
				switch(keyCode){
				case -6:
				case -5:{
					System.out.println("about debug 15");
					System.out.println("MenuHandler.keyPressed()==>commin here");
					if(softKey!=null&&softKey.getLabel().equals("Open")){
						if(((Menu) null).getSelectedIndex()==0){
							System.out.println("Status About submenu");
							previousStatus = currentStatus;
							setStatus((byte) 28,false);
							return;
						}
						previousStatus = currentStatus;
						setStatus((byte) 29,false);
						return;
					}
					handleMenuItem(softKey);
				}break;
				default:
					break;
				}
				return;
			}
			switch(keyCode){
			case -7:{
				setStatus((byte) 2,true);
			}break;
			case -6:{
				System.out.println("about key");
				((Menu) null).handleKey(keyCode);
			}break;
			case -5:{
				System.out.println("about debug 16");
				if(((Menu) null).getSelectedIndex()==0){
					System.out.println("Status About submenu");
					previousStatus = currentStatus;
					setStatus((byte) 28,false);
					return;
				}
				previousStatus = currentStatus;
				setStatus((byte) 29,false);
			}break;
			case -2:
			case -1:{
				((Menu) null).moveSelection(keyCode);
			}break;
			default:
				break;
			}
		}break;

		//Notes list
		case 31:
		{
			// Mirrors the card list handling but picks note records by category 99. On a non-empty
			// list the popup's select returns early, so the empty-list branch is not reached.
			if(!noteDeletePending){
				if (optionsFlag) 
				{
					switch (keyCode) {

					case -7: {
						optionsFlag = false;
						if(GameBridge.isAvailable()){
							GameBridge.setTopFocused(false);
							GameBridge.setBottomFocused(false);
						}
					}break;

					case -6:
					case -5: {
						if(noteLabels.size() != 0)
						{
							if(noteOptions.selectedIndex==0)
							{
								optionsFlag=false;
								listBuilt=false;
								System.out.println("index==open notelist  ======>>>>>"+noteListView.selectedIndex);
								for(int i=0,row=0;i<Records.size();i++)
								{
									StoreRecord rec=(StoreRecord)Records.elementAt(i);
									if(rec.getCategory()==99&&row++==noteListView.selectedIndex)
									{
										selectedRecordIndex= i;
										openNote();
										break;
									}
								}
								noteListView.selectedIndex=-1;
							}		
							else if(noteOptions.selectedIndex==1)
							{
								// As with cards, Delete only raises the prompt, and the deletion
								// waits for the next -6.
								noteDeletePending=true;
							}
							else if(noteOptions.selectedIndex==2)
							{
								optionsFlag=false;
								setStatus((byte) 34,false);
							}
							else if(noteOptions.selectedIndex==3)
							{
								optionsFlag=false;
								setStatus((byte) 4,false);
							}
							return;
						}
						if(noteLabels.size() == 0)
						{
							if(noteOptions.selectedIndex==0)
							{
								optionsFlag=false;
								setStatus((byte) 34,false);
							}
							else if(noteOptions.selectedIndex==1)
							{
								optionsFlag=false;
								setStatus((byte) 4,false);
							}
						}
					}break;

					case -2: {
						noteOptions.selectedIndex++;
						if (noteOptions.selectedIndex > noteOptions.items.length - 1) {
							noteOptions.selectedIndex = 0;
						}	 
					}break;

					case -1: {
						noteOptions.selectedIndex--;
						if (noteOptions.selectedIndex < 0) {
							noteOptions.selectedIndex = noteOptions.items.length - 1;
						}	 
					}break;

					default:
						break;
					}
				}
				else {
					switch (keyCode) {

					case -7: {
						setStatus((byte) 4,false);
						menuHandler.updateIcons();
						if(GameBridge.isAvailable()){
							GameBridge.setTopFocused(false);
							GameBridge.setBottomFocused(false);
						}
					}break;

					case -6: {
						if(GameBridge.isAvailable()){
							if(!GameBridge.isTopFocused()&&!GameBridge.isBottomFocused()&&!optionsFlag){
								optionsFlag = true;
								if(noteLabels.size() != 0){
									noteOptions.layout("Options ", listOptions, getWidth(), getHeight());
								}
								else{
									noteOptions.layout("Options ", emptyListOptions, getWidth(), getHeight());
								}
							}
							if(noteLabels.size() == 0){
								GameBridge.setTopFocused(false);
								GameBridge.setBottomFocused(false);
							}
							return;
						}
						if(!optionsFlag){
							optionsFlag = true;
							if(noteLabels.size() != 0){
								noteOptions.layout("Options ", listOptions, getWidth(), getHeight());
							}
							else{
								noteOptions.layout("Options ", emptyListOptions, getWidth(), getHeight());
							}
						}
					}break;

					case -5: {
						if(GameBridge.isAvailable()){
							if(GameBridge.isTopFocused()){
								if(GameBridge.isTopLoaded()){
									GameBridge.openTopBanner();
								}
							}else if(GameBridge.isBottomFocused()&&GameBridge.isBottomLoaded()){
								System.out.println("----------BOTTOM HIT---");
								GameBridge.openBottomBanner();
							}
						}
					}break;

					case -2: {
						noteListView.selectedIndex++;
						if(GameBridge.isAvailable()){
							if (noteListView.selectedIndex +1 >noteListView.firstIndex + 4){
								noteListView.firstIndex++;
							}
							if (noteListView.selectedIndex > noteLabels.size() + 1){
								noteListView.selectedIndex = 0;
								noteListView.firstIndex = 0;
							}
							if (noteListView.selectedIndex > noteLabels.size() - 1){
								noteListView.firstIndex = 0;
							}
							//one past the list is the bottom banner, two past is the top banner
							if (noteListView.selectedIndex == noteLabels.size() + 1){
								if(GameBridge.isTopLoaded()){
									GameBridge.setTopFocused(true);
									GameBridge.setBottomFocused(false);
									return;
								}
								GameBridge.setTopFocused(false);
								GameBridge.setBottomFocused(false);
								noteListView.selectedIndex = 0;
								noteListView.firstIndex = 0;
								return;
							}
							if (noteListView.selectedIndex == noteLabels.size()){
								if(GameBridge.isBottomLoaded()){
									if(!GameBridge.isBottomFocused()){
										GameBridge.setTopFocused(false);
										GameBridge.setBottomFocused(true);
									}
									return;
								}
								if(GameBridge.isTopLoaded()){
									GameBridge.setTopFocused(true);
									GameBridge.setBottomFocused(false);
									noteListView.selectedIndex++;
									return;
								}
								GameBridge.setTopFocused(false);
								GameBridge.setBottomFocused(false);
								noteListView.selectedIndex = 0;
								noteListView.firstIndex = 0;
								return;
							}
							GameBridge.setTopFocused(false);
							GameBridge.setBottomFocused(false);
							return;
						}
						if (noteListView.selectedIndex > noteLabels.size() - 1){
							noteListView.selectedIndex = 0;
							noteListView.firstIndex = 0;
						}
						if (noteListView.selectedIndex +1 >noteListView.firstIndex + 4){
							noteListView.firstIndex++;
						}
					}break;

					case -1: {
						if(GameBridge.isAvailable()){
							if (noteListView.selectedIndex == noteLabels.size()){
								if (noteLabels.size() <= 4){
									noteListView.firstIndex = 0;
								} else {
									noteListView.firstIndex = noteLabels.size() - 4;
								}
							}
							noteListView.selectedIndex--;
							if (noteListView.selectedIndex < 0){
								if (noteLabels.size() <= 4){
									noteListView.selectedIndex = noteLabels.size() + 1;
									noteListView.firstIndex = 0;
								} else {
									noteListView.selectedIndex = noteLabels.size() + 1;
									noteListView.firstIndex = noteLabels.size() - 4;
								}
							}
							if (noteListView.selectedIndex < noteListView.firstIndex && noteListView.firstIndex > 0){
								noteListView.firstIndex--;
							}
							if (noteListView.selectedIndex == noteLabels.size() + 1){
								if(GameBridge.isTopLoaded()){
									if(!GameBridge.isTopFocused()){
										GameBridge.setTopFocused(true);
										GameBridge.setBottomFocused(false);
									}
									return;
								}
								if(GameBridge.isBottomLoaded()){
									GameBridge.setTopFocused(false);
									GameBridge.setBottomFocused(true);
									noteListView.selectedIndex--;
									return;
								}
								GameBridge.setTopFocused(false);
								GameBridge.setBottomFocused(false);
								if (noteLabels.size() <= 4){
									noteListView.selectedIndex = noteLabels.size() - 1;
									noteListView.firstIndex = 0;
									return;
								}
								noteListView.selectedIndex = noteLabels.size() - 1;
								noteListView.firstIndex = noteLabels.size() - 4;
								return;
							}
							if (noteListView.selectedIndex == noteLabels.size()){
								if(GameBridge.isBottomLoaded()){
									if(!GameBridge.isBottomFocused()){
										GameBridge.setTopFocused(false);
										GameBridge.setBottomFocused(true);
									}
									return;
								}
								GameBridge.setTopFocused(false);
								GameBridge.setBottomFocused(false);
								if (noteLabels.size() <= 4){
									noteListView.selectedIndex = noteLabels.size() - 1;
									noteListView.firstIndex = 0;
									return;
								}
								noteListView.selectedIndex = noteLabels.size() - 1;
								noteListView.firstIndex = noteLabels.size() - 4;
								return;
							}
							GameBridge.setTopFocused(false);
							GameBridge.setBottomFocused(false);
							return;
						}
						noteListView.selectedIndex--;
						if (noteListView.selectedIndex < 0){
							if (noteLabels.size() > 4){
								noteListView.selectedIndex = noteLabels.size() - 1;
								noteListView.firstIndex = noteLabels.size() - 4;
							} else {
								noteListView.selectedIndex = noteLabels.size() - 1;
							}				
						}
						if (noteListView.selectedIndex < noteListView.firstIndex ){
							noteListView.firstIndex--;			
						}
					}break;

					default:
						break;
					}
				}
			}
			else
			{
				if(keyCode==-6)
				{
					System.out.println("2222222 delete index nopt list=====>>>>"+noteListView.selectedIndex);
					optionsFlag=false;
					listBuilt=false;

					// The selected row's item in noteList is looked up only to print its text
					// before the delete.
					LabelItem mItem=noteList.getItem(noteListView.selectedIndex);
					System.out.println(mItem.getText());
					for(int i=0,row=0;i<Records.size();i++)
					{
				 		StoreRecord rec=(StoreRecord)Records.elementAt(i);
				 		if(rec.getCategory()==99&&row++==noteListView.selectedIndex)
				 		{
				 			selectedRecordIndex= i;
				 			break;
				 		}
				 	}

					deleteRecord((byte) 31);
					System.out.println("33333 delete index nopt list=====>>>>"+noteListView.selectedIndex);
					String[] records=null;
					if(Records != null && Records.size()>0)
					{
						records = new String[Records.size()];
						for(int i=0;i<Records.size();i++)
						{
							records[i] = Records.elementAt(i).toString();
						}
					}
					noteListView.create("", records, 0, getWidth(),35,280);
					setStatus((byte) 31,false);
				}
				else if(keyCode==-7)
				{
					optionsFlag=false;
					setStatus((byte) 4,false);
					menuHandler.updateIcons();
                    if(GameBridge.isAvailable()){
						GameBridge.setTopFocused(false);
						GameBridge.setBottomFocused(false);
					}
				}
				else
				{
					// Any other key leaves the prompt up; only -6 and -7 reach the reset below.
					return;
				}
				noteDeletePending=false;
			}
		}
		break;

		//Help
		case 111:{
			// Help keys scroll the text five lines at a time and also move banner focus: down
			// focuses the bottom banner, up the top one.
			switch (keyCode) {

			case -7:{
				setStatus((byte) 4,false);
				menuHandler.updateIcons();
				if(GameBridge.isAvailable()){	
					GameBridge.setTopFocused(false);
					GameBridge.setBottomFocused(false);
				}
			} break;  

			case -5:{
				if(GameBridge.isAvailable()){
					if (GameBridge.isTopFocused()) {
						if (GameBridge.isTopLoaded()) {
							GameBridge.openTopBanner();
						}
					}
					else if (GameBridge.isBottomFocused()&&GameBridge.isBottomLoaded()) {
						GameBridge.openBottomBanner();
					}
				}
			}break;
			
			case -2:{
				if(GameBridge.isBottomLoaded()){
					GameBridge.setBottomFocused(true);
					GameBridge.setTopFocused(false);
				}
				
				// Scrolling down stops at -(lineCount-15); with 40 lines that is -25, so five
				// presses reach the end.
				if (scrollUp <= -(lineCount -15)){
					scrollUp = -(lineCount - 15);
				}
				else
				{
					textY -= lineHeight*5 + 1;
					scrollUp -= 5;
			    }
			}break;

			case -1: {
				if(GameBridge.isTopLoaded()){
					GameBridge.setTopFocused(true);
					GameBridge.setBottomFocused(false);
				}
				if (scrollUp < 0) {
					scrollUp += 5;
					textY += lineHeight*5 + 1;
				}else{
					scrollUp = 0;
				}
			}break;

			default:
				break;
			}
		}break;

		default:
			break;
		}
	}

	public final void keyPressed(int keyCode) {
		handleKey(keyCode);
		repaint();
	}

	/**
	 * Held keys produce no repeated actions, since only keyPressed dispatches.
	 */
	public final void keyRepeated(int keyCode) {
	}

	/**
	 * Wraps the description and icon in a LabelItem and places it at row order in the menu it is
	 * added to.
	 */
	private LabelItem createMenuItem(byte label, Image icon, String description, int order, int height){
		LabelItem item = new LabelItem(resources, icon, description,(byte)0,40);
		item.setRow(order);
		return item;
	}

	/**
	 * Builds a MenuItem; callers pass -6 or -7 as the type for a soft-key option and 1 for its
	 * sub-entries, with action numbering the entry.
	 */
	private MenuItem createOption(String label, int type, int action){
		MenuItem option = new MenuItem(resources, label, type, action);
		return option;
	}

	/**
	 * Makes a non-focusable white input with a black border and room for 500 characters, 20 px
	 * tall and 20 px narrower than the screen, placed at y.
	 */
	private static Widget createTextBlock(String contents, int y, int capacity, int width, int height) {
		TextInputField text = new TextInputField(500);
		text.setFocusable(false);
		text.setEditState(0);
		text.setFillColor(0xffffff);
		text.setBorderColor(0);
		text.setSize(AppState2.screenWidth - 20, 20);
		text.setPosition(0, y);
		text.setFont(AppState2.textRenderer);

		return text;
	}

	/**
	 * Makes a non-focusable text label of the same size, placed at y.
	 */
	private static Widget createLabel(String contents, int y) {
		Widget label = new TextItem(contents, false);
		label.setFocusable(false);
		label.setSize(AppState2.screenWidth - 20, 20);
		label.setPosition(0, y);
		return label;
	}

	/**
	 * A marquee: every fifth call moves the text 5 px left, and once x passes -300 it starts again
	 * at the right edge. On a 240 px screen, 109 moves of 5 px take it from 240 to -305, which is
	 * 545 calls.
	 */
	private void drawScrollingIntro(Graphics g) {
		g.setColor(255,255,255);
		g.setClip(0,0,getWidth (),getHeight ());
		g.setFont(AppState2.textFont);
		g.drawString(introText, scrollOffset, 35, 0);

		frameCounter++;
		if (frameCounter % 5 == 0) {
			scrollOffset -= 5;
			if (scrollOffset < -300) {
				scrollOffset = AppState2.screenWidth;
			}
		}
	}

	/**
	 * Passing false makes the target screen rebuild its form or list on the next paint; passing
	 * true keeps what was built before.
	 */
	private void setStatus(byte status, boolean initialized){
		currentStatus = status;
		this.initialized = initialized;
	}

	/**
	 * Closes the store before the MIDlet is destroyed. Status -1 means any paint in the meantime
	 * only runs the setup case.
	 */
	private void exitApp(){
		recordStore.close();
		currentStatus = -1;
		midlet.notifyDestroyed();
	}

	/**
	 * On the first frame after entering, it parses the stored category list into menuEntries and
	 * builds the menu with an icon for each category type; on every frame it draws menuHandler's
	 * icon grid.
	 */
	private void drawMainMenu(Graphics g){
		if (!initialized)
	   	{
			menu=new Menu(resources);
			byte row = 0;
			menuEntries.removeAllElements ();
			//stored as "type$label#type$label#..."
			String selectedAllMenuItems=recordStore.readAll();
			int start=0;
    		int end=0;
    		// Reads entries of the form "type$label" each ended by '#'. For "0$Cards#1$Passport#"
    		// this gives ValueLabel(0,"Cards") and ValueLabel(1,"Passport"). An entry with no
    		// closing '#' is not read.
    		while(end!=-1&&(end=selectedAllMenuItems.indexOf('#',start))!=-1)
    		{
	    		String menuItemTemp=selectedAllMenuItems.substring(start,end);
	    		start=end+1;
    			ValueLabel me=new ValueLabel(Integer.parseInt(menuItemTemp.substring(0,menuItemTemp.indexOf('$'))), menuItemTemp.substring(menuItemTemp.indexOf('$')+1, menuItemTemp.length()));
    			menuEntries.addElement(me);
    		}
			for(int op=0;op<menuEntries.size();op++)
			{ 	
				ValueLabel me=(ValueLabel)menuEntries.elementAt(op);
				
				switch(me.getValue())
				{
				case 0:
				{
					menu.addItem(createMenuItem((byte)0, AppState2.bankIcon, me.getLabel(), row++, 40));					
				}
				break;
				
				case 1:
				{
					menu.addItem(createMenuItem((byte)0, AppState2.passportIcon, me.getLabel(), row++, 40));
				}
				break;
				
				case 2:
				{
					menu.addItem(createMenuItem((byte)0, AppState2.cardIcon, me.getLabel(), row++, 40));
				}
				break;
				
				case 3:
				{
					menu.addItem(createMenuItem((byte)0, AppState2.licenceIcon, me.getLabel(), row++, 40));
				}
				break;
				
				case 4:
				{
					menu.addItem(createMenuItem((byte)0, AppState2.webIcon, me.getLabel(), row++, 40));
				}
				break;
				
				default:
				{
					menu.addItem(createMenuItem((byte)0, AppState2.noteIcon, me.getLabel(), row++, 40));
				}
				}
			}
			menu.setVisibleCount((AppState2.screenHeight-AppState2.topBarTile.getHeight()-AppState2.bottomBarTile.getHeight())/40);
	    	MenuItem option=createOption("Options", -6, 0);
	    	option.addSubItem(createOption("Exit", 1, 1));
	    	option.addSubItem(createOption("About", 1, 2));
		    	
	    	// More than five entries add Delete and New Menu before Open, which moves Open to
	    	// action number 5.
	    	if(menu.getItemCount()>5)
	    	{
			    option.addSubItem(createOption("Delete", 1, 3));
			    option.addSubItem(createOption("New Menu", 1, 4));
			    option.addSubItem(createOption("Open", 1, 5));
	    	}
	    	else
	    	{
	 		    option.addSubItem(createOption("Open", 1, 3));
	    	}
	    	
    		menu.setSoftKey(option,(byte) -6);				
    		menu.setSoftKey(createOption("Back", -7, 0),(byte) -7);			
	    
	    	initialized=true;
		}
	   	menuHandler.drawMenu(g);
	}

	/**
	 * Runs on each paint. It rebuilds cardList from every record and cardLabels from only
	 * selectedCategory's records, and calls create on the list view only while listBuilt is false.
	 */
	private void drawCardList(Graphics g){
		int order = 0;
		cardList = new Menu(resources);
		cardLabels.removeAllElements();
		for(int i=0;i<Records.size();i++)
		{
			StoreRecord rec=(StoreRecord)Records.elementAt(i);		
			LabelItem item = createMenuItem((byte)0, AppState2.bankIcon, rec.getName(), order++, 40);
			item.setSubtext(rec.getOrder());
			cardList.addItem(item);
			// The shared buffer is emptied for each record, so each label holds only that record's
			// name, gap and order.
			if(cardLabelBuffer.length() != 0)
			{
				cardLabelBuffer.delete(0, cardLabelBuffer.length());
			}
			if(rec.getCategory()==selectedCategory){
				cardLabelBuffer.append(rec.getName());
				cardLabelBuffer.append("    ");
				cardLabelBuffer.append(rec.getOrder());
				cardLabels.addElement(cardLabelBuffer.toString());
			}
		}
		try{
			cardLabelArray = new String[cardLabels.size()];
			cardLabels.copyInto(cardLabelArray);
		}catch(Exception e){
			e.printStackTrace();
		}
	
		// Both branches draw the list and then the popup on top of it; an empty list is created
		// with null labels.
		if(cardLabels.size() != 0)
		{
			if(!listBuilt)
			{
				listBuilt=true;
				cardListView.create("MyList", cardLabelArray, 0, getWidth(),35,280);
			}
			cardListView.drawList(g);
			if (optionsFlag) {
				options.drawItems(g);
			}
		}
		else
		{
			if(!listBuilt)
			{
				listBuilt=true;
				cardListView.create("MyList",null, 0, getWidth(),35,280);
			}
			cardListView.drawList(g);
			if (optionsFlag){
				options.drawItems(g);
			}
		}
	}

	/**
	 * Builds the edit form once from the selected record's fields, in their stored order. Category
	 * 0 position 5 and categories 1 and 2 positions 3 and 4 become DateFields; every other field
	 * becomes a 32-character text field with its stored value.
	 */
	private void showEditCard()
	{
		if (!initialized)
		{
			editForm = new Form("Edit Card"); 
    		editForm.addCommand(editSaveCommand);
    		editForm.addCommand(editBackCommand);
    		editForm.setCommandListener(this);
    		StoreRecord record = (StoreRecord)Records.elementAt(selectedRecordIndex);
    		Vector fields = record.getFields();
    		for (int i=0; i < fields.size(); i++)
    		{
    			TextPair recordField = (TextPair)fields.elementAt(i);
    			if(selectedCategory==0&&i==5)
    	    	{
    				System.out.println(selectedCategory+" Card type");
    				DateField expiryDateField= new DateField(recordField.getName(), DateField.DATE);
        			// The stored value must be the millisecond count that saveRecord writes for a
        			// DateField.
        			expiryDateField.setDate(new Date(Long.parseLong(recordField.getValue())));
        			editForm.append(expiryDateField);
        			System.out.println("field name..."+recordField.getName());
        			System.out.println("field value..."+recordField.getValue());
    	    	}
    			else if(selectedCategory==1&&i==3)
    	    	{
    				System.out.println(selectedCategory+" passport type");
    				DateField passportIssuedDateField= new DateField(recordField.getName(), DateField.DATE);
    				passportIssuedDateField.setDate(new Date(Long.parseLong(recordField.getValue())));
        			editForm.append(passportIssuedDateField);
    	    	}
    			else if(selectedCategory==1&&i==4)
    	    	{
    				DateField  passportExpiryField = new DateField(recordField.getName(), DateField.DATE);
    				passportExpiryField.setDate(new Date(Long.parseLong(recordField.getValue())));
        			editForm.append(passportExpiryField);    	    		
    	    	}
    			else if(selectedCategory==2&&i==3)
    	    	{
    				System.out.println(selectedCategory+" licence type");
    				DateField licenceIssuedDateField= new DateField(recordField.getName(), DateField.DATE);
    				licenceIssuedDateField.setDate(new Date(Long.parseLong(recordField.getValue())));
        			editForm.append(licenceIssuedDateField);
    	    	}
    			else if(selectedCategory==2&&i==4)
    	    	{
    				DateField  licenceExpiryDateField = new DateField(recordField.getName(), DateField.DATE);
    				licenceExpiryDateField .setDate(new Date(Long.parseLong(recordField.getValue())));
        			editForm.append(licenceExpiryDateField);    	    		
    	    	}
    			else
    			{
    				editForm.append(new TextField(recordField.getName(), recordField.getValue(), 32, TextField.ANY));
    			}
    		}
    		initialized = true;
    		EngineMidlet.display.setCurrent(editForm);
		}		
	}

	/**
	 * Maps a popup entry's label to a screen: "Product" and the next label open about screens 28
	 * and 29 and remember where to return; "Exit" quits; a null item or any other label does
	 * nothing.
	 */
	private void handleMenuItem(MenuItem soft)
	{
		if(soft == null) return;
		if(soft.getLabel().equals("Product"))
		{
			previousStatus = currentStatus;
			setStatus((byte) 28, false);
		}
		else if(soft.getLabel().equals("Migital"))
		{
			previousStatus = currentStatus;
			setStatus((byte) 29, false);
		}
		else if(soft.getLabel().equals("Exit"))
		{
			exitApp();
		}
	}

    private static int drawWrappedText(String text, Graphics g, int x, int y, int anchor)
    {
        int maxWidth = AppState2.screenWidth - 5;
        g.setFont(AppState2.textFont);
        Font font = g.getFont();
        int height = font.getHeight ();
        String[] lines = IconMenu.wrapText(text, maxWidth, font);
        // Stored for the help screen's arrows and scroll limits.
        lineCount=lines.length;	
    
        int lineY = y;
        for(int i=0; i < lines.length; i++){
        	lineY=(i+1)*(height+1) + y ;
	        g.setColor(255,255,255);
	        g.setClip(0,35,screenWidth,screenHeight-80);
	        g.drawString(lines[i], x, lineY, 0);
	        g.setClip(0,0,screenWidth,screenHeight);
        }
        return lineY;
    }

	/**
	 * While initialized is false, it rebuilds noteList and noteLabels from the category 99 records
	 * and draws the list and popup. setStatus(31,false) is what clears initialized for this
	 * screen.
	 */
	private void drawNoteList(Graphics g)
	{
		if (!initialized)
		{	
			int order=0;
			noteList=new Menu(resources);
			noteLabels.removeAllElements();
			for(int i=0;i<Records.size();i++)
			{
				StoreRecord rec=(StoreRecord)Records.elementAt(i);
				if(rec.getCategory() == 99) 
				{
					LabelItem item = createMenuItem((byte)0, AppState2.noteIcon, rec.getLabel(), order++, 40);
					item.setSubtext(rec.getOrder());
					noteList.addItem(item);
					if(noteLabelBuffer.length() != 0)
					{
						noteLabelBuffer.delete(0, noteLabelBuffer.length());
					}
					if(rec.getCategory()==99)
					{
						noteLabelBuffer.append(rec.getName());
						noteLabelBuffer.append("    ");
						noteLabelBuffer.append(rec.getOrder());
						noteLabels.addElement(noteLabelBuffer.toString());
					}
				}
			}
			try{
				noteLabelArray = new String[noteLabels.size()];
				noteLabels.copyInto(noteLabelArray);
			}catch(Exception e){
				e.printStackTrace();
			}
			if(noteLabels.size() != 0)
			{
				if(!listBuilt){
					listBuilt=true;
					System.out.println("note list created...");
					noteListView.create("MyList", noteLabelArray, 0, getWidth(),35,280);
				}
				noteListView.drawList(g);
				if (optionsFlag) {
					noteOptions.drawItems(g);
				}
			}
			else
			{
				if(!listBuilt)
				{
					listBuilt=true;
					System.out.println("enter in note list else part///");
					noteListView.create("MyList",null, 0, getWidth(),35,280);
				}
				noteListView.drawList(g);
				if (optionsFlag){
					noteOptions.drawItems(g);
				}
			}
		}
	}

	/**
	 * Alert.FOREVER keeps the warning up until it is dismissed, and the display then returns to
	 * parentForm.
	 */
	private void showAlert(Form parentForm, String message) {
		messageAlert = new Alert("Note: ",
				message,
				AppState2.warningIcon,
				AlertType.WARNING);
		messageAlert.setTimeout(Alert.FOREVER);
		EngineMidlet.display.setCurrent(messageAlert, parentForm);
	}

	/**
	 * The Yes and No commands come back to commandAction, which saves the card form or returns to
	 * the list.
	 */
	private void showConfirm(String text)
	{
		try
		{
			confirmAlert=new Alert("Warning",text, AppState2.questionIcon, AlertType.WARNING);
			confirmAlert.addCommand(yesCommand);
			confirmAlert.addCommand(noCommand);
			confirmAlert.setTimeout(Alert.FOREVER);
			confirmAlert.setCommandListener(this);
			EngineMidlet.display.setCurrent(confirmAlert);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Checks the card form and writes a new record. The record is the category code and label, a
	 * timestamp, then one "label<sep>value" pair per item, each ended by the field separator.
	 */
	private void saveRecord(Form form, byte nextStatus) {
		
		optionsFlag=false;
		ValueLabel categoryEntry=(ValueLabel)menuEntries.elementAt(selectedCategory);
		System.out.println("save record called..........");
		boolean saveFlag=false;
		
		// For category 3 labelled Web, the record starts "3<sep>Web<end>" followed by the
		// timestamp and each field, such as "URL*<sep>value<end>".
		String fileValue=selectedCategory+"_$(-)%^%"+categoryEntry.getLabel()+"/_)%^%#!";
		calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+05:30"));
		
		// Calendar.HOUR is 0–11 and no number is zero-padded, so a quarter past noon is written
		// "0:15 PM".
		fileValue=fileValue+calendar.get(Calendar.DATE)+"/"+(calendar.get(Calendar.MONTH)+1)+"/"+calendar.get(Calendar.YEAR)+" "+calendar.get(Calendar.HOUR)+":"+calendar.get(Calendar.MINUTE); 
		if(calendar.get(Calendar.AM_PM)==Calendar.AM)
		{
			fileValue=fileValue+" AM/_)%^%#!";
		}	
		else
		{
			fileValue=fileValue+" PM/_)%^%#!";
		}
		
		for(int i =0; i < form.size(); i++) {
			
			Item item = form.get(i);
			if(item instanceof TextField) {
				
				TextField field = (TextField)item;
				
				String fieldLabel = field.getLabel();
				System.out.println("MenuHandler.saveRecord()==>"+field);
				
				// The first field is required in every category.
				if(i==0&&(field.getString()==null|| field.getString().length() <=0))
				{
					showAlert(cardForm, "Enter Mandatory Field!");
					return;
				}

				// Cards also need holder (1) and type (2), and the PIN at position 6 must be empty
				// or exactly 4 characters.
				if(selectedCategory==0)
				{
					if(i==1&&(field.getString()==null|| field.getString().length() <=0))
					{
						System.out.println("debug------------ is working");
						showAlert(cardForm, "Enter Mandatory Fields!");
						return;
					}
					if(i==2&&(field.getString()==null|| field.getString().length() <=0))
					{
						showAlert(cardForm, "Enter Mandatory Fields!");
						return;
					}
					if(i==6&&field.getString().length()!=0&&field.getString().length()!=4)
					{
						showAlert(cardForm, "Pin no should have 4 digit !");
						return;
					}
				}
				// Passport number and licence number sit at position 1 and are required.
				if(selectedCategory==1&&i==1&&(field.getString()==null||field.getString().length() <=0))
				{
					showAlert(cardForm, "Enter Mandatory Fields!");
					return;
				}

				if(selectedCategory==2&&i==1&&(field.getString()==null|| field.getString().length() <=0))
				{
					showAlert(cardForm, "Enter Mandatory Fields!");
					return;
				}

				// Web needs URL (1), user name (2) and password (3) besides the site name.
				if(selectedCategory==3)
				{
					if(i==1&&(field.getString()==null|| field.getString().length() <=0))
					{
						showAlert(cardForm, "Enter Mandatory Fields!");
						return;
					}
					if(i==2&&(field.getString()==null|| field.getString().length() <=0))
					{
						showAlert(cardForm, "Enter Mandatory Fields!");
						return;
					}
					if(i==3&&(field.getString()==null|| field.getString().length() <=0))
					{
						showAlert(cardForm, "Enter Mandatory Fields!");
						return;
					}
				}
				
				if(selectedCategory==4&&i==1&&(field.getString()==null|| field.getString().length() <=0))
				{
					showAlert(cardForm, "Enter Mandatory Fields!");
					return;
				}
				
				//the separators may not appear inside stored values
				if(field.getString()!=null&&field.getString().indexOf("/_)%^%#!")!=-1)
				{
					showAlert(cardForm, "Application cannot permit the text combintaion&");
					return;
				}
				if(field.getString()!=null&&field.getString().indexOf("_$(-)%^%")!=-1)
				{
					showAlert(cardForm, "Application cannot permit the text combintaion&");
					return;
				}

				// Empty fields are still written, with their label and an empty value, so
				// positions stay aligned when showEditCard reads them back.
				if(field.getString() != null && field.getString().length() > 0) {
					fileValue=fileValue+fieldLabel;
					fileValue=fileValue+"_$(-)%^%";
					saveFlag=true;
					fileValue=fileValue+field.getString();
					fileValue=fileValue+"/_)%^%#!";
				}else{
					fileValue=fileValue+fieldLabel;
					fileValue=fileValue+"_$(-)%^%";
					fileValue=fileValue+"/_)%^%#!";
				}
			}else if(item instanceof DateField) {
				
				DateField field = (DateField)item;
				
				String fieldLabel = field.getLabel();
				
				// Passport and licence forms hold their issue and expiry dates at positions 3 and
				// 4.
				if(selectedCategory==1){
					if(i==3){
						startDate = field.getDate().getTime();
					}
					if(i==4){
						endDate= field.getDate().getTime();
					}
				}
				if(selectedCategory==2){
					if(i==3){
						startDate = field.getDate().getTime();
					}
					if(i==4){
						endDate= field.getDate().getTime();
					}
				}
				// Dates are stored as milliseconds from getTime, which showEditCard parses back
				// with Long.parseLong.
				if(field.getDate() != null && field.getDate().toString().length() > 0) {
					fileValue=fileValue+fieldLabel;
					fileValue=fileValue+"_$(-)%^%";
					saveFlag=true;
					fileValue=fileValue+(field.getDate().getTime());
					fileValue=fileValue+"/_)%^%#!";
				}else{
					fileValue=fileValue+fieldLabel;
					fileValue=fileValue+"_$(-)%^%";
					fileValue=fileValue+"/_)%^%#!";
				}
			}
		}
		
		// Expiry must be strictly later than issue, in milliseconds, or nothing is written.
		if (selectedCategory==1&&endDate <= startDate){
			showAlert(cardForm, "Please enter valid expiry date");
			return;
		}
		if (selectedCategory==2&&endDate <= startDate){
			showAlert(cardForm, "Please enter valid expiry date");
			return;
		}
		
		// The record is written only if some field had content. Records is then reloaded and
		// listBuilt cleared, so the list shows the new record when the canvas returns.
		if(saveFlag)
		{   				
			recordStore.addRecord(fileValue);
			Records = recordStore.getRecords();
			System.out.println("enatered in the check flag to save....");
			listBuilt=false;
			setStatus((byte) 5, false);
			EngineMidlet.display.setCurrent(this);
			return;
		}
		showAlert(cardForm, "Nothing to save!");
	}
	
	/**
	 * Applies the same checks and layout as saveRecord to the passed edit form and overwrites the
	 * record at selectedRecordIndex by its store id. Alerts return to that form, and the timestamp
	 * is renewed on every update.
	 */
	private void updateRecord(Form form, byte nextStatus) {
		
		boolean saveFlag=false;
		ValueLabel categoryEntry=(ValueLabel)menuEntries.elementAt(selectedCategory);
		
		String fileValue=selectedCategory+"_$(-)%^%"+categoryEntry.getLabel()+"/_)%^%#!";
		calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+05:30"));
		
		fileValue=fileValue+calendar.get(Calendar.DATE)+"/"+(calendar.get(Calendar.MONTH)+1)+"/"+calendar.get(Calendar.YEAR)+" "+calendar.get(Calendar.HOUR)+":"+calendar.get(Calendar.MINUTE); 
		if(calendar.get(Calendar.AM_PM)==Calendar.AM)
		{
			fileValue=fileValue+" AM/_)%^%#!";
		}	
		else
		{
			fileValue=fileValue+" PM/_)%^%#!";
		}
		for(int i =0; i < form.size(); i++) {
			
			Item item = form.get(i);
			if(item instanceof TextField) {
				
				TextField field = (TextField)item;
				
				String fieldLabel = field.getLabel();
				
				// The positions match saveRecord's because showEditCard builds the form in stored
				// field order, and saveRecord wrote the fields in form order.
				if(i==0&&(field.getString()==null|| field.getString().length() <=0))
				{
					showAlert(form, "Enter Mandatory Field!");
					return;
				}
				
				if (selectedCategory==0)
				{
					if(i==1&&(field.getString()==null|| field.getString().length() <=0))
					{
						System.out.println("debug------------ is working");
						showAlert(form, "Enter Mandatory Field!");
						return;
					}
					if(i==2&&(field.getString()==null|| field.getString().length() <=0))
					{
						showAlert(form, "Enter Mandatory Field!");
						return;
					}
					if(i==6&&field.getString().length()!=0&&field.getString().length()!=4)
					{
						showAlert(form, "Pin no should have 4 digit !");
						return;
					}
				}
				
				if(selectedCategory==1&&i==1&&(field.getString()==null|| field.getString().length() <=0))
				{
        	        showAlert(form, "Enter Mandatory Field!");
					return;
				}
				
				if(selectedCategory==2&&i==1&&(field.getString()==null|| field.getString().length() <=0))
				{
		            showAlert(form, "Enter Mandatory Field!");
					return;
				}
				
				if(selectedCategory==3)
				{
					if(i==1&&(field.getString()==null|| field.getString().length() <=0))
					{
						showAlert(form, "Enter Mandatory Field!");
						return;
					}
					if(i==2&&(field.getString()==null|| field.getString().length() <=0))
					{
						showAlert(form, "Enter Mandatory Field!");
						return;
					}
					if(i==3&&(field.getString()==null|| field.getString().length() <=0))
					{
						showAlert(form, "Enter Mandatory Field!");
						return;
					}
				}
				if(selectedCategory==4&&i==1&&(field.getString()==null|| field.getString().length() <=0))
				{
					showAlert(form, "Enter Mandatory Field!");
					return;
				}

				if(field.getString()!=null&&field.getString().indexOf("/_)%^%#!")!=-1)
				{
					showAlert(form, "Application cannot permit the text combintaion&");
					return;
				}
				
				if(field.getString()!=null&&field.getString().indexOf("_$(-)%^%")!=-1)
				{
					showAlert(form, "Application cannot permit the text combintaion&");
					return;
				}
			
				if(field.getString() != null && field.getString().length() > 0) {
					saveFlag=true;
					fileValue=fileValue+fieldLabel;
					fileValue=fileValue+"_$(-)%^%";
					fileValue=fileValue+(field.getString());
					fileValue=fileValue+"/_)%^%#!";
				}else{
					fileValue=fileValue+fieldLabel;
					fileValue=fileValue+"_$(-)%^%";
					fileValue=fileValue+"/_)%^%#!";
				}
			}else if(item instanceof DateField) {
				
				DateField field = (DateField)item;
				
				String fieldLabel = field.getLabel();
				
				if(selectedCategory==1){
					if(i==3){
						startDate = field.getDate().getTime();
					}
					if(i==4){
						endDate= field.getDate().getTime();
					}
				}
				if(selectedCategory==2){
					if(i==3){
						startDate = field.getDate().getTime();
					}
					if(i==4){
						endDate= field.getDate().getTime();
					}
				}
				if(field.getDate() != null && field.getDate().toString().length() > 0) {
					fileValue=fileValue+fieldLabel;
					fileValue=fileValue+"_$(-)%^%";
					saveFlag=true;
					fileValue=fileValue+(field.getDate().getTime());
					fileValue=fileValue+"/_)%^%#!";
				}
				else {
					fileValue=fileValue+fieldLabel;
					fileValue=fileValue+"_$(-)%^%";
					fileValue=fileValue+"/_)%^%#!";
				}
			}
		}
		
		if (selectedCategory==1&&endDate <= startDate){
			showAlert(form, "Please enter valid expiry date");	
			return;
		}
		if (selectedCategory==2&&endDate <= startDate){
			showAlert(form, "Please enter valid expiry date");
			return;
		}
		if (saveFlag){
			// The store id comes from the Records entry, so selectedRecordIndex must still point
			// at the record being edited.
			StoreRecord record = (StoreRecord)Records.elementAt(selectedRecordIndex);
			recordStore.updateRecordById(fileValue, record.getRecordId());
			Records = recordStore.getRecords();
			setStatus((byte) 5, false);
			EngineMidlet.display.setCurrent(this);
		}
	}
	
	/**
	 * deleteRecord relies on the caller having set selectedRecordIndex through the list lookup; it
	 * removes that record by its store id.
	 */
	private void deleteRecord(byte nextStatus)
	{
		StoreRecord record = (StoreRecord)Records.elementAt(selectedRecordIndex);
		recordStore.deleteRecordById(record.getRecordId());
		//refresh the record list after deletion
		Records=recordStore.getRecords();
		setStatus(nextStatus, false);
	}
	
	/**
	 * Writes a note as category 99 with its first 10 characters as the label, a timestamp, and one
	 * field named by those 10 characters whose value is the full text. "Shopping list items" gets
	 * the label "Shopping l".
	 */
	public final void saveNote(String name)
	{
		if(name != null && name.length() >0)
		{
			String fileValue="99_$(-)%^%";
			if(name.length() > 10)
			{
				fileValue=fileValue+name.substring(0,10)+"/_)%^%#!";
			}
			else
			{
		        fileValue=fileValue+name+"/_)%^%#!";
			}
			calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+05:30"));
			
			fileValue=fileValue+calendar.get(Calendar.DATE)+"/"+(calendar.get(Calendar.MONTH)+1)+"/"+calendar.get(Calendar.YEAR)+" "+calendar.get(Calendar.HOUR)+":"+calendar.get(Calendar.MINUTE); 
			if(calendar.get(Calendar.AM_PM)==Calendar.AM)
			{
				fileValue=fileValue+" AM/_)%^%#!";
			}	
			else
			{
				fileValue=fileValue+" PM/_)%^%#!";
			}
			if(name.length() > 10)
			{
				fileValue=fileValue+name.substring(0,10)+"_$(-)%^%";
			}
			else
			{
				fileValue=fileValue+name+"_$(-)%^%";
			}
			fileValue=fileValue+name+"/_)%^%#!";
			recordStore.addRecord(fileValue);
			Records = recordStore.getRecords();

			setStatus((byte) 31,false);
			return;
		}
		// An empty or null note is not saved and noteList shows a notice instead.
		noteList.show("Nothing to save", true, (byte) 1);
	}
	
	//opens the selected note in the note editor
	private void openNote()
	{
		// The first stored field of a note holds its full text, as saveNote writes it.
		StoreRecord record=(StoreRecord)Records.elementAt(selectedRecordIndex);
		Vector fields=record.getFields();
		TextPair recordField = (TextPair)fields.elementAt(0);
		String noteValue = recordField.getValue();
		NoteEditor noteEditor = new NoteEditor(noteValue,midlet, this,true);
		EngineMidlet.display.setCurrent(noteEditor);
	}

	/**
	 * Builds the same layout as saveNote, with a new timestamp, and overwrites the record at
	 * selectedRecordIndex.
	 */
	public final void saveEditedNote(String name)
	{
		if(name != null && name.length() >0)
		{
			String fileValue="99_$(-)%^%";
			if(name.length() > 10)
			{
				fileValue=fileValue+name.substring(0,10)+"/_)%^%#!";
			}
			else
			{
		        fileValue=fileValue+name+"/_)%^%#!";
			}
			calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+05:30"));
			
			fileValue=fileValue+calendar.get(Calendar.DATE)+"/"+(calendar.get(Calendar.MONTH)+1)+"/"+calendar.get(Calendar.YEAR)+" "+calendar.get(Calendar.HOUR)+":"+calendar.get(Calendar.MINUTE); 
			if(calendar.get(Calendar.AM_PM)==Calendar.AM)
			{
				fileValue=fileValue+" AM/_)%^%#!";
			}	
			else
			{
				fileValue=fileValue+" PM/_)%^%#!";
			}
			if(name.length() > 10)
			{
				fileValue=fileValue+name.substring(0,10)+"_$(-)%^%";
			}
			else
			{
				fileValue=fileValue+name+"_$(-)%^%";
			}
			fileValue=fileValue+name+"/_)%^%#!";
			StoreRecord record = (StoreRecord)Records.elementAt(selectedRecordIndex);
			recordStore.updateRecordById(fileValue, record.getRecordId());
			Records = recordStore.getRecords();

			setStatus((byte) 31,false);
			return;
		}
		noteList.show("Nothing to save", true, (byte) 1);
	}

	/**
	 * Sends the canvas back to the note list with a rebuild on the next paint.
	 */
	public final void refreshNotes()
	{
		setStatus((byte) 31,false);
	}

	/**
	 * Quits when nothing is on the display; several screens call this after painting.
	 */
	private void exitIfNoDisplay() {
		if(EngineMidlet.display.getCurrent() == null) {
			exitApp();
		}
	}

	/**
	 * Paints the background, top and bottom tiled layers, then the title centered with the header
	 * icon 10 px to its left; buildLayers must have run first.
	 */
	private void drawHeader(Graphics g)
	{
    	backgroundLayer.paint(g);
    	topLayer.paint(g);
    	bottomLayer.paint(g);
        g.setFont(AppState2.titleFont);
        g.setColor(255,255,255);
    	g.drawImage(AppState2.headerIcon,getWidth()/2-AppState2.titleFont.stringWidth ("Smart Store")/2 - AppState2.headerIcon.getWidth() - 10, 2 ,0);
    	g.drawString("Smart Store", getWidth()/2,2, Graphics.TOP | Graphics.HCENTER);   
	}

    /**
     * Tiles the top and bottom bars across the width and the background over the whole screen. One
     * extra column covers any remainder: a 240 px width with 50 px tiles uses 5 cells, or 250 px.
     */
    private void buildLayers()
    {
    	int xCount = ((AppState2.screenWidth)/(AppState2.topBarTile.getWidth()))+1;
        topLayer = new TiledLayer(xCount, 1, AppState2.topBarTile, AppState2.topBarTile.getWidth(), AppState2.topBarTile.getHeight());
        for(int i=0 ; i < xCount ; i++)
        {
            for(int j=0 ; j <= 0; j++)
            {
            	// The inner loop runs once with j=0, so each column gets tile 1, the first tile of
            	// the image.
            	topLayer.setCell(j+i, j, 1);
            }
        }
        topLayer.setPosition(0, 0);
    	
    	xCount = ((AppState2.screenWidth)/(AppState2.bottomBarTile.getWidth()))+1;
        bottomLayer = new TiledLayer(xCount, 1, AppState2.bottomBarTile, AppState2.bottomBarTile.getWidth(), AppState2.bottomBarTile.getHeight());
        for(int i=0 ; i < xCount ; i++)
        {
            for(int j=0 ; j <= 0; j++)
            {
            	bottomLayer.setCell(j+i, j, 1);
            }
        }
        bottomLayer.setPosition(0, AppState2.screenHeight - AppState2.bottomBarTile.getHeight());
        
		// Despite the names, xCount counts background rows from the height and yCount counts
		// columns from the width, matching TiledLayer's column-then-row order.
		xCount = ((AppState2.screenHeight)/(AppState2.backgroundTile.getHeight()))+1;
		int yCount = ((AppState2.screenWidth)/(AppState2.backgroundTile.getWidth()))+1;
		
        backgroundLayer = new TiledLayer(yCount, xCount, AppState2.backgroundTile, AppState2.backgroundTile.getWidth(), AppState2.backgroundTile.getHeight());
        for(int i=0 ; i < yCount ; i++)
        {
            for(int j=0 ; j < xCount; j++)
            {
            	backgroundLayer.setCell(i, j, 1);
            }
        }
        backgroundLayer.setPosition(0, 0);
    }

	/**
	 * Handles every form and alert command. Login or registration leads to the wallet screen,
	 * password changes and recovery go through the credential record, and card saves, edits and
	 * back confirmations go through saveRecord and updateRecord.
	 */
	public final void commandAction (Command c, Displayable d) {

		if (c == submitCommand) {

			String password = passwordField.getString();
			if (isFirstRun){

				String confPassword = confirmField.getString();
				String question = questionField.getString();
				String answer = answerField.getString();
				// Registration checks run in order: all fields filled, no spaces, at least 6
				// characters, at most 50, then password and confirmation equal. The first failing
				// check shows its alert and nothing is stored.
				if ((password == null || password.length() <= 0)  || (confPassword == null || confPassword.length() <= 0 ) || (question == null || question.length() <= 0 ) || (answer == null || answer.length() <= 0 ) ){
					showAlert(loginForm, "All the Fields are mandatory!");

				}else if (password.indexOf(' ') != -1){ 
					showAlert(loginForm,"Password cannot have spaces.Please Try again");

				}else if(password.length()< 6 ){ 
					showAlert(loginForm,"Password should have minimum 6 characters");

				}else if(password.length()> 50 ){ 
					showAlert(loginForm,"Password cannot exceed 50 characters");

				}else if( !password.equals(confPassword)){
					showAlert(loginForm,"Password Mismatch. Please Try again!");

				}else {
					// The credential record is written first, so it is the one readRecord(1) reads
					// later. The category list follows, and drawMainMenu parses it into the wallet
					// categories.
					recordStore.addRecord(password+"/_)%^%#!"+question+"/_)%^%#!"+answer);
					this.password = password;

					//default wallet categories
                    recordStore.addRecord("0$Cards#1$Passport#2$License#3$Web#4$Bank#");

					// Cleared so the wallet screen builds its menu on its first paint.
					initialized = false;

					System.out.println("registration done ");
					midlet.startEngine();
					menuHandler.updateIcons();
					currentStatus = 4;	
					GameBridge.showStartPage();
					startTimer();
				}
			}else{
				if (password != null && password.length() > 0){

					String fileData=recordStore.readRecord(1);
					// The stored password is the text before the first separator; with
					// "secret1<sep>Pet?<sep>Rex", only the input "secret1" logs in.
					if(fileData.substring(0,fileData.indexOf("/_)%^%#!")).equals(password)){
						this.password = password;
						initialized = false;
						midlet.startEngine();
						menuHandler.updateIcons();
						currentStatus = 4;	
						GameBridge.showStartPage();
						startTimer();
					}else{
						showAlert(loginForm, "Invalid Password. Please Try again!!");
					}
				}else{
					showAlert(loginForm, "Please enter password!");	
				}
			}
		}
		else if (c == exitCommand)
		{
			exitApp();
		}
		else if (c == forgotCommand){
			System.out.println("Forgot Password pressed////.....");
			// Returns to the canvas with status 36, where paint builds the question form.
			setStatus((byte) 36, false);
			EngineMidlet.display.setCurrent(this);
		}
		else if (c == changeSaveCommand)
		{
			// The old password is compared with the in-memory copy set at login. The new one must
			// be at least 6 characters and match its confirmation.
			String oldPassword = oldPasswordField.getString();
			String newPassword = newPasswordField.getString();
			String confirmNewPassword = confirmNewPasswordField.getString();
			if ((oldPassword == null || oldPassword.length() <= 0) ||(newPassword == null || newPassword.length() <= 0) ||(confirmNewPassword == null || confirmNewPassword.length() <= 0) ){
				showAlert(changePasswordForm, "Password cannot be blank. Please Try again!.");
			}else if (!oldPassword.equals(this.password)){
				showAlert(changePasswordForm, "Invalid User.");

			}else if (newPassword.length() <=5){
				showAlert(changePasswordForm, "New Password should have min 6 char length");

			}else if (newPassword.equals(confirmNewPassword)){

				//keep question and answer, replace the password in front of the first separator
				String oldRecord=recordStore.readRecord(1);
				// Keeps everything from the first separator on, so the question and answer
				// survive. With "old<sep>Q<sep>A" and new password "newpass", the record becomes
				// "newpass<sep>Q<sep>A".
				String passwordFile=newPassword+oldRecord.substring(oldRecord.indexOf("/_)%^%#!"),oldRecord.length());
				recordStore.updateRecordById(passwordFile, 1);

				// Returns to settings with initialized true, and shows the confirmation alert over
				// the canvas rather than over the form.
				currentStatus = 25;
				initialized = true;
				this.password = newPassword;

				showAlert (changePasswordForm, "Password Changed");
				EngineMidlet.display.setCurrent (messageAlert, this);
			}else{
				showAlert(changePasswordForm, "Password Mismatch. Please Try again.");
			}
		}
		else if (c == changeBackCommand){
			setStatus ((byte) 25,true);
			EngineMidlet.display.setCurrent (this);
		}
		else if (c == cardSaveCommand)
		{
			saveRecord(cardForm, (byte) 5);
		}
		else if (c == cardBackCommand)
		{
			// Leaving a new-record form with its required fields filled asks whether to save;
			// otherwise it goes straight back to the list.
			if(selectedCategory==0)
			{
				if (cardNameField.getString().length() != 0
						&& cardHolderField.getString().length() != 0
						&& cardTypeField.getString().length() != 0) {
					showConfirm("Do You Want To Save ?");
				} else {
					setStatus((byte) 5, false);
					EngineMidlet.display.setCurrent(this);
				}
			}
			else if(selectedCategory==1)
			{
				if (passportHolderField.getString().length() != 0
						&& passportNumberField.getString().length() != 0) {
					showConfirm("Do You Want To Save ?");
				} else {
					setStatus((byte) 5, false);
					EngineMidlet.display.setCurrent(this);
				}
			}
			else if(selectedCategory==2)
			{
				if (licenceNameField.getString().length() != 0
						&& licenceNumberField.getString().length() != 0) {
					showConfirm("Do You Want To Save ?");
				} else {
					setStatus((byte) 5, false);
					EngineMidlet.display.setCurrent(this);
				}
			}
			else if(selectedCategory==3)
			{
				if (websiteNameField.getString().length() != 0
						&& urlField.getString().length() != 0
						&& userNameField.getString().length() != 0
						&& websitePasswordField.getString().length() != 0) {
					showConfirm("Do You Want To Save ?");
				} else {
					setStatus((byte) 5, false);
					EngineMidlet.display.setCurrent(this);
				}
			}
			else if(selectedCategory==4)
			{
				if (accountHolderField.getString().length() != 0
						&& bankNameField.getString().length() != 0) {
					showConfirm("Do You Want To Save ?");
				} else {
					setStatus((byte) 5, false);
					EngineMidlet.display.setCurrent(this);
				}
			}
		}
		else if(c==yesCommand)
		{
			saveRecord(cardForm, (byte) 5);
		}
		else if(c==noCommand)
		{
			setStatus((byte) 5, false);
			EngineMidlet.display.setCurrent(this);
		}
		else if (c == editSaveCommand)
		{
			System.out.println ("edit command pressed");
			updateRecord(editForm, (byte) 5);
		}
		else if (c == editBackCommand)
		{
			// initialized true keeps the current list as it is, with no rebuild.
			setStatus((byte) 5,true);
			EngineMidlet.display.setCurrent(this);
		}
		else if (c == forgotSubmitCommand)
		{
			//record 1 holds password, question and answer
			String fileData=recordStore.readRecord(1);
			// findTemp is the text after the password, and answerData the text after the question.
			// With "pw<sep>Pet?<sep>Rex", the answer to match is "Rex".
			String findTemp=fileData.substring(fileData.indexOf("/_)%^%#!")+"/_)%^%#!".length(),fileData.length());
			String answerData=findTemp.substring(findTemp.indexOf("/_)%^%#!")+"/_)%^%#!".length(),findTemp.length());
			if(answerData.equals(forgotAnswerField.getString()))
			{
				messageAlert = new Alert("Password: ",
						"Your Password is:   "+fileData.substring(0,fileData.indexOf("/_)%^%#!")),
						AppState2.infoIcon,
						AlertType.WARNING);
				messageAlert.setTimeout(Alert.FOREVER);
				EngineMidlet.display.setCurrent(messageAlert, forgotForm);
				return;
			}
			showAlert(forgotForm, "Invalid Answer.Please Try again.");
		}
		else if (c == forgotBackCommand)	{
			// Goes back to the login form; initialized true stops paint from appending its fields
			// again.
			setStatus((byte) 1,true);
			EngineMidlet.display.setCurrent(loginForm);
		}
	}

	/**
	 * The timer runs only while the canvas is shown: it starts here and hideNotify stops it.
	 */
	protected final void showNotify() {
		startTimer();
	}

	protected final void hideNotify() {
		if(clockTimer != null) {
			clockTimer.cancel();
			clockTimer = null;
		}
	}

	/**
	 * The null check stops a second Timer when both login and showNotify call this. The first tick
	 * comes after 100 ms and the rest every 1000 ms.
	 */
	private void startTimer() {
		if(clockTimer == null) {
			clockTimer = new Timer();
			clockTimer.schedule(new ClockTask(this), 100L, 1000L);
		}
	}

	/**
	 * Counts one-second ticks while the engine runs and reloads the banners when the count reaches
	 * GameBridge's timeout, then starts again from zero. A timeout of 30 gives a reload every 30
	 * ticks.
	 */
	public final void onTick() {
		if(midlet.hasEngine()){
			refreshCounter++;
			if (refreshCounter == GameBridge.getTimeout())
			{
				GameBridge.reloadAds();
				refreshCounter = 0;
			}
		}
		repaint();
	}
}
