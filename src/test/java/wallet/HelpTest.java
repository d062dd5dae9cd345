package wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import org.junit.Test;

import engine.ui.SplashCanvas;
import harness.MidletHarness;
import ui.IconMenu;

public class HelpTest {

    /**
     * J8: the help icon shows the text; down scrolls it, up scrolls it back; Back returns to the grid; the
     * help tile opens it by touch too, past the optional Free Apps and Buy App tiles.
     */
    @Test
    public void helpShowsTextScrollsWithKeysAndGoesBack() throws Exception {
        MidletHarness h = WalletRun.start(0);
        try {
            WalletRun.register(h);
            IconMenu grid = SplashCanvas.mainMenu.menuHandler;
            int help = 8 + (grid.freeAppsEnabled ? 1 : 0) + (grid.buyAppEnabled ? 1 : 0);
            while (grid.selectedIndex != help) {
                h.key(-4);
            }
            h.key(-5);
            h.waitFor("the help", () -> RecordsTest.status() == 111);
            BufferedImage top = h.screenshot();
            assertTrue(textPixels(top) > 500);
            h.key(-2);
            BufferedImage down = h.screenshot();
            assertTrue(textPixels(down) > 500);
            assertFalse(sameText(top, down));
            h.key(-1);
            assertTrue(sameText(top, h.screenshot()));
            h.key(-7);
            h.waitFor("the grid", () -> RecordsTest.status() == 4);
            assertEquals(SplashCanvas.mainMenu, h.current());
            h.tap(15 + 50, 30 + (help / 2) * 41 + 18);       // by touch: the help tile (100x36, rows 41 apart)
            h.waitFor("the help by touch", () -> RecordsTest.status() == 111);
            assertTrue(h.errors().toString(), h.errors().isEmpty());
        } finally {
            h.close();
        }
    }

    /** White pixels in the text area (y 50..270). */
    static int textPixels(BufferedImage s) {
        int n = 0;
        for (int y = 50; y < 270; y++) {
            for (int x = 0; x < 240; x++) {
                n += MidletHarness.rgb(s, x, y) == 0xFFFFFF ? 1 : 0;
            }
        }
        return n;
    }

    static boolean sameText(BufferedImage a, BufferedImage b) {
        for (int y = 50; y < 270; y++) {
            for (int x = 0; x < 240; x++) {
                if (a.getRGB(x, y) != b.getRGB(x, y)) {
                    return false;
                }
            }
        }
        return true;
    }
}
