/*
 * Downloads ad markup over HTTP for an AdEngine and passes it to an AdView, or falls back to the
 * engine's house banners. The constructor loads a persisted device id from a record store, or
 * creates and saves one. It then normalizes that id to the static imei field. refresh picks a
 * source URL and calls fetchData. It then either shows the returned "<Ads>" text or installs the
 * house banners. The adsLoaded flag that fetchData sets tells refresh whether the last read
 * finished.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Random;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

final class AdLoader {
	/**
	 * Starts as a fixed literal. The constructor replaces it with the stored or generated id after
	 * normalizeImei.
	 */
	protected static String imei;
	/**
	 * Keeps the raw stored id as it was before normalizeImei changed it.
	 */
	protected static String previousImei;
	protected AdEngine context;
	private String userAgent;
	private NamedStore settingsStore;
	/**
	 * Index into context.urls of the last source refresh tried. It is static, so all instances
	 * share it.
	 */
	protected static int adIndex;
	/**
	 * fetchData sets this false before each request and true only after a body has been read
	 * completely. refresh shows ads only while it is true.
	 */
	private boolean adsLoaded;
	private Random random;
	private AdView adView;

	static {
		AdLoader.imei = "358584031043848";
		AdLoader.previousImei = "";
		AdLoader.adIndex = 0;
	}

	protected AdLoader(AdEngine context) {
		super();
		this.userAgent = "Nokia5800d-1b/20.2.014; Profile/MIDP-2.1 Configuration/CLDC-1.1";
		this.adsLoaded = false;
		this.context = context;
		try {
			new Tracker(this);
			this.random = new Random();
			this.settingsStore = new NamedStore("imAddImei");
			// When the store has no records, the current time in milliseconds becomes the id and
			// is saved, so later runs reuse the same value.
			if (this.settingsStore.hasRecords()) {
				AdLoader.imei = this.settingsStore.readName();
			} else {
				Date date = new Date();
				AdLoader.imei = date.getTime() + "";
				this.settingsStore.writeName(AdLoader.imei);
			}

			AdLoader.previousImei = AdLoader.imei;
			AdLoader.imei = normalizeImei(false, AdLoader.imei);
			if (AdLoader.imei.equals("Error")) {
				AdLoader.imei = "0";
			}

			this.adView = new AdView(this);
		} catch (Exception e) {
			// Failures here are only printed, so adView can stay null. The catch blocks in refresh
			// then absorb the resulting exception.
			e.printStackTrace();
		}
	}

	/**
	 * Appends characters from the odd positions of the value, at most 15 minus its length of them,
	 * then pads with trailing "0" characters. Example: a 13-digit time value gets its characters
	 * at positions 1 and 3 appended, reaches 15 and returns at the length check. A value of 15 or
	 * more characters comes back unchanged.
	 */
	private static String normalizeImei(boolean flag, String value) {
		value = new String(value);
		int length = value.length();
		int targetLength = 15;
		char[] chars = value.toCharArray();
		int index = 0;
		// append every second character until the value reaches 15 characters
		while ((index < (15 - length) << 1) && (index <= chars.length - 1)) {
			if (index % 2 != 0) {
				value = value + chars[index];
			}
			++index;
		}

		if (value.length() >= 15) {
			return value;
		}

		int count = 0;
		String padded;
		for (padded = value; count < targetLength - padded.length(); ++count) {
			padded += "0";
		}

		return padded;
	}

	protected static String rebaseUrl(String url, String base) {
		char[] chars = url.toCharArray();
		int slashCount = 0;
		int start = 0;
		String prefix = "";
		for (int index = 0; index < chars.length; ++index) {
			if (chars[index] == '/') {
				++slashCount;
			}

			prefix += chars[index];
			// the path starts at the third slash
			if (slashCount >= 3) {
				start = index;
				break;
			}
		}

		StringBuffer rebased = new StringBuffer().append(base).append(url.substring(start,
				url.length()));
		return rebased.toString();
	}

	protected final void refresh() {
		try {
			// Nothing is fetched or changed while AdEngine reports ads unavailable.
			if (!AdEngine.isAvailable()) {
				return;
			}

			// An http adUrl replaces the host of the first configured URL. Otherwise urls[0],
			// urls[1] and urls[2] are tried in turn until a reply begins with "<Ads>".
			String data = "";
			if (this.context.adUrl != null && this.context.adUrl.length() > 3
					&& this.context.adUrl.startsWith("http://")) {
				data = this.fetchData(rebaseUrl(this.context.urls[0], this.context.adUrl));
			} else {
				// If the first two replies fail and urls has fewer than three entries, the array
				// access throws and the generic catch below only logs it.
				AdLoader.adIndex = 0;
				data = this.fetchData(this.context.urls[AdLoader.adIndex]);
				if ((AdLoader.adIndex == 0) && !data.startsWith("<Ads>")) {
					++AdLoader.adIndex;
					data = this.fetchData(this.context.urls[AdLoader.adIndex]);
				}

				if ((AdLoader.adIndex == 1) && !data.startsWith("<Ads>")) {
					++AdLoader.adIndex;
					data = this.fetchData(this.context.urls[AdLoader.adIndex]);
				}
			}

			// A failed fetch returns a "Nodata" marker and leaves adsLoaded false, so only a fully
			// read "<Ads>" body reaches the view. '?' and '@' become '*' and '^' before the text
			// goes to adView.show.
			if ((this.adsLoaded) && !data.equals("Nodata") && data.startsWith("<Ads>")) {
				String cleaned = data.replace('?', '*').replace('@', '^');
				this.adView.show(cleaned);
				return;
			}

			// Fallback path: the engine's house banners are installed, both slots are marked
			// loaded, and both links point at the same portal page.
			AdLoader.adIndex = 0;
			int range = 1;
			int offset = 0;
			// pick which banner slot gets which house banner
			Random r = this.random;
			Math.abs(r.nextInt());
			offset = 0;
			if ((range + offset) != 0) {
				this.context.topBanner = this.context.houseTopBanner;
				this.context.bottomBanner = this.context.houseBottomBanner;
			} else {
				this.context.topBanner = this.context.houseBottomBanner;
				this.context.bottomBanner = this.context.houseTopBanner;
			}

			AdEngine.topLoaded = true;
			AdEngine.bottomLoaded = true;
			this.context.topLink = "http://portal.example/scms/wap/index.aspx";
			this.context.bottomLink = "http://portal.example/scms/wap/index.aspx";
		} catch (NullPointerException e) {
			StringBuffer message = new StringBuffer().append("NullPointerException in getStream =");
			message.append(e);
			System.out.println(message.toString());
		} catch (Exception e) {

			StringBuffer message = new StringBuffer().append("NullPointerException in getStream =");
			message.append(e);
			System.out.println(message.toString());
		}
	}

	/**
	 * Returns the response body, or "Nodata" ("Nodata *" after an IOException) on failure. Neither
	 * marker starts with "<Ads>", so refresh treats both as no ads. A null url or the literal text
	 * "null" returns "Nodata" without opening a connection.
	 */
	private String fetchData(String url) {
		String result = "Nodata";
		if ((url != null) && !url.equals("null")) {
			try {
				this.adsLoaded = false;
				StringBuffer message = new StringBuffer().append(" For Ads getDataFromUrl =  ");
				message.append(url);
				System.out.println(message.toString());
				StringBuffer buffer = new StringBuffer();
				HttpConnection connection = null;
				try {
					try {
						connection = (HttpConnection) Connector.open(url);
					} catch (Exception e) {
						connection = null;
						return "Nodata";
					}
					// The User-Agent is built from the MIDP platform, profile and configuration
					// properties. If building it throws, a fixed string is used instead.
					try {
						StringBuffer agent = new StringBuffer()
								.append(System.getProperty("microedition.platform"));
						agent.append(";Profile/");
						agent.append(System.getProperty("microedition.profiles"));
						agent.append(" Configuration/");
						agent.append(System.getProperty("microedition.configuration"));
						this.userAgent = agent.toString();

					} catch (Exception e) {
						this.userAgent = "Nokia5800d-1b/20.2.014; Profile/MIDP-2.1 Configuration/CLDC-1.1";
					}

					connection.setRequestProperty("User-Agent", this.userAgent);
				} catch (Exception e) {

					if (connection != null) {
						connection.close();
					}
					return "Nodata";
				}

				InputStream stream = null;
				try {
					stream = connection.openInputStream();
				} catch (IOException e) {
					if (connection != null) {
						connection.close();
					}
					return "Nodata";
				}

				try {
					// Each byte is cast straight to a char, so the body is stored one character
					// per byte with no charset decoding.
					long length = connection.getLength();
					int read;
					// With a known length, exactly that many reads are made, and any -1 past the
					// end of the stream is skipped. Without one, reading continues until -1.
					if (length != -1) {
						read = 0;
						while (((long) read) < length) {
							int value = stream.read();
							if (value != -1) {
								buffer.append(((char) value));
							}

							++read;
						}
					} else {
						read = stream.read();
						while (read != -1) {
							stream.available();
							buffer.append(((char) read));
							read = stream.read();
						}
					}
				} catch (Exception e) {

					e.printStackTrace();

					stream.close();
					connection.close();
					return "Nodata";
				}

				// Both are closed before adsLoaded turns true. If a close throws, control goes to
				// the IOException branch and adsLoaded stays false.
				if (stream != null) {
					stream.close();
				}
				if (connection != null) {
					connection.close();
				}
				this.adsLoaded = true;
				result = buffer.toString();

			} catch (ConnectionNotFoundException e) {

				e.printStackTrace();

				return "Nodata";
			} catch (SecurityException e) {

				e.printStackTrace();

				return "Nodata";
			} catch (IOException e) {

				e.printStackTrace();
				return "Nodata *";
			} catch (Exception e) {
				e.printStackTrace();

				return "Nodata";
			}
		}

		return result;
	}
}
