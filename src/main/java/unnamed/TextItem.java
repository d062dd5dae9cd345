/*
 * A Widget that draws its text over the base widget painting, then adds a shadow.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TextItem extends Widget
{

	private String text;
	private boolean centered;

	public TextItem(String text, boolean cntr)
	{
		this.text = text;
		centered = false;
	}

	public String getText()
	{
		return this.text;
	}

	public void paint(Graphics g)
	{
		super.paint(g);
		int xPos = this.centered ? 0:this.paddingX;
		if (text != null)
		{
			// Focused items use focusColor unless it is -1. Otherwise the text is black.
			int color = (focused && focusColor != -1) ? focusColor:0;
			g.setColor(color);
			drawText(g, color, text, x +xPos, y + paddingY, centered, true);

		}

		drawShadow(g);
	}
}
