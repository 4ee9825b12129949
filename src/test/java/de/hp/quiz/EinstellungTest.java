/*
 * Tests the settings screen Einstellung. Each test registers a fresh player on the QuizServer,
 * logs in through the login screen and opens settings from the main screen's einstellung button.
 * Rows of einstellung_recycler are addressed by adapter position after a forced layout, so their
 * view holders exist. Tests cover the password change and its checks, logout, profile editing, the
 * reminder switch, the rating link, and how HTTP errors injected by stoerung leave the stored
 * values untouched.
 */
package de.hp.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import de.hp.TestSupport;
import de.hp.database.SQLiteHandler;
import de.hp.webservices.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class EinstellungTest {

    /**
     * These are adapter positions of the settings rows, with position 2 unused here. Inserting or
     * reordering rows in the adapter shifts them.
     */
    private static final int ABMELDEN = 0, PASSWORT = 1, PROFIL = 3, ERINNERUNGEN = 4, BEWERTEN = 5;

    @Test
    public void changesThePasswordLogsOutAndTheNextLoginTakesTheNewOne() throws Exception {
        Einstellung settings = openSettings("i5ida");
        assertEquals("VERSION\n3.7", ((TextView) settings.findViewById(R.id.einstellung_version)).getText().toString());
        // The logout row shows the logged-in player's name.
        assertEquals("i5ida", ((TextView) row(settings, ABMELDEN).findViewById(R.id.list_item_text)).getText().toString());

        Dialog dialog = passwordDialog(settings, "geheim1", "neu123", "neu123");
        // The change is sent asynchronously; the dialog closes only once the server has answered.
        TestSupport.waitFor(() -> !dialog.isShowing());
        assertEquals("Passwort wurde gewechselt", ShadowToast.getTextOfLatestToast());

        // Logout asks for confirmation, then starts LoginActivity and clears both the session and
        // the local user table.
        row(settings, ABMELDEN).findViewById(R.id.list_item_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bestaetigen).performClick();
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(new SessionManager(app).isLoggedIn());
        assertTrue(new SQLiteHandler(app).getUserDetails().isEmpty());

        LoginActivity next = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        // The login screen built from the logout intent has the name prefilled. The following
        // logIn succeeds only with the new password, which proves the server stored it.
        assertEquals("i5ida", ((EditText) next.findViewById(R.id.input_username)).getText().toString());
        assertEquals(MainActivity.class.getName(), TestSupport.logIn("i5ida", "neu123").getComponent().getClassName());
    }

    @Test
    public void aPasswordChangeNeedsTheOldOneAndTwoEqualNewOnes() throws Exception {
        Einstellung settings = openSettings("i5jan");
        Dialog dialog = passwordDialog(settings, "falsch1", "neu123", "neu123");
        assertEquals("Alte Passwort stimmt nicht", ((EditText) dialog.findViewById(R.id.alte_pwd)).getError().toString());
        // Here "ab" has 2 characters, below the allowed 3 to 20. Each invalid entry sets an error
        // on its own field and keeps the dialog open.
        dialog = passwordDialog(settings, "geheim1", "ab", "ab");
        assertEquals("zwischen 3 und 20 Zeichen", ((EditText) dialog.findViewById(R.id.neue_pwd)).getError().toString());
        dialog = passwordDialog(settings, "geheim1", "neu123", "neu456");
        assertEquals("falsche wiederholte Passwort", ((EditText) dialog.findViewById(R.id.neue_pwd2)).getError().toString());
        assertTrue(dialog.isShowing());
        // The stored hash still matches geheim1, so no rejected change reached the local database.
        assertEquals(LoginActivity.SHA1("geheim1"), new SQLiteHandler(settings).getUserDetails().get("password_hash"));
    }

    @Test
    public void anEditedProfileIsSentStoredAndShownNextTime() throws Exception {
        Einstellung settings = openSettings("i5kai");
        row(settings, PROFIL).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(((CheckBox) dialog.findViewById(R.id.schuler)).isChecked());
        ((EditText) dialog.findViewById(R.id.vorname)).setText("Kai");
        ((EditText) dialog.findViewById(R.id.nachname)).setText("Roth");
        ((EditText) dialog.findViewById(R.id.handynummer)).setText("0171999");
        // After these two clicks the server holds Anrede 0 and IstSchueler 1, as the joined string
        // "Kai Roth 0171999 0 1" below shows.
        dialog.findViewById(R.id.frau_checkbox).performClick(); // registered as "1", male
        dialog.findViewById(R.id.schuler).performClick();
        dialog.findViewById(R.id.submit).performClick();
        TestSupport.waitFor(() -> !dialog.isShowing());
        assertEquals("Profil wurde bearbeitet", ShadowToast.getTextOfLatestToast());

        String hash = LoginActivity.SHA1("geheim1");
        // Reads the profile back from the server to prove the edit was sent and not only stored
        // locally.
        de.hp.modeles.login.UserInfo sent = ApiClient.getApiService().getUserInfo("get_account_info", "i5kai",
                "000000000000000", hash, "t").execute().body().getDaten().getUserInfo();
        assertEquals("Kai Roth 0171999 0 1", String.join(" ", sent.getVorname(), sent.getNachname(), sent.getTelefon(),
                sent.getAnrede(), sent.getIstSchueler()));

        // Einstellung starts itself again after the edit. The new instance's dialog shows the old
        // first name as a hint and both checkboxes restored.
        Einstellung again = Robolectric.buildActivity(Einstellung.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        row(again, PROFIL).performClick();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("Alte Vorname : Kai", ((TextInputLayout) shown.findViewById(R.id.vorname_input)).getHint().toString());
        assertTrue(((CheckBox) shown.findViewById(R.id.frau_checkbox)).isChecked());
        assertTrue(((CheckBox) shown.findViewById(R.id.schuler)).isChecked());
    }

    @Test
    public void theRemindersSwitchIsStored() throws Exception {
        Einstellung settings = openSettings("i5lea");
        SQLiteHandler db = new SQLiteHandler(settings);
        row(settings, ERINNERUNGEN).performClick();
        // Each click toggles the stored value: the first click gives "0", the second turns it back
        // to "1".
        assertEquals("0", db.getErinnerung());
        row(settings, ERINNERUNGEN).performClick();
        assertEquals("1", db.getErinnerung());
    }

    @Test
    public void ratingOpensTheStorePage() throws Exception {
        Einstellung settings = openSettings("i5mia");
        row(settings, BEWERTEN).performClick();
        // Rating fires an ACTION_VIEW intent at the app's store page.
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=de.hp.quiz", store.getDataString());
    }

    /** Registers a player, logs in and opens the settings from the main screen. */
    private static Einstellung openSettings(String name) throws Exception {
        TestSupport.startServer();
        TestSupport.register(name, "geheim1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestSupport.logIn(name, "geheim1")).setup().get();
        main.findViewById(R.id.einstellung).performClick();
        return Robolectric.buildActivity(Einstellung.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Forces measure and layout at 480 by 2000 so the rows used here get view holders.
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, and the next
     * access would then throw.
     */
    private static View row(Einstellung settings, int position) {
        RecyclerView list = settings.findViewById(R.id.einstellung_recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Opens a fresh password dialog on each call, fills all three fields and confirms. It returns
     * the dialog so callers can check field errors or wait for it to close.
     */
    private static Dialog passwordDialog(Einstellung settings, String old, String neu, String again) {
        row(settings, PASSWORT).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.alte_pwd)).setText(old);
        ((EditText) dialog.findViewById(R.id.neue_pwd)).setText(neu);
        ((EditText) dialog.findViewById(R.id.neue_pwd2)).setText(again);
        dialog.findViewById(R.id.bestaetigen).performClick();
        return dialog;
    }

    /**
     * stoerung gives the next profil_bearbeitung and the next passwort_wechseln request a 500
     * each. Both dialogs close, and afterwards the local first name is still empty and the hash is
     * still geheim1's.
     */
    @Test
    public void anHttpErrorOnProfileOrPasswordChangeClosesTheDialogsAndKeepsTheOldValues() throws Exception {
        Einstellung settings = openSettings("i17-einst");
        TestSupport.stoerung("profil_bearbeitung", 500);
        row(settings, PROFIL).performClick();
        Dialog profil = ShadowDialog.getLatestDialog();
        ((EditText) profil.findViewById(R.id.vorname)).setText("Kai");
        profil.findViewById(R.id.submit).performClick();
        // This waits for the edit dialog and for any dialog shown after it, since the error can
        // leave another dialog open.
        TestSupport.waitFor(() -> !profil.isShowing() && !ShadowDialog.getLatestDialog().isShowing());

        TestSupport.stoerung("passwort_wechseln", 500);
        Dialog passwort = passwordDialog(settings, "geheim1", "neu123", "neu123");
        TestSupport.waitFor(() -> !passwort.isShowing());
        HashMap<String, String> user = new SQLiteHandler(settings).getUserDetails();
        assertEquals("", user.get("vorname"));
        assertEquals(LoginActivity.SHA1("geheim1"), user.get("password_hash"));
    }
}
