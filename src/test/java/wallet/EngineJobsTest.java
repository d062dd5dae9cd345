package wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import harness.MidletHarness;
import ui.SmartStoreCanvas;

/** The engine layer's jobs (issue 7) in the running app, against the stand-in server of stubs/. */
public class EngineJobsTest {
    private static final int TOP_BANNER = 0x336699, FEED_BOTTOM = 0x996633, HOUSE_BOTTOM = 0x663399, FOCUS = 0xFFCC00;

    /** J9: feed banners on the grid and a list, key focus and Select open their links, refresh at Engine-Refresh. */
    @Test
    public void bannersFromTheFeedTakeFocusOpenTheirLinksAndRefresh() throws Exception {
        HttpServer s = WalletRun.standIn();
        String base = base(s);
        MidletHarness h = start(s.getAddress().getPort(), "Engine-Refresh", "2");
        try {
            WalletRun.register(h);
            waitForPixel(h, 120, 310, FEED_BOTTOM);
            assertEquals(TOP_BANNER, MidletHarness.rgb(h.screenshot(), 120, 20));
            assertTrue(WalletRun.requests().containsAll(Arrays.asList("/ads", "/top.png", "/bottom.png")));
            h.key(-1);                                               // up from the first icon: the top banner
            assertEquals(FOCUS, MidletHarness.rgb(h.screenshot(), 0, 20));
            h.key(-5);
            h.waitFor("the top link", () -> h.platformRequests().contains(base + "/top"));
            h.key(-2);                                               // back on the first icon (Cards)
            h.key(-5);
            BufferedImage list = h.screenshot();
            assertEquals(TOP_BANNER, MidletHarness.rgb(list, 120, 20));
            assertEquals(FEED_BOTTOM, MidletHarness.rgb(list, 120, 290));
            h.key(-2);                                               // past the empty list: the bottom banner
            assertEquals(FOCUS, MidletHarness.rgb(h.screenshot(), 0, 290));
            h.key(-5);
            h.waitFor("the bottom link", () -> h.platformRequests().contains(base + "/bottom"));
            h.waitFor("a second feed request", () -> WalletRun.requests().lastIndexOf("/ads") > WalletRun.requests().indexOf("/ads"));
            assertTrue(h.errors().toString(), h.errors().isEmpty());
        } finally {
            stop(h, s);
        }
    }

    /** J10: Free Apps, Buy App and About are shown (the sixth row exists) and open the engine's URLs. */
    @Test
    public void freeAppsBuyAppAndAboutOpenTheEngineUrls() throws Exception {
        HttpServer s = WalletRun.standIn();
        String base = base(s);
        MidletHarness h = start(s.getAddress().getPort());
        try {
            WalletRun.register(h);
            assertTrue(MidletHarness.rgb(h.screenshot(), 60, 252) != 0);   // 12 icons: a sixth row
            for (int i = 0; i < 7; i++) {
                h.key(-4);
            }
            h.key(-5);                                                      // icon 7: Free Apps
            h.key(-4);
            h.key(-5);                                                      // icon 8: Buy App
            h.key(-4);
            h.key(-5);                                                      // icon 9: About
            List<String> opened = Arrays.asList(base + "/freeapps", base + "/buyapp", base + "/about");
            h.waitFor("three links", () -> h.platformRequests().size() == 3);
            assertEquals(opened, h.platformRequests());
            assertTrue(h.errors().toString(), h.errors().isEmpty());
        } finally {
            stop(h, s);
        }
    }

    /** J10: with no Free Apps and Buy App URLs their icons are left out, so icon 7 is About. */
    @Test
    public void withoutTheirUrlsFreeAppsAndBuyAppAreNotShown() throws Exception {
        HttpServer s = WalletRun.standIn();
        String base = base(s);
        MidletHarness h = start(s.getAddress().getPort(), "Engine-FreeApps-Url", "", "Engine-BuyApp-Url", "");
        try {
            WalletRun.register(h);
            assertEquals(0, MidletHarness.rgb(h.screenshot(), 60, 252));    // 10 icons: five rows
            for (int i = 0; i < 7; i++) {
                h.key(-4);
            }
            h.key(-5);
            h.waitFor("the About link", () -> !h.platformRequests().isEmpty());
            assertEquals(Arrays.asList(base + "/about"), h.platformRequests());
            assertTrue(h.errors().toString(), h.errors().isEmpty());
        } finally {
            stop(h, s);
        }
    }

    /** J11: Exit asks; No continues in the app; Yes shows the exit ad page, whose keys open More Details and exit. */
    @Test
    public void exitAsksThenShowsTheExitPageWhoseKeysOpenDetailsAndEnd() throws Exception {
        HttpServer s = WalletRun.standIn();
        String base = base(s);
        MidletHarness h = start(s.getAddress().getPort());
        try {
            WalletRun.register(h);
            waitForPixel(h, 120, 310, FEED_BOTTOM);                          // the feed (with Details) is in
            h.key(-3);                                                       // left from the first icon: Exit
            h.key(-5);
            waitForScreen(h, "unnamed.ExitConfirmCanvas");
            h.key(-7);                                                       // No
            h.waitForCurrent(SmartStoreCanvas.class);
            h.key(-5);
            waitForScreen(h, "unnamed.ExitConfirmCanvas");
            h.key(-6);                                                       // Yes
            waitForScreen(h, "unnamed.AdPageCanvas");
            assertEquals(0xFFFFFF, MidletHarness.rgb(h.screenshot(), 120, 318));   // the soft-key bar
            h.key(-6);                                                       // More Details
            h.waitFor("the details link", () -> h.platformRequests().contains(base + "/details"));
            h.keyPress(-7);                                                  // Exit (the app ends before the release)
            h.waitForDestroyed(5000);
            assertTrue(h.errors().toString(), h.errors().isEmpty());
        } finally {
            stop(h, s);
        }
    }

    /**
     * J12: the update prompt names the app; No goes on into the app through the start page, whose Continue
     * returns to the app; Yes asks the stand-in and shows the alert.
     */
    @Test
    public void updatePromptNamesTheAppAndYesChecksTheStandIn() throws Exception {
        HttpServer s = WalletRun.standIn();
        MidletHarness h = start(s.getAddress().getPort());
        try {
            Form prompt = (Form) toUpdatePrompt(h);
            assertTrue(((StringItem) prompt.get(0)).getText().startsWith("Check for New Version of 'Wallet' "));
            Field page = Class.forName("unnamed.AdEngine").getDeclaredField("showDetails");
            page.setAccessible(true);
            h.waitFor("the feed's page", () -> { try { return page.getBoolean(null); } catch (Exception e) { throw new AssertionError(e); } });
            h.invoke("No");
            waitForScreen(h, "unnamed.AdPageCanvas");
            h.key(-7);                                                       // Continue
            h.waitForCurrent(SmartStoreCanvas.class);
            assertTrue(!WalletRun.requests().contains("/update"));
            assertTrue(h.errors().toString(), h.errors().isEmpty());
            h.close();

            h = start(s.getAddress().getPort());
            toUpdatePrompt(h);
            h.invoke("Yes");
            assertEquals("No Update available", WalletRun.alertText(h));
            h.waitFor("the update request", () -> WalletRun.requests().contains("/update"));
            h.invoke(Alert.DISMISS_COMMAND);
            WalletRun.toGrid(h);
            assertTrue(h.errors().toString(), h.errors().isEmpty());
        } finally {
            stop(h, s);
        }
    }

    /** With nothing listening on the engine's port the app runs on its house banners, portal link and plain exit. */
    @Test
    public void withTheStandInStoppedTheAppRunsOnItsFallbacks() throws Exception {
        HttpServer s = WalletRun.standIn();
        s.stop(0);
        MidletHarness h = start(s.getAddress().getPort());
        try {
            WalletRun.register(h);
            waitForPixel(h, 20, 310, HOUSE_BOTTOM);   // left of the app name
            h.key(-1);
            h.key(-5);
            h.waitFor("the portal link",
                    () -> h.platformRequests().contains("http://portal.example/scms/wap/index.aspx"));
            h.key(-2);
            h.key(-3);                                                       // Exit
            h.key(-5);
            waitForScreen(h, "unnamed.ExitConfirmCanvas");
            h.keyPress(-6);                                                  // Yes: no exit ad, the app ends
            h.waitForDestroyed(5000);
            assertTrue(h.errors().toString(), h.errors().isEmpty());
        } finally {
            h.close();
        }
    }

    // ------------------------------------------------------------------ helpers

    private static String base(HttpServer s) {
        return "http://127.0.0.1:" + s.getAddress().getPort();
    }

    /** WalletRun.start with a fresh request log. */
    private static MidletHarness start(int port, String... properties) throws Exception {
        WalletRun.requests().clear();
        return WalletRun.start(port, properties);
    }

    private static void stop(MidletHarness h, HttpServer s) {
        h.close();
        s.stop(0);
    }

    /** Registers as WalletRun.register does, up to the update prompt that follows. */
    private static Object toUpdatePrompt(MidletHarness h) {
        WalletRun.toLogin(h);
        h.setText(0, WalletRun.PASSWORD);
        h.setText(1, WalletRun.PASSWORD);
        h.setText(2, "pet");
        h.setText(3, "rex");
        h.invoke("Submit");
        return waitForScreen(h, "unnamed.UpdatePrompt");
    }

    private static Object waitForScreen(MidletHarness h, String className) {
        h.waitFor(className, () -> h.current() != null && h.current().getClass().getName().equals(className));
        return h.current();
    }

    private static void waitForPixel(MidletHarness h, int x, int y, int rgb) {
        h.waitFor(Integer.toHexString(rgb) + " at " + x + "," + y,
                () -> MidletHarness.rgb(h.screenshot(), x, y) == rgb);
    }
}
