package de.hp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import de.hp.quiz.LoginActivity;
import de.hp.quiz.R;
import de.hp.stub.QuizServer;
import de.hp.webservices.ApiClient;

/** Starts the quiz server's stand-in once per JVM and lets the main looper run until the app's answers arrive. */
public final class TestSupport {

    public static void startServer() throws IOException {
        if (System.getProperty("hpquiz.server") == null) {
            QuizServer server = QuizServer.start();
            // kept JVM-wide (every sandbox sees it) for tests that look at what the stand-in was sent
            System.getProperties().put("hpquiz.stub", server);
            System.setProperty("hpquiz.server", server.url());
        }
    }

    /** Registers a player at the stand-in with the call SignupActivity makes. */
    public static void register(String name, String password) throws Exception {
        registerWithId(name, password);
    }

    /** Logs in on the login screen, as a player does, and returns the intent it starts (MainActivity). */
    public static Intent logIn(String name, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog dsgvo = ShadowDialog.getLatestDialog();
        if (dsgvo != null && dsgvo.isShowing()) {
            dsgvo.findViewById(R.id.acceptieren).performClick();
        }
        ((EditText) login.findViewById(R.id.input_username)).setText(name);
        ((EditText) login.findViewById(R.id.input_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Opens the login screen as on a first start and accepts the data-protection dialog if it shows. */
    public static LoginActivity openLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog dsgvo = ShadowDialog.getLatestDialog();
        if (dsgvo != null && dsgvo.isShowing()) {
            dsgvo.findViewById(R.id.acceptieren).performClick();
        }
        return login;
    }

    /** The stand-in answers the next request of this action with this HTTP status and an empty body (200: unreadable). */
    public static void stoerung(String action, int status) throws Exception {
        // by reflection: the stand-in may have been started in another sandbox, whose QuizServer class is another
        Object server = System.getProperties().get("hpquiz.stub");
        server.getClass().getMethod("stoerung", String.class, int.class).invoke(server, action, status);
    }

    /** Registers a player with the call SignupActivity makes and returns the id the stand-in gave it (fails when the name is taken). */
    public static String registerWithId(String name, String password) throws Exception {
        return String.valueOf(ApiClient.getApiService().createNewUser("game_register_user", "t", name, "000000000000000",
                LoginActivity.SHA1(password), "1", name + "@mail.example", "", "", "", "43", "", "0")
                .execute().body().getDaten().get(0));
    }
}
