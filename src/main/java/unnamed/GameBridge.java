/*
 * Static facade that game code calls to drive the ad engine. The constructor stores the midlet and
 * displayable and creates the single AdEngine held in impl, and most static methods forward to
 * that instance. The constructor must run before those methods, because impl is null until then.
 * Most queries return false or 0 while AppState.suspended is set or AdEngine reports ads
 * unavailable, so the engine is not consulted in those states.
 */
package unnamed;

import engine.ui.EngineMidlet;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public final class GameBridge {
	/**
	 * Shared by all static methods and replaced each time a GameBridge is constructed.
	 */
	private static AdEngine impl;
	protected EngineMidlet midlet;
	protected Displayable displayable;

	public GameBridge(EngineMidlet midlet, Displayable displayable) {
		super();
		this.midlet = midlet;
		this.displayable = displayable;
		impl = new AdEngine(this);
	}

	protected final void close() {
		midlet.exitApp();
	}

	public static final void setViewport(int x, int y, int width, int height) {
		impl.setViewport(x, y, width, height);
	}

	public static final void paint(Graphics g) {
		if (AppState.suspended) {
			return;
		}

		impl.paint(g);
	}

	public static final void paintOverlay(Graphics g) {
		if (AppState.suspended) {
			return;
		}

		impl.paintOverlay(g);
	}

	public static final void openTopBanner() {
		impl.openTopBanner();
	}

	/**
	 * Replaces the banner with a scaled copy, and does nothing until a top banner exists.
	 */
	public static final void scaleTopBanner(int width, int height) {
		if (impl.topBanner == null) {
			return;
		}

		impl.topBanner = AdEngine.scaleImage(impl.topBanner, width, height);
	}

	/**
	 * Returns 0 when ads are unavailable or no banner is set, so layout code can use the value
	 * without further checks.
	 */
	public static final int getTopHeight() {
		if (!AdEngine.isAvailable() || impl.topBanner == null) {
			return 0;
		}

		return impl.topBanner.getHeight();
	}

	public static final void scaleBottomBanner(int width, int height) {
		if (impl.bottomBanner == null) {
			return;
		}

		impl.bottomBanner = AdEngine.scaleImage(impl.bottomBanner, width, height);
	}

	public static final void openBottomBanner() {
		impl.openBottomBanner();
	}

	/**
	 * Returns false while suspended or unavailable, and otherwise the engine's own top-loaded
	 * flag.
	 */
	public static final boolean isTopLoaded() {
		boolean result=true;
		if (!AppState.suspended) {
			if (!AdEngine.isAvailable()) {
				return false;
			}
			
			result=AdEngine.isTopLoaded();
			

		}else{
			return false;
		}
		return result;
		
	}

	public static final boolean isBottomLoaded() {
		boolean result=true;
		
		if (!AppState.suspended) {
			if (!AdEngine.isAvailable()) {
				return false;
			}
			result=AdEngine.isBottomLoaded();
			
		} else {
			return false;
		}
		return result;
	}

	public static final boolean isAvailable() {
		boolean result=true;
		
		if (AppState.suspended) {
			return false;
		}

		result=AdEngine.isAvailable();
		
		return result;
	}

	/**
	 * When ads are unavailable, focus is cleared whatever the argument is.
	 */
	public static final void setTopFocused(boolean focused) {
		if (AdEngine.isAvailable()) {
			impl.setTopFocused(focused);
		} else {
			impl.setTopFocused(false);
		}
	}

	public static final void setBottomFocused(boolean focused) {
		if (AdEngine.isAvailable()) {
			impl.setBottomFocused(focused);
		} else {
			impl.setBottomFocused(false);
		}
	}

	public static final boolean isTopFocused() {
		boolean result=false;		
		if (AdEngine.isAvailable()) {
			result=impl.isTopFocused();
			
		}
		return result;
	}

	public static final boolean isBottomFocused() {
		boolean result=false;
		if (AdEngine.isAvailable()) {
			result=impl.isBottomFocused();
			
		}
		return result;
	}

	/**
	 * Parses the engine's timeout string. A value of 0, or one that fails to parse, becomes 30:
	 * "45" gives 45, while "abc" gives 30.
	 */
	public static final int getTimeout() {
		int timeout;
		try {
			timeout = Integer.parseInt(impl.timeout);
			if (timeout == 0) {
				timeout = 30;
			}
		} catch (Exception e) {
			e.printStackTrace();
			timeout = 30;
		}

		return timeout;
	}

	public static final void reloadAds() {
		if (AppState.suspended) {
			return;
		}
		impl.reloadAds();
	}

	public static final void start() {
		impl.start();
	}

	public static void openFreeApps() {
		impl.openFreeApps();
	}

	/** Buy App action. */
	public static void openBuyApp() {
		impl.openUrl(AdEngine.buyUrl);
	}

	/** About action. */
	public static void openAbout() {
		impl.openUrl(AdEngine.aboutUrl);
	}

	public static void clearFocus() {
		impl.clearFocus();
	}

	public static final boolean isRunning() {
		return impl.isRunning();
	}

	public static final boolean isLoaded() {
		if (AppState.suspended) {
			return false;
		}
		return impl.isLoaded();
	}

	/** No key or registration is made, so this stays false. */
	public static final boolean isRegistered() {
		return false;
	}

	public static final boolean isFreeAppsEnabled() {
		// Enabled only when ads are available and the matching URL is set.
		return AdEngine.isAvailable() && AdEngine.freeAppsUrl != null;
	}

	public static final boolean isBuyAppEnabled() {
		return AdEngine.isAvailable() && AdEngine.buyUrl != null;
	}

	public static final String getStatus() {
		return impl.getStatus();
	}

	/**
	 * Sets starting, then lets the engine show an update prompt first. Only if no prompt was shown
	 * does it show the ad page: when ads are available and either mode is 0 or no dialog is open.
	 * When ads are unavailable, the app closes.
	 */
	public static final void showStartPage() {
		AdEngine.starting =true;
		boolean handled =impl.showUpdatePrompt();
		if (!handled) {
			if(!handled){
			if (GameBridge.isAvailable()) {
				if (AppState.mode == 0) {
					impl.showAdPage();
				} else if (!impl.isDialogOpen()){
					impl.showAdPage();
				}
			}else if (GameBridge.isAvailable()) {
				impl.showAdPage();
			}else{
				impl.close();
			}
			}
		}
		
	}

	public static final void showExitScreen() {
		try {
			AdEngine.starting = false;
			// Preselects the second option of the exit screen before showing it. Any exception
			// falls back to the engine's error screen.
			ExitConfirmCanvas.selectedIndex = 1;
			impl.exitScreen.show();
			impl.showScreen(impl.exitScreen);
		} catch (Exception e) {
			impl.showError();
		}
		
	}

	protected static final boolean isDialogOpen() {
		return impl.isDialogOpen();
	}
}
