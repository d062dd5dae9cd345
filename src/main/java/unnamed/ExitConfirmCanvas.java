/*
 * Full-screen question shown by the Exit icon: "Do you want to exit?" with Yes and No.
 * Left and right move between the two choices, fire takes the selected one; the left soft key
 * is Yes and the right soft key is No. Yes goes on to the exit ad page when a full-screen ad is
 * loaded, else ends the app; No returns to the app.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class ExitConfirmCanvas extends Canvas {
	/** 0 is Yes, 1 is No. */
	protected static int selectedIndex;

	private AdEngine owner;
	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	private String question = "Do you want to exit?";
	private String[] choices = { "Yes", "No" };

	protected ExitConfirmCanvas(AdEngine owner) {
		super();
		this.owner = owner;
		this.setFullScreenMode(true);
	}

	protected final void show() {
		this.repaint();
	}

	protected final void paint(Graphics g) {
		int width = this.getWidth();
		int height = this.getHeight();
		int lineHeight = this.font.getHeight();
		g.setFont(this.font);
		g.setColor(0x00000000);
		g.fillRect(0, 0, width, height);
		g.setColor(0x00FFFFFF);
		g.drawString(this.question, width / 2, height / 2 - lineHeight * 2, Graphics.TOP | Graphics.HCENTER);

		int boxWidth = width / 3;
		int boxY = height / 2;
		for (int index = 0; index < 2; ++index) {
			int boxX = this.boxX(index, boxWidth);
			if (index == selectedIndex) {
				g.setColor(0x00FFFFFF);
				g.fillRect(boxX, boxY, boxWidth, lineHeight + 4);
				g.setColor(0x00000000);
			} else {
				g.setColor(0x00FFFFFF);
				g.drawRect(boxX, boxY, boxWidth - 1, lineHeight + 3);
			}
			g.drawString(this.choices[index], boxX + boxWidth / 2, boxY + 2, Graphics.TOP | Graphics.HCENTER);
		}

		g.setColor(0x00FFFFFF);
		g.drawString(this.choices[0], 2, height, Graphics.BOTTOM | Graphics.LEFT);
		g.drawString(this.choices[1], width - 2, height, Graphics.BOTTOM | Graphics.RIGHT);
	}

	private int boxX(int index, int boxWidth) {
		if (index == 0) {
			return this.getWidth() / 2 - boxWidth - 4;
		}

		return this.getWidth() / 2 + 4;
	}

	protected final void keyPressed(int keyCode) {
		if (keyCode == -6) {
			this.choose(0);
		} else if (keyCode == -7) {
			this.choose(1);
		} else {
			int action = this.getGameAction(keyCode);
			if (action == Canvas.LEFT) {
				selectedIndex = 0;
			} else if (action == Canvas.RIGHT) {
				selectedIndex = 1;
			} else if (action == Canvas.FIRE) {
				this.choose(selectedIndex);
				return;
			}
			this.repaint();
		}
	}

	protected final void pointerReleased(int x, int y) {
		int boxWidth = this.getWidth() / 3;
		int boxY = this.getHeight() / 2;
		if (y < boxY || y > boxY + this.font.getHeight() + 4) {
			return;
		}

		for (int index = 0; index < 2; ++index) {
			int boxX = this.boxX(index, boxWidth);
			if (x >= boxX && x < boxX + boxWidth) {
				this.choose(index);
			}
		}
	}

	private void choose(int index) {
		selectedIndex = index;
		if (index == 0) {
			// on the way out confirm shows the exit ad page, or ends the app when there is none
			this.owner.showAdPage();
		} else {
			this.owner.continueApp();
		}
	}
}
