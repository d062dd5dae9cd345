/*
 * Shows an ad feed. The feed is a flat list of elements inside <Ads>, for example
 * <Ads><Top>image url</Top><TopLink>url</TopLink><Bottom>image url</Bottom><BottomLink>url</BottomLink>
 * <Head>text</Head><Text>text</Text><Foot>text</Foot><Download>url</Download><Details>url</Details></Ads>.
 * Top and Bottom are the banner images, fetched here; the links are their click targets. Head, Text
 * and Foot are the three lines of the full-screen ad page, whose left key opens Download or, when
 * there is none, Details. Any element may be left out. AdLoader hands the feed over with '?' as '*'
 * and '@' as '^', so the values are mapped back.
 */
package unnamed;

import javax.microedition.lcdui.Image;

final class AdView {
	private AdLoader loader;

	protected AdView(AdLoader loader) {
		super();
		this.loader = loader;
	}

	protected final void show(String feed) {
		AdEngine context = this.loader.context;
		// a banner whose image can't be had keeps what it showed before
		Image top = loadImage(valueOf(feed, "Top"));
		if (top != null) {
			context.topBanner = top;
			context.topLink = valueOf(feed, "TopLink");
			AdEngine.topLoaded = true;
		}

		Image bottom = loadImage(valueOf(feed, "Bottom"));
		if (bottom != null) {
			context.bottomBanner = bottom;
			context.bottomLink = valueOf(feed, "BottomLink");
			AdEngine.bottomLoaded = true;
		}

		context.downloadUrl = valueOf(feed, "Download");
		context.detailsUrl = valueOf(feed, "Details");
		AdEngine.showDownload = context.downloadUrl != null;
		AdEngine.showDetails = context.detailsUrl != null;
		context.adPage.setLabels(textOf(feed, "Head"), textOf(feed, "Text"), textOf(feed, "Foot"));
	}

	private static String textOf(String feed, String tag) {
		String value = valueOf(feed, tag);
		if (value == null) {
			return "";
		}

		return value;
	}

	/** The text between <tag> and </tag>, or null when the element is missing or empty. */
	private static String valueOf(String feed, String tag) {
		int start = feed.indexOf("<" + tag + ">");
		if (start < 0) {
			return null;
		}

		start += tag.length() + 2;
		int end = feed.indexOf("</" + tag + ">", start);
		if (end < 0) {
			return null;
		}

		String value = feed.substring(start, end).trim();
		if (value.length() == 0) {
			return null;
		}

		return value.replace('*', '?').replace('^', '@');
	}

	private static Image loadImage(String url) {
		if (url == null) {
			return null;
		}

		byte[] data = AdEngine.readUrl(url);
		if (data == null) {
			return null;
		}

		try {
			return Image.createImage(data, 0, data.length);
		} catch (Exception e) {
			System.out.println("AdView image " + url + " " + e);
			return null;
		}
	}
}
