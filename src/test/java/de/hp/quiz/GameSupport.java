package de.hp.quiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import de.hp.TestSupport;
import de.hp.modeles.mainactivityrefresh.Game;
import de.hp.webservices.ApiClient;

/** Test steps shared by the game tests (issue 8): open what a screen started, tap list rows and Snackbar actions. */
final class GameSupport {

    /** Waits until the activity has started another one and builds that one, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws Exception {
        TestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return open(shadowOf(from).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(c, intent).setup().get();
        // ready once its progress dialogs are gone (Runde opened by the push service first refreshes from the server)
        TestSupport.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        return a;
    }

    /** The row at index i of a RecyclerView, laid out. */
    static View row(Activity a, int recyclerId, int i) throws Exception {
        RecyclerView r = a.findViewById(recyclerId);
        TestSupport.waitFor(() -> r.getChildCount() > i);
        return r.getLayoutManager().findViewByPosition(i);
    }

    /** Clicks the action of the Snackbar that shows in the activity's window. */
    static void snackbarAction(Activity a) throws Exception {
        View[] found = new View[1];
        TestSupport.waitFor(() -> (found[0] = find(a.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_action)) != null
                && found[0].isShown());
        found[0].performClick();
    }

    static View find(View v, int id) {
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The right answer (1-4), the remark and the id of a question, by its text, from the stand-in's question file. */
    static String[] loesung(String frage) throws Exception {
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs", "fragen.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement t : root.getAsJsonArray("themen")) {
            for (JsonElement e : t.getAsJsonObject().getAsJsonArray("fragen")) {
                JsonObject f = e.getAsJsonObject();
                if (f.get("frage").getAsString().equals(frage)) {
                    return new String[]{f.get("richtig").getAsString(), f.has("bemerkung") ? f.get("bemerkung").getAsString() : "",
                            f.get("id").getAsString()};
                }
            }
        }
        throw new AssertionError("not in the question file: " + frage);
    }

    static final String PW = "geheim1";

    static String hash() throws Exception {
        return LoginActivity.SHA1(PW);
    }

    /** A player's id, found with the search call SuchenActivity makes. */
    static String id(String von, String name) throws Exception {
        return ApiClient.getApiService().gegnerSuchen("gegner_suchen", von, name, hash(), "").execute()
                .body().getDaten().get(0).getId();
    }

    static void registrieren(String... namen) throws Exception {
        for (String n : namen) TestSupport.register(n, PW);
    }

    /** a invites b and b accepts, with the calls the screens make. b chooses the first topic. */
    static void spielStarten(String a, String b) throws Exception {
        if (!ApiClient.getApiService().sendeEinladung("spiel_einladung_senden", a, id(a, b), hash(), "").execute().body().isErfolg()
                || !ApiClient.getApiService().spielEinladungAntwort("spiel_einladung_antwort", b, hash(), "", "1", id(b, a), "1", "")
                .execute().body().isErfolg()) {
            throw new AssertionError("no game between " + a + " and " + b);
        }
    }

    /** The running game of name against gegner, as the server lists it for name. */
    static Game spiel(String name, String gegner) throws Exception {
        for (Game g : ApiClient.getApiService().mainActivityRefresh("main_activity_refresh_2_ab_24", name, "", hash(), "", "47")
                .execute().body().getDaten().getGames()) {
            if (g.getUsername().equals(gegner)) return g;
        }
        return null;
    }

    /**
     * The opponent's move, made with the calls Themen_ausw and OnlineFragenAdapter make: in Teil 1 it chooses topic 4,
     * then it sends the three answers ("1" right, "0" wrong).
     */
    static void zug(String name, String gegner, String f1, String f2, String f3) throws Exception {
        Game g = spiel(name, gegner);
        String gegnerId = id(name, gegner);
        if ("1".equals(g.getTeil())
                && !ApiClient.getApiService().getFragen("get_fragen", name, "", "null", hash(), "4", "onlinespiel", gegnerId)
                .execute().body().isErfolg()) {
            throw new AssertionError("no questions");
        }
        String erg = "{\"f1\":\"" + f1 + "\",\"f2\":\"" + f2 + "\",\"f3\":\"" + f3 + "\"}";
        if (!ApiClient.getApiService().nachDerRunde("nachderrunde_2", name, hash(), "", g.getId(), g.getTeil(), g.getAktuelleRunde(),
                "0", gegnerId, erg, "0", "0", "0", "0", "0", "0", "0", "0").execute().body().isErfolg()) {
            throw new AssertionError("move not taken");
        }
    }

    /** name gives up the game against gegner, with the call Runde makes. */
    static void aufgeben(String name, String gegner) throws Exception {
        if (!ApiClient.getApiService().aufGeben("aufgeben_2", name, hash(), "", spiel(name, gegner).getId(), id(name, gegner),
                "0", "0", "0", "0", "0", "1", "1", "0").execute().body().isErfolg()) {
            throw new AssertionError("not given up");
        }
    }

    /**
     * Plays every move of the game between a (who invited) and b but the last, b's Teil 0 in round 6; a answers
     * each question with antwortA, b with antwortB.
     */
    static void bisZumLetztenZug(String a, String b, String antwortA, String antwortB) throws Exception {
        for (int runde = 1; runde <= 6; runde++) {
            boolean bWaehlt = runde % 2 == 1;
            zug(bWaehlt ? b : a, bWaehlt ? a : b, bWaehlt ? antwortB : antwortA, bWaehlt ? antwortB : antwortA, bWaehlt ? antwortB : antwortA);
            if (runde < 6) {
                zug(bWaehlt ? a : b, bWaehlt ? b : a, bWaehlt ? antwortA : antwortB, bWaehlt ? antwortA : antwortB, bWaehlt ? antwortA : antwortB);
            }
        }
    }

    /** A field of the stand-in's memory (or of an object in it), read to see what the app sent. */
    static Object gesendet(Object in, String feld) throws Exception {
        java.lang.reflect.Field f = in.getClass().getDeclaredField(feld);
        f.setAccessible(true);
        return f.get(in);
    }

    static Object standIn() {
        return System.getProperties().get("hpquiz.stub");
    }

    /** Logs in, waits for the main screen's refresh and starts a single game with the first topic. */
    static Fragen_zeigen einzelspiel(String name) throws Exception {
        MainActivity main = open(TestSupport.logIn(name, PW));
        TestSupport.waitFor(() -> !MainActivity._swipeView.isRefreshing());
        main.findViewById(R.id.neues_spiel).performClick();
        Activity neu = next(main);
        neu.findViewById(R.id.einzelspiel).performClick();
        Activity themen = next(neu);
        themen.findViewById(R.id.b1).performClick();
        return next(themen);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
