package unnamed;

import engine.ui.EngineMidlet;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public final class GameBridge {
	private static AppMidlet impl;
	protected EngineMidlet midlet;
	protected Displayable displayable;

	public GameBridge(EngineMidlet midlet, Displayable displayable) {
		super();
		this.midlet = midlet;
		this.displayable = displayable;
		impl = new AppMidlet(this);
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

	public static final void tick() {
		impl.tick();
	}

	public static final void adjustSoftKeyLeft(int amount, int height) {
		if (impl.leftItem == null) {
			return;
		}

		impl.leftItem = AppMidlet.moveSelection(impl.leftItem, amount, height);
	}

	public static final int getTopHeight() {
		if (!AppMidlet.isAvailable() || impl.leftItem == null) {
			return 0;
		}

		return impl.leftItem.getHeight();
	}

	public static final void adjustSoftKeyRight(int amount, int height) {
		if (impl.rightItem == null) {
			return;
		}

		impl.rightItem = AppMidlet.moveSelection(impl.rightItem, amount, height);
	}

	public static final void step() {
		impl.step();
	}

	public static final boolean isBusy() {
		boolean result=true;
		if (!AppState.suspended) {
			if (!AppMidlet.isAvailable()) {
				return false;
			}
			
			result=AppMidlet.isBusy();
			

		}else{
			return false;
		}
		return result;
		
	}

	public static final boolean isReady() {
		boolean result=true;
		
		if (!AppState.suspended) {
			if (!AppMidlet.isAvailable()) {
				return false;
			}
			result=AppMidlet.isReady();
			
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

		result=AppMidlet.isAvailable();
		
		return result;
	}

	public static final void setVisible(boolean visible) {
		if (AppMidlet.isAvailable()) {
			impl.setVisible(visible);
		} else {
			impl.setVisible(false);
		}
	}

	public static final void setEnabled(boolean enabled) {
		if (AppMidlet.isAvailable()) {
			impl.setEnabled(enabled);
		} else {
			impl.setEnabled(false);
		}
	}

	public static final boolean isShowingMenu() {
		boolean result=false;		
		if (AppMidlet.isAvailable()) {
			result=impl.isShowingMenu();
			
		}
		return result;
	}

	public static final boolean isShowingDialog() {
		boolean result=false;
		if (AppMidlet.isAvailable()) {
			result=impl.isShowingDialog();
			
		}
		return result;
	}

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

	public static final void refreshScreen() {
		if (AppState.suspended) {
			return;
		}
		impl.refreshScreen();
	}

	public static final void start() {
		impl.start();
	}

	public static void stop() {
		impl.stop();
	}

	/** Buy App action. */
	public static void pause() {
		impl.openUrl(AppMidlet.buyUrl);
	}

	/** About action. */
	public static void resume() {
		impl.openUrl(AppMidlet.aboutUrl);
	}

	public static void reset() {
		impl.reset();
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
		return AppMidlet.isAvailable() && AppMidlet.freeAppsUrl != null;
	}

	public static final boolean isBuyAppEnabled() {
		return AppMidlet.isAvailable() && AppMidlet.buyUrl != null;
	}

	public static final String getStatus() {
		return impl.getStatus();
	}

	public static final void handleSelect() {
		AppMidlet.paused =true;
		boolean handled =impl.handleInput();
		if (!handled) {
			if(!handled){
			if (GameBridge.isAvailable()) {
				if (AppState.mode == 0) {
					impl.confirm();
				} else if (!impl.isDialogOpen()){
					impl.confirm();
				}
			}else if (GameBridge.isAvailable()) {
				impl.confirm();
			}else{
				impl.close();
			}
			}
		}
		
	}

	public static final void startGame() {
		try {
			AppMidlet.paused = false;
			ExitConfirmCanvas.selectedIndex = 1;
			impl.startScreen.show();
			impl.showScreen(impl.startScreen);
		} catch (Exception e) {
			impl.showError();
		}
		
	}

	protected static final boolean isDialogOpen() {
		return impl.isDialogOpen();
	}
}
