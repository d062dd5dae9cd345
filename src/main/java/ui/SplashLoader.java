package ui;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * Holds the shared empty string array and preloads splash images.
 *
 */
public final class SplashLoader
{
    /** Constant empty list. */
    public static final String[] EMPTY = new String[0];

    static
    {
        Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    }
   
    /** Loads the splash and about images without keeping them. */
    public SplashLoader()
    {
    	try{ 
			Image.createImage("/img/splash_top.png");
    		Image.createImage("/engine/about_migital.png");
    		System.out.println("BBBBBBBBBBBBBBBBBBBBBBBBB");
		        	
		}catch(Exception e){
			e.printStackTrace();
		}
    }
}
