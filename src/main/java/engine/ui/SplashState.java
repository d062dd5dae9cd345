package engine.ui;

/** Shared state variables in the SplashCanvas and related classes.
 * 
 */
public final class SplashState
{

    /** Set when the canvas width differs from the recorded screen width. */
    public static boolean widthChanged;
    
    /** The recorded width of the display in pixels. */
    public static int screenWidth;
}
