/*
 * Holds the shared fonts, screen size, images and text renderer in static fields, and draws
 * horizontal bars from tiled layers. Constructing an instance loads the images from the resource
 * path in a fixed order and creates the text renderer. buildBarLayers then builds one-row layers
 * from the small, medium and big bar images, and drawBar paints one of them. So the constructor
 * must run before buildBarLayers, and buildBarLayers before drawBar. Because the images are
 * static, each new instance reloads them for every reader.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

/**
 * Provides Resource constants.
 * 
 *  
 */

public final class Resources {

    public static Font mediumBoldFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

    public static Font smallFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    public static Font smallBoldFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);

    /**
     * Set near the end of the constructor's load chain, so it stays null if any earlier load
     * throws.
     */
    public static TextRenderer textRenderer;

    /**
     * Default screen size in pixels. buildBarLayers reads screenWidth each time it runs, so a new
     * width needs the layers rebuilt.
     */
    public static int screenWidth = 176;

    public static int screenHeight = 208;

    /** Image for the Arrows */
	
    public static Image arrowUpImage;

    public static Image arrowDownImage;

    public static Image settingsImage;
    
    public static Image appPowerImage;

    public static Image aboutImage;
    
    public static Image applicationsImage;
    
    public static Image walletImage;
    
    public static Image cardsImage;
    
    public static Image passportImage;
    
    public static Image licenceImage;
    
    public static Image walletWebImage;
    
    public static Image bankImage;
    
    public static Image notesImage;
    
    public static Image backgroundImage;
    
    public static Image topCenterImage;
    
    public static Image bottomCenterImage;
    
    /**
     * Read only by buildBarLayers, which throws a NullPointerException while these are still null.
     */
    private static Image centerBarSmallImage;
    
    private static Image centerBarMediumImage;
    
    private static Image centerBarBigImage;
    
    public static Image splashTopImage;
    
    public static Image splashCenterImage;
    
    public static Image alertImage;
    
    public static Image helpImage;
    
    public static Image questionMarkImage;
    
    public static Image iconImage;
    
    /**
     * Holds different layers for drawing different bars.
     */
    private TiledLayer bigBarLayer;
    /**
     * Null until buildBarLayers runs, and drawBar uses them without a check.
     */
    private TiledLayer mediumBarLayer;
    private TiledLayer smallBarLayer;
    
    /** Number of resources loaded so far */
    private int loadedCount = 0;

    public Resources() {
    	

        // All loads share one try block, so the first missing or unreadable resource stops the
        // rest and leaves their fields unchanged. loadedCount then tells how many steps finished:
        // if the fifth image fails, loadedCount is 4.
        try {

        	// The result is discarded, but Image.createImage still throws IOException for a
        	// missing resource, which ends the chain here.
        	Image.createImage("/AuthPen.png");
            loadedCount++;
            aboutImage = Image.createImage("/engine/about_migital.png");
            loadedCount++;
            Image.createImage("/about_smart.png");
            loadedCount++;
            Image.createImage("/about.png");
            loadedCount++;
            alertImage  = Image.createImage("/alert.png");
            loadedCount++;
            helpImage  = Image.createImage("/img_help.png");
            loadedCount++;
            applicationsImage  = Image.createImage("/applications.png");
            loadedCount++;
            arrowDownImage  = Image.createImage("/arrow_down.png");
            loadedCount++;
            arrowUpImage  = Image.createImage("/arrow_up.png");
            loadedCount++;
            backgroundImage = Image.createImage("/backimage.png");
            loadedCount++;
            bankImage = Image.createImage("/bank.png");
            loadedCount++;
            bottomCenterImage = Image.createImage("/bottomcenter.png");
            loadedCount++;
            cardsImage = Image.createImage("/cards.png");
            loadedCount++;
            centerBarBigImage = Image.createImage("/centerbar_big.png");
            loadedCount++;
            centerBarMediumImage = Image.createImage("/centerbar_medium.png");
            loadedCount++;
            centerBarSmallImage = Image.createImage("/centerbar_small.png");
            loadedCount++;
            licenceImage = Image.createImage("/licence.png");
            loadedCount++;
            Image.createImage("/mainscreen.png");
            loadedCount++;
            Image.createImage("/migitallogo.png");
            loadedCount++;
            notesImage = Image.createImage("/notes.png");
            loadedCount++;
            passportImage = Image.createImage("/passport.png");
            loadedCount++;
            questionMarkImage = Image.createImage("/questionmark.png");
            loadedCount++;
            Image.createImage("/right_arrow.png");
            loadedCount++;
            settingsImage = Image.createImage("/settings.png");
            loadedCount++;
            appPowerImage = Image.createImage("/AppPower.png");
            loadedCount++;
            splashCenterImage = Image.createImage("/splash_center.png");
            loadedCount++;
            splashTopImage = Image.createImage("/splash_top.png");
            loadedCount++;
            topCenterImage = Image.createImage("/topcenter.png");
            loadedCount++;
            walletImage = Image.createImage("/wallet.png");
            loadedCount++;
            walletWebImage = Image.createImage("/walletweb.png");
            loadedCount++;
            textRenderer = new TextRenderer();
            loadedCount++;
            // This last load does not increment loadedCount, so a complete run ends with
            // loadedCount at 31.
            iconImage = Image.createImage("/icon.png");

        } catch (Exception e) {
            // Errors are only printed, and the constructor returns with whatever was loaded so
            // far.
            e.printStackTrace();
        }

    }

    /**
     * Initialises this class by (re)building the bar layers.
     */
    public final void buildBarLayers() {
        // Big Bar Layer.
        int numTiles = (screenWidth / centerBarBigImage.getWidth()) + 1;
        // numTiles is the screen width divided by the tile width, plus one, so the row is wider
        // than the screen. With a 16-pixel tile on the 176-pixel screen that is 11 + 1 = 12 tiles,
        // or 192 pixels.
        this.bigBarLayer = new TiledLayer(numTiles, 1, centerBarBigImage, centerBarBigImage.getWidth(), centerBarBigImage.getHeight());

        for (int i = 0; i < numTiles; i++) {
            // The inner loop runs once, for the single row 0. Cell value 1 is the first tile of
            // the image, since TiledLayer numbers static tiles from 1 and uses 0 for an empty
            // cell.
            for (int j = 0; j <= 0; j++) {
                this.bigBarLayer.setCell(i, j, 1);
            }
        }

        // Medium bar layer.
        numTiles = (screenWidth / centerBarMediumImage.getWidth()) + 1;
        // Same layout as the big layer, with the tile count taken from the medium image's width.
        this.mediumBarLayer = new TiledLayer(numTiles, 1, centerBarMediumImage, centerBarMediumImage.getWidth(), centerBarMediumImage.getHeight());

        for (int i = 0; i < numTiles; i++) {
            for (int j = 0; j <= 0; j++) {
                this.mediumBarLayer.setCell(i, j, 1);
            }
        }

        // Small bar layer.
        numTiles = (screenWidth / centerBarSmallImage.getWidth()) + 1;
        // This layer takes its tiles from centerBarSmallImage, one tile the size of the image.
        // TiledLayer rejects an image whose size is not a whole multiple of that tile size.
        this.smallBarLayer = new TiledLayer(numTiles, 1, centerBarSmallImage, centerBarSmallImage.getWidth(), centerBarSmallImage.getHeight());

        for (int i = 0; i < numTiles; i++) {
            for (int j = 0; j <= 0; j++) {
                this.smallBarLayer.setCell(i, j, 1);
            }
        }
    }

    /**
     * Draws a horizontal bar on the given graphics context at the given
     * position.
     * 
     * @param g
     *            The Graphics to render on
     * @param type
     *            The type of the bar: 1 small, 2 medium, 3 big
     * @param xPos
     *            The X position in the Graphics context
     * @param yPos
     *            The Y position in the Graphics context
     */
    public final void drawBar(Graphics g, int type, int xPos, int yPos) {
        // Check for the correct bar type
        switch (type) {
        // Types other than 1, 2 and 3 match no case and draw nothing.
        case 3: // big bar
            // The layer keeps this position until the next drawBar call of the same type.
            this.bigBarLayer.setPosition(xPos, yPos);
            this.bigBarLayer.paint(g);

            break;

       

        case 2: // medium bar
            // Only the medium bar is shifted, 6 pixels below yPos. The big and small bars are
            // drawn at yPos itself.
            this.mediumBarLayer.setPosition(xPos, yPos + 6);
            this.mediumBarLayer.paint(g);

            break;

      
        
        case 1: // small bar
            this.smallBarLayer.setPosition(xPos, yPos);
            this.smallBarLayer.paint(g);

            break;
        }
    }
}
