/*
 * Reports the stored device id to the tracking URL. Constructing it makes it the engine's
 * tracker, which CloseStoreTask runs while the layer is active.
 */
package unnamed;

final class Tracker {
	private AdLoader loader;

	protected Tracker(AdLoader loader) {
		super();
		this.loader = loader;
		loader.context.tracker = this;
	}

	/** Sends the id; the reply is not read. Does nothing when no tracking URL is configured. */
	protected final void execute() {
		String url = this.loader.context.trackUrl;
		if (url == null) {
			return;
		}

		StringBuffer request = new StringBuffer().append(url);
		request.append(url.indexOf('?') < 0 ? '?' : '&');
		request.append("id=").append(AdLoader.imei);
		AdEngine.readUrl(request.toString());
	}
}
