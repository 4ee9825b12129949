/*
 * Tests of FCM_Messaging_Service, calling onMessageReceived with data-only RemoteMessages.
 * Foreground and background are simulated through Robolectric's ActivityManager shadow: the
 * process importance and, in front, the top activity of the one running task. Most tests first
 * call spiel, which sets up a game between two fresh players on the server and signs one of them
 * in through the main screen. Checks look at posted notifications by channel, the intents behind
 * them, screens started through the application and rows in the local SQLite store. Fields a, b,
 * aId and bId are filled by spiel, and the static counter keeps player names distinct between
 * tests.
 */
package de.hp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;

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
import de.hp.quiz.LoginActivity;
import de.hp.quiz.MainActivity;
import de.hp.quiz.R;
import de.hp.quiz.Runde;
import de.hp.quiz.RundeVerlauf;
import de.hp.quiz.Statistiken;
import de.hp.webservices.ApiClient;

/** Push messages delivered as the host delivers them, with the app in front (a given screen on top) and in the background. */
@RunWith(RobolectricTestRunner.class)
public class FCM_Messaging_ServiceTest {

    static final String PW = "geheim9";
    /**
     * Static so that each call to spiel in the same JVM gets a new prefix, such as i9f0 and then
     * i9f1, giving new player names.
     */
    private static int nr;
    private final Application app = RuntimeEnvironment.getApplication();
    private final ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Reads the app's local store through the same handler class the app code uses.
     */
    private final SQLiteHandler db = new SQLiteHandler(app);
    /**
     * Set by spiel. A test that does not call it leaves them null.
     */
    private String a, b, aId, bId;

    /** a plays b and has invited each further player; a logs in and the main screen stores it. Returns the invitees' ids. */
    private String[] spiel(int eingeladene) throws Exception {
        TestSupport.startServer();
        String p = "i9f" + nr++;
        a = p + "a";
        b = p + "b";
        aId = TestSupport.registerWithId(a, PW);
        bId = TestSupport.registerWithId(b, PW);
        String h = LoginActivity.SHA1(PW);
        // a invites b and b answers through the server, so a and b share a game that getGames(bId)
        // finds later.
        ApiClient.getApiService().sendeEinladung("spiel_einladung_senden", a, bId, h, "s").execute();
        ApiClient.getApiService().spielEinladungAntwort("spiel_einladung_antwort", b, h, "s", "1", aId, "1", "").execute();
        String[] ids = new String[eingeladene];
        for (int i = 0; i < eingeladene; i++) {
            ids[i] = TestSupport.registerWithId(p + "e" + i, PW);
            // These invitations stay unanswered. Their local rows are what akzeptiert inspects.
            ApiClient.getApiService().sendeEinladung("spiel_einladung_senden", a, ids[i], h, "s").execute();
        }
        // The main screen, opened for the signed-in player a, fetches and stores the games and
        // invitations. Only its side effects are kept.
        Robolectric.buildActivity(MainActivity.class, TestSupport.logIn(a, PW)).setup();
        // Waits until b is stored and the last invitee has a stored invitation row. For spiel(4)
        // that is ids[3]; with no invitees it is b's own row.
        TestSupport.waitFor(() -> db.obGegnerExists(bId) && akzeptiert(ids.length == 0 ? bId : ids[ids.length - 1]) != null);
        // Drops screens started during setup, so later checks only see those a push started.
        shadowOf(app).clearNextStartedActivities();
        return ids;
    }

    /**
     * Arguments alternate key and value, so an odd count throws an ArrayIndexOutOfBoundsException.
     * Every push goes to a newly set-up service instance.
     */
    static void push(String... kv) {
        Bundle data = new Bundle();
        for (int i = 0; i < kv.length; i += 2) data.putString(kv[i], kv[i + 1]);
        Robolectric.setupService(FCM_Messaging_Service.class).onMessageReceived(new RemoteMessage(data));
    }

    /** The app in front with this screen on top. */
    private void front(Class<?> top) {
        // Foreground means a process of foreground importance plus one task whose topActivity is
        // the given screen.
        process(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        ActivityManager.RunningTaskInfo t = new ActivityManager.RunningTaskInfo();
        t.topActivity = new ComponentName(app, top);
        shadowOf(am).setTasks(Collections.singletonList(t));
    }

    private void background() {
        // Only the process importance changes. The task set by an earlier front call stays.
        process(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
    }

    private void process(int importance) {
        // The process is named after the app's package and given pid 1, so it matches the app's
        // own process.
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, new String[]{app.getPackageName()});
        p.importance = importance;
        shadowOf(am).setProcesses(Collections.singletonList(p));
    }

    private Notification posted(String channel) {
        // Returns the first notification on that channel, or null when none was posted.
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            if (channel.equals(n.getChannelId())) return n;
        }
        return null;
    }

    static String text(Notification n) {
        // Throws a NullPointerException if the notification has no text.
        return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    static Intent tap(Notification n) {
        // Returns the intent saved in the notification's PendingIntent, which is the one a tap
        // would fire.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    /** The next started screen is the main screen with action=refresh. */
    private void assertRefresh() {
        // Consumes the next started intent and throws a NullPointerException when none was
        // started.
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("refresh", i.getStringExtra("action"));
    }

    /** The akzeptiert column of the stored invitation for this player id, null when there is none. */
    private String akzeptiert(String id) {
        // Reads columns by position: 2 holds the player id and 3 the akzeptiert value. The cursor
        // is closed on return.
        try (Cursor c = db.get_EINGELADENE_FREUNDE()) {
            while (c.moveToNext()) {
                if (id.equals(c.getString(2))) return c.getString(3);
            }
        }
        return null;
    }

    @Test
    public void aMessageForNoLoggedInUserDoesNothing() {
        front(MainActivity.class);
        push("action", "freunde_einladung", "an", "1", "von", "x", "description", "d", "id_einlader", "2", "spiel_id", "3");
        push("action", "Notification_for_all_2", "title", "t", "description", "d", "url", "", "big_pic", "", "id_benachrichtigungen", "1");
        background();
        push("action", "nachderrundenoti", "id_einlader", "2", "von", "x", "anrede", "1", "akt_runde", "1");
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void invitationRepliesChangeTheStoredList() throws Exception {
        String[] e = spiel(4);
        front(MainActivity.class);
        push("action", "Einladung_akzeptiert", "id_einlader", e[0]);
        assertEquals("1", akzeptiert(e[0]));
        assertRefresh();
        background();
        push("action", "Einladung_akzeptiert", "id_einlader", e[1]);
        assertEquals("1", akzeptiert(e[1]));
        assertNull(shadowOf(app).getNextStartedActivity());

        front(MainActivity.class);
        push("action", "Einladung_dekliniert", "id_einlader", e[0]);
        assertNull(akzeptiert(e[0]));
        assertRefresh();
        background();
        push("action", "Einladung_dekliniert", "id_einlader", e[1]);
        assertNull(akzeptiert(e[1]));
        assertNull(shadowOf(app).getNextStartedActivity());

        // a game against an unknown player: posted in front only, the list changes either way
        front(Statistiken.class);
        push("action", "Unbekannte_Einladung_akzeptiert", "id_einlader", e[2], "von", "Zora");
        assertEquals("1", akzeptiert(e[2]));
        Notification n = posted("spieleinladung");
        assertEquals("Unbekannte Spiel gefunden", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Unbekannte Spiel gegen Zora gefunden", text(n));
        // Clears the front notification, so the empty check after the background push covers that
        // push alone.
        nm.cancelAll();
        background();
        push("action", "Unbekannte_Einladung_akzeptiert", "id_einlader", e[3], "von", "Zora");
        assertEquals("1", akzeptiert(e[3]));
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }

    @Test
    public void newsAndPopupsArePostedAndStored() throws Exception {
        spiel(0);
        background();
        // The picture is served by the test server, whose base address comes from the
        // hpquiz.server system property.
        String bild = System.getProperty("hpquiz.server") + "/bild.png";
        String[][] arten = {{"", ""}, {"https://news.example/1", ""}, {"", bild}, {"https://news.example/2", bild}};
        for (int i = 0; i < arten.length; i++) {
            if (i == 2) front(MainActivity.class);
            push("action", "Notification_for_all_2", "title", "Neu " + i, "description", "Text " + i,
                    "url", arten[i][0], "big_pic", arten[i][1], "id_benachrichtigungen", "4" + i);
            Notification n = posted("neuigkeiten");
            assertEquals("Neu " + i, n.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("Text " + i, text(n));
            Intent tap = tap(n);
            assertEquals(LunchActivity.class.getName(), tap.getComponent().getClassName());
            assertEquals("4" + i, tap.getStringExtra("id"));
            if (arten[i][0].isEmpty()) {
                assertEquals("1", tap.getStringExtra("ac"));
            } else {
                assertEquals("2", tap.getStringExtra("ac"));
                assertEquals(arten[i][0], tap.getStringExtra("url"));
            }
        }
        // News messages start no screen in either state.
        assertNull(shadowOf(app).getNextStartedActivity());

        // a popup's tap declares its mutability, as from API 31 on it must
        push("action", "popup_zeigen", "title", "Hinweis", "description", "Bitte lesen", "url", "", "big_pic", "", "id_benachrichtigungen", "51");
        // This popup is pushed while still in front, left there by the last loop pass. The next
        // one is pushed in background.
        assertTrue(posted("neuigkeiten").contentIntent.isImmutable());
        background();
        push("action", "popup_zeigen", "title", "Mit Link", "description", "Siehe", "url", "https://news.example/3", "big_pic", "", "id_benachrichtigungen", "52");
        Notification n = posted("neuigkeiten");
        assertTrue(n.contentIntent.isImmutable());
        assertEquals("Mit Link", n.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = tap(n);
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // Both popups were stored for the main screen, giving a count of 2.
        assertEquals((Integer) 2, db.getBENACHRICHTIGUNG_MAINACTIVITY());

        // the main screen shows the stored messages, newest first, the one with a link offers it
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        main.findViewById(R.id.notification_icon).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Mit Link", ((TextView) d.findViewById(R.id.title)).getText().toString());
        // 0 is View.VISIBLE: the link is offered because this message has a url.
        assertEquals(0, d.findViewById(R.id.link).getVisibility());
        // Closing the newest message's dialog shows the older one next.
        d.findViewById(R.id.ok).performClick();
        assertEquals("Hinweis", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void yourTurnRefreshesReopensTheRoundOrNotifies() throws Exception {
        spiel(0);
        background();
        push("action", "nachderrundenoti", "id_einlader", bId, "von", b, "anrede", "1", "akt_runde", "1");
        Notification n = posted("spieleinladung");
        assertEquals(b + " hat seine Runde beendet, jetzt bist du am Zug.", text(n));
        assertEquals("refresh", tap(n).getStringExtra("action"));
        nm.cancelAll();

        front(MainActivity.class);
        push("action", "nachderrundenoti", "id_einlader", bId, "von", b, "anrede", "0", "akt_runde", "1");
        assertRefresh();
        front(Statistiken.class);
        push("action", "nachderrundenoti", "id_einlader", bId, "von", b, "anrede", "0", "akt_runde", "1");
        assertEquals(b + " hat ihre Runde beendet, jetzt bist du am Zug.", text(posted("spieleinladung")));

        // the round screen of this game is open: it is opened again, ready to play
        Robolectric.buildActivity(Runde.class, new Intent(app, Runde.class).putExtra("action", "onlinespiel")
                .putExtra("username2", b).putExtra("gegnerid", bId).putExtra("darfspielen", "darf")).setup();
        // Drops anything started while the round screen was set up, so the next intent is the
        // push's.
        shadowOf(app).clearNextStartedActivities();
        front(Runde.class);
        push("action", "nachderrundenoti", "id_einlader", bId, "von", b, "anrede", "1", "akt_runde", "1");
        Intent runde = shadowOf(app).getNextStartedActivity();
        assertEquals(Runde.class.getName(), runde.getComponent().getClassName());
        assertEquals(bId, runde.getStringExtra("gegnerid"));
        assertEquals(b, runde.getStringExtra("username2"));
        assertEquals("darf", runde.getStringExtra("darfspielen"));
    }

    @Test
    public void gameOverSyncsTheHistoryAndOpensItOrNotifies() throws Exception {
        spiel(0);
        String spielId;
        // Column 0 of the first game stored against b is the id the server pushes as
        // spiel_verlauf_id.
        try (Cursor c = db.getGames(bId)) {
            c.moveToFirst();
            spielId = c.getString(0);
        }
        Robolectric.buildActivity(Runde.class, new Intent(app, Runde.class).putExtra("action", "onlinespiel")
                .putExtra("username2", b).putExtra("gegnerid", bId).putExtra("darfspielen", "darf")).setup();
        shadowOf(app).clearNextStartedActivities();
        // b gives up
        ApiClient.getApiService().aufGeben("aufgeben_2", b, LoginActivity.SHA1(PW), "s", spielId, aId,
                "0", "0", "0", "0", "0", "1", "1", "0").execute();

        Notification n = null;
        for (String action : new String[]{"aufgeben", "spiel_beendet"}) {
            // The history is emptied first, so the count of 1 below proves that this push stored
            // it.
            db.deleteGamesVerlauf();
            front(Runde.class);
            push("action", action, "id_einlader", bId, "von", b, "spiel_verlauf_id", spielId);
            // The history is fetched asynchronously, so the test polls until a screen has been
            // started.
            TestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent verlauf = shadowOf(app).getNextStartedActivity();
            assertEquals(RundeVerlauf.class.getName(), verlauf.getComponent().getClassName());
            assertEquals(spielId, verlauf.getStringExtra("id"));
            try (Cursor c = db.getGamesVerlaufById(spielId)) {
                // The action is passed as the assertion message, so a failure names the case.
                assertEquals(action, 1, c.getCount());
            }

            front(MainActivity.class);
            push("action", action, "id_einlader", bId, "von", b, "spiel_verlauf_id", spielId);
            assertRefresh();

            front(RundeVerlauf.class);
            push("action", action, "id_einlader", bId, "von", b, "spiel_verlauf_id", spielId);
            assertEquals("Spiel ist beendet", text(posted("neuigkeiten")));

            db.deleteGamesVerlauf();
            nm.cancelAll();
            background();
            push("action", action, "id_einlader", bId, "von", b, "spiel_verlauf_id", spielId);
            // Waits because the notification is posted only after the history request has
            // finished.
            TestSupport.waitFor(() -> posted("spielverlauf") != null);
            n = posted("spielverlauf");
            assertEquals("Spiel gegen " + b + " ist beendet", text(n));
            assertEquals(spielId, tap(n).getStringExtra("id"));
            try (Cursor c = db.getGamesVerlaufById(spielId)) {
                assertEquals(action, 1, c.getCount());
            }
        }
        // tapping the last one opens the game's history
        Robolectric.buildActivity(RundeVerlauf.class, tap(n)).setup();
    }

    @Test
    public void aServerErrorAtGameOverIsDroppedAndTheNextPushWorks() throws Exception {
        spiel(0);
        Robolectric.buildActivity(Runde.class, new Intent(app, Runde.class).putExtra("action", "onlinespiel")
                .putExtra("username2", b).putExtra("gegnerid", bId).putExtra("darfspielen", "darf")).setup();
        shadowOf(app).clearNextStartedActivities();
        String[][] faelle = {{"spiel_beendet", "main_activity_refresh_2_ab_24"}, {"aufgeben", "aufgeben_reply"}};
        for (String[] fall : faelle) {
            // the first push's history request gets an HTTP error, the second one's goes through
            front(Runde.class);
            TestSupport.stoerung(fall[1], 500);
            push("action", fall[0], "id_einlader", bId, "von", b, "spiel_verlauf_id", "1");
            push("action", fall[0], "id_einlader", bId, "von", b, "spiel_verlauf_id", "1");
            TestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            assertEquals(RundeVerlauf.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

            background();
            // In background, both cases fail main_activity_refresh_2_ab_24, and a spielverlauf
            // notification must still follow.
            TestSupport.stoerung("main_activity_refresh_2_ab_24", 500);
            push("action", fall[0], "id_einlader", bId, "von", b, "spiel_verlauf_id", "1");
            push("action", fall[0], "id_einlader", bId, "von", b, "spiel_verlauf_id", "1");
            TestSupport.waitFor(() -> posted("spielverlauf") != null);
            // Cleared so that the next case's wait cannot be satisfied by this notification.
            nm.cancelAll();
        }
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
