package wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;

import org.junit.Test;

import engine.ui.SplashCanvas;
import harness.MidletHarness;
import ui.SmartStoreCanvas;

public class LoginTest {

    /** Registers on a fresh start, then relaunches. */
    static MidletHarness registerAndRestart() throws Exception {
        MidletHarness h = WalletRun.start(0);
        WalletRun.register(h);
        WalletRun.relaunch(h);
        return h;
    }

    /** J3: a later launch asks only for the password; a wrong one is refused, the right one opens the grid. */
    @Test
    public void laterLaunchLogsInWithStoredPassword() throws Exception {
        MidletHarness h = registerAndRestart();
        try {
            Form login = WalletRun.toLogin(h);
            assertEquals(1, login.size());
            h.setText(0, "wrong12");
            h.invoke("Submit");
            assertEquals("Invalid Password. Please Try again!!", WalletRun.alertText(h));
            h.invoke("OK");
            assertSame(login, h.waitForCurrent(Form.class));
            WalletRun.login(h);
            assertTrue(h.errors().toString(), h.errors().isEmpty());
        } finally {
            h.close();
        }
    }

    /** J4: Forgot Password asks the secret question, and Back returns to a login form that takes keys; a wrong answer is refused, the right one shows the password. */
    @Test
    public void forgotPasswordShowsPasswordForRightAnswer() throws Exception {
        MidletHarness h = registerAndRestart();
        try {
            Form login = WalletRun.toLogin(h);
            for (int i = 0; i < 5; i++) {                   // a login form shown twice took no keys: a race, so 5 tries
                h.invoke("Forgot Password");
                h.waitFor("the question", () -> h.current() instanceof Form && ((Form) h.current()).size() == 3);
                h.invoke("Back");
                h.waitFor("the login form", () -> h.current() == login);
                h.key(-2);
                assertTrue(h.errors().toString(), h.errors().isEmpty());
            }
            h.invoke("Forgot Password");
            h.waitFor("the question", () -> h.current() instanceof Form && ((Form) h.current()).size() == 3);
            Form forgot = (Form) h.current();
            assertEquals("Q: pet", ((javax.microedition.lcdui.StringItem) forgot.get(1)).getText());
            h.setText(2, "cat");
            h.invoke("Submit");
            assertEquals("Invalid Answer.Please Try again.", WalletRun.alertText(h));
            h.invoke("OK");
            assertSame(forgot, h.waitForCurrent(Form.class));
            h.setText(2, "rex");
            h.invoke("Submit");
            assertEquals("Your Password is:   " + WalletRun.PASSWORD, WalletRun.alertText(h));
            assertTrue(h.errors().toString(), h.errors().isEmpty());
        } finally {
            h.close();
        }
    }
}
