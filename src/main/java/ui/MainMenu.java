/*
 * Builds and draws a grid of menu icons. The constructor that takes a canvas loads a selected and
 * an unselected image for each of twelve entries. updateItems then reads GameBridge's
 * registration, free-apps and buy-app flags, fills the parallel selectedIcons and unselectedIcons
 * arrays, and sets showFreeApps and showBuyApp. drawMenu paints those arrays and highlights the
 * icon at selectedIndex. updateItems must run before drawMenu, because both arrays start null. The
 * static toStringArray turns a Vector into a String array.
 */
package ui;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.GameBridge;

public class MainMenu {

	/**
	 * Loop cursors for drawMenu, kept as fields and reset at the start of each draw.
	 */
	private int itemIndex;
	private int column;
	private int row;
	/**
	 * Index into the current icon arrays, not a fixed entry: with free apps hidden and buy app
	 * shown, 7 is buy app, but with both shown, 7 is free apps and 8 is buy app.
	 */
	public int selectedIndex;
	private Image unselectedBank;
	private Image unselectedPassport;
	private Image unselectedCards;
	private Image unselectedEmail;
	private Image unselectedLicense;
	private Image unselectedNote;
	private Image unselectedSettings;
	private Image unselectedHelp;
	private Image unselectedAbout;
	private Image unselectedFreeApps;
	private Image unselectedBuyApp;
	private Image unselectedExit;
	private Image selectedBank;
	private Image selectedPassport;
	private Image selectedCards;
	private Image selectedEmail;
	private Image selectedLicense;
	private Image selectedNotes;
	private Image selectedSettings;
	private Image selectedHelp;
	private Image selectedAbout;
	private Image selectedFreeApps;
	private Image selectedBuyApp;
	private Image selectedExit;
	/**
	 * Grid origin; drawMenu resets it to 15, 60 on every call.
	 */
	int startX;
	int startY;
	/**
	 * Parallel arrays of the same length and order, rebuilt by updateItems, with 10, 11 or 12
	 * entries depending on the two optional items.
	 */
	Image selectedIcons[];
	Image unselectedIcons[];
	/**
	 * Record which optional items updateItems put into the icon arrays.
	 */
	public boolean showFreeApps;
	public boolean showBuyApp;

	/**
	 * Null or empty input returns the shared EMPTY, so callers must not write into the
	 * result. Each element goes through toString, so a null element throws.
	 */
	public static String[] toStringArray(Vector v) {
		if (v == null || v.size() == 0) {
			return SplashLoader.EMPTY;
		}
		String[] result = new String[v.size()];
		// Fills from the end, but each slot i still takes element i, so the order matches the
		// vector.
		for (int i = result.length - 1; i >= 0; i--) {
			result[i] = v.elementAt(i).toString();
		}
		return result;
	}
	
	
	/**
	 * Loads no images, so updateItems would fill the arrays with nulls and drawMenu would then
	 * fail on them.
	 */
	public MainMenu() {
	}
	
	/**
	 * The canvas argument is neither stored nor read here.
	 */
	public MainMenu(StoreCanvas canvas) {
		selectedIndex = 0;
		startX = 20;
		startY = 75;
		
		// One try covers every load, so the first missing resource leaves that image and every
		// later one null while the constructor still returns normally.
		try {
			selectedBank = Image.createImage("/select/bank.png");
			selectedCards = Image.createImage("/select/cards.png");
			selectedEmail = Image.createImage("/select/email.png");
			selectedLicense = Image.createImage("/select/license.png");
			selectedNotes = Image.createImage("/select/notes.png");
			selectedPassport = Image.createImage("/select/passport.png");
			selectedSettings = Image.createImage("/select/settings.png");
			selectedHelp = Image.createImage("/select/help.png");
			selectedAbout = Image.createImage("/select/about1.png");
			selectedFreeApps = Image.createImage("/select/free-apps.png");
			selectedBuyApp = Image.createImage("/select/buy-app.png");
			selectedExit = Image.createImage("/select/exit.png");

			unselectedBank = Image.createImage("/unselect/bank.png");
			unselectedCards = Image.createImage("/unselect/cards.png");
			unselectedEmail = Image.createImage("/unselect/email.png");
			unselectedLicense = Image.createImage("/unselect/license.png");
			unselectedNote = Image.createImage("/unselect/note.png");
			unselectedPassport = Image.createImage("/unselect/passport.png");
			unselectedSettings = Image.createImage("/unselect/Settings.png");
			unselectedHelp = Image.createImage("/unselect/help1.png");
			unselectedAbout = Image.createImage("/unselect/about.png");
			unselectedFreeApps = Image.createImage("/unselect/free-apps.png");
			unselectedBuyApp = Image.createImage("/unselect/buy-app.png");
			unselectedExit = Image.createImage("/unselect/exit.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The fixed order is cards, passport, license, email, bank, notes, settings, then free apps
	 * and buy app when enabled, then about, help, exit. selectedIndex is left unchanged, so if the
	 * list shrinks it may point past the end.
	 */
	public void updateItems() {
		// The registered and unregistered branches build identical arrays; only the free-apps and
		// buy-app flags change the result.
		if (!GameBridge.isRegistered()) {
			if (GameBridge.isFreeAppsEnabled()) {
				// Both optional items: 12 entries, with free apps at 7 and buy app at 8.
				if (GameBridge.isBuyAppEnabled()) {
					showFreeApps = true;
					showBuyApp = true;
					selectedIcons = (new Image[] {

					selectedCards, selectedPassport, selectedLicense,
							selectedEmail, selectedBank, selectedNotes,
							selectedSettings, selectedFreeApps, selectedBuyApp,
							selectedAbout, selectedHelp, selectedExit });
					unselectedIcons = (new Image[] {

					unselectedCards, unselectedPassport, unselectedLicense,
							unselectedEmail, unselectedBank, unselectedNote,
							unselectedSettings, unselectedFreeApps,
							unselectedBuyApp, unselectedAbout, unselectedHelp,
							unselectedExit });
				} else {
					// in show free apps
					showFreeApps = true;
					showBuyApp = false;
					// Free apps only: 11 entries, with free apps at 7 and about moved to 8.
					selectedIcons = (new Image[] {

					selectedCards, selectedPassport, selectedLicense,
							selectedEmail, selectedBank, selectedNotes,
							selectedSettings, selectedFreeApps, selectedAbout,
							selectedHelp, selectedExit });
					unselectedIcons = (new Image[] {

					unselectedCards, unselectedPassport, unselectedLicense,
							unselectedEmail, unselectedBank, unselectedNote,
							unselectedSettings, unselectedFreeApps,
							unselectedAbout, unselectedHelp, unselectedExit });
				}
			} else {
				if (GameBridge.isBuyAppEnabled()) {
					// in show buy apps
					showFreeApps = false;
					showBuyApp = true;
					// Buy app only: 11 entries, with buy app at 7.
					selectedIcons = (new Image[] { selectedCards, selectedPassport, selectedLicense, selectedEmail, selectedBank, selectedNotes, selectedSettings, selectedBuyApp, selectedAbout, selectedHelp, selectedExit });
					unselectedIcons = (new Image[] { unselectedCards, unselectedPassport, unselectedLicense, unselectedEmail, unselectedBank, unselectedNote, unselectedSettings, unselectedBuyApp, unselectedAbout, unselectedHelp, unselectedExit });
				} else {
					// neither shows free apps nor show buy app items
					showFreeApps = false;
					showBuyApp = false;
					// Neither optional item: 10 entries, with about at 7.
					selectedIcons = (new Image[] { selectedCards, selectedPassport, selectedLicense, selectedEmail, selectedBank, selectedNotes, selectedSettings, selectedAbout, selectedHelp, selectedExit });
					unselectedIcons = (new Image[] { unselectedCards, unselectedPassport, unselectedLicense, unselectedEmail, unselectedBank, unselectedNote, unselectedSettings, unselectedAbout, unselectedHelp, unselectedExit });

				}
			}
		} else if (GameBridge.isRegistered()) {

			// Same four cases as the unregistered branch, with the same arrays.
			if (GameBridge.isFreeAppsEnabled()) {
				if (GameBridge.isBuyAppEnabled()) {
					// shows free apps and shows buy app
					showFreeApps = true;
					showBuyApp = true;
					selectedIcons = (new Image[] { selectedCards,
							selectedPassport, selectedLicense, selectedEmail,
							selectedBank, selectedNotes, selectedSettings,
							selectedFreeApps, selectedBuyApp, selectedAbout,
							selectedHelp, selectedExit });
					unselectedIcons = (new Image[] { unselectedCards,
							unselectedPassport, unselectedLicense,
							unselectedEmail, unselectedBank, unselectedNote,
							unselectedSettings, unselectedFreeApps,
							unselectedBuyApp, unselectedAbout, unselectedHelp,
							unselectedExit });
				} else {
					// in show free apps
					showFreeApps = true;
					showBuyApp = false;
					selectedIcons = (new Image[] { selectedCards,
							selectedPassport, selectedLicense, selectedEmail,
							selectedBank, selectedNotes, selectedSettings,
							selectedFreeApps, selectedAbout, selectedHelp,
							selectedExit });
					unselectedIcons = (new Image[] { unselectedCards,
							unselectedPassport, unselectedLicense,
							unselectedEmail, unselectedBank, unselectedNote,
							unselectedSettings, unselectedFreeApps,
							unselectedAbout, unselectedHelp, unselectedExit });
				}
			} else {
				if (GameBridge.isBuyAppEnabled()) {
					// in show buy apps
					showFreeApps = false;
					showBuyApp = true;
					selectedIcons = (new Image[] { selectedCards,
							selectedPassport, selectedLicense, selectedEmail,
							selectedBank, selectedNotes, selectedSettings,
							selectedBuyApp, selectedAbout, selectedHelp,
							selectedExit });
					unselectedIcons = (new Image[] { unselectedCards,
							unselectedPassport, unselectedLicense,
							unselectedEmail, unselectedBank, unselectedNote,
							unselectedSettings, unselectedBuyApp,
							unselectedAbout, unselectedHelp, unselectedExit });
				} else {
					// neither shows free apps nor show buy app items
					showFreeApps = false;
					showBuyApp = false;
					selectedIcons = (new Image[] { selectedCards,
							selectedPassport, selectedLicense, selectedEmail,
							selectedBank, selectedNotes, selectedSettings,
							selectedAbout, selectedHelp, selectedExit });
					unselectedIcons = (new Image[] { unselectedCards,
							unselectedPassport, unselectedLicense,
							unselectedEmail, unselectedBank, unselectedNote,
							unselectedSettings, unselectedAbout,
							unselectedHelp, unselectedExit });

				}
			}

		}	
	}

	/**
	 * Lays out six icons per row from (15, 60). Columns step by icon width + 5 and rows by icon
	 * height + 15. With 40x40 icons, item 7 lands in row 1, column 1, at x = 15 + 45 = 60 and y =
	 * 60 + 55 = 115.
	 */
	public void drawMenu(Graphics g) {
		// Cursors are reset so each call draws from the first icon in row 0.
		itemIndex = 0;
		column = 0;
		row = 0;
		// Overrides the constructor's 20 and 75, so those values do not affect drawing.
		startX = 15;
		startY = 60;
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, 0, 0);
		itemIndex = 0;
		column = 0;
		// six icons per row
		for (; itemIndex < selectedIcons.length; column++) {
			if (itemIndex != 0 && itemIndex % 6 == 0) {
				row++;
				column = 0;
			}
			// A selectedIndex outside the array matches no item, so every icon draws unselected.
			if (itemIndex == selectedIndex) {
				g.drawImage(selectedIcons[itemIndex], startX
						+ column
						* (selectedIcons[itemIndex].getWidth() + 5), startY
						+ row
						* (selectedIcons[itemIndex].getHeight() + 15), Graphics.TOP | Graphics.LEFT);
			} else {
				// Cells are placed with the selected image's width and height even when the
				// unselected image is drawn.
				g.drawImage(unselectedIcons[itemIndex], startX
						+ column
						* (selectedIcons[itemIndex].getWidth() + 5), startY
						+ row
						* (selectedIcons[itemIndex].getHeight() + 15), Graphics.TOP | Graphics.LEFT);
			}
			itemIndex++;
		}
	}

}
