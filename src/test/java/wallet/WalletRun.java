package wallet;

import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;

import harness.MidletHarness;

/** Starts the real MIDlet and takes it through the first-launch note, the splashes and the login form. */
public class WalletRun {
    public static final String PASSWORD = "secret1";

    /** Starts EngineMidlet with the JAD's properties, the engine pointed at port (0: no server). */
    public static MidletHarness start(int port) throws Exception {
        return new MidletHarness("engine.ui.EngineMidlet").jad("src/main/jad/Wallet.jad")
                .replaceInJad("127.0.0.1:8000", "127.0.0.1:" + (port == 0 ? 9 : port)).start();
    }

    /** From the note (first launch) or the splash, on to the login form. */
    public static Form toLogin(MidletHarness h) {
        h.waitFor("the login form", () -> {
            Object c = h.current();
            if (c instanceof Form) {
                return true;
            }
            if (c instanceof Canvas) {
                h.key(-6);
            }
            return false;
        }, 20000);
        return (Form) h.current();
    }

    /** First run: registers PASSWORD with a secret question and answer; ends on the icon grid. */
    public static void register(MidletHarness h) {
        toLogin(h);
        h.setText(0, PASSWORD);
        h.setText(1, PASSWORD);
        h.setText(2, "pet");
        h.setText(3, "rex");
        h.invoke("Submit");
        toGrid(h);
    }

    /** A later launch: logs in with PASSWORD; ends on the icon grid. */
    public static void login(MidletHarness h) {
        toLogin(h);
        h.setText(0, PASSWORD);
        h.invoke("Submit");
        toGrid(h);
    }

    /** Answers the engine's start pages (update prompt: No) until the app's canvas is back. */
    public static void toGrid(MidletHarness h) {
        h.waitFor("the icon grid", () -> {
            Object c = h.current();
            if (c != null && c.getClass().getName().equals("unnamed.UpdatePrompt")) {
                h.invoke("No");
            }
            return c instanceof ui.SmartStoreCanvas;
        }, 20000);
        assertTrue(h.errors().toString(), h.errors().isEmpty());
    }

    /** The text of the Alert on screen. */
    public static String alertText(MidletHarness h) {
        return h.waitForCurrent(Alert.class).getString();
    }
}
