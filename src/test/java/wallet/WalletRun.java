package wallet;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;

import com.sun.net.httpserver.HttpServer;

import engine.ui.SplashCanvas;
import harness.MidletHarness;
import ui.SmartStoreCanvas;

/** Starts the real MIDlet and takes it through the first-launch note, the splashes and the login form. */
public class WalletRun {
    public static final String PASSWORD = "secret1";

    /**
     * Starts EngineMidlet as a fresh process would (no canvas left from an earlier test in this JVM) with the
     * JAD's properties, the engine pointed at port (0: no server), and extra properties as key, value pairs.
     */
    public static MidletHarness start(int port, String... properties) throws Exception {
        retire();
        MidletHarness h = new MidletHarness("engine.ui.EngineMidlet").jad("src/main/jad/Wallet.jad")
                .replaceInJad("127.0.0.1:8000", "127.0.0.1:" + (port == 0 ? 9 : port));
        for (int i = 0; i < properties.length; i += 2) {
            h.property(properties[i], properties[i + 1]);
        }
        return h.start();
    }

    /**
     * Starts the MIDlet again on the same record store, as a new process would: without the old canvas
     * (a static) and its 10 ms repaint loop (a repaint while the emulator destroys the MIDlet can NPE in it).
     */
    public static void relaunch(MidletHarness h) throws Exception {
        retire();
        h.restart();
    }

    /**
     * Ends the old canvas's repaint loop and its clock (whose ticks would refresh the next MIDlet's banners
     * too), as the end of its process would, and forgets it.
     */
    static void retire() throws Exception {
        SmartStoreCanvas old = SplashCanvas.mainMenu;
        SplashCanvas.mainMenu = null;
        if (old == null) {
            return;
        }
        Field running = SmartStoreCanvas.class.getDeclaredField("running");
        Field thread = SmartStoreCanvas.class.getDeclaredField("repaintThread");
        Field clock = SmartStoreCanvas.class.getDeclaredField("clockTimer");
        running.setAccessible(true);
        thread.setAccessible(true);
        clock.setAccessible(true);
        running.setBoolean(old, false);
        ((Thread) thread.get(old)).join(5000);
        if (clock.get(old) != null) {
            ((java.util.Timer) clock.get(old)).cancel();
        }
    }

    /** The stand-in (stubs/AdServer.java, default package) on a free 127.0.0.1 port. */
    public static HttpServer standIn() throws Exception {
        return (HttpServer) Class.forName("AdServer").getMethod("start", int.class).invoke(null, 0);
    }

    /** Path and query of each request the stand-ins answered (cleared by the tests). */
    @SuppressWarnings("unchecked")
    public static List<String> requests() {
        try {
            return (List<String>) Class.forName("AdServer").getField("requests").get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
            if (c != null && c.getClass().getName().equals("unnamed.AdPageCanvas")) {
                h.key(-7);                                   // the start page's Continue
            }
            return c instanceof SmartStoreCanvas;
        }, 20000);
        assertTrue(h.errors().toString(), h.errors().isEmpty());
    }

    /** The text of the Alert on screen. */
    public static String alertText(MidletHarness h) {
        return h.waitForCurrent(Alert.class).getString();
    }
}
