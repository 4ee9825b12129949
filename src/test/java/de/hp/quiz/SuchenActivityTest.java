/*
 * Robolectric tests of the opponent search screen, reached as a player reaches it: main screen,
 * then new game, then search. Each test starts the server through TestSupport, registers players
 * under its own name prefix and signs in as one of them. It then types into the search field and
 * presses row buttons. The click helper waits out each progress dialog and then runs the main
 * looper, so the results of a request are on screen before anything is asserted. Assertions read
 * toasts, row buttons, the app's SQLite store and, through ApiClient calls made straight to the
 * server, the server's own state.
 */
package de.hp.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.Consumer;

import de.hp.TestSupport;
import de.hp.database.SQLiteHandler;
import de.hp.modeles.gegnersuchen.Daten;
import de.hp.webservices.ApiClient;

/**
 * Runs under Robolectric, which simulates activities, the main looper, dialogs and toasts in the
 * JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class SuchenActivityTest {

    /**
     * Drives the activity through Robolectric's setup lifecycle steps and keeps only the instance,
     * so the activity is never destroyed during a test.
     */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Advances the paused main looper by 100 ms of simulated time, which runs the work posted up
     * to then, such as UI updates from network callbacks.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Clicks and lets the main looper run until the progress dialog the click showed is gone. */
    static void click(View v) throws Exception {
        // Clears earlier toasts, so getTextOfLatestToast afterwards can only report a toast raised
        // by this click and not one from an earlier search.
        ShadowToast.reset();
        v.performClick();
        // Also passes when no dialog exists, so clicks that show no progress dialog do not block.
        TestSupport.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d == null || !d.isShowing();
        });
        // The dialog closes before the response is fully handled, so the looper runs a little
        // longer to apply the remaining UI changes.
        idle();
    }

    /** Waits until the main screen's refresh from the server has arrived. */
    static void waitRefresh(MainActivity main) throws Exception {
        // Reads the static _swipeView on MainActivity, not a view of the instance passed in.
        TestSupport.waitFor(() -> !MainActivity._swipeView.isRefreshing());
        idle();
    }

    /** The shown row of a list whose list_item_text is name. */
    static View row(RecyclerView list, String name) {
        // Only attached children are searched, so a row scrolled off screen is not found and ends
        // in the AssertionError below.
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            if (((TextView) r.findViewById(R.id.list_item_text)).getText().toString().equals(name)) return r;
        }
        throw new AssertionError("no row " + name);
    }

    /** The stand-in's id of player other, looked up as player me (all test players use geheim1). */
    static String id(String me, String other) throws Exception {
        // Searches with the other player's full name and takes the first result's id. A name that
        // another registered player also begins with could therefore yield the wrong id. The
        // password is hashed with LoginActivity.SHA1 in the form the app sends it.
        return ApiClient.getApiService().gegnerSuchen("gegner_suchen", me, other, LoginActivity.SHA1("geheim1"), "s")
                .execute().body().getDaten().get(0).getId();
    }

    /** Player from befriends the player with the given id, as the search list's friend button does. */
    static void befriend(String from, String id) throws Exception {
        // Fails the test unless the server reports erfolg.
        assertTrue(ApiClient.getApiService().freundeEinladung("einladung_senden", from, id, LoginActivity.SHA1("geheim1"), "s")
                .execute().body().isErfolg());
    }

    /**
     * Sends a game invitation from one player to another straight to the server and ignores the
     * answer, so a refused invitation does not stop the caller.
     */
    static void invite(String from, String id) throws Exception {
        ApiClient.getApiService().sendeEinladung("spiel_einladung_senden", from, id, LoginActivity.SHA1("geheim1"), "s").execute();
    }

    /** Main screen → new game → search, as the player goes. */
    static SuchenActivity suchen(String name) throws Exception {
        // The intent from TestSupport.logIn carries a signed-in player.
        // Neues_Spiel_auswaehlenTest.neuesSpiel then moves the main screen on to the new-game
        // screen.
        MainActivity main = open(MainActivity.class, TestSupport.logIn(name, "geheim1"));
        Neues_Spiel_auswaehlen neu = Neues_Spiel_auswaehlenTest.neuesSpiel(main);
        neu.findViewById(R.id.spieler_suchen).performClick();
        // Robolectric only records started activities, so the recorded intent is taken from the
        // shadow and the search screen is built from it by hand.
        return open(SuchenActivity.class, shadowOf(neu).getNextStartedActivity());
    }

    static RecyclerView search(SuchenActivity s, String text) throws Exception {
        ((EditText) s.findViewById(R.id.ed_freunde_suchen)).setText(text);
        click(s.findViewById(R.id.bt_freunde_suchen));
        // Returns the list only after click has waited, so its adapter already holds this search's
        // results.
        return s.findViewById(R.id.gegnerliste);
    }

    @Test
    public void searchShowsHintNoMatchAndMatches() throws Exception {
        TestSupport.startServer();
        TestSupport.register("i7-sa-anna", "geheim1");
        TestSupport.register("i7-sa-bert", "geheim1");
        TestSupport.register("i7-sa-bela", "geheim1");
        SuchenActivity s = suchen("i7-sa-anna");

        search(s, "");
        assertEquals("bitte Name eingeben", ShadowToast.getTextOfLatestToast());
        search(s, "niemand-da");
        assertEquals("Keine Ergebniss gefunden", ShadowToast.getTextOfLatestToast());
        RecyclerView list = search(s, "i7-sa-b");
        assertEquals(2, list.getAdapter().getItemCount());
        for (String name : new String[]{"i7-sa-bert", "i7-sa-bela"}) {
            View row = row(list, name);
            assertTrue(row.findViewById(R.id.list_item_btn).isEnabled());
            assertTrue(row.findViewById(R.id.list_item_btn2).isEnabled());
        }
    }

    @Test
    public void addsAFriendWhoThenShowsInTheNewGameList() throws Exception {
        TestSupport.startServer();
        TestSupport.register("i7-fr-anna", "geheim1");
        TestSupport.register("i7-fr-bert", "geheim1");
        SuchenActivity s = suchen("i7-fr-anna");
        View bert = row(search(s, "i7-fr-bert"), "i7-fr-bert");
        click(bert.findViewById(R.id.list_item_btn2));
        assertFalse(bert.findViewById(R.id.list_item_btn2).isEnabled());
        // A new SQLiteHandler on the activity reads the same app database that the screen wrote.
        assertTrue(new SQLiteHandler(s).freundeExistiert(id("i7-fr-anna", "i7-fr-bert")));
        assertEquals("1", ApiClient.getApiService().gegnerSuchen("gegner_suchen", "i7-fr-anna", "i7-fr-bert",
                LoginActivity.SHA1("geheim1"), "s").execute().body().getDaten().get(0).getAkzeptiert());

        // Found again, a friend who is in no game keeps a working invite button.
        bert = row(search(s, "i7-fr-bert"), "i7-fr-bert");
        assertFalse(bert.findViewById(R.id.list_item_btn2).isEnabled());
        assertEquals("Spielen", ((Button) bert.findViewById(R.id.list_item_btn)).getText().toString());
        assertTrue(bert.findViewById(R.id.list_item_btn).isEnabled());

        // The back button starts the new-game screen, whose friends list must now hold bert as its
        // only entry.
        s.findViewById(R.id.back).performClick();
        Neues_Spiel_auswaehlen neu = open(Neues_Spiel_auswaehlen.class, shadowOf(s).getNextStartedActivity());
        RecyclerView freunde = neu.findViewById(R.id.freunde_recycler);
        assertEquals(1, freunde.getAdapter().getItemCount());
        row(freunde, "i7-fr-bert");
    }

    @Test
    public void invitesFromTheSearchListAndTheFriendsList() throws Exception {
        TestSupport.startServer();
        TestSupport.register("i7-in-anna", "geheim1");
        TestSupport.register("i7-in-bert", "geheim1");
        TestSupport.register("i7-in-cora", "geheim1");
        befriend("i7-in-anna", id("i7-in-anna", "i7-in-cora"));
        SuchenActivity s = suchen("i7-in-anna");
        View bert = row(search(s, "i7-in-bert"), "i7-in-bert");
        click(bert.findViewById(R.id.list_item_btn));
        assertEquals("Einladung wurde gesendet", ShadowToast.getTextOfLatestToast());
        // The invite button is disabled at once. A fresh search then shows the server's view, "Im
        // Spiel", with the button still disabled.
        assertFalse(bert.findViewById(R.id.list_item_btn).isEnabled());
        bert = row(search(s, "i7-in-bert"), "i7-in-bert");
        assertEquals("Im Spiel", ((Button) bert.findViewById(R.id.list_item_btn)).getText().toString());
        assertFalse(bert.findViewById(R.id.list_item_btn).isEnabled());

        s.findViewById(R.id.back).performClick();
        Neues_Spiel_auswaehlen neu = open(Neues_Spiel_auswaehlen.class, shadowOf(s).getNextStartedActivity());
        // Inviting a friend from the new-game list must raise the same toast as inviting from the
        // search list, and must also be recorded locally by name.
        View cora = row(neu.findViewById(R.id.freunde_recycler), "i7-in-cora");
        click(cora.findViewById(R.id.list_item_btn));
        assertEquals("Einladung wurde gesendet", ShadowToast.getTextOfLatestToast());
        assertFalse(cora.findViewById(R.id.list_item_btn).isEnabled());
        assertTrue(new SQLiteHandler(s).eingeladene_oder_nicht("i7-in-cora"));
        // both invitations are the inviter's running games at the stand-in
        assertEquals(2, ApiClient.getApiService().getUserInfo("get_account_info", "i7-in-anna", "s",
                LoginActivity.SHA1("geheim1"), "t").execute().body().getDaten().getGames().size());
    }

    @Test
    public void refusedInvitationsShowTheirToasts() throws Exception {
        TestSupport.startServer();
        for (String n : new String[]{"xena", "bob", "max", "cleo"}) TestSupport.register("i7-er-" + n, "geheim1");
        // bob's search returns xena's id, which the blocking call needs.
        String xena = id("i7-er-bob", "i7-er-xena");
        assertTrue(ApiClient.getApiService().spielerBlockieren("spieler_blockieren", "i7-er-bob", xena,
                LoginActivity.SHA1("geheim1"), "s").execute().body().isErfolg());
        // max and later xena reach the stand-in's 80 running games
        for (int i = 0; i < 80; i++) TestSupport.register("i7-mx-" + i, "geheim1");
        // Relies on the search for the prefix i7-mx- returning all 80 helper players.
        List<Daten> mx = ApiClient.getApiService().gegnerSuchen("gegner_suchen", "i7-er-max", "i7-mx-",
                LoginActivity.SHA1("geheim1"), "s").execute().body().getDaten();
        for (Daten d : mx) invite("i7-er-max", d.getId());
        SuchenActivity s = suchen("i7-er-xena");
        RecyclerView list = search(s, "i7-er-");
        click(row(list, "i7-er-bob").findViewById(R.id.list_item_btn));
        assertEquals("du bist blockiert von diese Spieler", ShadowToast.getTextOfLatestToast());
        click(row(list, "i7-er-max").findViewById(R.id.list_item_btn));
        assertEquals("Gegner hat das Maximum von Spielen (80)", ShadowToast.getTextOfLatestToast());
        // Done only after the max case, so xena's own limit is reached only for the cleo attempt.
        for (Daten d : mx) invite(d.getUsername(), xena);
        click(row(list, "i7-er-cleo").findViewById(R.id.list_item_btn));
        assertEquals("du hast das Maximum der Spiele (80)", ShadowToast.getTextOfLatestToast());
        // A refused invitation leaves cleo's invite button enabled.
        assertTrue(row(list, "i7-er-cleo").findViewById(R.id.list_item_btn).isEnabled());
    }

    @Test
    public void searchAnsweredWithAnHttpErrorOffersTheRetry() throws Exception {
        TestSupport.startServer();
        TestSupport.register("i18-sa-anna", "geheim1");
        TestSupport.register("i18-sa-bert", "geheim1");
        SuchenActivity s = suchen("i18-sa-anna");
        TestSupport.stoerung("gegner_suchen", 500);
        search(s, "i18-sa-bert");
        GameSupport.snackbarAction(s);
        // The latest dialog here is the retry's progress dialog. Once it closes, idle lets the
        // list update.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        idle();
        row(s.findViewById(R.id.gegnerliste), "i18-sa-bert");
    }

    /** Scrolls a list down a row at a time to its end and checks every row shown on the way. */
    static void scrollThrough(RecyclerView list, Consumer<View> check) {
        // The list must be longer than the screen, otherwise no rows would be recycled and the
        // check would prove less. Each pass checks every attached row and then scrolls by one
        // row's height, using the first child's height. A row still attached after a scroll is
        // checked again. The loop ends once the list cannot scroll further down.
        assertTrue(list.canScrollVertically(1));
        while (true) {
            for (int i = 0; i < list.getChildCount(); i++) check.accept(list.getChildAt(i));
            if (!list.canScrollVertically(1)) return;
            list.scrollBy(0, list.getChildAt(0).getHeight());
        }
    }

    @Test
    public void recycledRowsShowEachOpponentsOwnButtons() throws Exception {
        TestSupport.startServer();
        TestSupport.register("i17-gl-anna", "geheim1");
        for (int i = 0; i < 15; i++) TestSupport.register(String.format("i17-gl-%02d", i), "geheim1");
        SuchenActivity s = suchen("i17-gl-anna");
        // 00 must be attached after the search, since row only looks at attached children.
        View erster = row(search(s, "i17-gl-"), "i17-gl-00");
        click(erster.findViewById(R.id.list_item_btn));
        click(erster.findViewById(R.id.list_item_btn2));
        RecyclerView list = search(s, "i17-gl-");
        assertEquals("Im Spiel", ((Button) row(list, "i17-gl-00").findViewById(R.id.list_item_btn)).getText().toString());
        scrollThrough(list, r -> {
            if (((TextView) r.findViewById(R.id.list_item_text)).getText().toString().equals("i17-gl-00")) return;
            assertEquals("Spielen", ((Button) r.findViewById(R.id.list_item_btn)).getText().toString());
            assertTrue(r.findViewById(R.id.list_item_btn).isEnabled());
            assertTrue(r.findViewById(R.id.list_item_btn2).isEnabled());
        });
    }

    @Test
    public void anHttpErrorOnInviteOrFriendRequestChangesNothing() throws Exception {
        TestSupport.startServer();
        TestSupport.register("i17-he-anna", "geheim1");
        TestSupport.register("i17-he-bert", "geheim1");
        SuchenActivity s = suchen("i17-he-anna");
        View bert = row(search(s, "i17-he-bert"), "i17-he-bert");
        TestSupport.stoerung("spiel_einladung_senden", 500);
        click(bert.findViewById(R.id.list_item_btn));
        TestSupport.stoerung("einladung_senden", 500);
        click(bert.findViewById(R.id.list_item_btn2));
        assertTrue(bert.findViewById(R.id.list_item_btn).isEnabled());
        assertTrue(bert.findViewById(R.id.list_item_btn2).isEnabled());
        SQLiteHandler db = new SQLiteHandler(s);
        assertFalse(db.eingeladene_oder_nicht("i17-he-bert"));
        assertFalse(db.freundeExistiert(id("i17-he-anna", "i17-he-bert")));
    }
}
