package ui;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AppState2;

/**
 * A single item of a canvas list with an optional icon, a text and an optional
 * subtext.
 */

public class LabelItem {

    /** Used to draw the selection bar */
    private AppState2 background;

    /** The alignment of the icon for this Item */
    private byte iconAlign;

    /** The height of this Item */
    private int height;

    /** The displayed Text of this Item */
    private String text;

    /** Flag for the selection state of this Item */
    private boolean selected;

    /** The Image in the body of this Item */
    private Image icon;

    /** The index of this Item */
    private int index;

    /** The current y position of this Item */
    private int y;

    private String subtext;

    public LabelItem() {
    }

    /**
     * Splits the given text into lines that fit into the given width.
     * 
     * @param str
     *            The text to split
     * @param need
     *            The available width
     * @param f
     *            The font used to measure the text
     * @return The lines of the text
     */
    public static final String[] wrapText(String str, int need, Font f) {
        String[] parts;

        // The whole string comes back as one unsplit line only when it holds both a newline and a
        // '|' and measures narrower than need. Any other string goes through the character loop
        // below.
        if (str.indexOf('\n') != -1 && str.indexOf("|") != -1 && f.stringWidth(str) < need) {
            // String is actually not that big - take a shortcut:
            parts = new String[1];

            parts[0] = str;

            return parts;
        }

        // Holds string parts when we have found them.
        Vector list = new Vector(8); // Optimize string arrays by assuming 8.

        // Holds the substring we are currently building and
        // checking for width.
        StringBuffer temp = new StringBuffer();
        char ch;

        // Evaluate string:
        int length = str.length();

        for (int i = 0; i < length; i++) {
            // Newline and tab both close the current line and are themselves dropped, so two in a
            // row yield an empty line.
            switch (ch = str.charAt(i)) {
            case '\n':
                // Line break - just create a string and start new.
                list.addElement(temp.toString());
                temp.delete(0, temp.length());

                break;

            case '\t':
                // Tab - just create a string and start new.
                list.addElement(temp.toString());
                temp.delete(0, temp.length());

                break;

            // The line breaks once its width, ch's width and a 25-pixel margin pass need.
            default:

                // Has the line become to big?
                if (f.stringWidth(temp.toString()) + f.charWidth(ch) + 25 > need) {
                    // Step back to nearest possible split point.
                    int back = 0;
                    StringBuffer tempbuff= new StringBuffer();
                    // Scans backwards from the end of temp for a space, newline, period, tab,
                    // comma or colon.
                    while (true) {
                        back++;

                        char splitChar = temp.charAt(temp.length() - back);
                        if (splitChar == ' ') {
                            // SPACE
                            break;
                        } else if (splitChar == '\n') {
                            // Specific line break.
                            break;
                        } else if ((splitChar == '.')) {
                            // PERIOD
                            break;
                        } else if (splitChar == '\t') {
                            // TABULATOR
                            break;
                        } else if (splitChar == ',') {
                            // COMMA
                            break;
                        }else if (splitChar == ':') {
                            // COLON
                            break;
                        }

                        // With no split point, as in temp "abcdef", back is set to 1 and drops to
                        // 0 below, so all of "abcdef" is emitted.
                        if ((temp.length() - back) <= 0) {
                            // We reached the start without finding a split point.
                            back = 1;
                            break;
                        }
                    }

                    // Take care not to pick up the split character:
                    back--;

                    // Extract the line.
                    char res[]= new char[temp.length() - back];
                    // For "hello world", back stops at 6 on the space and drops to 5. The emitted
                    // line is "hello " with the space kept, and "world" stays in temp.
                    temp.getChars(0, temp.length() - back, res, 0);
                    tempbuff.append(res);

                    // Store string into vector.
                    list.addElement(tempbuff.toString());

                    // Now delete the part we have processed.
                    temp.delete(0, (temp.length() - back)); // index count from 0.

                } // end - if string has become too big for screen.

                // Append the char for evaluation in next round.
                temp.append(ch);

                break;
            } // switch
        }

        // We are at the end of the string. Check if there is any remains to
        // be processed.
        if (temp.length() > 0) {
            // There were remains.
            list.addElement(temp.toString());

            // Now delete the part we have processed.
            temp.delete(0, temp.length());
        }

        // Converto the vector list in to a String array.
        parts = toArray(list);

        return parts;
    }

    /**
     * Wraps this <code>Vector</code> into an array of <code>String</code>.
     * 
     * @param vec
     *            The Vector to convert
     */
    private static String[] toArray(Vector vec) {
        // Check if the vector is null or empty
        if ((vec == null) || (vec.size() == 0)) {
            // Return empty String array
            return SplashLoader.EMPTY;

        }

        // A null or empty vector yields the shared SplashLoader.EMPTY rather than a new
        // array.
        String ar[] = new String[vec.size()];

        for (int i = ar.length - 1; i >= 0; i--) {
            ar[i] = vec.elementAt(i).toString();
        } // for

        // Return the array
        return ar;
    }

    /**
     * Creates a new Item with the given image, text and alignment.
     * 
     * @param background
     *            Used to draw the selection bar
     * @param img
     *            The image for this Item
     * @param text
     *            The title for this Item
     * @param align
     *            The align for the image
     * @param height
     *            The height of this Item
     */
    public LabelItem(AppState2 background, Image img, String text, byte align,
            int height) {
    	// subtext starts null and index starts at 0 until their setters are called.
    	this.background = background;
        this.icon = img;
        this.iconAlign = align;
        this.text = text;
        this.height=height;
    }

    /**
     * Paints this Item on the given Graphics object at the given position.
     * 
     * @param g
     *            The Graphics object to paint this Item on
     * @param y
     *            The Y position in the graphics context to start painting
     */
    public void paint(Graphics g, int y) {
        this.y = y;

        // String
        int x = 5;

        // A selected item gets the medium bar as background
        if (this.selected) {
            // Type 2 is the medium bar, which AppState2 draws 6 pixels below this.y.
            this.background.paintLayer(g, 2, 1, this.y);
        }

        // Only alignment 0 draws the icon; any other value leaves the icon undrawn and the text at
        // x 10. With height 40 and a 16-pixel icon, the icon sits at y + 12 and the text starts 5
        // pixels past its right edge.
        switch (this.iconAlign) {
        case 0:

            // Draw an eventual image first
            if (this.icon != null) {
                // Draw the image vertically centered
                int posY = this.y + this.height / 2 - this.icon.getHeight() / 2;

                // Draw the image in the graphics context
                g.drawImage(this.icon, 5, posY, 0);

                // Move the text to the right of the image
                x += this.icon.getWidth();

            }

            break;
        }

        if(subtext != null)
        {
        	// Title and subtext are stacked around the middle. With y 0, height 40 and line height
        	// 12, the title starts at 8 and the subtext at 21.
        	int textStart = y + (height / 2) - AppState2.textRenderer.getLineHeight();
        	AppState2.textRenderer.drawText(g, text, x + 5, textStart);
        	AppState2.textRenderer.drawText(g, subtext, x + 5, textStart + AppState2.textRenderer.getLineHeight() + 1);
        }
        
        else
        {
        	// A lone title is centred, so with the same numbers it starts at 14.
        	int textStart = y + (height / 2) - (AppState2.textRenderer.getLineHeight() / 2);
        	AppState2.textRenderer.drawText(g, text, x + 5, textStart);
        }
    }

    /**
     * Marks this Item as having the predefined selection state
     * 
     * @param b
     *            Request the item to mark itself as selected
     */
    public void setSelected(boolean b) {
        this.selected = b;
    }

    /**
     * Returns the title of this Item as String.
     * 
     * @return The text of this Item
     */
    public String getText() {
        return this.text;
    }

    public void setText(String txt){
    	this.text=txt;
    }
    
    public void setSubtext(String subtxt) {
        this.subtext = subtxt;
    }
    
    
	public void setRow(int i) {
		this.index = i;

	}
	public int getRow()
	{
		return this.index;
	}
}
