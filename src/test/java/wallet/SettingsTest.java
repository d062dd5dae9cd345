package wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;

import org.junit.Test;

import engine.ui.SplashCanvas;
import harness.MidletHarness;

public class SettingsTest {

    /** From the icon grid with the keys: down three times to Settings (index 6), fire, fire on "Change Password". */
    static Form openChangePassword(MidletHarness h) {
        h.key(-2);
        h.key(-2);
        h.key(-2);
        h.key(-5);
        h.key(-5);
        Form f = h.waitForCurrent(Form.class);
        assertEquals("Change Password", f.getTitle());
        return f;
    }

    /** J5: Settings > Change Password saves the new password, says so, and the next launch takes it. */
    @Test
    public void changedPasswordOpensTheNextLaunch() throws Exception {
        MidletHarness h = WalletRun.start(0);
        try {
            WalletRun.register(h);
            openChangePassword(h);
            h.setText(0, WalletRun.PASSWORD);
            h.setText(1, "newpass1");
            h.setText(2, "newpass1");
            h.invoke("Save");
            assertEquals("Password Changed", WalletRun.alertText(h));
            h.invoke("OK");
            h.waitForCurrent(ui.SmartStoreCanvas.class);

            WalletRun.relaunch(h);
            WalletRun.toLogin(h);
            h.setText(0, WalletRun.PASSWORD);
            h.invoke("Submit");
            assertEquals("Invalid Password. Please Try again!!", WalletRun.alertText(h));
            h.invoke("OK");
            WalletRun.toLogin(h);
            h.setText(0, "newpass1");
            h.invoke("Submit");
            WalletRun.toGrid(h);
            assertTrue(h.errors().toString(), h.errors().isEmpty());
        } finally {
            h.close();
        }
    }
}
