package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A scrolling list of MenuItems shown through a window from firstVisible to lastVisible, with a
 * message dialog drawn over it. Each item keeps a row number counted from firstVisible.
 */
public final class Menu {

    private Vector items;
    public int selected;
    private int visibleCount;
    private boolean visible;
    private String message;
    private int firstVisible;
    private int lastVisible;
    private int anchor;
    private SoftKey leftSoftKey;
    private SoftKey rightSoftKey;
    private byte dialogType;

    public Menu(Display2 display) {
        items = new Vector();
        selected = 0;
        visibleCount = 0;
        anchor = 0;
    }

    public final void paint(Graphics g) {
        if (visible) {
            drawItems(g);
            g.setColor(0xffffff);
            // The dialog box is 81 pixels tall and starts 100 pixels above the bottom edge; on a
            // 320-pixel screen it spans y 220 to 300.
            g.fillRect(0, Display2.height - 100, Display2.width, 81);
            g.setColor(0);
            g.drawRect(0, Display2.height - 100, Display2.width, 81);
            // Text starts 6 pixels below the box top: 1 for the border and 5 of padding.
            int y = Display2.height - 100 + 1;
            y += 5;
            if (dialogType == 1) {
                g.drawImage(Display2.warningIcon, Display2.width - Display2.warningIcon.getWidth(), y, 0);
            }
            if (dialogType == 2) {
                g.drawImage(Display2.questionIcon, Display2.width - Display2.questionIcon.getWidth(), y, 0);
            }
            // lines of the message are separated by '&'
            int cursor;
            int start = 0;
            // "Ok&Go" draws two lines, one large-font height apart; a trailing '&' leaves an empty
            // last line.
            for (; (cursor = message.indexOf('&', start)) != -1;) {
                g.drawString(message.substring(start, cursor), 2, y, 0);
                y += Display2.textPainter.largeFont.getHeight();
                start = cursor + 1;
            }

            // The text after the last '&', or the whole message when there is none, is drawn here.
            int end = message.length();
            g.drawString(message.substring(start, end), 2, y, 0);
            y += Display2.textPainter.largeFont.getHeight();
            switch (dialogType) {
                case 1:
                    // Labels are centred on a line 10 pixels above the bottom, where the soft keys
                    // sit when no dialog is open.
                    g.drawString("Ok", 1, Display2.height - 10 - g.getFont().getHeight() / 2, 0);
                    break;

                case 2:
                    g.drawString("Yes", 1, Display2.height - 10 - g.getFont().getHeight() / 2, 0);
                    g.drawString("No", Display2.width - g.getFont().stringWidth("No"), Display2.height - 10 - g.getFont().getHeight() / 2, 0);
                    break;
            }
        } else {
            drawItems(g);
            if (leftSoftKey != null) {
                leftSoftKey.paint(g);
            }
            // The right key is painted only while the left key reports itself disabled.
            if (rightSoftKey != null && !leftSoftKey.isEnabled()) {
                rightSoftKey.paint(g);
            }
        }
    }

    /**
     * Rows are 70 pixels apart from y 50, so the third visible row is drawn at y 190.
     */
    private void drawItems(Graphics g) {
        int y = 50;
        if (items.size() == 0) {
            Display2.textPainter.drawText(g, "[No Items]", Display2.width / 2 - g.getFont().stringWidth("[No Items]") / 2, Display2.height / 2 - g.getFont().getHeight() / 2);
            return;
        }
        // lastVisible must be below items.size(); setVisibleCount sets it from the item count at
        // that moment.
        for (int i = firstVisible; i <= lastVisible; i++) {
            MenuItem curItem = (MenuItem) items.elementAt(i);
            if (i == selected) {
                curItem.setSelected(true);
            } else {
                curItem.setSelected(false);
            }
            curItem.paint(g, y);
            y += 70;
        }

        // Arrows appear only when the list is longer than the window: down at the first item, up
        // at the last, both in between.
        if (selected == 0 && items.size() > visibleCount) {
            g.drawImage(Display2.downArrow, Display2.width / 2 - Display2.downArrow.getWidth(), (Display2.height - 20) + Display2.downArrow.getHeight() + 3, 0);
        } else if (items.size() > visibleCount && selected < items.size() - 1) {
            g.drawImage(Display2.downArrow, Display2.width / 2 - Display2.downArrow.getWidth(), (Display2.height - 20) + Display2.downArrow.getHeight() + 3, 0);
            g.drawImage(Display2.upArrow, Display2.width / 2 - Display2.upArrow.getWidth(), Display2.height - 20, 0);
        } else if (items.size() > visibleCount && selected > visibleCount - 1) {
            g.drawImage(Display2.upArrow, Display2.width / 2 - Display2.upArrow.getWidth(), Display2.height - 20, 0);
        }
    }

    /**
     * While the dialog is open, any key closes it and is consumed.
     */
    public final SoftKey handleKey(int keyCode) {
        if (visible) {
            visible = false;
            return null;
        } else {
            return leftSoftKey.handleKey(keyCode);
        }
    }

    /**
     * -1 moves up and -2 down, both wrapping around. Nothing happens while the dialog is open or
     * the list is empty.
     */
    public final void moveSelection(int direction) {
        if (visible) {
            return;
        }
        if (items.size() <= 0) {
            return;
        }
        switch (direction) {
            case -5:
                items.elementAt(selected);
                break;

            case -1:
                // Moving up from the top row scrolls by one. Every row shifts by 1 so rows stay
                // relative to firstVisible.
                if (firstVisible > 0 && selected == firstVisible) {
                    firstVisible--;
                    lastVisible--;
                    for (int i = 0; i < items.size(); i++) {
                        MenuItem curItem = (MenuItem) items.elementAt(i);
                        curItem.setRow(curItem.getRow() + 1);
                    }

                } else if (selected == 0 && lastVisible < visibleCount) {
                    // Wrapping from the first item to the last jumps the window to the end. With
                    // 10 items and 4 visible, it shows items 6 to 9, and item 6 gets row 0.
                    lastVisible = items.size() - 1;
                    firstVisible = items.size() - visibleCount;
                    // With fewer items than the window the start would be negative, so it is
                    // clamped to 0.
                    if (items.size() < visibleCount) {
                        firstVisible = 0;
                    }
                    for (int i = 0; i < items.size(); i++) {
                        MenuItem curItem = (MenuItem) items.elementAt(i);
                        curItem.setRow(curItem.getRow() - firstVisible);
                    }

                }
                if (selected > 0) {
                    selected--;
                } else {
                    selected = items.size() - 1;
                }
                break;

            case -2:
                MenuItem sel = (MenuItem) items.elementAt(selected);
                // Scroll down only when the selection is on the last row and items remain below
                // the window.
                if (sel.getRow() == visibleCount - 1 && firstVisible + visibleCount < items.size()) {
                    firstVisible++;
                    lastVisible++;
                    for (int i = 0; i < items.size(); i++) {
                        MenuItem curItem = (MenuItem) items.elementAt(i);
                        curItem.setRow(curItem.getRow() - 1);
                    }

                } else if (selected == items.size() - 1) {
                    // Wrapping from the last item to the first resets the window, and each row to
                    // its item index.
                    firstVisible = 0;
                    if (items.size() <= visibleCount) {
                        lastVisible = items.size() - 1;
                    } else {
                        lastVisible = visibleCount - 1;
                    }
                    for (int i = 0; i < items.size(); i++) {
                        MenuItem curItem = (MenuItem) items.elementAt(i);
                        curItem.setRow(i);
                    }

                }
                // The selection changes after the window checks, which rely on its old value.
                if (selected < items.size() - 1) {
                    selected++;
                } else {
                    selected = 0;
                }
                break;

        }
    }

    /**
     * A new item joins the window only when setVisibleCount is called again.
     */
    public final void addItem(MenuItem item) {
        items.addElement(item);
    }

    public final boolean isLeftKeyEnabled() {
        return leftSoftKey.isEnabled();
    }

    public final MenuItem getItem(int index) {
        return (MenuItem) items.elementAt(index);
    }

    public final int getItemCount() {
        return items.size();
    }

    public final void show(String message, boolean enableSoftKeys, byte dialogType) {
        visible = true;
        this.dialogType = 1;
        this.message = message;
    }

    /**
     * -6 selects the left key and -7 the right; other values are ignored.
     */
    public final void setSoftKey(SoftKey key, byte side) {
        if (side == -6) {
            leftSoftKey = key;
        } else if (side == -7) {
            rightSoftKey = key;
        }
    }

    /**
     * Resets to the top. With count 5, 3 items give lastVisible 2 and 8 items give 4.
     */
    public final void setVisibleCount(int count) {
        visibleCount = count;
        if (items.size() <= visibleCount) {
            lastVisible = items.size() - 1;
        } else {
            lastVisible = visibleCount - 1;
        }
        firstVisible = 0;
        selected = 0;
    }

    public final int getSelected() {
        return selected;
    }
}
