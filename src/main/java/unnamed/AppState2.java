/*
 * Holds shared drawing resources as statics: fixed monospace fonts, a default 176 by 208 screen
 * size, icons loaded from the JAR, and the textRenderer that ListItem draws with. The
 * constructor loads every image and counts each success; layout then turns the bar images
 * into one-row tiled layers, and paintLayer draws one of them at a given position. Because the
 * images and textRenderer are static, every new instance reloads and replaces them for all users.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

import engine.ui.EngineMidlet;

public final class AppState2
{

  public static Font labelFont = Font.getFont( Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM );
  public static Font softKeyFont = Font.getFont( Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL );
  public static Font textFont = Font.getFont( Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL );

  public static Font listFont;

  static
  {
    // Base font of the list painters
    listFont = Font.getFont( Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_LARGE );
  }

  public static Font titleFont = Font.getFont( Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE );

  /**
   * Default values; layout sizes the bars from screenWidth, so it must be set before that
   * call if the real screen differs.
   */
  public static int screenWidth  = 176;
  public static int screenHeight = 208;
  public static Image upArrowImage;
  public static Image downArrowImage;


  public static Image aboutImage;
  public static Image walletIcon;
  public static Image cardIcon;
  public static Image passportIcon;
  public static Image licenceIcon;
  public static Image webIcon;
  public static Image bankIcon;
  public static Image bottomBarTile;
  public static Image noteIcon;
  public static Image backgroundTile;
  public static Image topBarTile;

  public static Image splashLogo;
  public static Image splashCorner;
  public static Image splashImage;
  public static Image headerIcon;

  public static Image warningIcon;
  public static Image helpImage;
  public static Image questionIcon;
  public static Image infoIcon;
  

  private static Image centerBarSmall;
  private static Image centerBarMedium;
  private static Image centerBarBig;

  

  private TiledLayer bigBarLayer;
  private TiledLayer mediumBarLayer;
  private TiledLayer smallBarLayer;

  public static TextRenderer textRenderer;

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
        aboutImage = Image.createImage("/engine/about_migital.png");
        loadedCount++;
        Image.createImage("/about_smart.png");
        loadedCount++;
        Image.createImage("/about.png");
        loadedCount++;
        warningIcon = Image.createImage("/alert.png");
        loadedCount++;
        helpImage = Image.createImage("/img_help.png");
        loadedCount++;
        Image.createImage("/applications.png");
        loadedCount++;
        downArrowImage = Image.createImage("/arrow_down.png");
        loadedCount++;
        upArrowImage = Image.createImage("/arrow_up.png");
        loadedCount++;
        backgroundTile = Image.createImage("/backimage.png");
        loadedCount++;
        bankIcon = Image.createImage("/bank.png");
        loadedCount++;
        bottomBarTile = Image.createImage("/bottomcenter.png");
        loadedCount++;
        cardIcon = Image.createImage("/cards.png");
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
        noteIcon = Image.createImage("/notes.png");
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
        splashCorner = Image.createImage("/splash_center.png");
        loadedCount++;
        splashLogo = Image.createImage("/splash_top.png");
        loadedCount++;
        topBarTile = Image.createImage("/topcenter.png");
        loadedCount++;
        walletIcon = Image.createImage("/wallet.png");
        loadedCount++;
        webIcon = Image.createImage("/walletweb.png");
        loadedCount++;
        textRenderer = new TextRenderer();        
        loadedCount++;
        // These last three loads are not counted, so a failure here reports 30, the same count as
        // when every load above succeeded.
        headerIcon = Image.createImage("/icon.png");
        infoIcon = Image.createImage("/key.png");
        splashImage = Image.createImage("/splash.png");
    }
    catch(Exception e1)
    {
      // Show how many resources loaded before the failure
      // EngineMidlet.display must already be set, because the alert goes to it; statics
      // assigned after the failing load stay null.
      Alert alert = new Alert("Exception", Integer.toString(loadedCount), null, AlertType.ERROR);
      EngineMidlet.display.setCurrent(alert);
      e1.printStackTrace();
    }
    
  }

  /**
   * Must run only after the constructor loaded the bar images. Each image is used as a single tile
   * whose size equals the image size, and every cell is set to tile 1, because in TiledLayer tile
   * 0 means an empty cell.
   */
  public final void layout()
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
    smallBarLayer = new TiledLayer( barsNeeded, 1, centerBarSmall, centerBarSmall.getWidth(), centerBarSmall.getHeight() );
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
   * The medium layer is drawn 6 pixels below y. layout must have run first, or the chosen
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
