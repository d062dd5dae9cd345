/*
 * Draws a grid of menu icons two per row and wraps text into lines that fit a pixel width. The
 * constructor loads a selected and an unselected image for each entry. updateIcons chooses which
 * entries appear and fills two parallel arrays in the same order, and drawMenu walks those arrays,
 * drawing the entry at selectedIndex with its selected image. updateIcons must run before
 * drawMenu, because the arrays stay null until then. wrapText is static and is also used by
 * NoteScreen.
 */
package ui;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.GameBridge;

/**
 * Two-column icon grid whose icon arrays are rebuilt by updateIcons from the GameBridge flags.
 */
public class IconMenu
{
 
    /**
     * Loop state for drawMenu, reset at the start of each call; at draw time column is 0 or 1
     * within the current row.
     */
    private int iconIndex;
    
    private int column;
    private int row;
    
    /**
     * Index, in both icon arrays, of the entry drawn with its selected image; it starts at 0.
     */
    public int selectedIndex;
    
    private Image unselBank,unselPassport,unselCards,unselEmail,unselLicense,unselNote,unselSettings,unselHelp,unselAbout,unselBuyApp,unselFreeApps,unselExit;
    private Image selBank,selPassport,selCards,selEmail,selLicense,selNotes,selSettings,selHelp,selAbout,selBuyApp,selFreeApps,selExit;
    
    /**
     * Hold the free apps and buy app flags last read by updateIcons, which tell whether those
     * entries are in the arrays.
     */
    public boolean freeAppsEnabled;
    public boolean buyAppEnabled;
    
    int marginX;
    int marginY;
    
    /**
     * Parallel arrays of equal length and order: entry i is drawn from highlightedIcons[i] when
     * selected and from normalIcons[i] otherwise.
     */
    Image highlightedIcons[];
    Image[] normalIcons;
    
    public SmartStoreCanvas host; 

    /**
     * Splits txt into lines no wider than maxWidth in font fnt. Newlines and tabs end a line. A
     * line that would grow too wide is broken after its last space, newline, period, tab, comma or
     * colon, and the rest carries into the next line.
     */
    public static final String[] wrapText(String txt, final int maxWidth, final Font fnt)
    {
        //lexer tokens
        final char tNEWLINE = '\n';
        final char tTAB = '\t';
        final char tSPACE = ' ';

        StringBuffer strbuf = new StringBuffer();

        // Returns the text unsplit only when it contains both a newline and a '|' and its whole
        // width already fits.
        if (txt.indexOf(tNEWLINE) != -1 && txt.indexOf("|") != -1 && fnt.stringWidth(txt) < maxWidth)
        {
            return new String[]{txt};
        }

        Vector lines = new Vector(8);
        char[] chars;
        char ch = 0;

        int endindex = 0;

        for (int i = 0, sz = txt.length(); i < sz; i++)
        {
            ch = txt.charAt(i);

            switch (ch)
            {
                // A newline or tab emits the buffer as a line even when it is empty, so
                // NoteScreen's text, which starts with a newline, gets a blank first line.
                case tNEWLINE:
                    lines.addElement(strbuf.toString());
                    strbuf.delete(0, strbuf.length());
                    break;
                case tTAB:
                    lines.addElement(strbuf.toString());
                    strbuf.delete(0, strbuf.length());
                    break;
                default:
                    // Keeps a 25-pixel reserve. With maxWidth 100 and 6-pixel characters, a
                    // 12-character buffer is 72 pixels, and adding a 13th gives 72 + 6 + 25 = 103,
                    // so the buffer breaks before that character is appended.
                    if (fnt.stringWidth(strbuf.toString()) + fnt.charWidth(ch) + 25 > maxWidth)
                    {
                        endindex = 0;
                        StringBuffer strbuf1 = new StringBuffer();

                        // step back to the last separator
                        do
                        {
                            endindex++;
                        }
                        while (strbuf.charAt(strbuf.length() - endindex) != tSPACE && strbuf.length() - endindex > 0 && strbuf.charAt(strbuf.length() - endindex) != tNEWLINE && strbuf.charAt(strbuf.length() - endindex) != '.' && strbuf.charAt(strbuf.length() - endindex) != tTAB && strbuf.charAt(strbuf.length() - endindex) != ',' && strbuf.charAt(strbuf.length() - endindex) != ':');

                        // Keeps the separator on the emitted line. With buffer "hello world", the
                        // walk stops at the space (endindex 6, then 5), so "hello " is emitted and
                        // "world" carries over. With no separator the whole buffer is emitted.
                        if (endindex == strbuf.length())
                        {
                            endindex = 1;
                        }
                        endindex--;
                        // Copies everything up to and including the separator into a new line and
                        // deletes it from the buffer. The carried-over word stays behind, and ch
                        // is then appended to it.
                        chars = new char[strbuf.length() - endindex];
                        strbuf.getChars(0, strbuf.length() - endindex, chars, 0);
                        strbuf1.append(chars);
                        lines.addElement(strbuf1.toString());
                        strbuf.delete(0, strbuf.length() - endindex);
                    }
                    strbuf.append(ch);
                    break;
            }
        }
        // Flushes the last partial line. Text ending in a newline adds no extra empty line, since
        // the newline case already emptied the buffer.
        if (strbuf.length() > 0)
        {
            lines.addElement(strbuf.toString());
            strbuf.delete(0, strbuf.length());
        }

        // Empty input yields the shared SplashLoader.EMPTY instead of a new array.
        return vectorToArray(lines);
    }

    /**
     * Copies each element's toString into a new array at the same index; the loop runs backward
     * but the order is kept.
     */
    private static String[] vectorToArray(Vector v)
    {
        if (v == null || v.size() == 0)
        {
            return SplashLoader.EMPTY;
        }

        String[] ans = new String[v.size()];

        for (int k = ans.length - 1; k >= 0; k--)
        {
            ans[k] = v.elementAt(k).toString();
        }

        return ans;
    }

    public IconMenu()
    {
    }

    /**
     * Loads all 24 images from the /select and /unselect resource folders. An IOException stops
     * loading at the failing image and leaves it and every image after it in the block null. The
     * icon arrays are not built here, so updateIcons must be called before drawMenu.
     */
    public IconMenu(SmartStoreCanvas host)
    {
        selectedIndex=0;
        marginX = 5;marginY=35;
        this.host = host;
        try {
                selBank = Image.createImage("/select/bank.png");
                selCards = Image.createImage("/select/cards.png");
                selEmail = Image.createImage("/select/email.png");
                selLicense = Image.createImage("/select/license.png");
                selNotes = Image.createImage("/select/notes.png");
                selPassport = Image.createImage("/select/passport.png");
                selSettings = Image.createImage("/select/settings.png");
                selHelp = Image.createImage("/select/help.png");
                selAbout = Image.createImage("/select/about1.png");
                selFreeApps = Image.createImage("/select/free-apps.png");
                selBuyApp = Image.createImage("/select/buy-app.png");
                selExit = Image.createImage("/select/exit.png");


                unselBank = Image.createImage("/unselect/bank.png");
                unselCards = Image.createImage("/unselect/cards.png");
                unselEmail = Image.createImage("/unselect/email.png");
                unselLicense = Image.createImage("/unselect/license.png");
                unselNote = Image.createImage("/unselect/note.png");
                unselPassport = Image.createImage("/unselect/passport.png");
                unselSettings = Image.createImage("/unselect/Settings.png");
                unselHelp = Image.createImage("/unselect/help1.png");
                unselAbout = Image.createImage("/unselect/about.png");
                unselFreeApps = Image.createImage("/unselect/free-apps.png");
                unselBuyApp = Image.createImage("/unselect/buy-app.png");
                unselExit = Image.createImage("/unselect/exit.png");

            } catch (IOException e) {
                e.printStackTrace();
            }
    }
    
    
    /**
     * Sets host.initialized to false, then reads the registration, free apps and buy app flags
     * from GameBridge and rebuilds both arrays. The order is cards, passport, license, email,
     * bank, notes and settings, then free apps and buy app when their flags are set, then about,
     * help and exit. That gives 10, 11 or 12 entries, with exit always last. The registered and
     * unregistered branches build the same arrays for the same pair of flags, and selectedIndex is
     * left as it was.
     */
    public void updateIcons()
    {
        host.initialized = false;        
        if (! GameBridge.isRegistered())
        {            
            if (! GameBridge.isFreeAppsEnabled())
            {                
                if (! GameBridge.isBuyAppEnabled())
                {                    
                     freeAppsEnabled = false;
                     buyAppEnabled = false;

                     highlightedIcons = new Image[]{
                        selCards,selPassport,selLicense,selEmail,selBank,selNotes,selSettings,selAbout,selHelp,selExit
                    };
                    normalIcons = new Image[]{
                        unselCards,unselPassport,unselLicense,unselEmail,unselBank,unselNote,unselSettings,unselAbout,unselHelp, unselExit
                    };
                }
                else
                {                
                     freeAppsEnabled = false;
                     buyAppEnabled = true;

                     highlightedIcons = new Image[]{
                        selCards,selPassport,selLicense,selEmail,selBank,selNotes,selSettings,selBuyApp,selAbout,selHelp,selExit
                    };
                    normalIcons = new Image[]{
                        unselCards,unselPassport,unselLicense,unselEmail,unselBank,unselNote,unselSettings, unselBuyApp,unselAbout,unselHelp, unselExit
                    };
                }
            }
            else
            {              
                 if (! GameBridge.isBuyAppEnabled())
                {
                     freeAppsEnabled = true;
                     buyAppEnabled = false;

                     highlightedIcons = new Image[]{
                        selCards,selPassport,selLicense,selEmail,selBank,selNotes,selSettings, selFreeApps,selAbout,selHelp,selExit
                    };
                    normalIcons = new Image[]{
                        unselCards,unselPassport,unselLicense,unselEmail,unselBank,unselNote,unselSettings,unselFreeApps,unselAbout,unselHelp, unselExit
                    };
                }
                else
                {                   
                     freeAppsEnabled = true;
                     buyAppEnabled = true;

                     highlightedIcons = new Image[]{
                        selCards,selPassport,selLicense,selEmail,selBank,selNotes,selSettings, selFreeApps,selBuyApp,selAbout,selHelp,selExit
                    };
                    normalIcons = new Image[]{
                        unselCards,unselPassport,unselLicense,unselEmail,unselBank,unselNote,unselSettings,unselFreeApps, unselBuyApp,unselAbout,unselHelp, unselExit
                    };
                }
            }
        }
        else if (GameBridge.isRegistered())
        {
            if (! GameBridge.isFreeAppsEnabled())
            {               
                 if (! GameBridge.isBuyAppEnabled())
                {
                     freeAppsEnabled = false;
                     buyAppEnabled = false;

                     highlightedIcons = new Image[]{
                        selCards,selPassport,selLicense,selEmail,selBank,selNotes,selSettings,selAbout,selHelp,selExit
                    };
                    normalIcons = new Image[]{
                        unselCards,unselPassport,unselLicense,unselEmail,unselBank,unselNote,unselSettings,unselAbout,unselHelp, unselExit
                    };
                }
                else
                {                   
                     freeAppsEnabled = false;
                     buyAppEnabled = true;

                     highlightedIcons = new Image[]{
                        selCards,selPassport,selLicense,selEmail,selBank,selNotes,selSettings,selBuyApp,selAbout,selHelp,selExit
                    };
                    normalIcons = new Image[]{
                        unselCards,unselPassport,unselLicense,unselEmail,unselBank,unselNote,unselSettings, unselBuyApp,unselAbout,unselHelp, unselExit
                    };
                }
            }
            else
            {              
                 if (! GameBridge.isBuyAppEnabled())
                {
                     freeAppsEnabled = true;
                     buyAppEnabled = false;

                     highlightedIcons = new Image[]{
                        selCards,selPassport,selLicense,selEmail,selBank,selNotes,selSettings, selFreeApps,selAbout,selHelp,selExit
                    };
                    normalIcons = new Image[]{
                        unselCards,unselPassport,unselLicense,unselEmail,unselBank,unselNote,unselSettings,unselFreeApps,unselAbout,unselHelp, unselExit
                    };
                }
                else
                {                   
                     freeAppsEnabled = true;
                     buyAppEnabled = true;

                     highlightedIcons = new Image[]{
                        selCards,selPassport,selLicense,selEmail,selBank,selNotes,selSettings, selFreeApps,selBuyApp,selAbout,selHelp,selExit
                    };
                    normalIcons = new Image[]{
                        unselCards,unselPassport,unselLicense,unselEmail,unselBank,unselNote,unselSettings,unselFreeApps, unselBuyApp,unselAbout,unselHelp, unselExit
                    };
                }
            }
        }
    }
        

      /**
     * Draws the Menu
     */
    public void drawMenu(Graphics g)
    {
        // Row and column restart at zero on each call, so every paint lays out the whole grid from
        // the top left.
        iconIndex=0;
        column=0;
        row=0;
        // These margins replace the 5 and 35 set in the constructor, so the grid starts 15 pixels
        // from the left and 30 from the top.
        marginX = 15;marginY=30;
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, 0, 0);
        iconIndex=0;column=0;        
        while(iconIndex<highlightedIcons.length)
        {            
            // two icons per row
            if(iconIndex==0 || (iconIndex%2!=0))
            {}
            else
            {
                // An even index other than 0 starts a new row, so indexes 0 and 1 share row 0,
                // indexes 2 and 3 share row 1, and so on.
                row++;
                column = 0;
            }
            // Both branches space entries by the selected image's size. With 60 by 50 icons, index
            // 3 sits in column 1 of row 1, at x 15 + 1*70 = 85 and y 30 + 1*55 = 85.
            if(iconIndex == selectedIndex)        
            {
                g.drawImage(highlightedIcons[iconIndex], marginX + column*(highlightedIcons[iconIndex].getWidth()+10), marginY + row*(highlightedIcons[iconIndex].getHeight()+5), Graphics.TOP | Graphics.LEFT);
            }
            else
            {
                 g.drawImage(normalIcons[iconIndex],marginX + column*(highlightedIcons[iconIndex].getWidth()+10), marginY + row*(highlightedIcons[iconIndex].getHeight()+5), Graphics.TOP | Graphics.LEFT);
            }
            iconIndex++;
            column++;
        }
    }        
}
