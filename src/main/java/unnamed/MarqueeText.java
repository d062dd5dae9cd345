package unnamed;

import javax.microedition.lcdui.Graphics;

public final class MarqueeText extends Widget
{
  private int cursor;
  private int length;
  private int maxLength;
  private char[] chars;

  private int cursorOffset;

  private long lastKeyTime;

  private boolean editing;
  private boolean cursorVisible;
  private int blinkCounter;
  private int mode = 0;

  public MarqueeText(int maxLength)
  {
  
    this.maxLength = maxLength;
    chars = new char[maxLength + 1];
    length = 0;
    
    selectable = true;
    cursorVisible = true;
    cursor = 0;
    blinkCounter = 0;
  }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    static boolean isCursorVisible( MarqueeText y ) { return y.cursorVisible; }

    static void setCursorVisible( MarqueeText y, boolean z ) { y.cursorVisible = z; }

    static boolean isEditing( MarqueeText y ) { return y.editing; }

    static long getLastKeyTime( MarqueeText y ) { return y.lastKeyTime; }

    static int getCursor( MarqueeText y ) { return y.cursor; }

    static int getZero( MarqueeText y ) { return 0; }

    static char[] getChars( MarqueeText y ) { return y.chars; }

    static int getLength( MarqueeText y ) { return y.length; }

    static void setCursorOffset( MarqueeText y, int z ) { y.cursorOffset = z; }

    static void clearEditing( MarqueeText y, boolean z ) { y.editing = false; }

    static void setLastKeyTime( MarqueeText y, long z ) { y.lastKeyTime = z; }

    static int getMode( MarqueeText y ) { return y.mode; }

    static void activateMode( MarqueeText y, int z ) { y.mode = 1; }

    static {
        // Letters per phone key; built but never kept
        String[] keyLetters = { 
                " 0",
                ".,?!1@'-_():/*%#+<>=",
                "abc2",
                "def3",
                "ghi4",
                "jkl5",
                "mno6",
                "pqrs7",
                "tuv8",
                "wxyz9",
        };
    }

  public final void onFocus(boolean focused)
  {

    // Is the focus state unchanged?
    if ( this.focused == focused ) { return; }

    // It changed, so take the new state.
    this.focused = focused;

        if (this.focused) {
            // DigitCommitThread, the cursor thread, serves TextInputField only
        }
  }

  public final void paint(Graphics g)
  {
    // Paint widget
    super.paint(g);
    // Calculate y position of text
    int textY = (height - font.regularFont.getHeight())/2 + paddingY;
    // Set colour by highlight state
    g.setColor( focused && focusColor != -1 ? focusColor : 0 );
    char[] test = this.chars;
    if (this.mode == 1 || this.mode == 2) {
        int l = this.length;
        char[] masked = null;
        if (this.length > 0) {
            masked = new char[this.length + 1];
            for (int i = 0; i < l; i++) {
                masked[i] = '*';
            }
            if (this.mode == 2 && focused) {
                int pos = this.cursor;
                if (pos > 0) {
                    masked[this.cursor - 1] = this.chars[this.cursor - 1];
                }
            }
            masked[l] = '\u0000';
            this.font.charsWidth(masked, 0, l);
            this.cursorOffset = this.font.charsWidth(masked, 0, this.cursor);
            test = masked;
        }
    }
    g.setClip(x, y, getWidth() - 1, getHeight());
    // Draw the characters one by one in black
    int count = length;
    int charX = x + paddingX;
    int charY = y + textY;
    g.setColor(0);
    g.setFont(font.regularFont);
    for (int i = 0; i < count; i++) {
        g.drawChar(test[i], charX, charY, 0);
        charX += font.regularFont.charWidth(test[i]);
    }
    // If we're in focus, draw cursor line
    if ( focused && cursorVisible )
    {
      g.drawLine( x + cursorOffset + paddingX, y + 2, x + cursorOffset + paddingX, y + height - 3 );
    }
    
    // Now draw widget outline
    g.setClip( x - 1, y - 1, width + 3, height + 3 );
    drawBorder(g);
    
  }

}
