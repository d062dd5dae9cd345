/*
 * Full-screen ad page that AdEngine shows: three text lines set through setLabels, and a soft-key
 * bar at the bottom whose labels come from AdEngine's static switches and AppState.stage. Key
 * codes -6 (and -5) open the Download link, or the Details link when there is none. Key code -7
 * goes back, returns to the app or ends it. paint and keyPressed test the same switches in the
 * same order, so each bar label matches what its key does. Taps on the bottom band are turned into
 * those key codes.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class AdPageCanvas extends Canvas {
    private AdEngine owner;

    private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private String topLabel = "";
    private String bottomLabel = "";
    private String centerLabel = "";

    protected AdPageCanvas(AdEngine owner) {
        this.owner = owner;

        // Full-screen mode lets the page draw its own soft-key bar in the bottom font-height
        // strip.
        this.setFullScreenMode(true);
    }

    protected final void paint(Graphics g) {
        g.setFont(this.font);
        g.setColor(0x00000000);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        g.setColor(0x00FFFFFF);
        // The three labels sit around the vertical middle, one font height apart; with height 320
        // and font height 16 they start at y 144, 160 and 176.
        g.drawString(this.topLabel, this.getWidth() / 2, this.getHeight() / 2 - this.font.getHeight(), Graphics.TOP | Graphics.HCENTER);
        g.drawString(this.centerLabel, this.getWidth() / 2, this.getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
        g.drawString(this.bottomLabel, this.getWidth() / 2, this.getHeight() / 2 + this.font.getHeight(), Graphics.TOP | Graphics.HCENTER);

        // When neither showDownload nor showDetails is set, no bar is drawn and the keys do
        // nothing.
        if (AdEngine.hasBackOnly) {
            if (AdEngine.showDownload) {
                drawSoftKeys(g, "Download", "Back");
            } else if (AdEngine.showDetails) {
                drawSoftKeys(g, " More Details", "Back");
            }
        } else if (AdEngine.showDownload) {
            // Stage 2 turns Exit into Continue even when canExit is set, matching the -7 branch of
            // keyPressed.
            if (!AdEngine.canExit || AppState.stage == 2) {
                drawSoftKeys(g, "Download", "Continue");
            } else {
                drawSoftKeys(g, "Download", "Exit");
            }
        } else if (AdEngine.showDetails) {
            if (AdEngine.canContinue) {
                drawSoftKeys(g, " More Details", "Continue");
            } else {
                drawSoftKeys(g, " More Details", "Exit");
            }
        }
    }

    protected final void setLabels(String top, String center, String bottom) {
        this.topLabel = top;
        this.bottomLabel = bottom;
        this.centerLabel = center;
    }

    private void drawSoftKeys(Graphics g, String left, String right) {
        if ((left.length() > 0) || (right.length() > 0)) {
            int xPos;

            g.setColor(0x00FFFFFF);

            g.fillRect(0,
                    this.getHeight() - this.font.getHeight(),
                    this.getWidth(),
                    this.font.getHeight());

            g.setColor(0);
            g.setFont(this.font);

            // On screens wider than 320, each label is centred in its half; with width 360 the
            // centres are at 90 and 270. Only the left x is clamped at zero.
            if (this.getWidth() > 320) {
                xPos = ((this.getWidth() / 4) - (this.font.stringWidth(left) / 2));

                if (xPos < 0) {
                    xPos = 0;
                }

                if (left.length() > 0) {
                    g.drawString(left, xPos, this.getHeight(), Graphics.BOTTOM | Graphics.LEFT);
                }

                xPos = ((this.getWidth() / 2) + (this.getWidth() / 4)) - (this.font.stringWidth(right) / 2);

                if (right.length() > 0) {
                    g.drawString(right, xPos, this.getHeight(), Graphics.BOTTOM | Graphics.LEFT);
                }
            } else {
                if (left.length() > 0) {
                    g.drawString(left, 2, this.getHeight(), Graphics.BOTTOM | Graphics.LEFT);
                }

                if (right.length() > 0) {
                    g.drawString(right, this.getWidth(), this.getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
                }
            }

            g.setFont(this.font);
        }
    }

    protected final void pointerReleased(int x, int y) {
        // The tap band is two font heights tall, twice the painted bar. A tap at x equal to 0 or
        // exactly half the width matches neither key.
        if ((x > 0)
                && (x < (this.getWidth() / 2))
                && (y > (this.getHeight() - (this.font.getHeight() << 1)))
                && (y < (this.getHeight()))) {
            this.keyPressed(-6);
        } else if ((x > (this.getWidth() / 2))
                && (x < (this.getWidth()))
                && (y > (this.getHeight() - (this.font.getHeight() << 1)))
                && (y < (this.getHeight()))) {
            this.keyPressed(-7);
        }
    }

    protected final void keyPressed(int k) {
        switch (k) {
            case -6:
            case -5:
                if (AdEngine.showDownload) {
                    // openUrl does nothing when the chosen link is null.
                    this.owner.openUrl(this.owner.downloadUrl);
                } else if (AdEngine.showDetails) {
                    this.owner.openUrl(this.owner.detailsUrl);
                }
                break;

            case -7:
                // hasBackOnly takes precedence here, as it does in paint, so -7 always goes back
                // while it is set.
                if (AdEngine.hasBackOnly) {
                    this.owner.goBack();
                } else if (AdEngine.showDownload) {
                    if ((!AdEngine.canExit) || (AppState.stage == 0x2)) {
                        this.owner.continueApp();
                    } else {
                        this.owner.exitApp();
                    }
                } else if (AdEngine.showDetails) {
                    if (AdEngine.canContinue) {
                        this.owner.continueApp();
                    } else {
                        this.owner.exitApp();
                    }
                }
                break;
        }
    }
}
