/*
 * Tests the game-invitation screen FCM_Messaging_Design against the test server: an invitation
 * push handed to FCM_Messaging_Service while a given screen is in front, invitations the main
 * screen offers after login, and cases where the screen cannot show its dialog. invitation creates
 * a real invitation through the API, builds the push from the inviter's first game, runs the
 * service on its own thread and opens the activity it started. ohneSpiele and next are polling and
 * navigation helpers. Accepting is checked in the local SQLiteHandler database and the main
 * screen's turn list, declining and failed replies on the server.
 */
package de.hp.quiz;

import static de.hp.quiz.SuchenActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import de.hp.TestSupport;
import de.hp.database.SQLiteHandler;
import de.hp.modeles.login.Game;
import de.hp.services.FCM_Messaging_Service;
import de.hp.webservices.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class FCM_Messaging_DesignTest {

    /** Invites anna as einlader and delivers the server's push while screen is in front; returns the dialog. */
    static Dialog invitation(Activity screen, String einlader, String anna) throws Exception {
        // Every test player registers with the same password, so one SHA1 hash serves all API
        // calls here.
        String hash = LoginActivity.SHA1("geheim1");
        // The invitation is created on the server first, so the ids pushed below name a game that
        // exists.
        assertTrue(ApiClient.getApiService().sendeEinladung("spiel_einladung_senden", einlader, anna, hash, "s")
                .execute().body().isErfolg());
        // The inviter's first listed game supplies the creator id and game id that go into the
        // push.
        Game spiel = (Game) ApiClient.getApiService().getUserInfo("get_account_info", einlader, "s", hash, "t")
                .execute().body().getDaten().getGames().get(0);
        // ActivityManager is made to report a single task with screen on top, the foreground state
        // the push is meant to arrive in.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(screen, screen.getClass());
        shadowOf((ActivityManager) screen.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // The push data carries the action, the inviter's name and description, the invited id and
        // both ids of the game.
        Bundle push = new Bundle();
        push.putString("action", "freunde_einladung");
        push.putString("von", einlader);
        push.putString("description", "Spieleinladung von " + einlader);
        push.putString("an", anna);
        push.putString("id_einlader", spiel.getErstellerId());
        push.putString("spiel_id", spiel.getId());
        // FCM calls onMessageReceived on a worker thread of its own.
        FCM_Messaging_Service service = Robolectric.setupService(FCM_Messaging_Service.class);
        // join waits for the service to finish, so the activity it started can be read on the next
        // line.
        Thread fcm = new Thread(() -> service.onMessageReceived(new RemoteMessage(push)));
        fcm.start();
        fcm.join();
        // The service starts the screen through the application, so the intent is taken from the
        // application's shadow and built as FCM_Messaging_Design.
        open(FCM_Messaging_Design.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog text starts with a space before the push's description.
        assertEquals(" Spieleinladung von " + einlader, ((TextView) dialog.findViewById(R.id.einladung_tx)).getText().toString());
        return dialog;
    }

    /** True when the stand-in lists no game for the player (all test players use geheim1). */
    static boolean ohneSpiele(String name) {
        // Used inside waitFor lambdas, so a failing call is rethrown as an AssertionError.
        try {
            return ApiClient.getApiService().getUserInfo("get_account_info", name, "s", LoginActivity.SHA1("geheim1"), "t")
                    .execute().body().getDaten().getGames().isEmpty();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void invitationPushOpensTheDialogToAcceptOrDecline() throws Exception {
        TestSupport.startServer();
        TestSupport.register("i7-pu-anna", "geheim1");
        TestSupport.register("i7-pu-bert", "geheim1");
        TestSupport.register("i7-pu-cora", "geheim1");
        // The invited player's id, looked up from the inviter's side.
        String anna = SuchenActivityTest.id("i7-pu-bert", "i7-pu-anna");
        MainActivity main = open(MainActivity.class, TestSupport.logIn("i7-pu-anna", "geheim1"));
        SuchenActivityTest.waitRefresh(main);
        // The device's local database, where accepted games are stored.
        SQLiteHandler db = new SQLiteHandler(main);

        // The push arrives while the new-game screen is in front.
        Dialog dialog = invitation(Neues_Spiel_auswaehlenTest.neuesSpiel(main), "i7-pu-bert", anna);
        dialog.findViewById(R.id.ja).performClick();
        // Accepting stores exactly one game locally.
        TestSupport.waitFor(() -> db.getGames().getCount() == 1);
        // The game id is looked up by the inviter's id as seen from the invited player; six result
        // rows are stored for each side.
        String spiel = db.getGamesId(SuchenActivityTest.id("i7-pu-anna", "i7-pu-bert"));
        assertEquals(6, db.getMyErgebnis(spiel).getCount());
        assertEquals(6, db.getGegnerErgebnis(spiel).getCount());
        // After accepting, the app starts MainActivity, whose turn list shows one game against the
        // inviter.
        MainActivity main2 = open(MainActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        SuchenActivityTest.waitRefresh(main2);
        RecyclerView zug = main2.findViewById(R.id.zug_spiel);
        assertEquals(1, zug.getAdapter().getItemCount());
        View row = zug.getChildAt(0);
        assertEquals("i7-pu-bert", ((TextView) row.findViewById(R.id.firstLine)).getText().toString());
        // The turn text is printed, not asserted.
        System.out.println("I7 zug: " + ((TextView) row.findViewById(R.id.secondLine)).getText());

        // A second invitation, from the third player, is declined; the test waits until the server
        // lists no game for that inviter.
        dialog = invitation(Neues_Spiel_auswaehlenTest.neuesSpiel(main2), "i7-pu-cora", anna);
        dialog.findViewById(R.id.nein).performClick();
        TestSupport.waitFor(() -> ohneSpiele("i7-pu-cora"));
        // Runs pending UI work so the dismissed dialog and the unchanged local count of one game
        // can be checked.
        SuchenActivityTest.idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, db.getGames().getCount());
    }

    /** Opens the next screen the app started, which must be cls. */
    static <T extends Activity> T next(Class<T> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    @Test
    public void mainScreenOffersWaitingInvitationsOneAtATime() throws Exception {
        TestSupport.startServer();
        TestSupport.register("i12-bert", "geheim1");
        TestSupport.register("i12-anna", "geheim1");
        TestSupport.register("i12-cora", "geheim1");
        String bert = SuchenActivityTest.id("i12-anna", "i12-bert");
        // Two invitations are waiting on the server before the invited player logs in.
        SuchenActivityTest.invite("i12-anna", bert);
        SuchenActivityTest.invite("i12-cora", bert);

        SuchenActivityTest.waitRefresh(open(MainActivity.class, TestSupport.logIn("i12-bert", "geheim1")));
        // After the main screen's refresh the app starts the invitation screen, offering the first
        // inviter's invitation.
        next(FCM_Messaging_Design.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(" Spieleinladung von i12-anna", ((TextView) dialog.findViewById(R.id.einladung_tx)).getText().toString());
        dialog.findViewById(R.id.ja).performClick();
        SQLiteHandler db = new SQLiteHandler(RuntimeEnvironment.getApplication());
        TestSupport.waitFor(() -> db.getGames().getCount() == 1);

        // The next main screen offers the second waiting invitation, which is then declined.
        SuchenActivityTest.waitRefresh(next(MainActivity.class));
        next(FCM_Messaging_Design.class);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(" Spieleinladung von i12-cora", ((TextView) dialog.findViewById(R.id.einladung_tx)).getText().toString());
        dialog.findViewById(R.id.nein).performClick();
        TestSupport.waitFor(() -> ohneSpiele("i12-cora"));
        // The accepted game, seen from its inviter, has status "1" after the other invitation was
        // declined.
        Game spiel = (Game) ApiClient.getApiService().getUserInfo("get_account_info", "i12-anna", "s", LoginActivity.SHA1("geheim1"), "t")
                .execute().body().getDaten().getGames().get(0);
        assertEquals("1", spiel.getSpielStatus());

        // With no invitation left, the main screen starts nothing further and lists the one
        // accepted game.
        MainActivity main = next(MainActivity.class);
        SuchenActivityTest.waitRefresh(main);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        RecyclerView zug = main.findViewById(R.id.zug_spiel);
        assertEquals(1, zug.getAdapter().getItemCount());
        assertEquals("i12-anna", ((TextView) zug.getChildAt(0).findViewById(R.id.firstLine)).getText().toString());

        // anna on the same device, after bert logged out as the settings' log-out does
        new SessionManager(RuntimeEnvironment.getApplication()).setLogin(false);
        db.deleteUsers();
        main = open(MainActivity.class, TestSupport.logIn("i12-anna", "geheim1"));
        SuchenActivityTest.waitRefresh(main);
        zug = main.findViewById(R.id.zug_spiel);
        // The inviter's turn list on the same device shows the game against the invited player.
        assertEquals("i12-bert", ((TextView) zug.getChildAt(0).findViewById(R.id.firstLine)).getText().toString());
        String zugText = ((TextView) zug.getChildAt(0).findViewById(R.id.secondLine)).getText().toString();
        // Either turn text is accepted; the assertion message shows the actual text when neither
        // matches.
        assertTrue(zugText, zugText.equals("du bist dran") || zugText.equals("ist am Zug!"));
    }

    @Test
    public void anInvitationThatCannotBeShownClosesTheScreen() {
        // With only the inviter id and no "value" extra the screen finishes at once.
        Intent ohneName = new Intent(RuntimeEnvironment.getApplication(), FCM_Messaging_Design.class);
        ohneName.putExtra("id_einlader", "7");
        assertTrue(open(FCM_Messaging_Design.class, ohneName).isFinishing());

        // the app went to the background before the screen came up
        ActivityManager.RunningAppProcessInfo hinten = new ActivityManager.RunningAppProcessInfo("de.hp.quiz", 1,
                new String[]{RuntimeEnvironment.getApplication().getPackageName()});
        // A cached importance on the app's process marks the app as not in the foreground.
        hinten.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(hinten));
        // new Intent(ohneName) keeps the inviter id; even with the name added the screen finishes,
        // and no dialog has been shown in the whole test.
        Intent einladung = new Intent(ohneName).putExtra("value", "i19-bert");
        assertTrue(open(FCM_Messaging_Design.class, einladung).isFinishing());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void anHttpErrorOnTheReplyLeavesTheInvitationToBeOfferedAgain() throws Exception {
        TestSupport.startServer();
        TestSupport.register("i19-he-anna", "geheim1");
        TestSupport.register("i19-he-bert", "geheim1");
        SuchenActivityTest.invite("i19-he-bert", SuchenActivityTest.id("i19-he-bert", "i19-he-anna"));
        SuchenActivityTest.waitRefresh(open(MainActivity.class, TestSupport.logIn("i19-he-anna", "geheim1")));
        next(FCM_Messaging_Design.class);
        // The reply to the invitation is made to fail with HTTP 500 just before accepting.
        TestSupport.stoerung("spiel_einladung_antwort", 500);
        ShadowDialog.getLatestDialog().findViewById(R.id.ja).performClick();

        // The app returns to the main screen, which after its refresh offers the same invitation
        // again, while no game was stored locally.
        SuchenActivityTest.waitRefresh(next(MainActivity.class));
        next(FCM_Messaging_Design.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(" Spieleinladung von i19-he-bert", ((TextView) dialog.findViewById(R.id.einladung_tx)).getText().toString());
        assertEquals(0, new SQLiteHandler(RuntimeEnvironment.getApplication()).getGames().getCount());
    }
}
