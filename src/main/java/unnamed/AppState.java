/*
 * Switches of the engine layer that the facade and the full-screen ad page read.
 */
package unnamed;

final class AppState {
	/** Hides the whole banner layer while true. */
	protected static boolean suspended;
	/** Start-up mode; 0 always shows the start page through confirm. */
	protected static int mode;
	/** 2 while in the app: the ad page then offers Continue even on the way out. */
	protected static int stage;
}
