/*
 * Checks how wallet records are stored and which form input is refused. The first test saves a
 * Passport and reads it back through `RMSManager` on the event thread, both as raw text and as a
 * parsed `StoreRecord`. The second test walks categories 0 to 4, blanking each mandatory field in
 * turn, then tries a bad pin or expiry date on Save and on Back -> Yes, and finally on an edit
 * form. The third test tries both separators in new and edited fields. `dismiss` and `q` are
 * shared helpers.
 */
package wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static wallet.RecordsTest.MANDATORY;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Form;

import org.junit.Test;

import harness.MidletHarness;
import unnamed.RMSManager;
import unnamed.StoreRecord;
import unnamed.TextPair;

public class RecordRulesTest {

    /**
     * The two delimiter strings of the stored record format; `NotesTest` reuses them for its own
     * check.
     */
    static final String SEP = "/_)%^%#!", SEP1 = "_$(-)%^%";

    /** 2.1: a saved Passport is stored as cat SEP1 label SEP date SEP {label SEP1 value SEP}* and read back as such. */
    @Test
    public void savedRecordIsReadBackWithCategoryLabelNameDateAndFields() throws Exception {
        MidletHarness h = WalletRun.start(0);
        try {
            WalletRun.register(h);
            RecordsTest.openCategory(h, 1);
            Form form = RecordsTest.newRecord(h);
            RecordsTest.fill(h, 1);
            // The dates are read before Save because they are stored as their millisecond values
            // in decimal, compared at 621.
            long issued = ((DateField) form.get(3)).getDate().getTime();
            long expiry = ((DateField) form.get(4)).getDate().getTime();
            h.invoke("Save");
            RecordsTest.waitListed(h, "cardListView", "Ann Lee");

            // One-element arrays let the lambda run on the event thread pass its results back to
            // the test thread.
            String[] raw = new String[1];
            Vector<?>[] records = new Vector<?>[1];
            h.onEventThread(() -> {
                RMSManager store = new RMSManager();
                store.open();
                raw[0] = store.readRecord(3);
                records[0] = store.getRecords();
            });
            // Built from the separators quoted literally, since they hold regex metacharacters
            // such as `)`, `^` and `$`. The expected text is "1", SEP1, "Passport", SEP, the date,
            // SEP, "Holder Name *", SEP1, "Ann Lee", SEP. The trailing `.*` lets the other fields
            // follow.
            assertTrue(raw[0], raw[0].matches("1" + q(SEP1) + "Passport" + q(SEP) + RecordsTest.DATE + q(SEP)
                    + "Holder Name \\*" + q(SEP1) + "Ann Lee" + q(SEP) + ".*"));
            assertEquals(1, records[0].size());
            StoreRecord r = (StoreRecord) records[0].elementAt(0);
            assertEquals(3, r.getRecordId());
            assertEquals(1, r.getCategory());
            assertEquals("Passport", r.getLabel());
            assertEquals("Ann Lee", r.getName());
            assertTrue(r.getOrder(), r.getOrder().matches(RecordsTest.DATE));
            // Expected values in form order: name, number, an empty optional field, then the issue
            // and expiry dates as milliseconds.
            String[] values = {"Ann Lee", "P123", "", "" + issued, "" + expiry};
            assertEquals(values.length, r.getFields().size());
            for (int i = 0; i < values.length; i++) {
                TextPair p = (TextPair) r.getFields().elementAt(i);
                // `String.valueOf` turns a null label into "null", which is what the stored field
                // name must then equal.
                assertEquals(String.valueOf(form.get(i).getLabel()), p.getName());   // MicroEmulator's DateField labels read null
                assertEquals(values[i], p.getValue());
            }
            assertTrue(h.errors().toString(), h.errors().isEmpty());
        } finally {
            h.close();
        }
    }

    /** Each category's mandatory fields, the pin length and the expiry date, on Save and on Back -> Yes, and on the edit form. */
    @Test
    public void recordFormsRejectMissingMandatoryFieldsPinAndDates() throws Exception {
        MidletHarness h = WalletRun.start(0);
        try {
            WalletRun.register(h);
            // For each category, the form is refilled before each blank so that only field m is
            // empty each time. Field 0 draws the singular message and later ones the plural.
            for (int c = 0; c < 5; c++) {
                RecordsTest.openCategory(h, c);
                RecordsTest.newRecord(h);
                for (int m = 0; m < MANDATORY[c].length; m++) {
                    RecordsTest.fill(h, c);
                    h.setText(m, "");
                    h.invoke("Save");
                    assertEquals(m == 0 ? "Enter Mandatory Field!" : "Enter Mandatory Fields!", dismiss(h));
                }
                RecordsTest.fill(h, c);
                String bad = null;
                // Category 0 gets a 3-digit pin in field 6. Categories 1 and 2 get an expiry equal
                // to the issue date, which is refused. Categories 3 and 4 have no extra rule, so
                // `bad` stays null and only Back -> No runs.
                if (c == 0) {
                    h.setText(6, "123");
                    bad = "Pin no should have 4 digit !";
                } else if (c == 1 || c == 2) {
                    Form f = (Form) h.current();
                    h.onEventThread(() -> ((DateField) f.get(4)).setDate(((DateField) f.get(3)).getDate()));
                    bad = "Please enter valid expiry date";
                }
                if (bad != null) {
                    h.invoke("Save");
                    assertEquals(bad, dismiss(h));
                    // Back asks whether to save, and Yes must apply the same check as Save.
                    h.invoke("Back");
                    assertEquals("Do You Want To Save ?", WalletRun.alertText(h));
                    h.invoke("Yes");
                    assertEquals(bad, dismiss(h));
                }
                // No discards the form. The list must still be empty, and -7 leaves it for the
                // next category.
                h.invoke("Back");
                h.invoke("No");
                RecordsTest.waitListed(h, "cardListView");
                h.key(-7);
            }
            RecordsTest.openCategory(h, 4);
            RecordsTest.newRecord(h);
            RecordsTest.fill(h, 4);
            h.invoke("Save");
            RecordsTest.waitListed(h, "cardListView", "Ann Lee");
            // Options, then Open, gives the edit form of the saved record. Blanking field 1 there
            // must still be refused.
            h.key(-6);
            h.key(-5);
            h.waitForCurrent(Form.class);
            h.setText(1, "");
            h.invoke("Save");
            assertEquals("Enter Mandatory Field!", dismiss(h));
            assertTrue(h.errors().toString(), h.errors().isEmpty());
        } finally {
            h.close();
        }
    }

    /** Neither separator may be saved in a field, on the new form or the edit form; the record stays as it was. */
    @Test
    public void recordFormsRejectSeparators() throws Exception {
        MidletHarness h = WalletRun.start(0);
        try {
            WalletRun.register(h);
            RecordsTest.openCategory(h, 3);
            RecordsTest.newRecord(h);
            RecordsTest.fill(h, 3);
            for (String sep : new String[] {SEP, SEP1}) {
                h.setText(3, "pw" + sep);
                h.invoke("Save");
                assertEquals("Application cannot permit the text combintaion&", dismiss(h));
            }
            RecordsTest.fill(h, 3);
            h.invoke("Save");
            RecordsTest.waitListed(h, "cardListView", "Mail");
            for (String sep : new String[] {SEP, SEP1}) {
                h.key(-6);
                h.key(-5);                                   // Options, Open
                h.waitForCurrent(Form.class);
                h.setText(0, "Mail" + sep);
                h.invoke("Save");
                assertEquals("Application cannot permit the text combintaion&", dismiss(h));
                h.invoke("Back");
                RecordsTest.waitListed(h, "cardListView", "Mail");
            }
            assertTrue(h.errors().toString(), h.errors().isEmpty());
        } finally {
            h.close();
        }
    }

    /** The text of the Alert on screen; dismisses it and waits for the Form it returns to. */
    static String dismiss(MidletHarness h) {
        // Takes the alert's first command as its only way out, waits until a `Form` is current
        // again, then returns the text kept from the alert object.
        Alert a = h.waitForCurrent(Alert.class);
        h.invoke(MidletHarness.commands(a).get(0));
        h.waitForCurrent(Form.class);
        return a.getString();
    }

    /**
     * Quotes a string so it matches literally inside a regex.
     */
    static String q(String s) {
        return java.util.regex.Pattern.quote(s);
    }
}
