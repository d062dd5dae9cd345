/*
 * Keeps the widgets of one canvas screen in paint order, tracks the focused one and paints them
 * all when the canvas calls render. addItem focuses the first selectable widget and asks the
 * canvas to repaint. render then draws the caption, the unfocused widgets inside a vertical band,
 * the focused widget on top, up to two menu overlays and the scroll arrows. selectedIndex is
 * written only by render, which reads it for the arrows.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class CardStack {
    private static int backgroundColor = 0x00787D84;
    private int selectedIndex;
    private Canvas canvas;
    /**
     * Paint order; addItem skips duplicates, so each widget appears once.
     */
    private Vector items;
    private Widget focused;
    private String caption = null;
    private int slot;
    private boolean showCaption;
    private MenuItem topOverlay;
    private MenuItem bottomOverlay;
    private boolean ready = false;

    public CardStack(Canvas c, String caption) {
        this.canvas = c;
        this.caption = caption;
        this.items = new Vector();

        this.showCaption  = true;
        this.slot = 0;
    }

    public final void addItem(Widget w) {
        // A widget repaints only through a MenuScreen listener, so none is set here.

        if ((this.focused == null) && w.isSelectable()) {
            this.focused = w;
            this.focused.setFocused(true);
        }

        // Focus is set before the duplicate check, so re-adding a listed selectable widget still
        // focuses it when nothing was focused.
        if (!this.items.contains(w)) {
            this.items.addElement(w);
        }

        this.refresh();
    }

    public final void refresh() {
        this.canvas.repaint();
    }

    private int getWidth() {
        return this.canvas.getWidth();
    }

    private int getHeight() {
        return this.canvas.getHeight();
    }

    public final void render(Graphics g) {
        Widget item;

        g.setClip(0, 0, this.getWidth(), this.getHeight());

        if (this.showCaption && (this.caption != null)) {
            g.setColor(backgroundColor);

            AppState2.textRenderer.drawText(g, this.caption, 0, 0);
        }

        for (int i = 0; i < this.items.size(); i++) {
            item = (Widget) this.items.elementAt(i);

            if (item != this.focused) {
                // Unfocused widgets are drawn only when their y lies in 50..height-87, which is
                // 50..233 on a 320-pixel canvas.
                if ((item.getY() >= 50) && (item.getY() <= (this.getHeight() - 87))) {
                    item.paint(g);
                }
            } else {
                // Updated only when the focused widget is found, so with no focus it keeps its
                // last value, initially 0.
                this.selectedIndex = i;
            }
        }

        g.setClip(0, 0, this.getWidth(), this.getHeight());

        if (this.focused != null) {
            this.focused.paint(g);
        }

        g.setClip(0, 0, this.getWidth(), this.getHeight());

        if (this.topOverlay != null) {
            this.topOverlay.paint(g);
        }

        // The bottom overlay is hidden while an open top overlay is shown.
        if (this.bottomOverlay != null && (this.topOverlay == null || !this.topOverlay.isOpen())) {
            this.bottomOverlay.paint(g);
        }

        // scroll indicators depending on the position of the focused item
        if (items.size() > 2) {

            // Each arrow's right edge sits at mid-screen, since x is screenWidth/2 minus the arrow
            // width. The down arrow is placed its own height plus 3 pixels below the up arrow's
            // row at screenHeight-37.
            if (selectedIndex <= 1) {
                g.drawImage(AppState2.downArrowImage, AppState2.screenWidth / 2 - AppState2.downArrowImage.getWidth(), AppState2.screenHeight - 37 + AppState2.downArrowImage.getHeight() + 3, 0);
            } else if (selectedIndex == this.items.size() - 1) {
                g.drawImage(AppState2.upArrowImage, AppState2.screenWidth / 2 - AppState2.upArrowImage.getWidth(), AppState2.screenHeight - 37, 0);
            } else {
                g.drawImage(AppState2.downArrowImage, AppState2.screenWidth / 2 - AppState2.downArrowImage.getWidth(), AppState2.screenHeight - 37 + AppState2.downArrowImage.getHeight() + 3, 0);
                g.drawImage(AppState2.upArrowImage, AppState2.screenWidth / 2 - AppState2.upArrowImage.getWidth(), AppState2.screenHeight - 37, 0);
            }

        }
    }

    public final void setOverlay(MenuItem item, byte overlayType) {
        if (overlayType == -0x6) {
            this.topOverlay = item;
        } else if (overlayType == -0x7) {
            this.bottomOverlay = item;
        }
    }

}
