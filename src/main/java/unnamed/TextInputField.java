/*
 * Single-line keypad text entry. handleKey turns key codes into edits of a fixed-size char buffer,
 * either by multi-tap or by inserting the typed character directly. In multi-tap, repeating the
 * same digit within 600 ms cycles the last character in place through that key's list. Every edit
 * recomputes cursorX and advances scrollStart until the cursor fits inside the widget width. paint
 * then draws from scrollStart, replacing characters with '*' in the password states. Gaining focus
 * starts a DigitCommitThread on this field, and the package-level static accessors at the end
 * expose the cursor, key timing, buffer, dirty flag and edit state.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class TextInputField extends Widget
{
    /**
     * The index is the digit on the key, and each string is the cycle that multi-tap walks
     * through; key 2 gives a, b, c, 2 and then a again.
     */
    private static final String[] multiTapKeys =
    {
        " 0", ".,?!1@\'-_():/*%#+<>=", "abc2", "def3", "ghi4",
        "jkl5", "mno6", "pqrs7", "tuv8", "wxyz9"
    };
    /** Text buffer */
    private char[] buffer;
    /** Text cursor position */
    private int cursor;
    /** Text start position on screen */
    private int scrollStart;
    /** Maximum number of characters that can be entered */
    private int maxLength;
    /** Current number of characters in buffer */
    private int length;
    /** X axis position of cursor on screen */
    private int cursorX;
    /** Set when a key has been handled */
    private boolean dirty;
    /** State of visibility of cursor */
    private boolean cursorVisible;
    /** Current key state used in multi-tap mode */
    private int lastKey;
    /** Current sub-index of key used in multi-tap mode */
    private int multiTapCount;
    /** Time of the last key press in milliseconds */
    private long lastKeyTime  ;
    /**
     * Set to true by the first space, code 8 or lowercase letter and never reset in this class.
     * After that, multi-tap is off and keys insert their own character.
     */
    private boolean textTyped ;
    /** If set text should be all caps */
    private boolean upperCase;
    /**
     * One of:
     *      0) Multi-tap alpha + numeric input
     *      1) Numeric input
     *      2) Multi-tap with ".1@-_+" on key 1 and a digit on key 0
     *      5) Multi-tap with "1_" on key 1 and a digit on key 0
     *      6) Multi-tap with the full symbol set on key 1
     */
    private int inputMode = 0;
    /**
     * One of:
     *      0) Visible
     *      1) Password (display '*' for each character)
     *      2) Password showing the last entered character
     */
    private int editState = 0;
    
    
    /** 
     * Creates a new text input field
     * 
     * @param maxLength Maximum number of chars that can be entered in this field.
     */
    public TextInputField(int maxLength)
    {
        this.maxLength = maxLength;
        this.selectable = true;
        this.cursorVisible = true;
        this.textTyped = false;
        
        this.buffer = new char[maxLength + 1];
        this.length = 0;
        this.cursor = 0;
        this.scrollStart = 0;        
    }
    
    public final void setText(String s)
    {
        // Longer input is cut to maxLength and the cursor goes after the last copied character;
        // "hello" with maxLength 3 stores "hel" with cursor and length both 3.
        this.length = this.cursor = Math.min(s.length(), this.maxLength);
        this.scrollStart = 0;
        
         for(int i = 0; i < cursor; i++)
         {
             buffer[i] = s.charAt(i);
         }
          
        
        int totalWidth = font.charsWidth(buffer, 0, length);
        this.cursorX = font.charsWidth(buffer, 0, cursor);
        
        // New text drops the reveal-last-character state back to plain masking.
        if(editState == 2)
        {
            editState = 1;
        }
    }
    
    public final String getText()
    {
        // Only the first length characters count, because slots past it can still hold removed
        // characters.
        return new String(buffer, 0, length);
    }
    
    public final void setInputMode(int newMode)
    {
        inputMode = newMode;
    }
    
    public final void setEditState(int state)
    {
        this.editState = state;
    }

    public final boolean canFocus()
    {
        // Focus is always accepted, and the dirty flag is cleared on the way.
        this.dirty = false;
        return true;
    }

    public final void setFocused(boolean focus)
    {
        // Returning early when the state is unchanged keeps a second DigitCommitThread from being
        // started for the same focus.
        if(this.focused == focus)
        {
            return;
        }
        
        super.setFocused(focus);
        
        if(this.focused == true)
        {
            // A new thread starts each time focus is gained; losing focus starts none.
            DigitCommitThread cb = new DigitCommitThread(this);
            cb.start();
        }
    }
    
    public final boolean handleKey(int key)
    {
        // A directly typed character switches off the keypad mapping
        if(key == ' ' || key == 8 || (key >= 'a' && key <= 'z'))
        {
            textTyped = true;
        }
        
        boolean consumed = false;
        int duration = (int)(System.currentTimeMillis() - lastKeyTime);
        
        // Multi-tap needs a mode other than 1, the same key as last time within 600 ms, and no
        // direct typing so far.
        boolean multiTap = (inputMode != 1) && duration < 600 && key == lastKey && !textTyped;
        
        // In modes 5 and 2, key 0 only ever yields the digit, so repeated presses add more zeros
        // instead of cycling.
        if(!textTyped && inputMode == 5 && key == '0')
        {
            multiTap = false;
        }

        if(!textTyped && inputMode == 2 && key == '0')
        {
            multiTap = false;
        }

        // Adjust edit state
        if(editState == 2)
        {
            // Any key ends the brief reveal of the last character in password mode.
            editState = 1;
        }

        // Move cursor
        if(key == Canvas.LEFT || key == -3 || key == Canvas.RIGHT || key == -4)
        {
            if(key == Canvas.LEFT || key == -3)
            {
                if(cursor > 0)
                {
                    cursor--;
                }

                // Moving left past the first visible character scrolls the view back so the cursor
                // stays on screen.
                if(cursor < scrollStart)
                {
                    scrollStart = cursor;
                }
            }
            else if(key == Canvas.RIGHT || key == -4)
            {
                if(cursor < length)
                {
                    cursor++;
                }
            }

            int totalWidth = font.charsWidth(buffer, scrollStart, length - scrollStart);
            cursorX = font.charsWidth(buffer, scrollStart, cursor - scrollStart);

            // Scrolls forward one character at a time until the cursor fits within the width less
            // the padding and 2 pixels.
            while(cursorX > this.getWidth() - this.paddingX - 2)
            {
                scrollStart++;
                cursorX = font.charsWidth(buffer, scrollStart, cursor - scrollStart);
            }

            consumed = true;
        }
        else if(key == Canvas.KEY_POUND)
        {
            // Pound toggles capitals, which setCharAt applies only to characters written
            // afterwards.
            upperCase = !upperCase;
            consumed = true;
        }
        else if(key == -8 || key == 8 || key == Canvas.KEY_STAR)
        {
            // Codes -8 and 8 and the star key all delete the character before the cursor, and do
            // nothing at position 0.
            if(cursor > 0)
            {
                this.removeCharAt(cursor - 1);
            }

            consumed = true;
        }
        else
        {
            // Adapt based on typing mode
            String validKeys = "";
            char currentKey = ' ';

            // Multi-tap rewrites the character just inserted at cursor - 1 instead of adding a new
            // one.
            if(multiTap && key >= '0' && key <= '9')
            {
                if(key == '1')
                {
                    switch(inputMode)
                    {
                        case 0:
                                validKeys = multiTapKeys[1];
                                break;
                        case 5:
                                validKeys = "1_";
                                break;
                        case 6:
                                validKeys = ".,?!1@\'-_():/*%#+<>=\"$&;\\[]^`|{}~";
                                break;
                        case 2:
                                validKeys = ".1@-_+";
                                break;
                        default:
                                break;
                    }
                }
                else
                {
                    validKeys = multiTapKeys[key - '0'];
                }
                    // The count is advanced before it is used, and the first press reset it to 0.
                    // Successive presses of key 2 therefore give a, b, c, 2 and then a again.
                    multiTapCount = ++multiTapCount % validKeys.length();

                    currentKey = validKeys.charAt(multiTapCount);

                    setCharAt(currentKey, cursor - 1);
                    consumed = true;
            }
            else
            {
                multiTapCount = 0;

                if(cursor > maxLength)
                {
                    // Do nothing
                }
                else if(key == ' '
                        || (key >= 'a' && key <= 'z')
                        || (key >= '0' && key <= '9'))
                {
                    // The first press picks the same character as index 0 of the cycle that a
                    // repeat of this key will use, so multi-tap continues from there.
                    if(key == '1')
                    {
                        switch(inputMode)
                        {
                            case 0:
                                    currentKey = multiTapKeys[1].charAt(0);
                                    break;
                            case 1:
                                    currentKey = "0123456789".charAt(1);
                                    break;
                            case 5:
                                    currentKey = "1_".charAt(0);
                                    break;
                            case 6:
                                    currentKey = ".,?!1@\'-_():/*%#+<>=\"$&;\\[]^`|{}~".charAt(0);
                                    break;
                            case 2:
                                    currentKey = ".1@-_+".charAt(0);
                                    break;
                            default:
                                    break;
                        }
                    }
                    else if(inputMode == 1 
                            || (inputMode == 5 && key == '0')
                            || (inputMode == 2 && key == '0'))
                    {
                        // Digit-only cases: a directly typed code is inserted as is, otherwise the
                        // digit itself is used.
                        currentKey = textTyped ? (char)key : "0123456789".charAt(key - '0');
                    }
                    else
                    {
                        // The lookup string holds the first character of each key, so key 5 gives
                        // 'j' and key 0 gives a space.
                        currentKey = textTyped ? (char)key : " .adgjmptw".charAt(key - '0');
                    }

                    // A full buffer takes no character, so this press must not count as the first
                    // of a multi-tap repeat.
                    if(length >= maxLength)
                    {
                        key = 0;
                    }
                    // On a full buffer insertCharAt changes nothing, yet the key is still reported
                    // as consumed.
                    this.insertCharAt(currentKey, cursor);
                    consumed = true;
                }
            }

        }

        lastKey = key;
        dirty = true;
        lastKeyTime = System.currentTimeMillis();
        return consumed;
    }
    
    private void insertCharAt(char ch, int pos)
    {        
        // The count and the position must both be in range; a full buffer leaves everything, the
        // cursor included, unchanged.
        if (length < maxLength && (pos >= 0 && pos < maxLength))
        {
            // Shifts characters from pos one slot right, working from the end so that none are
            // overwritten; inserting 'x' at 1 in "ab" gives "axb".
            for(int i = this.length; i > pos; i--)
            {
                 buffer[i] = buffer[i - 1];
            }

            this.length++;
            // The cursor is advanced before setCharAt so that its width and scroll calculation
            // already count the new character.
            this.cursor++;

            this.setCharAt(ch, pos);
        }
    }
    
    private void removeCharAt(int pos)
    {
        // The check is only against maxLength, not length; handleKey passes cursor - 1 and only
        // when cursor is above 0.
        if(pos < 0 || pos >= maxLength)
        {
            return;
        }
        
        // Shifts the characters after pos one slot left; the old last slot keeps a copy that the
        // shorter length hides.
        for(int i = pos; i < this.length - 1; i++)
        {
             buffer[i] = buffer[i + 1];
        }
        
        // The cursor always steps back one, which matches deleting at cursor - 1.
        this.cursor--;
        this.length--;
        
        // Scrolling back one on each delete lets earlier text slide into view as the line gets
        // shorter.
        if(this.scrollStart > 0)
        {
            this.scrollStart--;
        }
        
        int totalWidth = font.charsWidth(buffer, scrollStart, length - scrollStart);
        this.cursorX = font.charsWidth(buffer, scrollStart, cursor - scrollStart);
        
        if(editState == 2)
        {
            editState = 1;
        }
    }
    
    private void setCharAt(char ch, int pos)
    {
        if (pos < 0 || pos >= maxLength)
        {
            return;
        }
        
        char newCh = ch;
        
        // Only a to z are raised, by adding 'A' - 'a' (-32), so 'q' becomes 'Q' and digits and
        // symbols pass through unchanged.
        if (upperCase && newCh >= 'a' && newCh <= 'z')
        {
            newCh += 'A' - 'a';
        }

        buffer[pos] = newCh;
        
        if(editState == 1)
        {
            // Writing a character in password state 1 switches to state 2, so paint reveals it
            // until the next key or edit.
            editState = 2;
        }

        int totalWidth = font.charsWidth(buffer, scrollStart, length - scrollStart);
        this.cursorX = font.charsWidth(buffer, scrollStart, cursor - scrollStart);
        
        // The same forward scroll as in handleKey, run after every write so the cursor stays
        // inside the field.
        while(this.cursorX > this.getWidth() - this.paddingX - 2)
        {
            scrollStart++;
            
            this.cursorX = font.charsWidth(buffer, scrollStart, cursor - scrollStart);
        }
    }

    public final void paint(Graphics g)
    {
        super.paint(g);
        
        // The inherited font is cast to TextRenderer, whose regularFont gives the height used for
        // centring.
        TextRenderer fontInfo = (TextRenderer)font;
        
        // Compute the vertically centered position for the text
        int offsetY = ((this.height - fontInfo.regularFont.getHeight()) / 2) + this.paddingY;
        
        // A focusColor of -1 means there is no focus colour, so black is used.
        if(this.focused && this.focusColor != -1)
        {
            g.setColor(this.focusColor);
        }
        else
        {
            g.setColor(0);
        }
        // If password mode, replace the buffer with '*' characters
        char[] renderBuffer = buffer;
                
        // Password states draw from a fresh array of '*' and leave buffer untouched; cursorX is
        // recomputed from the stars because their width can differ from the real text.
        if((editState == 1 || editState == 2)
                && length > 0)
        {
            renderBuffer = new char[length + 1];
            for(int i = 0; i < length; i++)
            {
                renderBuffer[i] = '*';
            }

            // Show active character if focused
            if(editState == 2 && focused)
            {
                // Only the character before the cursor is shown, which after an insert is the one
                // just typed.
                if(cursor > 0)
                {
                    renderBuffer[cursor - 1] = buffer[cursor - 1];
                }
            }
            renderBuffer[length] = '\0';

            int totalWidth = font.charsWidth(renderBuffer, scrollStart, length - scrollStart);
            this.cursorX = font.charsWidth(renderBuffer, scrollStart, cursor - scrollStart);
        }

        // Clips to the widget so that text scrolled past the right edge is cut.
        g.setClip(this.x, this.y, this.getWidth() - 1, this.getHeight());
        
        // Draw text
        fontInfo.drawChars(g, renderBuffer, scrollStart, 
                    length - scrollStart, 
                    this.x + this.paddingX, this.y + offsetY);
        
        // Draw cursor
        if(this.focused && cursorVisible)
        {
            // The cursor runs from 2 pixels below the top to 3 above the bottom, at cursorX
            // measured from the first visible character.
            g.drawLine(this.x + cursorX + this.paddingX, y + 2, 
                    this.x + cursorX + this.paddingX, y + height - 3);
        }
        
        // The clip is widened by one pixel on the left and top and two on the right and bottom so
        // drawBorder can draw outside the content area.
        g.setClip(this.x - 1, this.y - 1, this.width + 3, this.height + 3);
        
        super.drawBorder(g);
    }

    /**
     * Package-level static accessors that read and change this field's private state from
     * elsewhere in the package.
     */
    static boolean isCursorVisible(TextInputField field)
    {
        return field.cursorVisible;
    }

    static void setCursorVisible(TextInputField field, boolean visible)
    {
        field.cursorVisible = visible;
    }

    static boolean isDirty(TextInputField field)
    {
        return field.dirty;
    }

    static long getLastKeyTime(TextInputField field)
    {
        return field.lastKeyTime;
    }

    static int getCursor(TextInputField field)
    {
        return field.cursor;
    }

    static int getLastKey(TextInputField field)
    {
        return field.lastKey;
    }

    static char[] getBuffer(TextInputField field)
    {
        return field.buffer;
    }

    static int getLength(TextInputField field)
    {
        return field.length;
    }

    static void setCursorX(TextInputField field, int value)
    {
        // A value set here stands until the next edit or password paint recomputes cursorX.
        field.cursorX = value;
    }

    static void clearDirty(TextInputField field, boolean value)
    {
        // Clears the flag that handleKey sets after every key.
        field.dirty = false;
    }

    static void setLastKeyTime(TextInputField field, long time)
    {
        // Moving lastKeyTime shifts the 600 ms multi-tap window that handleKey measures.
        field.lastKeyTime = time;
    }

    static int getEditState(TextInputField field)
    {
        return field.editState;
    }

    static void markEditState(TextInputField field, int value)
    {
        // Returns to masked password state 1, ending the reveal of the last character.
        field.editState = 1;
    }
}
