/*
 * Robolectric tests of the main screen run against one server started for the whole class. The
 * helpers konto, spielStarten and zug call the game API directly, the way other screens would, to
 * set up invitations, accepted games and finished turns. Each test then builds MainActivity from
 * the intent TestSupport.logIn returns. The tests check the running and finished game lists with a
 * pull to refresh, the no-game texts, the intents and dialogs behind the buttons, a notification
 * delivered through FCM_Messaging_Service, and the newsletter dialog. Because the server lives
 * across tests, each test registers its own i6 account.
 */
package de.hp.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.firebase.messaging.RemoteMessage;

import de.hp.TestSupport;
import de.hp.modeles.mainactivityrefresh.Daten;
import de.hp.modeles.mainactivityrefresh.Game;
import de.hp.services.FCM_Messaging_Service;
import de.hp.webservices.ApiClient;
import de.hp.webservices.ApiInterface;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The server is started once per class, so every test here sees the accounts and games the
     * others created.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    /** The account as the main screen's refresh gets it. */
    private static Daten konto(String name) throws Exception {
        // The hash is made from "pw1234", so konto only works for accounts registered with that
        // password; it returns the refreshed account data with its user info, alerts and games.
        return ApiClient.getApiService().mainActivityRefresh("main_activity_refresh_2_ab_24", name, "s",
                LoginActivity.SHA1("pw1234"), "", "47").execute().body().getDaten();
    }

    /** The invitation as Runde sends it and the answer as FCM_Messaging_Design sends it. */
    private static String spielStarten(String einlader, String gegner) throws Exception {
        ApiInterface api = ApiClient.getApiService();
        String hash = LoginActivity.SHA1("pw1234");
        // Both ids are needed: the invitation goes to the opponent's id, and the answer names the
        // inviter's id.
        String gegnerId = konto(gegner).getUserInfo().getId();
        String einladerId = konto(einlader).getUserInfo().getId();
        assertTrue(api.sendeEinladung("spiel_einladung_senden", einlader, gegnerId, hash, "s").execute().body().isErfolg());
        // The invited player's first alert is taken as this invitation; its id is the game id that
        // the acceptance and the later turns use.
        String spielId = konto(gegner).getAlert().get(0).getId();
        assertTrue(api.spielEinladungAntwort("spiel_einladung_antwort", gegner, hash, "s", "1", einladerId, "1", spielId)
                .execute().body().isErfolg());
        return spielId;
    }

    /** One player's turn (bert answers all three questions right, anna two) as Themen_ausw (get_fragen, when choosing) and OnlineFragenAdapter (nachderrunde_2) send it. */
    private static void zug(String name, String gegnerId, String spielId) throws Exception {
        ApiInterface api = ApiClient.getApiService();
        String hash = LoginActivity.SHA1("pw1234");
        // The player's first listed game supplies the part and round sent with the turn.
        Game spiel = konto(name).getGames().get(0);
        // In part "1" the player picks the topic, so get_fragen is sent before the answers.
        if ("1".equals(spiel.getTeil())) {
            assertTrue(api.getFragen("get_fragen", name, "s", "", hash, "4", "onlinespiel", gegnerId).execute().body().isErfolg());
        }
        // Over six rounds these answers add up to 18 for bert and 12 for anna, which is why anna's
        // finished game reads "Verloren".
        assertTrue(api.nachDerRunde("nachderrunde_2", name, hash, "s", spielId, spiel.getTeil(), spiel.getAktuelleRunde(), "2",
                gegnerId, "{\"f1\":\"1\",\"f2\":\"1\",\"f3\":\"" + (name.equals("i6bert") ? 1 : 0) + "\"}", "0", "0", "2", "1", "3", "0", "0", "20")
                .execute().body().isErfolg());
    }

    @Test
    public void showsTheRunningAndTheFinishedGameAndRefreshesOnAPull() throws Exception {
        TestSupport.register("i6anna", "pw1234");
        TestSupport.register("i6bert", "pw1234");
        String annaId = konto("i6anna").getUserInfo().getId();
        String bertId = konto("i6bert").getUserInfo().getId();

        String erstes = spielStarten("i6anna", "i6bert");
        // The invited player moves first in odd rounds and the inviter in even ones: in round 1
        // bert plays against annaId and then anna against bertId; in round 2 it is the other way
        // round.
        for (int runde = 1; runde <= 6; runde++) {
            boolean bertWaehlt = runde % 2 == 1;
            zug(bertWaehlt ? "i6bert" : "i6anna", bertWaehlt ? annaId : bertId, erstes);
            zug(bertWaehlt ? "i6anna" : "i6bert", bertWaehlt ? bertId : annaId, erstes);
        }
        // The second game stays at round 1 with bert to move, giving the one running row "i6bert"
        // / "ist am Zug!", while the first game fills the finished list.
        String zweites = spielStarten("i6anna", "i6bert");

        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestSupport.logIn("i6anna", "pw1234")).setup().get();
        RecyclerView laufend = main.findViewById(R.id.zug_spiel);
        RecyclerView beendet = main.findViewById(R.id.beendetespiel);
        // The lists fill after the asynchronous refresh that the login intent asks for, so the
        // test waits for the running row; the finished list is read only after that.
        TestSupport.waitFor(() -> laufend.getChildCount() == 1);
        assertEquals("i6bert", ((TextView) laufend.getChildAt(0).findViewById(R.id.firstLine)).getText().toString());
        assertEquals("ist am Zug!", ((TextView) laufend.getChildAt(0).findViewById(R.id.secondLine)).getText().toString());
        assertEquals(1, beendet.getChildCount());
        assertEquals("i6bert", ((TextView) beendet.getChildAt(0).findViewById(R.id.list_item_text)).getText().toString());
        assertEquals("Verloren", ((TextView) beendet.getChildAt(0).findViewById(R.id.list_item_btn)).getText().toString());
        // Both no-game texts are hidden because each list has an entry.
        assertEquals(View.GONE, main.findViewById(R.id.keinspiel).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.keinleztespiel).getVisibility());

        // bert plays his part of round 1; a pull on the swipe view shows that it is anna's turn now
        zug("i6bert", annaId, zweites);
        View swipe = main.findViewById(R.id.Srl);
        // This is a drag from y 50 down to 800: after the down event come 38 moves in 20 pixel
        // steps from 60 to 800, and then the up event.
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 60; y <= 800; y += 20) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(0, y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 900, MotionEvent.ACTION_UP, 100, 800, 0));
        // Under Robolectric no frame is drawn, so the spinner's animation is ended as drawing would end it;
        // its end hands the pull on to the screen's refresh listener.
        View spinner = ((ViewGroup) swipe).getChildAt(1);
        Method ende = spinner.getClass().getMethod("onAnimationEnd");
        // setAccessible lets the reflective call go through even if the spinner's class cannot be
        // reached from this package.
        ende.setAccessible(true);
        ende.invoke(spinner);
        // After bert's turn the same row reads "du bist dran", which shows that the pull fetched
        // fresh data.
        TestSupport.waitFor(() -> "du bist dran".equals(((TextView) laufend.getChildAt(0).findViewById(R.id.secondLine)).getText().toString()));
    }

    @Test
    public void withoutGamesShowsTheNoGameTexts() throws Exception {
        TestSupport.register("i6cora", "pw1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestSupport.logIn("i6cora", "pw1234")).setup().get();
        // Waiting for the static swipe view to stop refreshing means the refresh has ended before
        // the visibilities are read.
        TestSupport.waitFor(() -> !MainActivity._swipeView.isRefreshing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.keinspiel).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.keinleztespiel).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.zug_spiel).getVisibility());
    }

    @Test
    public void buttonsOpenTheirScreensDialogsAndIntents() throws Exception {
        TestSupport.register("i6dora", "pw1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestSupport.logIn("i6dora", "pw1234")).setup().get();
        TestSupport.waitFor(() -> !MainActivity._swipeView.isRefreshing());
        // Each pair maps a button id to the activity it must start; getNextStartedActivity removes
        // the intent it returns, so every pass sees only its own click.
        Object[][] ziele = {{R.id.neues_spiel, Neues_Spiel_auswaehlen.class}, {R.id.letzteSpiele, Alle_letzte_spiele_anzeigen.class},
                {R.id.alle_letzte_spiele_anzeigen_txt, Alle_letzte_spiele_anzeigen.class}, {R.id.statistiken, Statistiken.class},
                {R.id.einstellung, Einstellung.class}, {R.id.knt, Kontakt.class}, {R.id.anleitung, WelcomeActivity.class}};
        for (Object[] ziel : ziele) {
            main.findViewById((Integer) ziel[0]).performClick();
            assertEquals(((Class<?>) ziel[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        main.findViewById(R.id.teilen).performClick();
        Intent teilen = shadowOf(main).getNextStartedActivity();
        // Sharing wraps an ACTION_SEND intent in a chooser, where it is found under EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, teilen.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) teilen.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // The link buttons each open an ACTION_VIEW intent, and telefon opens a dial intent; only
        // the actions are checked.
        for (int link : new int[]{R.id.youtube, R.id.youtube2, R.id.facebook, R.id.fb, R.id.homepage_blume, R.id.bildungsangebot}) {
            main.findViewById(link).performClick();
            assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        }
        main.findViewById(R.id.telefon).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(main).getNextStartedActivity().getAction());

        main.findViewById(R.id.main_info).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();

        // With nothing received yet, the icon only shows a toast; after the popup_zeigen message
        // goes through the messaging service, the same icon opens a dialog with that message's
        // title and description.
        main.findViewById(R.id.notification_icon).performClick();
        assertEquals("Keine Mitteilungen", ShadowToast.getTextOfLatestToast());
        Map<String, String> push = new HashMap<>();
        push.put("action", "popup_zeigen");
        push.put("title", "Neu im Quiz");
        push.put("description", "Zehn neue Fragen");
        push.put("id_benachrichtigungen", "5");
        push.put("big_pic", "");
        push.put("url", "");
        // RemoteMessage is built from a Bundle, so each map entry is copied in as a string extra.
        Bundle daten = new Bundle();
        push.forEach(daten::putString);
        Robolectric.setupService(FCM_Messaging_Service.class).onMessageReceived(new RemoteMessage(daten));
        main.findViewById(R.id.notification_icon).performClick();
        Dialog mitteilung = ShadowDialog.getLatestDialog();
        assertEquals("Neu im Quiz", ((TextView) mitteilung.findViewById(R.id.title)).getText().toString());
        assertEquals("Zehn neue Fragen", ((TextView) mitteilung.findViewById(R.id.description)).getText().toString());
    }

    @Test
    public void newsletterRefusesBadAddressesAndSignsUpAGoodOne() throws Exception {
        TestSupport.register("i6emil", "pw1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestSupport.logIn("i6emil", "pw1234")).setup().get();
        main.findViewById(R.id.newsletter2).performClick();
        // The dialog appears only after a server answer, so the test polls until the latest dialog
        // has the email11 field.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.email11) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText email = dialog.findViewById(R.id.email11);
        TextView info = dialog.findViewById(R.id.newsletterinfo);
        // The field is prefilled with the e-mail the account was registered with.
        assertEquals("i6emil@mail.example", email.getText().toString());
        // An empty address and one without @ both give the same error on the field.
        for (String falsch : new String[]{"", "i6emil.mail.example"}) {
            email.setText(falsch);
            dialog.findViewById(R.id.bestaetigen).performClick();
            assertEquals("gib eine gültige E-Mail-Adresse an", email.getError().toString());
        }
        email.setText("neu@mail.example");
        dialog.findViewById(R.id.bestaetigen).performClick();
        TestSupport.waitFor(() -> info.getText().toString().startsWith("Wir haben dir eine E-Mail an neu@mail.example"));

        // Reopening waits for a new dialog; its info line shows the pending confirmation, so the
        // sign-up is remembered between dialogs.
        main.findViewById(R.id.newsletter2).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
        assertEquals("Wir haben dir eine E-Mail an neu@mail.example geschickt. Bitte bestätige darin deine Anmeldung.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.newsletterinfo)).getText().toString());
    }
}
