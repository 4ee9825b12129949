/*
 * Tests the blocked-players screen end to end against the QuizServer. Players are registered
 * through the API, one logs in through the login screen, and the screen is reached via the main
 * screen, the settings and the "Blockierte Spieler" row. Tests check the UI, the local
 * SQLiteHandler and the server's count of blocked players, using click, open and row shared from
 * SuchenActivityTest. Names carry test-specific prefixes because the server started by startServer
 * lives for the whole JVM and registration fails on a taken name.
 */
package de.hp.quiz;

import static de.hp.quiz.SuchenActivityTest.click;
import static de.hp.quiz.SuchenActivityTest.open;
import static de.hp.quiz.SuchenActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.hp.TestSupport;
import de.hp.database.SQLiteHandler;
import de.hp.webservices.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class Blockierte_spielerTest {

    /**
     * Asks the server directly, bypassing the UI, how many players the given user has blocked, by
     * counting getBlockierteSpieler in the refresh call's payload. It assumes the password geheim1
     * that every test here registers with.
     */
    static int blockiertAmServer(String name) throws Exception {
        return ApiClient.getApiService().mainActivityRefresh("main_activity_refresh_2_ab_24", name, "s",
                LoginActivity.SHA1("geheim1"), "t", "47").execute().body().getDaten().getBlockierteSpieler().size();
    }

    @Test
    public void blocksAFriendAndRemovesTheBlock() throws Exception {
        TestSupport.startServer();
        TestSupport.register("i7-bl-anna", "geheim1");
        TestSupport.register("i7-bl-bert", "geheim1");
        // Bert's server id as seen by anna; the local database is queried by this id below.
        String bert = SuchenActivityTest.id("i7-bl-anna", "i7-bl-bert");
        // Befriending first puts bert in anna's friends, which the new-game screen check further
        // down relies on.
        SuchenActivityTest.befriend("i7-bl-anna", bert);
        MainActivity main = open(MainActivity.class, TestSupport.logIn("i7-bl-anna", "geheim1"));
        main.findViewById(R.id.einstellung).performClick();
        Einstellung einstellung = open(Einstellung.class, shadowOf(main).getNextStartedActivity());
        row(einstellung.findViewById(R.id.einstellung_recycler), "Blockierte Spieler").performClick();
        Blockierte_spieler b = open(Blockierte_spieler.class, shadowOf(einstellung).getNextStartedActivity());

        ((EditText) b.findViewById(R.id.ed_freunde_suchen)).setText("i7-bl-bert");
        // Search results land in blockierteliste, while the players already blocked are listed in
        // sqlblockierteliste.
        click(b.findViewById(R.id.bt_gegner_suchen));
        View found = row(b.findViewById(R.id.blockierteliste), "i7-bl-bert");
        click(found.findViewById(R.id.list_item_btn));
        assertEquals("Spieler Blockiert", ShadowToast.getTextOfLatestToast());
        // After blocking, the row's button turns into a disabled "Blockiert" label, so the same
        // player cannot be blocked twice from this row.
        assertEquals("Blockiert", ((Button) found.findViewById(R.id.list_item_btn)).getText().toString());
        assertFalse(found.findViewById(R.id.list_item_btn).isEnabled());
        assertTrue(new SQLiteHandler(b).gegnerIstBlockiert(bert));
        assertEquals(1, blockiertAmServer("i7-bl-anna"));
        RecyclerView liste = b.findViewById(R.id.sqlblockierteliste);
        assertEquals(1, liste.getAdapter().getItemCount());

        // the blocked friend's invite button in the new-game screen
        View freund = row(Neues_Spiel_auswaehlenTest.neuesSpiel(main).findViewById(R.id.freunde_recycler), "i7-bl-bert");
        assertEquals("Blockiert", ((Button) freund.findViewById(R.id.list_item_btn)).getText().toString());
        assertFalse(freund.findViewById(R.id.list_item_btn).isEnabled());

        // Removing through the entfern button of the blocked list must clear all three places: the
        // adapter, the local database and the server.
        click(row(liste, "i7-bl-bert").findViewById(R.id.entfern));
        assertEquals(0, liste.getAdapter().getItemCount());
        assertFalse(new SQLiteHandler(b).gegnerIstBlockiert(bert));
        assertEquals(0, blockiertAmServer("i7-bl-anna"));
    }

    @Test
    public void searchAnsweredWithAnHttpErrorOffersTheRetry() throws Exception {
        TestSupport.startServer();
        TestSupport.register("i18-bl-anna", "geheim1");
        TestSupport.register("i18-bl-bert", "geheim1");
        MainActivity main = open(MainActivity.class, TestSupport.logIn("i18-bl-anna", "geheim1"));
        main.findViewById(R.id.einstellung).performClick();
        Einstellung einstellung = open(Einstellung.class, shadowOf(main).getNextStartedActivity());
        row(einstellung.findViewById(R.id.einstellung_recycler), "Blockierte Spieler").performClick();
        Blockierte_spieler b = open(Blockierte_spieler.class, shadowOf(einstellung).getNextStartedActivity());

        ((EditText) b.findViewById(R.id.ed_freunde_suchen)).setText("i18-bl-bert");
        // stoerung makes the server answer only the next search request with status 500. The
        // snackbar's action repeats the search, which then succeeds.
        TestSupport.stoerung("gegner_zu_blockieren_suchen", 500);
        click(b.findViewById(R.id.bt_gegner_suchen));
        GameSupport.snackbarAction(b);
        // Waits for the latest dialog to close before idling. Bert's row is then present only if
        // the repeated search went through.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        SuchenActivityTest.idle();
        row(b.findViewById(R.id.blockierteliste), "i18-bl-bert");
    }

    /** Logs in, waits for the main screen's refresh and opens the blocked players from the settings. */
    static Blockierte_spieler blockierteSpieler(String name) throws Exception {
        MainActivity main = open(MainActivity.class, TestSupport.logIn(name, "geheim1"));
        // Unlike the first two tests, this helper waits for the main screen's refresh before
        // leaving it.
        SuchenActivityTest.waitRefresh(main);
        main.findViewById(R.id.einstellung).performClick();
        Einstellung einstellung = open(Einstellung.class, shadowOf(main).getNextStartedActivity());
        row(einstellung.findViewById(R.id.einstellung_recycler), "Blockierte Spieler").performClick();
        return open(Blockierte_spieler.class, shadowOf(einstellung).getNextStartedActivity());
    }

    /**
     * Fifteen extra players share a prefix, so the search fills the list with many rows.
     * scrollThrough visits them, and every row except the blocked one must still offer an enabled
     * "Blockieren" button, so a reused row view must not carry the blocked state to another
     * player.
     */
    @Test
    public void aBlockedPlayersButtonStaysWithItsRowWhenScrolling() throws Exception {
        TestSupport.startServer();
        TestSupport.register("i17-rb-anna", "geheim1");
        // %02d yields i17-rb-00 through i17-rb-14.
        for (int i = 0; i < 15; i++) TestSupport.register(String.format("i17-rb-%02d", i), "geheim1");
        Blockierte_spieler b = blockierteSpieler("i17-rb-anna");
        ((EditText) b.findViewById(R.id.ed_freunde_suchen)).setText("i17-rb-");
        click(b.findViewById(R.id.bt_gegner_suchen));
        RecyclerView liste = b.findViewById(R.id.blockierteliste);
        click(row(liste, "i17-rb-00").findViewById(R.id.list_item_btn));
        assertEquals("Spieler Blockiert", ShadowToast.getTextOfLatestToast());
        SuchenActivityTest.scrollThrough(liste, r -> {
            if (((TextView) r.findViewById(R.id.list_item_text)).getText().toString().equals("i17-rb-00")) return;
            assertEquals("Blockieren", ((Button) r.findViewById(R.id.list_item_btn)).getText().toString());
            assertTrue(r.findViewById(R.id.list_item_btn).isEnabled());
        });
    }

    @Test
    public void anHttpErrorOnUnblockKeepsTheBlockAndOffersARetry() throws Exception {
        TestSupport.startServer();
        TestSupport.register("i17-ub-anna", "geheim1");
        TestSupport.register("i17-ub-bert", "geheim1");
        // Bert is blocked through the API rather than the UI, so he reaches the local list only
        // through the main screen's refresh, which blockierteSpieler waits for.
        assertTrue(ApiClient.getApiService().spielerBlockieren("spieler_blockieren", "i17-ub-anna",
                SuchenActivityTest.id("i17-ub-anna", "i17-ub-bert"), LoginActivity.SHA1("geheim1"), "s").execute().body().isErfolg());
        Blockierte_spieler b = blockierteSpieler("i17-ub-anna");
        RecyclerView liste = b.findViewById(R.id.sqlblockierteliste);
        TestSupport.stoerung("remove_blockierte_spieler", 500);
        click(row(liste, "i17-ub-bert").findViewById(R.id.entfern));
        // With the removal answered by status 500, both the local row and the server's block stay.
        assertEquals(1, liste.getAdapter().getItemCount());
        assertEquals(1, blockiertAmServer("i17-ub-anna"));
        GameSupport.snackbarAction(b);
        // The snackbar's retry repeats the removal, which then empties the list and the server's
        // count.
        TestSupport.waitFor(() -> liste.getAdapter().getItemCount() == 0);
        assertEquals(0, blockiertAmServer("i17-ub-anna"));
    }
}
