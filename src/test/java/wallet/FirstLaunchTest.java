package wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Form;

import org.junit.Test;

import engine.ui.NoteScreen;
import harness.MidletHarness;

public class FirstLaunchTest {

    /** J1 + J2: the note, the splashes, the registration form; the grid after registering. */
    @Test
    public void firstLaunchShowsNoteThenRegistersAndOpensGrid() throws Exception {
        MidletHarness h = WalletRun.start(0);
        try {
            h.waitForCurrent(NoteScreen.class);
            Form login = WalletRun.toLogin(h);
            assertEquals(4, login.size());
            WalletRun.register(h);
            // the grid is painted: the selected Cards icon sits at (15, 30)
            BufferedImage cards = ImageIO.read(FirstLaunchTest.class.getResource("/select/cards.png"));
            assertEquals(cards.getRGB(3, 20) & 0xFFFFFF, MidletHarness.rgb(h.screenshot(), 18, 50));
            assertTrue(h.errors().toString(), h.errors().isEmpty());
        } finally {
            h.close();
        }
    }
}
