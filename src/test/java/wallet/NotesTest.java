/*
 * Drives the running app through a note's life from the grid. The test registers, steps the grid
 * selection to index 5 and opens the note list (status 31). It then creates a note, checks that
 * text containing either record separator is refused, opens and edits the note, and deletes it
 * after confirming. Last, it adds two notes whose text starts alike and opens the second by touch.
 * `save` puts text into the editor on the event thread and fires Save; `waitNotes` waits for the
 * list screen and then for its rows.
 */
package wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.TextBox;

import org.junit.Test;

import engine.ui.SplashCanvas;
import harness.MidletHarness;

public class NotesTest {

    /** J7: grid -> notes; New (separators rejected), listed; Open, edit, saved; Delete, confirm, gone. */
    @Test
    public void noteIsCreatedEditedAndDeleted() throws Exception {
        MidletHarness h = WalletRun.start(0);
        try {
            WalletRun.register(h);
            // Each -4 press moves the selection on by one until it reaches icon 5, so the loop
            // ends only once that icon is selected.
            while (SplashCanvas.mainMenu.menuHandler.selectedIndex != 5) {
                h.key(-4);
            }
            h.key(-5);
            waitNotes(h);
            h.key(-6);
            h.key(-5);                                       // Options, New
            TextBox editor = h.waitForCurrent(TextBox.class);
            assertEquals("Enter Note", editor.getTitle());
            // Each separator is tried in turn. The alert repeats the separator it found, and its
            // first command returns to the same editor, so the next try reuses `editor`.
            for (String sep : new String[] {RecordRulesTest.SEP, RecordRulesTest.SEP1}) {
                save(h, editor, "buy " + sep);
                assertEquals("Application cannot permit the combination of this text in your notepad " + sep,
                        WalletRun.alertText(h));
                h.invoke(MidletHarness.commands(h.current()).get(0));
                h.waitForCurrent(TextBox.class);             // OK: back to the editor
            }
            save(h, editor, "buy milk and eggs");
            waitNotes(h, "buy milk and eggs");
            h.key(-6);
            h.key(-5);                                       // Options, Open
            editor = h.waitForCurrent(TextBox.class);
            assertEquals("buy milk and eggs", editor.getString());
            save(h, editor, "buy bread");
            waitNotes(h, "buy bread");
            h.key(-6);
            // With a note listed, Select alone picks Open (see 458), so one step down reaches
            // Delete.
            h.key(-2);
            h.key(-5);                                       // Options, Delete
            h.key(-6);                                       // Yes
            waitNotes(h);
            h.key(-6);
            h.key(-5);
            save(h, h.waitForCurrent(TextBox.class), "shopping list one");
            waitNotes(h, "shopping list one");
            h.key(-6);
            // Two steps down from Open reach New in the Options menu.
            h.key(-2);
            h.key(-2);
            h.key(-5);                                       // Options, New
            save(h, h.waitForCurrent(TextBox.class), "shopping list two");
            h.waitFor("two notes", () -> RecordsTest.status() == 31 && RecordsTest.listed(h, "noteListView").length == 2);
            // Keeps the part of the second row before four spaces, the note text the editor should
            // later show.
            String second = RecordsTest.listed(h, "noteListView")[1].split("    ")[0];
            // 35 + 52 + 20 = 107. Both notes begin with "shopping list", so opening the right text
            // proves that the tap picked the row and not a note matched by its start.
            h.tap(120, 35 + 52 + 20);                        // the second row: notes sharing their start
            h.key(-6);
            h.key(-5);                                       // Options, Open
            assertEquals(second, h.waitForCurrent(TextBox.class).getString());
            assertTrue(h.errors().toString(), h.errors().isEmpty());
        } finally {
            h.close();
        }
    }

    static void save(MidletHarness h, TextBox editor, String text) {
        // The `TextBox` is changed on the app's event thread, as a user's typing would be, before
        // Save is fired.
        h.onEventThread(() -> editor.setString(text));
        h.invoke("Save");
    }

    static void waitNotes(MidletHarness h, String... texts) {
        h.waitFor("the note list", () -> RecordsTest.status() == 31);
        RecordsTest.waitListed(h, "noteListView", texts);
    }
}
