/*
 * Core of the engine layer behind GameBridge. It keeps the two banners (top and bottom) with their
 * click targets and focus, loads them on a thread of its own, opens links through the MIDlet's
 * platformRequest, and runs the start page, the exit screen, the full-screen ad page and the update
 * prompt. Its URLs come from application properties (Engine-*; see src/main/jad/Wallet.jad); with none
 * set the layer shows its own house banners.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import engine.ui.EngineMidlet;

final class AdEngine {
	/** The top / bottom banner can be opened. */
	protected static boolean topLoaded;
	protected static boolean bottomLoaded;
	/** True on the start-up path, false on the way out. */
	protected static boolean starting;
	/** The layer is alive; false until the first instance is built. */
	protected static boolean active;
	/** Full-screen ad page switches, see AdPageCanvas. */
	protected static boolean hasBackOnly;
	protected static boolean showDownload;
	protected static boolean showDetails;
	protected static boolean canExit;
	protected static boolean canContinue;
	protected static String appName;
	protected static String freeAppsUrl;
	protected static String buyUrl;
	protected static String aboutUrl;

	protected Image topBanner;
	protected Image bottomBanner;
	protected Image houseTopBanner;
	protected Image houseBottomBanner;
	protected String timeout;
	protected String adUrl;
	protected String[] urls;
	protected String topLink;
	protected String bottomLink;
	protected String downloadUrl;
	protected String detailsUrl;
	protected String trackUrl;
	protected ExitConfirmCanvas exitScreen;
	protected AdPageCanvas adPage;
	protected Tracker tracker;

	private GameBridge bridge;
	private AdLoader adLoader;
	private UpdatePrompt updatePrompt;
	private String updateUrl;
	/** Links to open, oldest first; each SaveTask opens one. */
	private final Vector pendingUrls = new Vector();
	private boolean loading;
	private int width = 240;
	private int topY;
	private int bottomY = 320;
	private boolean topFocused;
	private boolean bottomFocused;

	protected AdEngine(GameBridge bridge) {
		super();
		this.bridge = bridge;
		appName = this.property("MIDlet-Name");
		if (appName == null) {
			appName = "Wallet";
		}
		this.urls = new String[] { this.property("Engine-Ads-Url-1"), this.property("Engine-Ads-Url-2"),
				this.property("Engine-Ads-Url-3") };
		this.timeout = this.property("Engine-Refresh");
		if (this.timeout == null) {
			this.timeout = "30";
		}
		this.updateUrl = this.property("Engine-Update-Url");
		this.trackUrl = this.property("Engine-Track-Url");
		freeAppsUrl = this.property("Engine-FreeApps-Url");
		buyUrl = this.property("Engine-BuyApp-Url");
		aboutUrl = this.property("Engine-About-Url");
		topLoaded = false;
		bottomLoaded = false;
		showDownload = false;
		showDetails = false;

		this.houseTopBanner = houseBanner(240, 40, 0x00336699);
		this.houseBottomBanner = houseBanner(240, 25, 0x00663399);
		this.adPage = new AdPageCanvas(this);
		this.updatePrompt = new UpdatePrompt(this);
		this.exitScreen = new ExitConfirmCanvas(this);
		this.adLoader = new AdLoader(this);
		active = true;
	}

	private String property(String key) {
		String value = this.bridge.midlet.getAppProperty(key);
		if (value == null || value.trim().length() == 0) {
			return null;
		}

		return value.trim();
	}

	private static Image houseBanner(int width, int height, int color) {
		Image image = Image.createImage(width, height);
		Graphics g = image.getGraphics();
		Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		g.setColor(color);
		g.fillRect(0, 0, width, height);
		g.setColor(0x00FFFFFF);
		g.setFont(font);
		g.drawString(appName, width / 2, (height - font.getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
		return image;
	}

	protected static boolean isAvailable() {
		return active;
	}

	protected static boolean isTopLoaded() {
		return topLoaded;
	}

	protected static boolean isBottomLoaded() {
		return bottomLoaded;
	}

	/** Scales src to width x height (nearest neighbour); returns src itself when it already has that size. */
	protected static Image scaleImage(Image src, int width, int height) {
		if (src == null) {
			return null;
		}

		int srcWidth = src.getWidth();
		int srcHeight = src.getHeight();
		if ((srcWidth == width && srcHeight == height) || width <= 0 || height <= 0) {
			return src;
		}

		int[] pixels = new int[srcWidth * srcHeight];
		src.getRGB(pixels, 0, srcWidth, 0, 0, srcWidth, srcHeight);
		int[] scaled = new int[width * height];
		for (int y = 0; y < height; ++y) {
			int row = (y * srcHeight / height) * srcWidth;
			for (int x = 0; x < width; ++x) {
				scaled[y * width + x] = pixels[row + x * srcWidth / width];
			}
		}

		return Image.createRGBImage(scaled, width, height, true);
	}

	/**
	 * The banner area: screen width and height, the top banner's top edge and the bottom banner's
	 * bottom edge. The banners are centred on the width; the height is not needed.
	 */
	protected final void setViewport(int width, int height, int topY, int bottomY) {
		this.width = width;
		this.topY = topY;
		this.bottomY = bottomY;
	}

	protected final void paint(Graphics g) {
		Image image = this.topBanner;
		if (image == null) {
			return;
		}

		g.drawImage(image, this.width / 2, this.topY, Graphics.TOP | Graphics.HCENTER);
		if (this.topFocused) {
			drawFocus(g, this.width / 2 - image.getWidth() / 2, this.topY, image);
		}
	}

	protected final void paintOverlay(Graphics g) {
		Image image = this.bottomBanner;
		if (image == null) {
			return;
		}

		g.drawImage(image, this.width / 2, this.bottomY, Graphics.BOTTOM | Graphics.HCENTER);
		if (this.bottomFocused) {
			drawFocus(g, this.width / 2 - image.getWidth() / 2, this.bottomY - image.getHeight(), image);
		}
	}

	private static void drawFocus(Graphics g, int x, int y, Image image) {
		g.setColor(0x00FFCC00);
		g.drawRect(x, y, image.getWidth() - 1, image.getHeight() - 1);
		g.drawRect(x + 1, y + 1, image.getWidth() - 3, image.getHeight() - 3);
	}

	/** Opens the top banner's link. */
	protected final void openTopBanner() {
		this.openUrl(this.topLink);
	}

	/** Opens the bottom banner's link. */
	protected final void openBottomBanner() {
		this.openUrl(this.bottomLink);
	}

	protected final void setTopFocused(boolean focused) {
		this.topFocused = focused;
	}

	protected final void setBottomFocused(boolean focused) {
		this.bottomFocused = focused;
	}

	protected final boolean isTopFocused() {
		return this.topFocused;
	}

	protected final boolean isBottomFocused() {
		return this.bottomFocused;
	}

	/** Reloads the ads on a thread of its own; a load still running is not doubled. */
	protected final void reloadAds() {
		if (this.loading) {
			return;
		}

		this.loading = true;
		new Thread(new LoadTask(this)).start();
	}

	static void runLoad(AdEngine engine) {
		try {
			engine.adLoader.refresh();
		} finally {
			engine.loading = false;
		}
	}

	/** First ad load and the tracking call, both off the UI thread. */
	protected final void start() {
		this.reloadAds();
		new Thread(new CloseStoreTask(this)).start();
	}

	/** Free Apps action. */
	protected final void openFreeApps() {
		this.openUrl(freeAppsUrl);
	}

	protected final void clearFocus() {
		this.topFocused = false;
		this.bottomFocused = false;
	}

	protected final boolean isRunning() {
		return active;
	}

	protected final boolean isLoaded() {
		return topLoaded || bottomLoaded;
	}

	protected final String getStatus() {
		if (this.loading) {
			return "Loading";
		}

		return this.isLoaded() ? "Ready" : "";
	}

	/** At start-up: asks about an update when an update URL is configured. True when it showed the prompt. */
	protected final boolean showUpdatePrompt() {
		if (this.updateUrl == null) {
			return false;
		}

		this.showScreen(this.updatePrompt);
		return true;
	}

	/**
	 * Shows the full-screen ad page when one is loaded; without one, goes on into the app at
	 * start-up and ends the app on the way out.
	 */
	protected final void showAdPage() {
		if (showDownload || showDetails) {
			canExit = !starting;
			canContinue = starting;
			this.adPage.repaint();
			this.showScreen(this.adPage);
		} else if (starting) {
			this.continueApp();
		} else {
			this.exitApp();
		}
	}

	protected final boolean isDialogOpen() {
		Displayable current = EngineMidlet.display.getCurrent();
		return current == this.adPage || current == this.updatePrompt;
	}

	/** Returns to the app screen. */
	protected final void close() {
		this.continueApp();
	}

	protected final void showScreen(Displayable screen) {
		EngineMidlet.showScreen(screen);
	}

	protected final void showError() {
		this.exitApp();
	}

	/** Opens a link through the MIDlet's platformRequest, on a thread of its own. */
	protected final void openUrl(String url) {
		if (url == null) {
			return;
		}

		this.pendingUrls.addElement(url);
		new Thread(new SaveTask(this)).start();
	}

	static void runOpenUrl(AdEngine engine) {
		synchronized (engine.pendingUrls) {
			String url = (String) engine.pendingUrls.elementAt(0);
			engine.pendingUrls.removeElementAt(0);
			try {
				// true means the MIDlet has to end before the request can be served
				if (engine.bridge.midlet.platformRequest(url)) {
					engine.exitApp();
				}
			} catch (ConnectionNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	protected final void goBack() {
		this.continueApp();
	}

	protected final void continueApp() {
		this.showScreen(this.bridge.displayable);
	}

	protected final void exitApp() {
		active = false;
		this.bridge.close();
	}

	protected final void checkForUpdate() {
		new Thread(new UpdateTask(this)).start();
	}

	/**
	 * Asks the update URL. An ACU element in the reply becomes the base the ads are fetched from;
	 * a Src element names a newer version, which is opened for download.
	 */
	static void runUpdate(AdEngine engine) {
		try {
			if (engine.updateUrl == null) {
				return;
			}

			byte[] data = readUrl(engine.updateUrl);
			if (data == null) {
				return;
			}

			String download = new UpdateParser().parse(new ByteArrayInputStream(data));
			if (UpdateParser.acuText != null && UpdateParser.acuText.trim().startsWith("http://")) {
				engine.adUrl = UpdateParser.acuText.trim();
			}
			if (download != null && download.length() > 0) {
				engine.openUrl(download);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The update prompt is done: on into the app, through the start page when the feed has one. */
	protected final void closePrompt() {
		this.showAdPage();
	}

	protected final void showAlert(Alert alert) {
		EngineMidlet.display.setCurrent(alert);
	}

	/** GETs url and returns the body, or null when the request fails or is not answered with 200. */
	protected static byte[] readUrl(String url) {
		HttpConnection connection = null;
		InputStream stream = null;
		try {
			connection = (HttpConnection) Connector.open(url);
			if (connection.getResponseCode() != HttpConnection.HTTP_OK) {
				return null;
			}

			stream = connection.openInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[512];
			int read = stream.read(buffer);
			while (read != -1) {
				out.write(buffer, 0, read);
				read = stream.read(buffer);
			}

			return out.toByteArray();
		} catch (Exception e) {
			System.out.println("readUrl " + url + " " + e);
			return null;
		} finally {
			try {
				if (stream != null) {
					stream.close();
				}
				if (connection != null) {
					connection.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
