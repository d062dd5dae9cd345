/*
 * Holds shared drawing resources as statics: fixed monospace fonts, a default 176 by 208 screen
 * size, icons loaded from the JAR, and the TextRenderer in scene that ListItem draws with. The
 * constructor loads every image and counts each success; buildLayers then turns the bar images
 * into one-row tiled layers, and paintLayer draws one of them at a given position. Because the
 * images and scene are static, every new instance reloads and replaces them for all users.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

import ui.StoreMIDlet;

public final class AppState2
{

  public static Font fontBold = Font.getFont( Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM );
  public static Font fontPlainSmall = Font.getFont( Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL );
  public static Font fontBoldSmall = Font.getFont( Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL );

  static
  {
    // Result not kept
    Font.getFont( Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_LARGE );
  }

  public static Font fontBoldLarge = Font.getFont( Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE );

  /**
   * Default values; buildLayers sizes the bars from screenWidth, so it must be set before that
   * call if the real screen differs.
   */
  public static int screenWidth  = 176;
  public static int screenHeight = 208;
  public static Image arrowUp;
  public static Image arrowDown;


  public static Image aboutLogo;
  public static Image walletIcon;
  public static Image cardsIcon;
  public static Image passportIcon;
  public static Image licenceIcon;
  public static Image walletWebIcon;
  public static Image bankIcon;
  public static Image bottomCenter;
  public static Image notesIcon;
  public static Image backImage;
  public static Image topCenter;

  public static Image splashTop;
  public static Image splashCenter;
  public static Image splashImage;
  public static Image appIcon;

  public static Image alertIcon;
  public static Image helpImage;
  public static Image questionIcon;
  public static Image keyIcon;
  

  private static Image centerBarSmall;
  private static Image centerBarMedium;
  private static Image centerBarBig;

  

  private TiledLayer bigBarLayer;
  private TiledLayer mediumBarLayer;
  private TiledLayer smallBarLayer;

  public static TextRenderer scene;

  /**
   * Counts the resources loaded before a failure; the error alert shows it, so the missing file
   * can be found from the load order below.
   */
  private int loadedCount = 0;

  public AppState2()
  {
    try
    {
        // For example, an alert showing 3 means the first three loads succeeded and the load of
        // /alert.png failed.
        aboutLogo = Image.createImage("/engine/about_migital.png");
        loadedCount++;
        Image.createImage("/about_smart.png");
        loadedCount++;
        Image.createImage("/about.png");
        loadedCount++;
        alertIcon = Image.createImage("/alert.png");
        loadedCount++;
        helpImage = Image.createImage("/img_help.png");
        loadedCount++;
        Image.createImage("/applications.png");
        loadedCount++;
        arrowDown = Image.createImage("/arrow_down.png");
        loadedCount++;
        arrowUp = Image.createImage("/arrow_up.png");
        loadedCount++;
        backImage = Image.createImage("/backimage.png");
        loadedCount++;
        bankIcon = Image.createImage("/bank.png");
        loadedCount++;
        bottomCenter = Image.createImage("/bottomcenter.png");
        loadedCount++;
        cardsIcon = Image.createImage("/cards.png");
        loadedCount++;
        centerBarBig = Image.createImage("/centerbar_big.png");
        loadedCount++;
        centerBarMedium = Image.createImage("/centerbar_medium.png");
        loadedCount++;
        centerBarSmall = Image.createImage("/centerbar_small.png");
        loadedCount++;
        licenceIcon = Image.createImage("/licence.png");
        loadedCount++;
        Image.createImage("/mainscreen.png");
        loadedCount++;
        Image.createImage("/migitallogo.png");
        loadedCount++;
        notesIcon = Image.createImage("/notes.png");
        loadedCount++;
        passportIcon = Image.createImage("/passport.png");
        loadedCount++;
        questionIcon = Image.createImage("/questionmark.png");
        loadedCount++;
        Image.createImage("/right_arrow.png");
        loadedCount++;
        Image.createImage("/settings.png");
        loadedCount++;
        Image.createImage("/AppPower.png");
        loadedCount++;
        splashCenter = Image.createImage("/splash_center.png");
        loadedCount++;
        splashTop = Image.createImage("/splash_top.png");
        loadedCount++;
        topCenter = Image.createImage("/topcenter.png");
        loadedCount++;
        walletIcon = Image.createImage("/wallet.png");
        loadedCount++;
        walletWebIcon = Image.createImage("/walletweb.png");
        loadedCount++;
        scene = new TextRenderer();        
        loadedCount++;
        // These last three loads are not counted, so a failure here reports 30, the same count as
        // when every load above succeeded.
        appIcon = Image.createImage("/icon.png");
        keyIcon = Image.createImage("/key.png");
        splashImage = Image.createImage("/splash.png");
    }
    catch(Exception e1)
    {
      // Show how many resources loaded before the failure
      StoreMIDlet midlet = StoreMIDlet.instance;
      // StoreMIDlet.instance must already be set, because the alert goes to its display; statics
      // assigned after the failing load stay null.
      Alert alert = new Alert("Exception", Integer.toString(loadedCount), null, AlertType.ERROR);
      Display.getDisplay(midlet).setCurrent(alert);
      e1.printStackTrace();
    }
    
  }

  /**
   * Must run only after the constructor loaded the bar images. Each image is used as a single tile
   * whose size equals the image size, and every cell is set to tile 1, because in TiledLayer tile
   * 0 means an empty cell.
   */
  public final void buildLayers()
  {
    // Build Big Bar layer
    int barsNeeded = (screenWidth / centerBarBig.getWidth()) + 1;
    bigBarLayer = new TiledLayer( barsNeeded, 1, centerBarBig, centerBarBig.getWidth(), centerBarBig.getHeight() );
    // Runs once, for the single row 0.
    for (int y = 0; y <= 0; y++)
    {
      for (int x = 0; x < barsNeeded; x++)
      {
        bigBarLayer.setCell(x, y, 1);
      }
    }

    // Build Medium Bar layer
    barsNeeded = (screenWidth / centerBarMedium.getWidth()) + 1;
    mediumBarLayer = new TiledLayer( barsNeeded, 1, centerBarMedium, centerBarMedium.getWidth(), centerBarMedium.getHeight() );
    for (int y = 0; y <= 0; y++)
    {
      for (int x = 0; x < barsNeeded; x++)
      {
        mediumBarLayer.setCell(x, y, 1);
      }
    }

    // Build Small Bar layer
    barsNeeded = (screenWidth / centerBarSmall.getWidth()) + 1;
    smallBarLayer = new TiledLayer( barsNeeded, 1, bottomCenter, centerBarSmall.getWidth(), centerBarSmall.getHeight() );
    for (int y = 0; y <= 0; y++)
    {
      for (int x = 0; x < barsNeeded; x++)
      {
        smallBarLayer.setCell(x, y, 1);
      }
    }

  }

  /**
   * t picks the layer: 3 is big, 2 is medium and 1 is small, and any other value draws nothing.
   * The medium layer is drawn 6 pixels below y. buildLayers must have run first, or the chosen
   * layer is null.
   */
  public final void paintLayer(Graphics g, int t, int x, int y)
  {
     switch(t)
    {
      case 3:
        bigBarLayer.setPosition( x, y );
        bigBarLayer.paint( g );
        break;
      case 2:
        mediumBarLayer.setPosition(x, y + 6);
        mediumBarLayer.paint(g);
        break;
      case 1: smallBarLayer.setPosition( x, y );
        smallBarLayer.paint(g);
        break;
       
    }
    
  }

}
