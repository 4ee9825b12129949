package de.hp.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.hp.TestSupport;
import de.hp.modeles.mainactivityrefresh.Daten;
import de.hp.modeles.mainactivityrefresh.Game;
import de.hp.webservices.ApiClient;
import de.hp.webservices.ApiInterface;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    /** The account as the main screen's refresh gets it. */
    private static Daten konto(String name) throws Exception {
        return ApiClient.getApiService().mainActivityRefresh("main_activity_refresh_2_ab_24", name, "s",
                LoginActivity.SHA1("pw1234"), "", "47").execute().body().getDaten();
    }

    /** The invitation as Runde sends it and the answer as FCM_Messaging_Design sends it. */
    private static String spielStarten(String einlader, String gegner) throws Exception {
        ApiInterface api = ApiClient.getApiService();
        String hash = LoginActivity.SHA1("pw1234");
        String gegnerId = konto(gegner).getUserInfo().getId();
        String einladerId = konto(einlader).getUserInfo().getId();
        assertTrue(api.sendeEinladung("spiel_einladung_senden", einlader, gegnerId, hash, "s").execute().body().isErfolg());
        String spielId = konto(gegner).getAlert().get(0).getId();
        assertTrue(api.spielEinladungAntwort("spiel_einladung_antwort", gegner, hash, "s", "1", einladerId, "1", spielId)
                .execute().body().isErfolg());
        return spielId;
    }

    /** One player's turn (bert answers all three questions right, anna two) as Themen_ausw (get_fragen, when choosing) and OnlineFragenAdapter (nachderrunde_2) send it. */
    private static void zug(String name, String gegnerId, String spielId) throws Exception {
        ApiInterface api = ApiClient.getApiService();
        String hash = LoginActivity.SHA1("pw1234");
        Game spiel = konto(name).getGames().get(0);
        if ("1".equals(spiel.getTeil())) {
            assertTrue(api.getFragen("get_fragen", name, "s", "", hash, "4", "onlinespiel", gegnerId).execute().body().isErfolg());
        }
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
        for (int runde = 1; runde <= 6; runde++) {
            boolean bertWaehlt = runde % 2 == 1;
            zug(bertWaehlt ? "i6bert" : "i6anna", bertWaehlt ? annaId : bertId, erstes);
            zug(bertWaehlt ? "i6anna" : "i6bert", bertWaehlt ? bertId : annaId, erstes);
        }
        String zweites = spielStarten("i6anna", "i6bert");

        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestSupport.logIn("i6anna", "pw1234")).setup().get();
        RecyclerView laufend = main.findViewById(R.id.zug_spiel);
        RecyclerView beendet = main.findViewById(R.id.beendetespiel);
        TestSupport.waitFor(() -> laufend.getChildCount() == 1);
        assertEquals("i6bert", ((TextView) laufend.getChildAt(0).findViewById(R.id.firstLine)).getText().toString());
        assertEquals("ist am Zug!", ((TextView) laufend.getChildAt(0).findViewById(R.id.secondLine)).getText().toString());
        assertEquals(1, beendet.getChildCount());
        assertEquals("i6bert", ((TextView) beendet.getChildAt(0).findViewById(R.id.list_item_text)).getText().toString());
        assertEquals("Verloren", ((TextView) beendet.getChildAt(0).findViewById(R.id.list_item_btn)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.keinspiel).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.keinleztespiel).getVisibility());

        // bert plays his part of round 1; a pull on the swipe view shows that it is anna's turn now
        zug("i6bert", annaId, zweites);
        View swipe = main.findViewById(R.id.Srl);
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 60; y <= 800; y += 20) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(0, y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 900, MotionEvent.ACTION_UP, 100, 800, 0));
        // Under Robolectric no frame is drawn, so the spinner's animation is ended as drawing would end it;
        // its end hands the pull on to the screen's refresh listener.
        View spinner = ((ViewGroup) swipe).getChildAt(1);
        Method ende = spinner.getClass().getMethod("onAnimationEnd");
        ende.setAccessible(true);
        ende.invoke(spinner);
        TestSupport.waitFor(() -> "du bist dran".equals(((TextView) laufend.getChildAt(0).findViewById(R.id.secondLine)).getText().toString()));
    }

    @Test
    public void withoutGamesShowsTheNoGameTexts() throws Exception {
        TestSupport.register("i6cora", "pw1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestSupport.logIn("i6cora", "pw1234")).setup().get();
        TestSupport.waitFor(() -> !MainActivity._swipeView.isRefreshing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.keinspiel).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.keinleztespiel).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.zug_spiel).getVisibility());
    }
}
