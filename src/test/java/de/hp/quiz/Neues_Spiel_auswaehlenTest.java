/*
 * Robolectric tests of the screen that picks an opponent. They cover deleting a friend both
 * locally and on the server, random pairing through the server's queue, and HTTP errors on the
 * random search, on deleting and on inviting. They also check the blocked mark appearing and going
 * away on resume. Navigation and list helpers come from SuchenActivityTest, and snackbar retries
 * from GameSupport. neuesSpiel and zufall are package-visible, so other tests can reach this
 * screen or ask for a random opponent as a second player.
 */
package de.hp.quiz;

import static de.hp.quiz.SuchenActivityTest.click;
import static de.hp.quiz.SuchenActivityTest.open;
import static de.hp.quiz.SuchenActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import de.hp.TestSupport;
import de.hp.database.SQLiteHandler;
import de.hp.modeles.unbekanntespiel.Daten;
import de.hp.webservices.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class Neues_Spiel_auswaehlenTest {

    /**
     * The screen is opened from the intent that the main screen's button started, since
     * Robolectric does not launch started activities by itself.
     */
    static Neues_Spiel_auswaehlen neuesSpiel(MainActivity main) {
        main.findViewById(R.id.neues_spiel).performClick();
        return open(Neues_Spiel_auswaehlen.class, shadowOf(main).getNextStartedActivity());
    }

    /**
     * This asks the server for a random opponent on behalf of the named player, as that player's
     * random button would; the hash fits only accounts registered with "geheim1".
     */
    static Daten zufall(String name) throws Exception {
        return ApiClient.getApiService().unbekannteSpieler("unbekannte_spieler", name, LoginActivity.SHA1("geheim1"), "s")
                .execute().body().getDaten();
    }

    @Test
    public void deletesAFriend() throws Exception {
        TestSupport.startServer();
        TestSupport.register("i7-dl-anna", "geheim1");
        TestSupport.register("i7-dl-bert", "geheim1");
        SuchenActivityTest.befriend("i7-dl-anna", SuchenActivityTest.id("i7-dl-anna", "i7-dl-bert"));
        Neues_Spiel_auswaehlen neu = neuesSpiel(open(MainActivity.class, TestSupport.logIn("i7-dl-anna", "geheim1")));
        RecyclerView freunde = neu.findViewById(R.id.freunde_recycler);
        // The delete button brings up the rows' delete buttons; idle lets the list rebind before a
        // row is looked up.
        neu.findViewById(R.id.delete).performClick();
        SuchenActivityTest.idle();
        row(freunde, "i7-dl-bert").findViewById(R.id.deletebtn).performClick();
        // The row goes only when the server answers; afterwards the local friends table is empty
        // and the server reports akzeptiert "0" for the pair.
        TestSupport.waitFor(() -> freunde.getAdapter().getItemCount() == 0);
        assertEquals(0, new SQLiteHandler(neu).get_FREUNDE().getCount());
        assertEquals("0", ApiClient.getApiService().gegnerSuchen("gegner_suchen", "i7-dl-anna", "i7-dl-bert",
                LoginActivity.SHA1("geheim1"), "s").execute().body().getDaten().get(0).getAkzeptiert());
    }

    @Test
    public void randomOpponentQueuesThenFindsAGame() throws Exception {
        TestSupport.startServer();
        TestSupport.register("i7-rn-anna", "geheim1");
        TestSupport.register("i7-rn-bert", "geheim1");
        TestSupport.register("i7-rn-cora", "geheim1");
        // bert asks first with nobody waiting, so the server queues him.
        assertEquals("not found , ligne inserted", zufall("i7-rn-bert").getStatu());

        Neues_Spiel_auswaehlen neu = neuesSpiel(open(MainActivity.class, TestSupport.logIn("i7-rn-anna", "geheim1")));
        // anna's request meets the waiting bert: a toast names him, one notification is posted,
        // and the screen starts the main screen with action "refresh", whose running list then
        // holds the new game.
        click(neu.findViewById(R.id.beliebiger_spieler));
        assertEquals("Spiel gefunden gegen i7-rn-bert", ShadowToast.getTextOfLatestToast());
        NotificationManager nm = neu.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Intent next = shadowOf(neu).getNextStartedActivity();
        assertEquals("refresh", next.getStringExtra("action"));
        MainActivity main = open(MainActivity.class, next);
        SuchenActivityTest.waitRefresh(main);
        RecyclerView zug = main.findViewById(R.id.zug_spiel);
        assertEquals(1, zug.getAdapter().getItemCount());
        assertEquals("i7-rn-bert", ((TextView) zug.getChildAt(0).findViewById(R.id.firstLine)).getText().toString());

        // bert is no longer waiting, so anna is queued now; asking again only repeats that she is
        // already waiting, and the screen stays open.
        neu = neuesSpiel(main);
        click(neu.findViewById(R.id.beliebiger_spieler));
        assertEquals("Du bist in der Warteschlange", ShadowToast.getTextOfLatestToast());
        click(neu.findViewById(R.id.beliebiger_spieler));
        assertEquals("Du bist schon in der Warteschlange", ShadowToast.getTextOfLatestToast());
        assertFalse(neu.isFinishing());
        // the next player who asks is paired with anna (and the queue is left empty)
        assertEquals("i7-rn-anna", zufall("i7-rn-cora").getDescription());
    }

    @Test
    public void randomOpponentAnsweredWithAnHttpErrorOffersTheRetry() throws Exception {
        TestSupport.startServer();
        TestSupport.register("i18-rn-anna", "geheim1");
        Neues_Spiel_auswaehlen neu = neuesSpiel(open(MainActivity.class, TestSupport.logIn("i18-rn-anna", "geheim1")));
        // The first request fails with status 500; the snackbar's retry gets a real answer whose
        // text depends on who other tests left queued, so the test only waits for some toast.
        TestSupport.stoerung("unbekannte_spieler", 500);
        click(neu.findViewById(R.id.beliebiger_spieler));
        GameSupport.snackbarAction(neu);
        // the retry's answer: queued, or paired with a player another test left waiting
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void anHttpErrorOnDeleteOrInviteKeepsTheFriend() throws Exception {
        TestSupport.startServer();
        for (String n : new String[]{"anna", "bert", "cora"}) TestSupport.register("i17-nf-" + n, "geheim1");
        // anna befriends both bert and cora, which gives two rows.
        for (String n : new String[]{"bert", "cora"}) SuchenActivityTest.befriend("i17-nf-anna", SuchenActivityTest.id("i17-nf-anna", "i17-nf-" + n));
        Neues_Spiel_auswaehlen neu = neuesSpiel(open(MainActivity.class, TestSupport.logIn("i17-nf-anna", "geheim1")));
        RecyclerView freunde = neu.findViewById(R.id.freunde_recycler);
        neu.findViewById(R.id.delete).performClick();
        SuchenActivityTest.idle();
        TestSupport.stoerung("delete_freunde", 500);
        // The failed delete keeps both rows; the retry from the snackbar removes only the tapped
        // one, so one friend is left.
        freunde.getChildAt(0).findViewById(R.id.deletebtn).performClick();
        GameSupport.snackbarAction(neu);
        TestSupport.waitFor(() -> freunde.getAdapter().getItemCount() == 1);

        neu.findViewById(R.id.delete).performClick();
        SuchenActivityTest.idle();
        // With the invitation set to fail, the friend is not marked as invited in the local
        // database.
        TestSupport.stoerung("spiel_einladung_senden", 500);
        click(freunde.getChildAt(0).findViewById(R.id.list_item_btn));
        String name = ((TextView) freunde.getChildAt(0).findViewById(R.id.list_item_text)).getText().toString();
        assertFalse(new SQLiteHandler(neu).eingeladene_oder_nicht(name));
    }

    @Test
    public void aFriendNoLongerBlockedCanBeInvitedAgain() throws Exception {
        TestSupport.startServer();
        TestSupport.register("i17-nb-anna", "geheim1");
        TestSupport.register("i17-nb-bert", "geheim1");
        String bert = SuchenActivityTest.id("i17-nb-anna", "i17-nb-bert");
        SuchenActivityTest.befriend("i17-nb-anna", bert);
        MainActivity main = open(MainActivity.class, TestSupport.logIn("i17-nb-anna", "geheim1"));
        main.findViewById(R.id.neues_spiel).performClick();
        // The controller is kept so the test can pause and resume the same activity, which reloads
        // the list.
        ActivityController<Neues_Spiel_auswaehlen> neu = Robolectric.buildActivity(Neues_Spiel_auswaehlen.class,
                shadowOf(main).getNextStartedActivity()).setup();
        RecyclerView freunde = neu.get().findViewById(R.id.freunde_recycler);
        // the blocked players' screen stores a block and later its removal; the list is back on resume
        SQLiteHandler db = new SQLiteHandler(main);
        // The block is written straight into the local table; the list shows it only after the
        // resume.
        db.addBlockierteSpieler(bert, "i17-nb-bert", "1");
        neu.pause().resume();
        SuchenActivityTest.idle();
        assertEquals("Blockiert", ((Button) row(freunde, "i17-nb-bert").findViewById(R.id.list_item_btn)).getText().toString());
        db.deleteBlockierteSpielerByID(bert);
        neu.pause().resume();
        SuchenActivityTest.idle();
        // Once the block is removed, the same row is playable again: its button reads "Spielen"
        // and is enabled.
        Button knopf = row(freunde, "i17-nb-bert").findViewById(R.id.list_item_btn);
        assertEquals("Spielen", knopf.getText().toString());
        assertTrue(knopf.isEnabled());
    }
}
