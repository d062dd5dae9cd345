package wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Date;

import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Form;

import org.junit.Test;

import engine.ui.SplashCanvas;
import harness.MidletHarness;
import ui.ListMenu;
import ui.SmartStoreCanvas;
import unnamed.RMSManager;
import unnamed.StoreRecord;
import unnamed.TextPair;

public class RecordsTest {

    static final String[] TITLES = {"Card", "Passport", "License", "Web", "Bank"};
    /** Per category: the values of the mandatory text fields, in form order (first is the name). */
    static final String[][] MANDATORY = {
        {"Visa", "Ann Lee", "credit"}, {"Ann Lee", "P123"}, {"Ann Lee", "L456"},
        {"Mail", "http://mail.example", "ann@example.com", "pw9"}, {"Ann Lee", "City Bank"}};
    static final String DATE = "\\d{1,2}/\\d{1,2}/\\d{4} \\d{1,2}:\\d{1,2} [AP]M";

    /** J6: for each category, grid -> list -> New -> checks -> save -> listed -> open, edit, save; restart; still listed; delete -> gone. */
    @Test
    public void eachCategoryCreatesEditsSurvivesRestartAndDeletes() throws Exception {
        MidletHarness h = WalletRun.start(0);
        try {
            WalletRun.register(h);
            for (int c = 0; c < 5; c++) {
                openCategory(h, c);
                waitListed(h, "cardListView");
                Form form = newRecord(h);
                assertEquals(TITLES[c], form.getTitle());
                h.key(-2);                                   // the form takes keys (it was once shown twice)
                h.invoke("Save");
                assertEquals("Enter Mandatory Field!", WalletRun.alertText(h));
                h.invoke(MidletHarness.commands(h.current()).get(0));
                h.waitForCurrent(Form.class);
                fill(h, c);
                h.invoke("Save");
                String[] rows = waitListed(h, "cardListView", MANDATORY[c][0]);
                assertTrue(rows[0], rows[0].matches(MANDATORY[c][0] + "    " + DATE));
                h.key(-6);
                h.key(-5);                                   // Options, Open
                Form edit = h.waitForCurrent(Form.class);
                assertEquals("Edit Card", edit.getTitle());
                h.key(-2);
                assertEquals(MANDATORY[c][0], h.textField(0).getString());
                h.setText(0, "New " + c);
                h.invoke("Save");
                waitListed(h, "cardListView", "New " + c);
                h.key(-6);
                h.key(-5);                                   // Open again, Back: the list
                h.waitForCurrent(Form.class);
                h.invoke("Back");
                waitListed(h, "cardListView", "New " + c);
                h.key(-7);                                   // Back to the grid
            }
            h.tap(120, 300);                                 // the grid's bottom strip: exit
            h.waitForDestroyed(5000);
            WalletRun.relaunch(h);
            WalletRun.login(h);
            for (int c = 0; c < 5; c++) {
                openCategory(h, c);
                waitListed(h, "cardListView", "New " + c);
                h.key(-6);
                h.key(-2);
                h.key(-5);                                   // Options, Delete
                h.key(-6);                                   // Yes
                waitListed(h, "cardListView");
                h.key(-7);
            }
            assertTrue(h.errors().toString(), h.errors().isEmpty());
        } finally {
            h.close();
        }
    }

    /** Five rows of one name: Open and Delete take the tapped row; a drag scrolls the list by its distance and back to the top. */
    @Test
    public void sameNamedRowsOpenAndDeleteTheTappedOneAndScrollByDrag() throws Exception {
        MidletHarness h = WalletRun.start(0);
        try {
            WalletRun.register(h);
            openCategory(h, 4);
            String[] rows = new String[5];
            for (int i = 0; i < rows.length; i++) {
                h.key(-6);
                for (int down = 0; down < (i == 0 ? 0 : 2); down++) {
                    h.key(-2);                               // New is third once the list has rows
                }
                h.key(-5);
                h.waitForCurrent(Form.class);
                fill(h, 4);
                h.setText(1, "B" + i);
                h.invoke("Save");
                rows[i] = MANDATORY[4][0];
                waitListed(h, "cardListView", java.util.Arrays.copyOf(rows, i + 1));
            }
            java.util.List<String> shown = banks(h);          // in the list's order
            h.tap(120, 35 + 52 + 20);                        // the second row (rows 52 px apart from y 35)
            h.key(-6);
            h.key(-5);                                       // Options, Open
            h.waitForCurrent(Form.class);
            assertEquals(shown.get(1), h.textField(1).getString());
            h.invoke("Back");
            waitListed(h, "cardListView", rows);
            Object list = get(SmartStoreCanvas.class, SplashCanvas.mainMenu, "cardListView");
            h.pointerPress(120, 200);
            h.pointerDrag(120, 180);
            h.idle();
            assertEquals(-20, get(ListMenu.class, list, "scrollOffset"));
            h.pointerDrag(120, 200);
            h.idle();
            assertEquals(0, get(ListMenu.class, list, "scrollOffset"));
            h.pointerRelease(120, 200);
            h.tap(120, 35 + 2 * 52 + 20);                    // the third row
            h.key(-6);
            h.key(-2);
            h.key(-5);                                       // Options, Delete
            h.key(-6);                                       // Yes
            waitListed(h, "cardListView", java.util.Arrays.copyOf(rows, 4));
            shown.remove(2);
            assertEquals(shown, banks(h));
            assertTrue(h.errors().toString(), h.errors().isEmpty());
        } finally {
            h.close();
        }
    }

    /** The bank name (second field) of each stored record, in the order the canvas lists them. */
    static java.util.List<String> banks(MidletHarness h) {
        java.util.List<String> names = new java.util.ArrayList<String>();
        h.onEventThread(() -> {
            RMSManager store = new RMSManager();
            store.open();
            for (Object r : store.getRecords()) {
                names.add(((TextPair) ((StoreRecord) r).getFields().elementAt(1)).getValue());
            }
        });
        return names;
    }

    static void openCategory(MidletHarness h, int c) {
        h.waitForCurrent(SmartStoreCanvas.class);
        while (SplashCanvas.mainMenu.menuHandler.selectedIndex != c) {
            h.key(-4);                                       // right, to the category's icon
        }
        h.key(-5);
        h.waitFor("the list", () -> status() == 5);
    }

    /** Options, New: the category's form. */
    static Form newRecord(MidletHarness h) {
        h.key(-6);
        h.key(-5);
        return h.waitForCurrent(Form.class);
    }

    /** Fills the mandatory fields of category c (and a later expiry date where the form has dates). */
    static void fill(MidletHarness h, int c) {
        for (int i = 0; i < MANDATORY[c].length; i++) {
            h.setText(i, MANDATORY[c][i]);
        }
        if (c == 1 || c == 2) {
            Form f = (Form) h.current();
            h.onEventThread(() -> ((DateField) f.get(4)).setDate(new Date(System.currentTimeMillis() + 86400000L * 365)));
        }
    }

    /** Waits until the list on screen shows rows "name    date" for exactly these names; returns the rows. */
    static String[] waitListed(MidletHarness h, String list, String... names) {
        h.waitFor(java.util.Arrays.toString(names) + " listed", () -> {
            if (!(h.current() instanceof SmartStoreCanvas) || status() != (list.equals("cardListView") ? 5 : 31)) {
                return false;
            }
            String[] rows = listed(h, list);
            for (int i = 0; i < rows.length && rows.length == names.length; i++) {
                if (!rows[i].startsWith(names[i] + "    ")) {
                    return false;
                }
            }
            return rows.length == names.length;
        });
        return listed(h, list);
    }

    /** The rows the canvas's list shows. */
    static String[] listed(MidletHarness h, String list) {
        try {
            Object view = get(SmartStoreCanvas.class, SplashCanvas.mainMenu, list);
            String[] items = (String[]) get(view.getClass(), view, "items");
            return items == null ? new String[0] : items;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static byte status() {
        try {
            return (Byte) get(SmartStoreCanvas.class, null, "currentStatus");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static Object get(Class<?> c, Object o, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
