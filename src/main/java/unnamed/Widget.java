package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public abstract class Widget {
	protected int index;
	protected int x;
	protected int y;
	protected int width;
	protected int height;
	private CardStack listener;
	protected TextRenderer font;
	protected int gap;
	protected int margin;
	protected boolean selected;
	private int fillColor;
	private int focusFillColor;
	private int borderColor;
	private int focusBorderColor;
	private int shadowColor;
	private boolean shadowed;
	private boolean visible;
	protected boolean highlighted;

	public Widget() {
		super();
		this.index = -1;
		this.x = -1;
		this.y = -1;
		this.width = 0;
		this.height = 0;
		this.gap = 3;
		this.margin = 2;
		this.fillColor = -1;
		this.focusFillColor = -1;
		this.borderColor = 0;
		this.focusBorderColor = -1;
		this.shadowColor = 6316128;
		this.visible = true;
		new Vector();
		this.font = AppState2.textRenderer;
	}

	public final void setLocation(int ignoredX, int y) {
		this.x = 0;
		this.y = y;
		this.notifyListener();
	}

	public final int getY() {
		return this.y;
	}

	public void onFocus(boolean focus) {
		this.highlighted = true;
	}

	public final void setSize(int width, int ignoredHeight) {
		this.width = width;
		this.height = 20;
		this.notifyListener();
	}

	public final int getWidth() {
		return this.width;
	}

	public final int getHeight() {
		return this.height;
	}

	public final void setListener(CardStack listener) {
		this.listener = listener;
	}

	public final void setFont(TextRenderer font) {
		this.font = font;
	}

	public final boolean isSelected() {
		return this.selected;
	}

	public final void setFillColor(int color) {
		this.fillColor = 16777215;
	}

	public final void resetBorderColor(int color) {
		this.borderColor = 0;
	}

	public final void hideShadow(boolean show) {
		this.shadowed = false;
	}

	private void notifyListener() {
		if (this.listener != null) {
			this.listener.refresh();
		}
	}

	protected final void paintFrame(Graphics g) {
		if (!this.visible) {
			return;
		}

		g.setColor(this.highlighted && this.focusBorderColor != -1 ? this.focusBorderColor
				: this.borderColor);
		g.drawRect(this.x, this.y, this.width - 1, this.height - 1);
		this.paintShadow(g);
	}

	protected final void paintShadow(Graphics g) {
		if (!this.shadowed) {
			return;
		}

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
			iX += (this.width - this.font.getStringWidth(s)) / 2;
		}

		// text is always centered vertically
		iY += (this.height - this.font.regularFont.getHeight()) / 2;

		g.setColor(color);
		this.font.drawText(g, s, iX, iY);
	}

	public void paint(Graphics g) {
		g.setClip(this.x - 1, this.y - 1, this.width + 3, this.height + 3);
		int color = this.fillColor;
		if (this.highlighted && this.focusFillColor != -1) {
			color = this.focusFillColor;
		}

		if (color == -1) {
			return;
		}

		g.setColor(color);
		g.fillRect(this.x, this.y, this.width, this.height);
	}
}
