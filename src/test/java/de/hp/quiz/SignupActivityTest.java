/*
 * Tests the sign-up screen, opened through the login screen's link, against the test server. A
 * complete sign-up including the optional fields must set the session, store the user row locally
 * and open MainActivity with action "refresh". A name or email that is already registered must put
 * the server's message on the matching field only. An HTTP 500 from the register request must
 * still hide the progress dialog without leaving the screen. fill overwrites the three required
 * fields each time, so one activity can be submitted again with new values.
 */
package de.hp.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import de.hp.TestSupport;
import de.hp.database.SQLiteHandler;

@RunWith(RobolectricTestRunner.class)
public class SignupActivityTest {

    @Test
    public void signsUpWithTheOptionalBlockAndOpensTheMainScreen() throws Exception {
        TestSupport.startServer();
        SignupActivity signup = openSignup();
        // touching the form before any field has focus hides no keyboard and does not crash
        signup.findViewById(R.id.Scroll).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        fill(signup, "i5greta", "i5greta@mail.example", "geheim1");
        // erweitern makes the optional block ViewB visible before its fields are filled.
        signup.findViewById(R.id.erweitern).performClick();
        assertEquals(View.VISIBLE, signup.findViewById(R.id.ViewB).getVisibility());
        ((EditText) signup.findViewById(R.id.vorname)).setText("Greta");
        ((EditText) signup.findViewById(R.id.nachname)).setText("Berg");
        ((EditText) signup.findViewById(R.id.handynummer)).setText("0170123");
        signup.findViewById(R.id.weiblich).performClick();
        // The country spinner opens as an alert dialog; the clicked item index 42 ends up as land
        // 43 in the user row checked at the end.
        signup.findViewById(R.id.spinnertextview).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(42); // Deutschland
        signup.findViewById(R.id.geburtsdatum).performClick();
        // Idles the main looper so the date picker dialog is shown before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 4 is May: the field shows 17/05/1990 and the
        // stored value is 1990-05-17 00:00:00.
        picker.updateDate(1990, 4, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("17/05/1990", ((TextView) signup.findViewById(R.id.geburtsdatum)).getText().toString());
        signup.findViewById(R.id.schuler).performClick();
        signup.findViewById(R.id.btn_signup).performClick();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below
        // still returns it.
        TestSupport.waitFor(() -> shadowOf(signup).peekNextStartedActivity() != null);

        Intent main = shadowOf(signup).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("refresh", main.getStringExtra("action"));
        assertTrue(new SessionManager(RuntimeEnvironment.getApplication()).isLoggedIn());
        HashMap<String, String> user = new SQLiteHandler(RuntimeEnvironment.getApplication()).getUserDetails();
        // Values in order: username, email, first and last name, phone, gechlecht 0 after the
        // weiblich click, birth date, land 43, and schuler 1 after the schuler click.
        assertEquals("i5greta i5greta@mail.example Greta Berg 0170123 0 1990-05-17 00:00:00 43 1",
                String.join(" ", user.get("username"), user.get("email"), user.get("vorname"), user.get("nachname"),
                        user.get("handynummer"), user.get("gechlecht"), user.get("geburtsdatum"), user.get("land"),
                        user.get("schuler")));
    }

    @Test
    public void aTakenNameOrEmailShowsItsFieldError() throws Exception {
        TestSupport.startServer();
        // Registering this name in advance makes the first attempt collide on the name and the
        // second on the email.
        TestSupport.register("i5hanna", "geheim1");
        SignupActivity signup = openSignup();
        EditText name = signup.findViewById(R.id.input_name), email = signup.findViewById(R.id.input_email);

        fill(signup, "i5hanna", "i5neu@mail.example", "geheim1");
        signup.findViewById(R.id.btn_signup).performClick();
        // The error is set only after the server answers, hence the wait.
        TestSupport.waitFor(() -> name.getError() != null);
        assertEquals("Benutzer Name ist schon vergeben", name.getError().toString());
        assertNull(email.getError());

        // The second attempt uses a free name with the taken email; the name's earlier error must
        // then be cleared.
        fill(signup, "i5neu", "i5hanna@mail.example", "geheim1");
        signup.findViewById(R.id.btn_signup).performClick();
        TestSupport.waitFor(() -> email.getError() != null);
        assertEquals("Email ist schon vergeben", email.getError().toString());
        assertNull(name.getError());
        // Neither attempt started another activity.
        assertNull(shadowOf(signup).getNextStartedActivity());
    }

    @Test
    public void anHttpErrorOnSignUpClosesTheProgressDialog() throws Exception {
        TestSupport.startServer();
        SignupActivity signup = openSignup();
        fill(signup, "i19-si-ida", "i19-si-ida@mail.example", "geheim1");
        // The register request is answered with status 500.
        TestSupport.stoerung("game_register_user", 500);
        signup.findViewById(R.id.btn_signup).performClick();
        // The latest dialog right after the click is taken as the progress dialog the sign-up
        // opened.
        Dialog progress = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> !progress.isShowing());
        assertNull(shadowOf(signup).getNextStartedActivity());
    }

    /** Opens the sign-up screen through the login screen's link. */
    private static SignupActivity openSignup() {
        LoginActivity login = TestSupport.openLogin();
        login.findViewById(R.id.link_signup).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        // Builds the sign-up activity from the intent the link started and runs it through setup
        // before returning it.
        return Robolectric.buildActivity(SignupActivity.class, next).setup().get();
    }

    /**
     * Overwrites the three required fields and leaves the optional ones as they are.
     */
    private static void fill(SignupActivity signup, String name, String email, String password) {
        ((EditText) signup.findViewById(R.id.input_name)).setText(name);
        ((EditText) signup.findViewById(R.id.input_email)).setText(email);
        ((EditText) signup.findViewById(R.id.input_password)).setText(password);
    }
}
