/*
 * Holds widgets in insertion order with one focused widget. paint draws a title, the widgets that
 * fall inside a vertical band, the focused widget on top, the soft keys and scroll arrows. The
 * first selectable widget added takes focus. The arrows depend on the focused widget's index,
 * which is found during each paint.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class Screen {

    private static int backgroundColor = 0x787D84;
    /**
     * Index of the focused widget, written by paint; it keeps its old value if the focused widget
     * is not in the list.
     */
    private int highlightIndex;
    private Canvas canvas;
    private Vector widgets;
    private Widget focused;
    private String title;
    private int offset;
    private boolean showTitle;
    private MenuItem leftSoftKey;
    private MenuItem rightSoftKey;
    private boolean dirty;

    public Screen(Canvas canvas, String title) {
        dirty = false;
        this.title = title;
        this.canvas = canvas;
        widgets = new Vector();
        showTitle = true;
        offset = 0;
    }

    public final void addWidget(Widget widget) {
        // A widget repaints only through a MenuScreen listener, so none is set here.
        // The first focusable widget added takes focus. A widget already present is not added
        // twice but still gets a repaint.
        if (focused == null && widget.isSelectable()) {
            focused = widget;
            focused.setFocused(true);
        }
        if (!widgets.contains(widget)) {
            widgets.addElement(widget);
        }
        canvas.repaint();
    }

    public final void refresh() {
        canvas.repaint();
    }

    /**
     * Non-focused widgets are drawn only when their y lies between 50 and the canvas height minus
     * 70; the focused one is drawn wherever it is.
     */
    public final void paint(Graphics g) {
        g.setClip(0, 0, canvas.getWidth(), canvas.getHeight());
        if (showTitle && title != null) {
            g.setColor(backgroundColor);
            AppState2.textRenderer.drawText(g, title, 0, 0);
        }
        // the focused widget is painted last, on top of the others
        for (int i = 0; i < widgets.size(); i++) {
            Widget curWidget = (Widget) widgets.elementAt(i);
            if (curWidget != focused) {
                if (curWidget.getY() >= 50 && curWidget.getY() <= canvas.getHeight() - 70) {
                    curWidget.paint(g);
                }
            } else {
                highlightIndex = i;
            }
        }

        // The clip is reset to the whole canvas before the focused widget and again before the
        // soft keys, so a clip left by an earlier paint cannot cut them off.
        g.setClip(0, 0, canvas.getWidth(), canvas.getHeight());
        if (focused != null) {
            focused.paint(g);
        }

        g.setClip(0, 0, canvas.getWidth(), canvas.getHeight());
        if (leftSoftKey != null) {
            leftSoftKey.paint(g);
        }
        if (rightSoftKey != null && (leftSoftKey == null || !leftSoftKey.isOpen())) {
            rightSoftKey.paint(g);
        }
        // Indexes 0 and 1 count as the top, so only the down arrow shows there; the last shows only
        // the up arrow.
        if (widgets.size() > 2) {
            if (highlightIndex <= 1) {
                g.drawImage(AppState2.downArrowImage, AppState2.screenWidth / 2 - AppState2.downArrowImage.getWidth(), (AppState2.screenHeight - 20) + AppState2.downArrowImage.getHeight() + 3, 0);
            } else if (highlightIndex == widgets.size() - 1) {
                g.drawImage(AppState2.upArrowImage, AppState2.screenWidth / 2 - AppState2.upArrowImage.getWidth(), AppState2.screenHeight - 20, 0);
            } else {
                g.drawImage(AppState2.downArrowImage, AppState2.screenWidth / 2 - AppState2.downArrowImage.getWidth(), (AppState2.screenHeight - 20) + AppState2.downArrowImage.getHeight() + 3, 0);
                g.drawImage(AppState2.upArrowImage, AppState2.screenWidth / 2 - AppState2.upArrowImage.getWidth(), AppState2.screenHeight - 20, 0);
            }
        }
    }

    /**
     * -6 sets the left key and -7 the right; other values are ignored.
     */
    public final void setSoftKey(MenuItem key, byte side) {
        if (side == -6) {
            leftSoftKey = key;
        } else if (side == -7) {
            rightSoftKey = key;
        }
    }

}
