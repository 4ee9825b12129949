/*
 * Robolectric tests drive the login screen against the server that TestSupport.startServer runs.
 * They cover a login that fills the local database, the data-protection dialog shown only once,
 * field checks and a wrong password, the forgotten-password dialog, and HTTP errors during login
 * or reset. The server tests register their own prefixed accounts, so names must stay unique among
 * tests that share the server. The reset test swaps the static LoginActivity.rnd and restores it
 * in a finally block. The helpers read back the reset dialog's answer and the first name in a
 * cursor.
 */
package de.hp.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.SecureRandom;

import de.hp.TestSupport;
import de.hp.database.SQLiteHandler;
import de.hp.webservices.ApiClient;
import de.hp.webservices.ApiInterface;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void logsInAndStoresTheUserWithFriendsAndGames() throws Exception {
        TestSupport.startServer();
        TestSupport.register("i5anna", "geheim1");
        TestSupport.register("i5bert", "geheim1");
        // The direct API calls below reuse this hash and serial; getUserInfo takes the serial
        // before the hash, while the two invitation calls take the hash first.
        String hash = LoginActivity.SHA1("geheim1"), serial = "000000000000000";
        ApiInterface api = ApiClient.getApiService();
        // Invitations address the receiver by account id, so bert's id is read before anna invites
        // him.
        String bert = api.getUserInfo("get_account_info", "i5bert", serial, hash, "t").execute().body()
                .getDaten().getUserInfo().getId();
        api.freundeEinladung("einladung_senden", "i5anna", bert, hash, serial).execute();
        api.sendeEinladung("spiel_einladung_senden", "i5anna", bert, hash, serial).execute();

        Intent main = TestSupport.logIn("i5anna", "geheim1");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("refresh", main.getStringExtra("action"));
        // A new SQLiteHandler on the application context opens the database the login wrote, so
        // these checks see what the login stored.
        SQLiteHandler db = new SQLiteHandler(RuntimeEnvironment.getApplication());
        assertEquals("i5anna", db.getUserDetails().get("username"));
        assertTrue(new SessionManager(RuntimeEnvironment.getApplication()).isLoggedIn());
        // firstName fails on an empty cursor, so these lines also prove that both lists have a
        // row.
        assertEquals("i5bert", firstName(db.get_FREUNDE()));
        assertEquals("i5bert", firstName(db.get_EINGELADENE_FREUNDE()));
    }

    @Test
    public void theDataProtectionDialogComesOnFirstUseOnly() {
        // After acceptieren closes the dialog, a second activity opens no dialog of its own, so
        // the latest dialog is still the same object; the acceptance outlives the activity.
        Robolectric.buildActivity(LoginActivity.class).setup();
        Dialog dsgvo = ShadowDialog.getLatestDialog();
        assertTrue(dsgvo.isShowing());
        dsgvo.findViewById(R.id.acceptieren).performClick();
        assertFalse(dsgvo.isShowing());
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertSame(dsgvo, ShadowDialog.getLatestDialog());
    }

    @Test
    public void checksNameAndPasswordAndRejectsAWrongPassword() throws Exception {
        TestSupport.startServer();
        TestSupport.register("i5carla", "geheim1");
        LoginActivity login = TestSupport.openLogin();
        EditText name = login.findViewById(R.id.input_username), password = login.findViewById(R.id.input_password);
        name.setText("ab");
        password.setText("x");
        login.findViewById(R.id.btn_login).performClick();
        assertNotNull(name.getError());
        assertNotNull(password.getError());

        name.setText("i5carla");
        password.setText("falsch1");
        login.findViewById(R.id.btn_login).performClick();
        // The answer comes asynchronously, so the test polls for a toast before comparing its
        // text.
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Username oder Passwort stimmt nicht", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aForgottenPasswordIsResetForTheNextLogin() throws Exception {
        TestSupport.startServer();
        TestSupport.register("i5dora", "geheim1");
        // rnd is static, so the real generator is kept here and put back in finally; otherwise
        // later tests in the same run would get the stub.
        SecureRandom random = LoginActivity.rnd;
        // A nextInt that returns 7 for any bound makes the new password predictable, so the login
        // below can use it.
        LoginActivity.rnd = new SecureRandom() {
            @Override
            public int nextInt(int bound) {
                return 7; // the new password the e-mail would bring: "777777777777"
            }
        };
        try {
            assertTrue(forgotten(TestSupport.openLogin(), "i5dora", "i5dora@mail.example").startsWith("Es wurde eine E-Mail"));
        } finally {
            LoginActivity.rnd = random;
        }
        // Reaching MainActivity with that password shows that the server stored it.
        assertEquals(MainActivity.class.getName(),
                TestSupport.logIn("i5dora", "777777777777").getComponent().getClassName());
    }

    @Test
    public void aForgottenPasswordNeedsAKnownNameAndItsEmail() throws Exception {
        TestSupport.startServer();
        TestSupport.register("i5emil", "geheim1");
        // One screen serves both cases because forgotten opens a new dialog on each call: first an
        // unknown name, then a known name with a different e-mail.
        LoginActivity login = TestSupport.openLogin();
        assertTrue(forgotten(login, "i5niemand", "i5emil@mail.example").startsWith("Benutzername nicht gefunden"));
        assertTrue(forgotten(login, "i5emil", "i5anders@mail.example").startsWith("Die angegebene E-Mail passt nicht"));
    }

    @Test
    public void anHttpErrorOnLoginOrPasswordResetClosesTheProgressDialog() throws Exception {
        TestSupport.startServer();
        TestSupport.register("i19-lo-anna", "geheim1");
        LoginActivity login = TestSupport.openLogin();
        ((EditText) login.findViewById(R.id.input_username)).setText("i19-lo-anna");
        ((EditText) login.findViewById(R.id.input_password)).setText("geheim1");
        // Each pass sets one server action to answer with status 500 before the login is pressed;
        // the action name is the assertion message that tells the two passes apart.
        for (String action : new String[]{"game_login", "get_account_info"}) {
            TestSupport.stoerung(action, 500);
            login.findViewById(R.id.btn_login).performClick();
            // Read right after the click, the latest dialog is the progress dialog the login
            // opened; the wait ends once it has closed.
            Dialog progress = ShadowDialog.getLatestDialog();
            TestSupport.waitFor(() -> !progress.isShowing());
            assertNull(action, shadowOf(login).getNextStartedActivity());
        }

        login.findViewById(R.id.pwd_vergessen).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.benutzername)).setText("i19-lo-anna");
        ((EditText) dialog.findViewById(R.id.email)).setText("i19-lo-anna@mail.example");
        TestSupport.stoerung("passwort_vergessen_2", 500);
        dialog.findViewById(R.id.bestaetigen).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> !progress.isShowing());
        // The reset dialog itself stays open after the error, so the user can send again.
        assertTrue(dialog.isShowing());
    }

    /** Fills in the forgotten-password dialog of the login screen and returns the answer it shows. */
    private static String forgotten(LoginActivity login, String name, String email) throws Exception {
        login.findViewById(R.id.pwd_vergessen).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.benutzername)).setText(name);
        ((EditText) dialog.findViewById(R.id.email)).setText(email);
        TextView info = dialog.findViewById(R.id.info_txt);
        // The old text is kept because the answer arrives asynchronously; the wait ends as soon as
        // the info line shows anything else.
        String before = info.getText().toString();
        dialog.findViewById(R.id.bestaetigen).performClick();
        TestSupport.waitFor(() -> !info.getText().toString().equals(before));
        return info.getText().toString();
    }

    private static String firstName(Cursor rows) {
        // Column 1 of the first row is taken as the name.
        assertTrue(rows.moveToFirst());
        return rows.getString(1);
    }
}
