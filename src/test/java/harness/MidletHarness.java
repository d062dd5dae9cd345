package harness;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.RecordStoreManager;
import org.microemu.app.Common;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.impl.Rectangle;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.device.j2se.J2SEMutableImage;
import org.microemu.device.ui.AlertUI;
import org.microemu.device.ui.CanvasUI;
import org.microemu.device.ui.CommandUI;
import org.microemu.device.ui.DisplayableUI;
import org.microemu.device.ui.EventDispatcher;
import org.microemu.device.ui.FormUI;
import org.microemu.device.ui.ListUI;
import org.microemu.device.ui.TextBoxUI;
import org.microemu.device.ui.UIFactory;
import org.microemu.util.MemoryRecordStoreManager;

/**
 * Runs one MIDlet in MicroEmulator 2.0.4 inside this JVM with no window (java.awt.headless), and lets a
 * test drive its current Displayable through the emulator's event thread. See /tmp/harness-notes.md.
 */
public final class MidletHarness implements AutoCloseable {

    /** Default poll timeout of the wait methods, in milliseconds. */
    public static final long TIMEOUT = 10000;

    /** Exceptions thrown on the event thread, in other threads, or reported by the emulator. */
    static final List<Throwable> errors = new CopyOnWriteArrayList<Throwable>();

    /** Set once the emulator's error messages are routed into errors. */
    private static boolean listening;

    /** Event queue of each Display, so idle() can see whether it is empty. */
    static final Map<Display, EventDispatcher> dispatchers = new WeakHashMap<Display, EventDispatcher>();

    private final String midletClass;
    private int width = 240, height = 320;
    private File jadSource;
    private boolean isolated;
    private final Map<String, String> overrides = new LinkedHashMap<String, String>();
    private final List<String[]> replacements = new ArrayList<String[]>();
    private final RecordStoreManager recordStores = new MemoryRecordStoreManager();
    private final List<String> platformRequests = new CopyOnWriteArrayList<String>();
    private final DisplayComponent screen = new NoUiDisplayComponent();

    private Emulator emulator;
    private File tmpJad;
    private volatile MIDlet midlet;
    private volatile boolean destroyed;
    private Thread.UncaughtExceptionHandler previousHandler;

    static {
        System.setProperty("java.awt.headless", "true");
    }

    /** A harness for the MIDlet class with this fully qualified name; configure it, then call start(). */
    public MidletHarness(String midletClass) {
        this.midletClass = midletClass;
    }

    // ---------------------------------------------------------------- configuration (before start)

    /** Screen size of MicroEmulator's resizable device; default 240x320. */
    public MidletHarness screen(int w, int h) { width = w; height = h; return this; }

    /** JAD whose properties getAppProperty returns (a temp copy is written with the overrides). */
    public MidletHarness jad(String path) { jadSource = new File(path); return this; }

    /** Sets or adds one application property in the temp JAD. */
    public MidletHarness property(String key, String value) { overrides.put(key, value); return this; }

    /**
     * Loads the MIDlet's classes afresh on each start (MicroEmulator's instrumenting MIDletClassLoader), so
     * statics reset on restart and the old instance's Timers are cancelled; the test then sees the MIDlet's
     * classes only through reflection, and resources come only from the MIDlet class's own classpath root.
     * Default: system class loader, statics survive restart.
     */
    public MidletHarness isolated() { isolated = true; return this; }

    /** Replaces text in every JAD value, e.g. ("127.0.0.1:8000", "127.0.0.1:" + port). */
    public MidletHarness replaceInJad(String from, String to) { replacements.add(new String[] {from, to}); return this; }

    // ---------------------------------------------------------------- life cycle

    /** Starts the MIDlet (constructor and startApp run on this thread, as MicroEmulator does). */
    public MidletHarness start() throws IOException {
        errors.clear();
        setSystemProperty("microedition.platform", "MicroEmulator");
        setSystemProperty("microedition.profiles", "MIDP-2.0");
        setSystemProperty("microedition.configuration", "CLDC-1.1");
        setSystemProperty("microedition.locale", "en");
        setSystemProperty("microedition.encoding", "UTF-8");
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread t, Throwable e) {
                errors.add(e);
                System.err.println("Uncaught in thread " + t.getName());
                e.printStackTrace();
            }
        });
        synchronized (errors) {
            if (!listening) {
                listening = true;
                Message.addListener(new org.microemu.app.ui.MessageListener() {
                    public void showMessage(int level, String title, String text, Throwable t) {
                        if (level == ERROR) {
                            errors.add(new RuntimeException("emulator: " + title + ": " + text, t));
                        }
                    }
                });
            }
        }

        List<String> args = new ArrayList<String>();
        args.add("--resizableDevice");
        args.add(String.valueOf(width));
        args.add(String.valueOf(height));
        if (!isolated) {
            args.add("--appclassloader");
            args.add("system");
        }
        if (jadSource != null || !overrides.isEmpty()) {
            tmpJad = writeJad();
            args.add("--propertiesjad");
            args.add(tmpJad.getAbsolutePath());
        }
        args.add(midletClass);

        emulator = new Emulator(new Context());
        emulator.setRecordStoreManager(recordStores);
        emulator.initParams(args, new DeviceEntry("Default device", null, DeviceImpl.DEFAULT_LOCATION, true, false),
                Device.class);
        // Non-full-screen Displayables get the whole screen too (the device skin's status rows are not drawn).
        ((J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay())
                .setDisplayPaintable(new Rectangle(0, 0, width, height));
        launch();
        return this;
    }

    /** Ends the running MIDlet (destroyApp(true) unless it already exited) and starts a new instance; RMS is kept. */
    public MidletHarness restart() {
        launch();
        return this;
    }

    private void launch() {
        emulator.initMIDlet(true);
        destroyed = false; // the old instance's notifyDestroyed ran inside initMIDlet
        MIDlet m = MIDletBridge.getCurrentMIDlet();
        if (m == null || !m.getClass().getName().equals(midletClass)) {
            throw new AssertionError("MIDlet " + midletClass + " did not start; errors: " + errors);
        }
        midlet = m;
    }

    /** Destroys the MIDlet if it is still running and releases the emulator. */
    public void close() {
        try {
            if (midlet != null && !destroyed) {
                MIDletAccess access = MIDletBridge.getMIDletAccess(midlet);
                if (access != null) {
                    access.destroyApp(true);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            if (DeviceFactory.getDevice() != null) {
                DeviceFactory.getDevice().getInputMethod().dispose();
            }
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
            if (tmpJad != null) {
                tmpJad.delete();
            }
        }
    }

    // ---------------------------------------------------------------- state

    public MIDlet midlet() { return midlet; }

    /** The MIDlet's Display; fails once the MIDlet has ended. */
    public Display display() {
        if (!running()) {
            throw new IllegalStateException("MIDlet " + midletClass + " has ended");
        }
        return Display.getDisplay(midlet);
    }

    /** False once the MIDlet called notifyDestroyed or was destroyed. */
    public boolean running() { return midlet != null && !destroyed && MIDletBridge.getMIDletContext(midlet) != null; }

    /** The Displayable now shown (setCurrent takes effect on the event thread, so wait for it). */
    public Displayable current() { return running() ? display().getCurrent() : null; }

    /** True once the MIDlet called notifyDestroyed. */
    public boolean isDestroyed() { return destroyed; }

    /** URLs passed to MIDlet.platformRequest, oldest first (the emulator answers false: no exit needed). */
    public List<String> platformRequests() { return new ArrayList<String>(platformRequests); }

    /** Exceptions caught so far (event thread, other threads, emulator errors); tests should assert it is empty. */
    public List<Throwable> errors() { return new ArrayList<Throwable>(errors); }

    // ---------------------------------------------------------------- waiting

    /** Polls cond until it holds or timeoutMs passes, then fails with what and the current Displayable. */
    public void waitFor(String what, BooleanSupplier cond, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out after " + timeoutMs + " ms waiting for " + what + "; current = "
                        + describe(current()) + "; errors = " + errors);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public void waitFor(String what, BooleanSupplier cond) { waitFor(what, cond, TIMEOUT); }

    /** Waits until the current Displayable is an instance of type and returns it. */
    public <T> T waitForCurrent(final Class<T> type, long timeoutMs) {
        waitFor("current Displayable of " + type.getName(), new BooleanSupplier() {
            public boolean getAsBoolean() { return type.isInstance(current()); }
        }, timeoutMs);
        return type.cast(current());
    }

    public <T> T waitForCurrent(Class<T> type) { return waitForCurrent(type, TIMEOUT); }

    public void waitForDestroyed(long timeoutMs) {
        waitFor("notifyDestroyed", new BooleanSupplier() {
            public boolean getAsBoolean() { return destroyed; }
        }, timeoutMs);
    }

    /** Runs r on the emulator's event thread and waits for it; its exception is rethrown here. */
    public void onEventThread(final Runnable r) {
        if (!running()) {
            return;
        }
        final EventDispatcher queue = queue();
        final Throwable[] thrown = new Throwable[1];
        final CountDownLatch done = new CountDownLatch(1);
        display().callSerially(new Runnable() {
            public void run() {
                try {
                    r.run();
                } catch (Throwable t) {
                    thrown[0] = t;
                } finally {
                    done.countDown();
                }
            }
        });
        long end = System.currentTimeMillis() + TIMEOUT;
        try {
            // The MIDlet may exit meanwhile: its Display's queue is then cancelled and r never runs.
            while (!done.await(20, TimeUnit.MILLISECONDS)) {
                if (!running() || queue == null || cancelled(queue)) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("event thread busy for " + TIMEOUT + " ms");
                }
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (thrown[0] instanceof RuntimeException) {
            throw (RuntimeException) thrown[0];
        } else if (thrown[0] instanceof Error) {
            throw (Error) thrown[0];
        } else if (thrown[0] != null) {
            throw new RuntimeException(thrown[0]);
        }
    }

    /** Waits until every event queued so far, and the paints and events they queued, have run. */
    public void idle() {
        final EventDispatcher queue = queue();
        long end = System.currentTimeMillis() + TIMEOUT;
        do {
            onEventThread(new Runnable() {
                public void run() { }
            });
            if (queue == null || !running() || cancelled(queue) || queueEmpty(queue)) {
                return;
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("event queue not empty after " + TIMEOUT + " ms");
    }

    // ---------------------------------------------------------------- input

    private DisplayAccess access() { return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess(); }

    /** Queues a key press for the current Displayable (Canvas.keyPressed runs on the event thread). */
    public void keyPress(int keyCode) { display(); access().keyPressed(keyCode); }

    public void keyRelease(int keyCode) { display(); access().keyReleased(keyCode); }

    public void keyRepeat(int keyCode) { display(); access().keyRepeated(keyCode); }

    /** Press and release, then idle(). Codes: Canvas.KEY_NUM0..9, -1 up, -2 down, -3 left, -4 right, -5 fire, -6/-7 soft keys. */
    public void key(int keyCode) { keyPress(keyCode); keyRelease(keyCode); idle(); }

    public void pointerPress(int x, int y) { display(); access().pointerPressed(x, y); }

    public void pointerRelease(int x, int y) { display(); access().pointerReleased(x, y); }

    public void pointerDrag(int x, int y) { display(); access().pointerDragged(x, y); }

    /** Pointer press and release at (x, y), then idle(). */
    public void tap(int x, int y) { pointerPress(x, y); pointerRelease(x, y); idle(); }

    // ---------------------------------------------------------------- commands and forms

    /** The Commands added to d, in the order added. */
    public static List<Command> commands(Displayable d) {
        List<Command> result = new ArrayList<Command>();
        Vector<?> ui = ((DisplayableUI) field(Displayable.class, d, "ui")).getCommandsUI();
        for (int i = 0; i < ui.size(); i++) {
            result.add(((CommandUI) ui.elementAt(i)).getCommand());
        }
        return result;
    }

    /** The Command of the current Displayable whose label or long label is label. */
    public Command command(String label) {
        Displayable d = current();
        if (d != null) {
            for (Command c : commands(d)) {
                if (label.equals(c.getLabel()) || label.equals(c.getLongLabel())) {
                    return c;
                }
            }
        }
        throw new AssertionError("no command '" + label + "' on " + describe(d));
    }

    /** Fires the command through the current Displayable's CommandListener on the event thread, then idle(). */
    public void invoke(final Command c) {
        final Displayable d = current();
        onEventThread(new Runnable() {
            public void run() { access().commandAction(c, d); }
        });
        idle();
    }

    public void invoke(String label) { invoke(command(label)); }

    /** Item i of the current Form, which must be a TextField. */
    public TextField textField(int i) { return (TextField) ((Form) current()).get(i); }

    /** Sets the text of TextField i of the current Form (no ItemStateListener call, as in MIDP). */
    public void setText(final int i, final String text) {
        final TextField f = textField(i);
        onEventThread(new Runnable() {
            public void run() { f.setString(text); }
        });
    }

    // ---------------------------------------------------------------- screen

    /** Paints the current Displayable now, through the emulator's own paint path, and returns a copy of the screen. */
    public BufferedImage screenshot() {
        final BufferedImage out = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        onEventThread(new Runnable() {
            public void run() {
                DeviceFactory.getDevice().getDeviceDisplay().repaint(0, 0, width, height);
                J2SEMutableImage img = (J2SEMutableImage) screen.getDisplayImage();
                if (img != null) {
                    out.getGraphics().drawImage(img.getImage(), 0, 0, null);
                }
            }
        });
        return out;
    }

    /** screenshot() saved as a PNG file, for looking at by eye. */
    public BufferedImage screenshot(File png) throws IOException {
        BufferedImage img = screenshot();
        ImageIO.write(img, "png", png);
        return img;
    }

    /** 0xRRGGBB of one screen pixel. */
    public static int rgb(BufferedImage img, int x, int y) { return img.getRGB(x, y) & 0xFFFFFF; }

    // ---------------------------------------------------------------- internals

    public static String describe(Displayable d) {
        if (d == null) {
            return "null";
        }
        return d.getClass().getName() + "(title=" + d.getTitle() + ", commands=" + labels(commands(d)) + ")";
    }

    private static List<String> labels(List<Command> cs) {
        List<String> l = new ArrayList<String>();
        for (Command c : cs) {
            l.add(c.getLabel());
        }
        return l;
    }

    private static void setSystemProperty(String key, String value) {
        if (System.getProperty(key) == null) {
            System.setProperty(key, value);
        }
    }

    private static Object field(Class<?> cls, Object o, String name) {
        try {
            Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private EventDispatcher queue() {
        if (!running()) {
            return null;
        }
        synchronized (dispatchers) {
            return dispatchers.get(display());
        }
    }

    private static boolean cancelled(EventDispatcher q) {
        return ((Boolean) field(EventDispatcher.class, q, "cancelled")).booleanValue();
    }

    private static boolean queueEmpty(EventDispatcher q) {
        synchronized (q) {
            return field(EventDispatcher.class, q, "head") == null;
        }
    }

    /** JAD copy: "Key: value" lines with the replacements and overrides applied, blank lines dropped, final newline. */
    private File writeJad() throws IOException {
        Map<String, String> props = new LinkedHashMap<String, String>();
        if (jadSource != null) {
            for (String line : Files.readAllLines(jadSource.toPath(), StandardCharsets.UTF_8)) {
                int colon = line.indexOf(':');
                if (line.trim().length() > 0 && colon > 0) {
                    props.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                }
            }
        }
        for (Map.Entry<String, String> e : props.entrySet()) {
            for (String[] r : replacements) {
                e.setValue(e.getValue().replace(r[0], r[1]));
            }
        }
        props.putAll(overrides);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : props.entrySet()) {
            sb.append(e.getKey()).append(": ").append(e.getValue()).append('\n');
        }
        File f = File.createTempFile("harness-", ".jad");
        f.deleteOnExit();
        Files.write(f.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /** The emulator core; notes notifyDestroyed of our MIDlet. */
    private final class Emulator extends Common {
        Emulator(EmulatorContext context) { super(context); }

        public void notifyDestroyed(MIDletContext context) {
            if (context != null && context.getMIDlet() == midlet) {
                destroyed = true;
            }
            super.notifyDestroyed(context);
        }
    }

    /** Same parts as org.microemu.app.Headless, but platformRequest is recorded. */
    private final class Context implements EmulatorContext {
        private final InputMethod inputMethod = new J2SEInputMethod();
        private final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
        private final FontManager fontManager = new J2SEFontManager();

        public DisplayComponent getDisplayComponent() { return screen; }
        public InputMethod getDeviceInputMethod() { return inputMethod; }
        public DeviceDisplay getDeviceDisplay() { return deviceDisplay; }
        public FontManager getDeviceFontManager() { return fontManager; }

        public InputStream getResourceAsStream(String name) {
            return MIDletBridge.getCurrentMIDlet().getClass().getResourceAsStream(name);
        }

        public boolean platformRequest(String url) {
            platformRequests.add(url);
            return false;
        }
    }

    /** J2SEDevice whose event thread records and survives exceptions (the stock one dies on the first). */
    public static final class Device extends J2SEDevice {
        private UIFactory factory;

        public synchronized UIFactory getUIFactory() {
            if (factory == null) {
                final UIFactory base = super.getUIFactory();
                factory = new UIFactory() {
                    public EventDispatcher createEventDispatcher(Display display) {
                        EventDispatcher queue = new EventDispatcher() {
                            protected void post(Event event) {
                                try {
                                    super.post(event);
                                } catch (Throwable t) {
                                    errors.add(t);
                                    System.err.println("Exception on the event thread:");
                                    t.printStackTrace();
                                }
                            }
                        };
                        Thread thread = new Thread(queue, EventDispatcher.EVENT_DISPATCHER_NAME);
                        thread.setDaemon(true);
                        thread.start();
                        synchronized (dispatchers) {
                            dispatchers.put(display, queue);
                        }
                        return queue;
                    }
                    public AlertUI createAlertUI(javax.microedition.lcdui.Alert a) { return base.createAlertUI(a); }
                    public CanvasUI createCanvasUI(javax.microedition.lcdui.Canvas c) { return base.createCanvasUI(c); }
                    public CommandUI createCommandUI(Command c) { return base.createCommandUI(c); }
                    public FormUI createFormUI(Form f) { return base.createFormUI(f); }
                    public ListUI createListUI(javax.microedition.lcdui.List l) { return base.createListUI(l); }
                    public TextBoxUI createTextBoxUI(javax.microedition.lcdui.TextBox t) { return base.createTextBoxUI(t); }
                };
            }
            return factory;
        }
    }
}
