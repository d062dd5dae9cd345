/*
 * Base class for drawable menu widgets, holding position, size, padding, colors and focus state.
 * setPosition and setSize ask the attached MenuScreen to repaint. paint fills the background,
 * drawBorder outlines the widget and adds its shadow, and drawText places text inside the bounds.
 * A color of -1 means none, and a focused variant applies only when it is not -1.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public abstract class Widget {
	protected int focusColor;
	protected int x;
	protected int y;
	protected int width;
	protected int height;
	private MenuScreen listener;
	protected TextRenderer font;
	protected int paddingY;
	protected int paddingX;
	protected boolean selectable;
	private int fillColor;
	private int focusFillColor;
	private int borderColor;
	private int focusBorderColor;
	private int shadowColor;
	private boolean shadowed;
	private boolean visible;
	protected boolean focused;

	public Widget() {
		super();
		this.focusColor = -1;
		this.x = -1;
		this.y = -1;
		this.width = 0;
		this.height = 0;
		this.paddingY = 3;
		this.paddingX = 2;
		// With both fill colors at -1, paint leaves the background unfilled.
		this.fillColor = -1;
		this.focusFillColor = -1;
		this.borderColor = 0;
		this.focusBorderColor = -1;
		this.shadowColor = 6316128;
		this.visible = true;
		new Vector();
		// Every widget starts with the shared text renderer from AppState2, and setFont overrides
		// it per widget.
		this.font = AppState2.textRenderer;
	}

	public final void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
		this.notifyListener();
	}

	public final int getX() {
		return this.x;
	}

	public final int getY() {
		return this.y;
	}

	public void setFocused(boolean focus) {
		this.focused = focus;
	}

	public final void setSize(int width, int height) {
		this.width = width;
		this.height = height;
		this.notifyListener();
	}

	public final int getWidth() {
		return this.width;
	}

	public final int getHeight() {
		return this.height;
	}

	public final void setListener(MenuScreen listener) {
		this.listener = listener;
	}

	public final void setFont(TextRenderer font) {
		this.font = font;
	}

	public final boolean isSelectable() {
		return this.selectable;
	}

	public final void setFocusable(boolean focusable) {
		this.selectable = focusable;
	}

	/**
	 * Returns true when the key was consumed; the base widget consumes none.
	 */
	public boolean handleKey(int key) {
		return false;
	}

	/**
	 * Called on key release while the widget has focus.
	 */
	public boolean canFocus() {
		return this.selectable;
	}

	public final void setFillColor(int color) {
		this.fillColor = color;
	}

	public final void setBorderColor(int color) {
		this.borderColor = color;
	}

	public final void hideShadow(boolean show) {
		this.shadowed = false;
	}

	private void notifyListener() {
		if (this.listener != null) {
			this.listener.requestRepaint();
		}
	}

	protected final void drawBorder(Graphics g) {
		if (!this.visible) {
			return;
		}

		// The focus border color applies only while the widget is focused and that color is set.
		// drawRect covers width+1 pixels, so passing width-1 makes the outline match the filled
		// area.
		g.setColor(this.focused && this.focusBorderColor != -1 ? this.focusBorderColor
				: this.borderColor);
		g.drawRect(this.x, this.y, this.width - 1, this.height - 1);
		this.drawShadow(g);
	}

	protected final void drawShadow(Graphics g) {
		if (!this.shadowed) {
			return;
		}

		// The shadow is two lines below the bottom edge and two right of the right edge, at one
		// and two pixels out, each offset by one pixel.
		int left = this.x;
		int bottom = this.y + this.height;
		g.setColor(this.shadowColor);
		g.drawLine(left + 1, bottom, left + this.width, bottom);
		g.drawLine(left + 2, bottom + 1, left + this.width + 1, bottom + 1);
		g.drawLine(left + this.width, this.y + 1, left + this.width, bottom);
		g.drawLine(left + this.width + 1, this.y + 2, left + this.width + 1, bottom + 1);
	}

	protected final void drawText(Graphics g, int color, String s, int x, int y, boolean alignHorizontal, boolean alignVertical) {
		int iX = x;
		int iY = y;

		if (alignHorizontal) {
			// Centers within the widget's own width: a width of 100 and text 60 wide gives an
			// offset of 20 from x.
			iX += (this.width - this.font.getStringWidth(s)) / 2;
		}

		// text is always centered vertically
		iY += (this.height - this.font.regularFont.getHeight()) / 2;

		g.setColor(color);
		this.font.drawText(g, s, iX, iY);
	}

	public void paint(Graphics g) {
		// The clip reaches one pixel left and up, and two pixels past the width and height, so the
		// border and shadow drawn after the fill stay visible.
		g.setClip(this.x - 1, this.y - 1, this.width + 3, this.height + 3);
		int color = this.fillColor;
		if (this.focused && this.focusFillColor != -1) {
			color = this.focusFillColor;
		}

		// With no fill color, nothing is painted, but the clip stays set.
		if (color == -1) {
			return;
		}

		g.setColor(color);
		g.fillRect(this.x, this.y, this.width, this.height);
	}
}
