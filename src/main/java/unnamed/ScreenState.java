/*
 * Static holders for a screen width and a width-changed flag.
 */
package unnamed;

public final class ScreenState
{

    public static boolean widthChanged;
    public static int screenWidth;
}
