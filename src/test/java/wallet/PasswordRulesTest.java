package wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;

import org.junit.Test;

import engine.ui.SplashCanvas;
import harness.MidletHarness;

public class PasswordRulesTest {

    /** Fills the form on screen, fires command, and returns the Alert's text once it is dismissed back to the form. */
    private static String refused(MidletHarness h, String command, String... fields) {
        Form form = h.waitForCurrent(Form.class);
        for (int i = 0; i < fields.length; i++) {
            h.setText(i, fields[i]);
        }
        h.invoke(command);
        String text = WalletRun.alertText(h);
        h.invoke("OK");
        assertSame(form, h.waitForCurrent(Form.class));
        return text;
    }

    /** Registration refuses an empty field, spaces, fewer than 6 characters and a wrong confirmation; 6 are enough. */
    @Test
    public void registrationChecks() throws Exception {
        MidletHarness h = WalletRun.start(0);
        try {
            WalletRun.toLogin(h);
            assertEquals("All the Fields are mandatory!", refused(h, "Submit", "abcdef", "abcdef", "pet", ""));
            assertEquals("Password cannot have spaces.Please Try again",
                    refused(h, "Submit", "abc def", "abc def", "pet", "rex"));
            assertEquals("Password should have minimum 6 characters", refused(h, "Submit", "abcde", "abcde"));
            assertEquals("Password Mismatch. Please Try again!", refused(h, "Submit", "abcdef", "abcdeg"));
            h.setText(1, "abcdef");
            h.invoke("Submit");
            WalletRun.toGrid(h);
            assertTrue(h.errors().toString(), h.errors().isEmpty());
        } finally {
            h.close();
        }
    }

    /** Change Password refuses a blank field, a wrong old password, a new one under 6 characters and a mismatch. */
    @Test
    public void changePasswordChecks() throws Exception {
        MidletHarness h = WalletRun.start(0);
        try {
            WalletRun.register(h);
            SettingsTest.openChangePassword(h);
            String p = WalletRun.PASSWORD;
            assertEquals("Password cannot be blank. Please Try again!.", refused(h, "Save", p, "newpass1", ""));
            assertEquals("Invalid User.", refused(h, "Save", "wrong12", "newpass1", "newpass1"));
            assertEquals("New Password should have min 6 char length", refused(h, "Save", p, "abcde", "abcde"));
            assertEquals("Password Mismatch. Please Try again.", refused(h, "Save", p, "newpass1", "newpass2"));
            assertTrue(h.errors().toString(), h.errors().isEmpty());
        } finally {
            h.close();
        }
    }
}
