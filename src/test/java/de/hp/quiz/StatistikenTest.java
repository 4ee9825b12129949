/*
 * Tests the statistics screen against the test server. Players and games are created directly
 * through ApiInterface calls; the user then logs in, MainActivity's statistiken button starts
 * Statistiken, and each step waits for its progressDialog to close. The first test checks the own
 * figures, ranking rows, the per-player popup, the top-list popup, the tabs, the info text and the
 * single-player page, all against numbers that follow from the data sent. Another test checks the
 * single-player top list. Two tests inject HTTP 500 answers through TestSupport.stoerung and
 * expect the dialog closed and the local data unchanged. api and h must be set before spiel or
 * runde run.
 */
package de.hp.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.hp.TestSupport;
import de.hp.adapters.EinzelStatAdapter;
import de.hp.database.SQLiteHandler;
import de.hp.webservices.ApiClient;
import de.hp.webservices.ApiInterface;

@RunWith(RobolectricTestRunner.class)
public class StatistikenTest {

    /**
     * Password shared by every registered player; h holds its SHA1 hash, which is sent as the
     * credential in each API call.
     */
    private static final String PW = "geheim9";
    private ApiInterface api;
    private String h;

    /**
     * Registers name with PW and returns the id TestSupport gives back, which invitations and
     * blocking take instead of the name.
     */
    private String spieler(String name) throws Exception {
        return TestSupport.registerWithId(name, PW);
    }

    /** An online game in which the inviter a plays round 1 after b, then b gives up; the counts are those each app sends. */
    private void spiel(String a, String aId, String b, String bId, String[] aZahlen, String[] bZahlen) throws Exception {
        // a invites b by id; b accepts with a's id and gets the new game's id back.
        api.sendeEinladung("spiel_einladung_senden", a, bId, h, "s").execute();
        String spiel = api.spielEinladungAntwort("spiel_einladung_antwort", b, h, "s", "1", aId, "1", "").execute().body().getDaten().getId();
        // b plays round 1 before a, then b gives up, so a is counted as the winner.
        runde(b, spiel, aId, bZahlen);
        runde(a, spiel, bId, aZahlen);
        api.aufGeben("aufgeben_2", b, h, "s", spiel, aId, "0", "0", "0", "0", "0", "1", "1", "0").execute();
    }

    /** richtig, falsch, total, spiele, score */
    private void runde(String u, String spiel, String gegner, String[] z) throws Exception {
        // Fails the test unless the server reports the round as saved.
        assertTrue(api.nachDerRunde("nachderrunde_2", u, h, "s", spiel, "1", "1", z[0], gegner, "{\"f1\":\"1\",\"f2\":\"0\",\"f3\":\"0\"}",
                "0", "0", z[0], z[1], z[2], z[3], "0", z[4]).execute().body().isErfolg());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Measures and lays out the list at 480 by 4000 pixels so its rows exist as children. It then
     * returns the child whose list_item_text equals username; only rows laid out in that height
     * can be found.
     */
    private static View zeile(RecyclerView rv, String username) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (username.equals(text(rv.getChildAt(i), R.id.list_item_text))) return rv.getChildAt(i);
        }
        throw new AssertionError("no row " + username);
    }

    @Test
    public void showsRankingAndOwnFiguresOnBothPages() throws Exception {
        TestSupport.startServer();
        api = ApiClient.getApiService();
        h = LoginActivity.SHA1(PW);
        String me = "i9stat", s2 = "i9stat2", s3 = "i9stat3", s4 = "i9stat4";
        String meId = spieler(me), s2Id = spieler(s2), s3Id = spieler(s3), s4Id = spieler(s4);
        // With richtig 2, falsch 1, total 3 and score 900, and the opponent giving up, the own
        // figures expected below are: score 900, 3 answered, 2 of 3 right shown as 67%, 1 game, 1
        // won, 100% won and 1 round.
        spiel(me, meId, s2, s2Id, new String[]{"2", "1", "3", "1", "900"}, new String[]{"1", "2", "3", "1", "600"});
        spiel(s4, s4Id, s3, s3Id, new String[]{"1", "2", "3", "1", "700"}, new String[]{"3", "0", "3", "1", "800"});
        // Sets the three relations the popups check: s2 gets a friend request, s3 is blocked and
        // s4 has a game invitation.
        api.freundeEinladung("einladung_senden", me, s2Id, h, "s").execute();
        api.spielerBlockieren("spieler_blockieren", me, s3Id, h, "s").execute();
        api.sendeEinladung("spiel_einladung_senden", me, s4Id, h, "s").execute();
        // Single-player figures: the arguments 3, 1, 4, 1, 300 show on the single page as score
        // 300, 1 played, 75% right and 4 questions answered.
        api.updateeinzelspiel("update_einzel_statistiken_2", me, h, "s", "3", "1", "4", "1", "300").execute();
        // s2's single-player score of 100 is what its row on the single-player list shows.
        api.updateeinzelspiel("update_einzel_statistiken_2", s2, h, "s", "1", "1", "2", "1", "100").execute();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestSupport.logIn(me, PW)).setup().get();
        TestSupport.waitFor(() -> !MainActivity._swipeView.isRefreshing());
        main.findViewById(R.id.statistiken).performClick();
        Statistiken stat = Robolectric.buildActivity(Statistiken.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Waits for the first page load, which fills the fields and the online ranking.
        TestSupport.waitFor(() -> !stat.progressDialog.isShowing());
        View root = stat.getWindow().getDecorView();
        assertEquals("Online-Spiel", text(root, R.id.stat_title));
        // own figures: score, answered, percent right, right, games, won, percent won, rounds
        String[] eigene = {"900", "3", "67%", "2", "1", "1", "100%", "1"};
        int[] felder = {R.id.myscore_txt, R.id.gespielt_txt, R.id.percent_txt, R.id.richtig_fragen, R.id.anzhal_spiele,
                R.id.gewonnene_spiel, R.id.gewin_proz, R.id.anzhal_runde};
        for (int i = 0; i < felder.length; i++) assertEquals(eigene[i], text(root, felder[i]));
        RecyclerView online = root.findViewById(R.id.onlinestatrecycler);
        // s3's row shows 800, the score its round sent.
        assertEquals("800", text(zeile(online, s3), R.id.list_item_btn));

        // another player: add friend greyed for a friend, invite greyed for a blocked or invited player
        zeile(online, s2).findViewById(R.id.freunde_item_relative).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(s2, text(d.getWindow().getDecorView(), R.id.popup_username));
        // grau reads the button's background resource. The friend button is greyed because s2
        // already has a friend request, while the game invitation still sends.
        assertEquals(R.drawable.einladung_button_popup_desactivated, grau(d, R.id.einladung_freunde_popup));
        d.findViewById(R.id.einladung_spiel_popup).performClick();
        TestSupport.waitFor(() -> "Einladung wurde gesendet".equals(ShadowToast.getTextOfLatestToast()));
        for (String gesperrt : new String[]{s3, s4}) {
            zeile(online, gesperrt).findViewById(R.id.freunde_item_relative).performClick();
            d = ShadowDialog.getLatestDialog();
            assertEquals(gesperrt, R.drawable.einladung_button_popup_desactivated, grau(d, R.id.einladung_spiel_popup));
            // A greyed invitation button also has no click listener.
            assertFalse(gesperrt, d.findViewById(R.id.einladung_spiel_popup).hasOnClickListeners());
            // ok closes each popup before the next row is opened.
            d.findViewById(R.id.ok).performClick();
        }

        // the top list in its popup
        root.findViewById(R.id.top_aller_spieler1).performClick();
        RecyclerView top = ShadowDialog.getLatestDialog().findViewById(R.id.onlinestatrecycler_popup);
        // The popup lists as many players as the page, and zeile throws if the own row is missing.
        assertEquals(online.getAdapter().getItemCount(), top.getAdapter().getItemCount());
        zeile(top, me);

        // "gesamt" asks again, with the all-time action
        root.findViewById(R.id.gesamt).performClick();
        // gesamt sets check_tab and shows the progress dialog for its reload; letzten_6_monaten
        // clears check_tab and loads again.
        assertTrue(stat.check_tab && stat.progressDialog.isShowing());
        TestSupport.waitFor(() -> !stat.progressDialog.isShowing());
        root.findViewById(R.id.letzten_6_monaten).performClick();
        assertFalse(stat.check_tab);
        TestSupport.waitFor(() -> !stat.progressDialog.isShowing());

        // the info icon shows the reward text from the server
        root.findViewById(R.id.statistik_info).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        // The reward text arrives after the popup opens, so the test waits for it.
        TestSupport.waitFor(() -> text(info.getWindow().getDecorView(), R.id.reward_text).startsWith("Platz 1 der Online-Statistik"));
        assertTrue(text(info.getWindow().getDecorView(), R.id.last_updated).startsWith("Zuletzt aktualisiert: 2"));

        // the single-player page
        root.findViewById(R.id.einzel_bt).performClick();
        TestSupport.waitFor(() -> !stat.progressDialog.isShowing());
        assertEquals("Einzelspielermodus", text(root, R.id.stat_title));
        String[] einzel = {"300", "1", "75%", "4"};
        int[] einzelFelder = {R.id.myscore_txt2, R.id.gespielt_txt2, R.id.percent_txt2, R.id.einzel_fragen_beatwortet};
        for (int i = 0; i < einzelFelder.length; i++) assertEquals(einzel[i], text(root, einzelFelder[i]));
        RecyclerView liste = root.findViewById(R.id.eionzelstatrecycler);
        assertTrue(liste.getAdapter() instanceof EinzelStatAdapter);
        // s2's single-player score appears in its row.
        assertEquals("100", text(zeile(liste, s2), R.id.list_item_btn));
    }

    @Test
    public void theSinglePlayerTopListShowsTheSinglePlayerRanking() throws Exception {
        Statistiken stat = statistiken("i19-st-anna");
        // statistiken must run first: it starts the server, sets h and registers the user. The
        // single-player figures are sent here, after the page has already loaded once.
        ApiClient.getApiService().updateeinzelspiel("update_einzel_statistiken_2", "i19-st-anna", h, "s", "3", "1", "4", "1", "300").execute();
        View root = stat.getWindow().getDecorView();
        root.findViewById(R.id.einzel_bt).performClick();
        TestSupport.waitFor(() -> !stat.progressDialog.isShowing());
        // Both time tabs of the single-player page must give a top list built with
        // EinzelStatAdapter that shows the 300 score; ok closes each popup.
        for (int tab : new int[]{R.id.letzten_6_monaten2, R.id.gesamt2}) {
            root.findViewById(tab).performClick();
            TestSupport.waitFor(() -> !stat.progressDialog.isShowing());
            root.findViewById(R.id.top_aller_spieler2).performClick();
            RecyclerView top = ShadowDialog.getLatestDialog().findViewById(R.id.onlinestatrecycler_popup);
            assertTrue(top.getAdapter() instanceof EinzelStatAdapter);
            assertEquals("300", text(zeile(top, "i19-st-anna"), R.id.list_item_btn));
            ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        }
    }

    @Test
    public void anHttpErrorOnAnyStatisticsRequestClosesTheProgressDialog() throws Exception {
        TestSupport.startServer();
        // The first online request fails, so opening the screen already covers the error path.
        TestSupport.stoerung("getonlinestat_3", 500);
        Statistiken stat = statistiken("i19-st-bert");
        View root = stat.getWindow().getDecorView();
        TestSupport.stoerung("geteinzelstat_3", 500);
        root.findViewById(R.id.einzel_bt).performClick();
        TestSupport.waitFor(() -> !stat.progressDialog.isShowing());
        // the tabs answer once a page has loaded
        root.findViewById(R.id.online_bt).performClick();
        TestSupport.waitFor(() -> !stat.progressDialog.isShowing());
        // Each stoerung is set right before the click whose request should fail.
        TestSupport.stoerung("getonlinestat", 500);
        root.findViewById(R.id.gesamt).performClick();
        TestSupport.waitFor(() -> !stat.progressDialog.isShowing());
        root.findViewById(R.id.einzel_bt).performClick();
        TestSupport.waitFor(() -> !stat.progressDialog.isShowing());
        TestSupport.stoerung("geteinzelstat", 500);
        root.findViewById(R.id.gesamt2).performClick();
        // gesamt2 sets check_tab2 and shows the progress dialog even though its request fails.
        assertTrue(stat.check_tab2 && stat.progressDialog.isShowing());
        TestSupport.waitFor(() -> !stat.progressDialog.isShowing());
    }

    /** Registers name, logs in and opens the statistics from the main screen, its first request answered. */
    private Statistiken statistiken(String name) throws Exception {
        TestSupport.startServer();
        // Sets h here so callers can send API calls with it afterwards.
        h = LoginActivity.SHA1(PW);
        spieler(name);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestSupport.logIn(name, PW)).setup().get();
        TestSupport.waitFor(() -> !MainActivity._swipeView.isRefreshing());
        main.findViewById(R.id.statistiken).performClick();
        Statistiken stat = Robolectric.buildActivity(Statistiken.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> !stat.progressDialog.isShowing());
        return stat;
    }

    /**
     * Returns the resource id the button's background was created from, for comparison with the
     * greyed drawable.
     */
    private static int grau(Dialog d, int id) {
        return shadowOf(d.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void anHttpErrorOnAFriendRequestOrInvitationFromTheRankingChangesNothing() throws Exception {
        TestSupport.startServer();
        api = ApiClient.getApiService();
        h = LoginActivity.SHA1(PW);
        String me = "i17-st-me", du = "i17-st-du";
        String meId = spieler(me), duId = spieler(du);
        // Both players play a game, so du appears on me's online ranking.
        spiel(me, meId, du, duId, new String[]{"3", "0", "3", "1", "9000"}, new String[]{"3", "0", "3", "1", "9100"});

        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestSupport.logIn(me, PW)).setup().get();
        TestSupport.waitFor(() -> !MainActivity._swipeView.isRefreshing());
        main.findViewById(R.id.statistiken).performClick();
        Statistiken stat = Robolectric.buildActivity(Statistiken.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> !stat.progressDialog.isShowing());
        zeile(stat.findViewById(R.id.onlinestatrecycler), du).findViewById(R.id.freunde_item_relative).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        TestSupport.stoerung("einladung_senden", 500);
        d.findViewById(R.id.einladung_freunde_popup).performClick();
        // The failed friend request and the failed invitation each end in their own no-connection
        // toast, with different wording.
        TestSupport.waitFor(() -> "Keine Internetverbindung gefunden".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.stoerung("spiel_einladung_senden", 500);
        d.findViewById(R.id.einladung_spiel_popup).performClick();
        TestSupport.waitFor(() -> "Keine Internet Verbindung".equals(ShadowToast.getTextOfLatestToast()));
        // No progress dialog is left showing, and the local database neither lists du as a friend
        // nor marks du as invited.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(x -> x instanceof ProgressDialog && x.isShowing()));
        SQLiteHandler db = new SQLiteHandler(stat);
        assertFalse(db.freundeExistiert(duId));
        assertFalse(db.eingeladene_oder_nicht(du));
    }
}
