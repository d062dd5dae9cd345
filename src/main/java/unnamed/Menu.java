/*
 * Keeps a vector of LabelItems, a selected index and an inclusive window of indexes that paint
 * draws 70 pixels apart. moveSelection scrolls and wraps that window as the selection steps up or
 * down. show raises a dialog over the list: while it is up, moveSelection does nothing and the
 * next handleKey call only dismisses it. Otherwise keys go to the left soft key. setVisibleCount
 * computes the window from the current item count, so it needs the items already added.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import ui.LabelItem;

/**
 * A scrolling list of LabelItems shown through a window from firstVisible to lastVisible, with a
 * message dialog drawn over it. Each item keeps a row number counted from firstVisible.
 */
public final class Menu {

    private Vector items;
    public int selected;
    /**
     * The window spans at most this many rows.
     */
    private int visibleCount;
    private boolean dialogVisible;
    private String message;
    /**
     * Inclusive index bounds of the window that drawItems paints.
     */
    private int firstVisible;
    private int lastVisible;
    private int anchor;
    private MenuItem leftSoftKey;
    private MenuItem rightSoftKey;
    private byte dialogType;

    public Menu(AppState2 display) {
        items = new Vector();
        selected = 0;
        visibleCount = 0;
        anchor = 0;
    }

    /**
     * In dialog mode the list is still drawn underneath, then an 81-pixel box starting 100 pixels
     * above the bottom edge, an icon, the message and soft key labels; dialog types other than 1
     * and 2 get no icon or labels.
     */
    public final void paint(Graphics g) {
        if (dialogVisible) {
            drawItems(g);
            g.setColor(0xffffff);
            g.fillRect(0, AppState2.screenHeight - 100, AppState2.screenWidth, 81);
            g.setColor(0);
            g.drawRect(0, AppState2.screenHeight - 100, AppState2.screenWidth, 81);
            // Text starts 6 pixels below the box's top edge: one pixel inside the border plus 5 of
            // padding.
            int y = AppState2.screenHeight - 100 + 1;
            y += 5;
            if (dialogType == 1) {
                g.drawImage(AppState2.warningIcon, AppState2.screenWidth - AppState2.warningIcon.getWidth(), y, 0);
            }
            if (dialogType == 2) {
                g.drawImage(AppState2.questionIcon, AppState2.screenWidth - AppState2.questionIcon.getWidth(), y, 0);
            }
            // lines of the message are separated by '&'
            int cursor;
            int start = 0;
            for (; (cursor = message.indexOf('&', start)) != -1;) {
                g.drawString(message.substring(start, cursor), 2, y, 0);
                y += AppState2.textRenderer.regularFont.getHeight();
                start = cursor + 1;
            }

            // The part after the last '&', or the whole message if it has none, is the final line.
            int end = message.length();
            g.drawString(message.substring(start, end), 2, y, 0);
            y += AppState2.textRenderer.regularFont.getHeight();
            switch (dialogType) {
                case 1:
                    g.drawString("Ok", 1, AppState2.screenHeight - 10 - g.getFont().getHeight() / 2, 0);
                    break;

                case 2:
                    g.drawString("Yes", 1, AppState2.screenHeight - 10 - g.getFont().getHeight() / 2, 0);
                    g.drawString("No", AppState2.screenWidth - g.getFont().stringWidth("No"), AppState2.screenHeight - 10 - g.getFont().getHeight() / 2, 0);
                    break;
            }
        } else {
            drawItems(g);
            if (leftSoftKey != null) {
                leftSoftKey.paint(g);
            }
            // The right key is painted only while the left key's menu is closed.
            if (rightSoftKey != null && (leftSoftKey == null || !leftSoftKey.isOpen())) {
                rightSoftKey.paint(g);
            }
        }
    }

    /**
     * Rows start at y 50 and step by 70, drawing only indexes firstVisible through lastVisible and
     * marking just the selected one.
     */
    private void drawItems(Graphics g) {
        int y = 50;
        if (items.size() == 0) {
            AppState2.textRenderer.drawText(g, "[No Items]", AppState2.screenWidth / 2 - g.getFont().stringWidth("[No Items]") / 2, AppState2.screenHeight / 2 - g.getFont().getHeight() / 2);
            return;
        }
        for (int i = firstVisible; i <= lastVisible; i++) {
            LabelItem curItem = (LabelItem) items.elementAt(i);
            if (i == selected) {
                curItem.setSelected(true);
            } else {
                curItem.setSelected(false);
            }
            curItem.paint(g, y);
            y += 70;
        }

        // Arrows show only when items outnumber visible rows. With 5 items and 3 rows: selected 0
        // gives the down arrow, 1 to 3 give both, and 4 gives only the up arrow.
        if (selected == 0 && items.size() > visibleCount) {
            g.drawImage(AppState2.downArrowImage, AppState2.screenWidth / 2 - AppState2.downArrowImage.getWidth(), (AppState2.screenHeight - 20) + AppState2.downArrowImage.getHeight() + 3, 0);
        } else if (items.size() > visibleCount && selected < items.size() - 1) {
            g.drawImage(AppState2.downArrowImage, AppState2.screenWidth / 2 - AppState2.downArrowImage.getWidth(), (AppState2.screenHeight - 20) + AppState2.downArrowImage.getHeight() + 3, 0);
            g.drawImage(AppState2.upArrowImage, AppState2.screenWidth / 2 - AppState2.upArrowImage.getWidth(), AppState2.screenHeight - 20, 0);
        } else if (items.size() > visibleCount && selected > visibleCount - 1) {
            g.drawImage(AppState2.upArrowImage, AppState2.screenWidth / 2 - AppState2.upArrowImage.getWidth(), AppState2.screenHeight - 20, 0);
        }
    }

    /**
     * Any key while the dialog is up closes it and is consumed, returning null.
     */
    public final MenuItem handleKey(int keyCode) {
        if (dialogVisible) {
            dialogVisible = false;
            return null;
        } else {
            return leftSoftKey == null ? null : leftSoftKey.handleKey(keyCode);
        }
    }

    /**
     * Each scroll shifts the row of every item, not only the visible ones, so a row that starts as
     * its index minus firstVisible stays that way. The selection wraps from first to last and
     * back, moving the window to the far end.
     */
    public final void moveSelection(int direction) {
        if (dialogVisible) {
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
                // Moving up from the top row of a scrolled window slides the window up by one.
                if (firstVisible > 0 && selected == firstVisible) {
                    firstVisible--;
                    lastVisible--;
                    for (int i = 0; i < items.size(); i++) {
                        LabelItem curItem = (LabelItem) items.elementAt(i);
                        curItem.setRow(curItem.getRow() + 1);
                    }

                } else if (selected == 0 && lastVisible < visibleCount) {
                    lastVisible = items.size() - 1;
                    firstVisible = items.size() - visibleCount;
                    // Fewer items than rows would make firstVisible negative, so the window starts
                    // at 0 instead.
                    if (items.size() < visibleCount) {
                        firstVisible = 0;
                    }
                    for (int i = 0; i < items.size(); i++) {
                        LabelItem curItem = (LabelItem) items.elementAt(i);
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
                LabelItem sel = (LabelItem) items.elementAt(selected);
                // Scrolls down only when the selection sits on the last row and items remain past
                // the window; the row is read from the item, not worked out from the index.
                if (sel.getRow() == visibleCount - 1 && firstVisible + visibleCount < items.size()) {
                    firstVisible++;
                    lastVisible++;
                    for (int i = 0; i < items.size(); i++) {
                        LabelItem curItem = (LabelItem) items.elementAt(i);
                        curItem.setRow(curItem.getRow() - 1);
                    }

                } else if (selected == items.size() - 1) {
                    firstVisible = 0;
                    if (items.size() <= visibleCount) {
                        lastVisible = items.size() - 1;
                    } else {
                        lastVisible = visibleCount - 1;
                    }
                    for (int i = 0; i < items.size(); i++) {
                        LabelItem curItem = (LabelItem) items.elementAt(i);
                        curItem.setRow(i);
                    }

                }
                if (selected < items.size() - 1) {
                    selected++;
                } else {
                    selected = 0;
                }
                break;

        }
    }

    public final void addItem(LabelItem item) {
        items.addElement(item);
    }

    public final boolean isLeftKeyOpen() {
        return leftSoftKey != null && leftSoftKey.isOpen();
    }

    public final LabelItem getItem(int index) {
        return (LabelItem) items.elementAt(index);
    }

    public final int getItemCount() {
        return items.size();
    }

    /**
     * Replaces any dialog already showing. Type 1 adds the warning icon and an Ok label; type 2
     * adds the question icon and Yes and No labels.
     */
    public final void show(String message, boolean enableSoftKeys, byte dialogType) {
        dialogVisible = true;
        this.dialogType = dialogType;
        this.message = message;
    }

    /**
     * Side -6 sets the left key and -7 the right; any other value changes nothing.
     */
    public final void setSoftKey(MenuItem key, byte side) {
        if (side == -6) {
            leftSoftKey = key;
        } else if (side == -7) {
            rightSoftKey = key;
        }
    }

    /**
     * Resets the window to the top and the selection to 0. With 5 items and 3 rows lastVisible
     * becomes 2; with 2 items it becomes 1.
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

    public final int getSelectedIndex() {
        return selected;
    }
}
