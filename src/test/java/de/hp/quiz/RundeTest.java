/*
 * Robolectric tests play online games through the round screen Runde, the question screen
 * Fragen_zeigen and the topic chooser Themen_ausw. GameSupport registers players, starts games and
 * plays opponent turns through the API. dreiFragen answers the three questions on screen, tapping
 * rows chosen from the right answer read out of the question text. The checks read the board
 * cells' background drawables, the scores, and the game as the server reports it. The error tests
 * make one server action answer with an HTTP status, take the snackbar retry, and check that the
 * screen stays usable with no progress dialog open and nothing started.
 */
package de.hp.quiz;

import static de.hp.quiz.GameSupport.loesung;
import static de.hp.quiz.GameSupport.next;
import static de.hp.quiz.GameSupport.row;
import static de.hp.quiz.GameSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import de.hp.TestSupport;
import de.hp.database.SQLiteHandler;
import de.hp.modeles.mainactivityrefresh.Game;
import de.hp.webservices.ApiClient;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class RundeTest {

    /**
     * Returns the drawable resource a view's background was made from, so board cells can be
     * compared with R.drawable.richtig and falsch.
     */
    static int bg(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /** Plays the three questions on screen: "1" taps the right answer, "0" a wrong one, "t" lets the time run out. */
    static Runde dreiFragen(Fragen_zeigen f, String... wie) throws Exception {
        // These are the three markers of the current turn, one per question, in question order.
        int[] marker = {R.id.rnd_bg1, R.id.rnd_bg2, R.id.rnd_bg3};
        for (int q = 0; q < 3; q++) {
            assertEquals("Frage " + (q + 1), text(f, R.id.anzahlderrunde));
            // The first value loesung reads from the question text is the 1-based number of the
            // right answer, hence the minus one for a row index.
            int richtig = Integer.parseInt(loesung(text(f, R.id.frage))[0]) - 1;
            // "0" taps the next row, wrapping at four, so it always misses: right index 3 gives
            // row 0. With "t" a row is picked but never tapped.
            View r = row(f, R.id.fragen_recycler, wie[q].equals("0") ? (richtig + 1) % 4 : richtig);
            if (wie[q].equals("t")) {
                // The clock runs on the paused main looper: 30 seconds leave the counter at "29",
                // and another 31 seconds end the time with a toast.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
                assertEquals("29", text(f, R.id.view_progress_text));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
                assertEquals("Zeit abgelaufen", ShadowToast.getTextOfLatestToast());
            } else {
                r.performClick();
            }
            // Only "1" marks the question right; a wrong tap and a time-out both mark it wrong.
            assertEquals(wie[q].equals("1") ? R.drawable.richtig : R.drawable.falsch, bg(f.findViewById(marker[q])));
            // The snackbar's action moves on; after the third question the next screen is the
            // round screen, which is returned.
            GameSupport.snackbarAction(f);
            if (q == 2) {
                return next(f);
            }
            f = next(f);
        }
        return null;
    }

    @Test
    public void playsTheOpponentsQuestionsThenChoosesATopicAndWaits() throws Exception {
        TestSupport.startServer();
        GameSupport.registrieren("i8-anna", "i8-bert");
        GameSupport.spielStarten("i8-anna", "i8-bert");
        // bert, the invited player, moves first; his 1, 0, 1 shows below as 2 points in cells b14
        // to b16, so columns 4 to 6 hold the opponent's answers.
        GameSupport.zug("i8-bert", "i8-anna", "1", "0", "1");

        MainActivity main = GameSupport.open(TestSupport.logIn("i8-anna", GameSupport.PW));
        TestSupport.waitFor(() -> !MainActivity._swipeView.isRefreshing());
        View zeile = row(main, R.id.zug_spiel, 0);
        assertEquals("du bist dran", ((android.widget.TextView) zeile.findViewById(R.id.secondLine)).getText().toString());
        zeile.findViewById(R.id.weiter).performClick();
        Runde runde = next(main);
        assertEquals("i8-anna", text(runde, R.id.username1));
        assertEquals("i8-bert", text(runde, R.id.username2));
        assertEquals("0", text(runde, R.id.myscore));
        assertEquals("2", text(runde, R.id.gegnerscore));
        assertEquals(R.drawable.richtig, bg(runde.findViewById(R.id.b14)));
        assertEquals(R.drawable.falsch, bg(runde.findViewById(R.id.b15)));
        assertEquals(R.drawable.richtig, bg(runde.findViewById(R.id.b16)));

        // Teil 0: the questions bert chose
        runde.findViewById(R.id.spielen).performClick();
        // anna's 1, 0, t fills b11 to b13 and scores 1, after which the server stands at round 2,
        // part 1.
        runde = dreiFragen(next(runde), "1", "0", "t");
        assertEquals(R.drawable.richtig, bg(runde.findViewById(R.id.b11)));
        assertEquals(R.drawable.falsch, bg(runde.findViewById(R.id.b12)));
        assertEquals(R.drawable.falsch, bg(runde.findViewById(R.id.b13)));
        assertEquals("1", text(runde, R.id.myscore));
        Game g = GameSupport.spiel("i8-anna", "i8-bert");
        assertEquals("2", g.getAktuelleRunde());
        assertEquals("1", g.getTeil());

        // Teil 1: anna chooses the topic of round 2
        runde.findViewById(R.id.spielen).performClick();
        // In part 1 anna picks a topic first; once she has answered it, the button reads
        // "Warten..." and the server is back at part 0.
        Themen_ausw themen = next(runde);
        themen.findViewById(R.id.b1).performClick();
        runde = dreiFragen(next(themen), "1", "1", "1");
        assertEquals(R.drawable.richtig, bg(runde.findViewById(R.id.b21)));
        assertEquals("Warten...", text(runde, R.id.spielen));
        assertFalse(runde.findViewById(R.id.spielen).isEnabled());
        assertEquals("0", GameSupport.spiel("i8-anna", "i8-bert").getTeil());
    }

    @Test
    public void theLastRoundShowsTheResultAndNochmalInvitesAgain() throws Exception {
        TestSupport.startServer();
        GameSupport.registrieren("i8-cora", "i8-dora");
        GameSupport.spielStarten("i8-cora", "i8-dora");
        GameSupport.bisZumLetztenZug("i8-cora", "i8-dora", "0", "1");

        Runde runde = ersteRunde("i8-dora");
        runde.findViewById(R.id.spielen).performClick();
        // The board check below confirms the final score: dora misses only question 3 of round 6
        // and cora nothing right, so 6 rounds × 3 = 18 minus 1 gives 17 to 0.
        runde = dreiFragen(next(runde), "1", "1", "0");

        android.app.Dialog ende = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("Gewonnen", ((android.widget.TextView) ende.findViewById(R.id.list_item_btn)).getText().toString());
        assertEquals("17", ((android.widget.TextView) ende.findViewById(R.id.mybeendetscore)).getText().toString());
        assertEquals("0", ((android.widget.TextView) ende.findViewById(R.id.gegnerbeendetscore)).getText().toString());
        // A finished game leaves the running list, so spiel finds none; ok then invites again,
        // which creates a new game with status "0".
        assertEquals(null, GameSupport.spiel("i8-dora", "i8-cora"));

        ende.findViewById(R.id.ok).performClick();
        TestSupport.waitFor(() -> "Einladung wurde gesendet".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", GameSupport.spiel("i8-dora", "i8-cora").getSpielStatus());
        // Every opponent cell, and b63 for the one wrong answer, must be falsch, and every other
        // own cell richtig; the ids b11 to b66 are looked up by name.
        for (int r = 1; r <= 6; r++) {
            for (int c = 1; c <= 6; c++) {
                View zelle = runde.findViewById(runde.getResources().getIdentifier("b" + r + c, "id", runde.getPackageName()));
                assertEquals("b" + r + c, c > 3 || (r == 6 && c == 3) ? R.drawable.falsch : R.drawable.richtig, bg(zelle));
            }
        }
    }

    @Test
    public void givingUpEndsTheGameAndShowsItAsGivenUp() throws Exception {
        TestSupport.startServer();
        GameSupport.registrieren("i8-emil", "i8-fine");
        GameSupport.spielStarten("i8-emil", "i8-fine");
        GameSupport.zug("i8-fine", "i8-emil", "1", "1", "0");

        Runde runde = ersteRunde("i8-emil");
        runde.findViewById(R.id.aufgeben).performClick();
        // Giving up leads to the history screen with the result dialog; the server then counts a
        // win for fine and a given-up game for emil.
        RundeVerlauf verlauf = next(runde);

        android.app.Dialog ende = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("Aufgegeben", ((android.widget.TextView) ende.findViewById(R.id.list_item_btn)).getText().toString());
        assertEquals("i8-fine", text(verlauf, R.id.username2));
        assertEquals(null, GameSupport.spiel("i8-emil", "i8-fine"));
        assertEquals("1", ApiClient.getApiService().getOnlineStat("getonlinestat", "i8-fine", GameSupport.hash(), "")
                .execute().body().getDaten().getMyonlineStat().getGewonneSpiele());
        assertEquals("1", ApiClient.getApiService().getOnlineStat("getonlinestat", "i8-emil", GameSupport.hash(), "")
                .execute().body().getDaten().getMyonlineStat().getAufgegebeneSpiele());
    }

    /** Logs in, waits for the main screen's refresh and opens the first running game's round screen. */
    static Runde ersteRunde(String name) throws Exception {
        MainActivity main = GameSupport.open(TestSupport.logIn(name, GameSupport.PW));
        TestSupport.waitFor(() -> !MainActivity._swipeView.isRefreshing());
        // Row 0 of the running list is used, so the wanted game must be listed first.
        row(main, R.id.zug_spiel, 0).findViewById(R.id.weiter).performClick();
        return next(main);
    }

    /** Gives the local games question ids the stand-in does not know, so get_defined_fragen answers erfolg false with no questions. */
    static void unbekannteFragen(Runde runde) {
        // With no WHERE clause, the UPDATE rewrites every game stored locally.
        new SQLiteHandler(runde).getWritableDatabase().execSQL("UPDATE games SET fragen_ids = '[\"x\",\"y\",\"z\"]'");
    }

    static boolean keinFortschritt() {
        // True when no ProgressDialog among all the dialogs shown so far is still showing.
        return ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing());
    }

    @Test
    public void questionRequestsAnsweredWithAnErrorLeaveTheRoundPlayable() throws Exception {
        TestSupport.startServer();
        GameSupport.registrieren("i18-anna", "i18-bert");
        GameSupport.spielStarten("i18-anna", "i18-bert");
        GameSupport.zug("i18-bert", "i18-anna", "1", "0", "1");
        Runde runde = ersteRunde("i18-anna");

        // an HTTP error offers the retry, which is refused
        TestSupport.stoerung("get_defined_fragen", 500);
        runde.findViewById(R.id.spielen).performClick();
        // The ids are rewritten after the failed request and before the retry, so the retry asks
        // for questions the server refuses; the play button must then come back enabled.
        unbekannteFragen(runde);
        GameSupport.snackbarAction(runde);
        TestSupport.waitFor(() -> runde.findViewById(R.id.spielen).isEnabled());
        assertTrue(keinFortschritt());

        // the round screen the push service opens, refreshed from the server first
        Runde push = GameSupport.open(new Intent(runde.getIntent()).putExtra("from", "rundeservice"));
        unbekannteFragen(push);
        push.findViewById(R.id.spielen).performClick();
        TestSupport.waitFor(() -> push.findViewById(R.id.spielen).isEnabled());
        assertTrue(keinFortschritt());
        assertNull(shadowOf(push).peekNextStartedActivity());
    }

    @Test
    public void giveUpAnsweredWithAnHttpErrorThenRefusedGoesOnWithNoHistory() throws Exception {
        TestSupport.startServer();
        GameSupport.registrieren("i18-emil", "i18-fine");
        GameSupport.spielStarten("i18-emil", "i18-fine");
        GameSupport.zug("i18-fine", "i18-emil", "1", "1", "0");
        Runde runde = ersteRunde("i18-emil");

        TestSupport.stoerung("aufgeben_2", 500);
        runde.findViewById(R.id.aufgeben).performClick();
        // The wait makes sure the snackbar exists before fine gives up, so the order is failed
        // request, then fine's give-up, then the retry.
        TestSupport.waitFor(() -> GameSupport.find(runde.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_action) != null);
        // meanwhile fine gives up, so the retry is refused, and emil has no finished game stored
        GameSupport.aufgeben("i18-fine", "i18-emil");
        GameSupport.snackbarAction(runde);
        TestSupport.waitFor(() -> shadowOf(runde).peekNextStartedActivity() != null);
        // Even with the retry refused, the screen moves on to RundeVerlauf.
        assertEquals(RundeVerlauf.class.getName(), shadowOf(runde).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void topicRequestAnsweredWithAnHttpErrorThenRefusedLeavesTheTopicsOpen() throws Exception {
        TestSupport.startServer();
        GameSupport.registrieren("i18-gus", "i18-hal");
        // hal chooses the first topic, not gus
        GameSupport.spielStarten("i18-gus", "i18-hal");
        MainActivity main = GameSupport.open(TestSupport.logIn("i18-gus", GameSupport.PW));
        TestSupport.waitFor(() -> !MainActivity._swipeView.isRefreshing());
        // Themen_ausw is opened directly with the online action and the opponent's id, as though
        // gus were choosing; since hal picks the first topic, the retry is refused.
        Themen_ausw themen = GameSupport.open(new Intent(main, Themen_ausw.class).putExtra("action", "onlinespiel")
                .putExtra("gegnerid", GameSupport.id("i18-gus", "i18-hal")));

        TestSupport.stoerung("get_fragen", 500);
        themen.findViewById(R.id.b2).performClick();
        GameSupport.snackbarAction(themen);
        TestSupport.waitFor(() -> themen.findViewById(R.id.b1).isEnabled());
        for (int b : new int[]{R.id.b2, R.id.b3, R.id.b4}) assertTrue(themen.findViewById(b).isEnabled());
        assertTrue(keinFortschritt());
        assertNull(shadowOf(themen).peekNextStartedActivity());
    }

    /** Lets the main looper run until a Snackbar action with this text, other than alt, shows in the activity's window. */
    static View snackbarAktion(android.app.Activity a, String text, View alt) throws Exception {
        // The one-element array lets the lambda hand out the view it found. Each poll runs the
        // main looper for 50 ms, and alt excludes the snackbar already tapped, so only a new one
        // ends the wait.
        View[] found = new View[1];
        TestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            found[0] = GameSupport.find(a.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_action);
            return found[0] != null && found[0] != alt && found[0].isShown()
                    && text.equals(((android.widget.TextView) found[0]).getText().toString());
        });
        return found[0];
    }

    @Test
    public void aLostConnectionOrAnHttpErrorAfterTheLastQuestionKeepsTheRoundToSendAgain() throws Exception {
        TestSupport.startServer();
        GameSupport.registrieren("i17-ru-anna", "i17-ru-bert");
        GameSupport.spielStarten("i17-ru-anna", "i17-ru-bert");
        GameSupport.zug("i17-ru-bert", "i17-ru-anna", "1", "0", "1");
        String spiel = GameSupport.spiel("i17-ru-anna", "i17-ru-bert").getId();

        Runde runde = ersteRunde("i17-ru-anna");
        runde.findViewById(R.id.spielen).performClick();
        Fragen_zeigen f = next(runde);
        // All three answers are right; the failure for nachderrunde_2 is set only just before the
        // last question's snackbar, so only the sending of the round fails.
        for (int q = 0; q < 3; q++) {
            if (q > 0) f = next(f);
            row(f, R.id.fragen_recycler, Integer.parseInt(loesung(text(f, R.id.frage))[0]) - 1).performClick();
            if (q == 2) TestSupport.stoerung("nachderrunde_2", 200);
            GameSupport.snackbarAction(f);
        }
        // The first failure shows a wiederholen action; its retry fails again with 500, so a
        // second, different wiederholen action must appear.
        View wiederholen = snackbarAktion(f, "wiederholen", null);
        TestSupport.stoerung("nachderrunde_2", 500);
        wiederholen.performClick();
        wiederholen = snackbarAktion(f, "wiederholen", wiederholen);

        // nothing is reset or advanced until the server has taken the round
        de.hp.database.SQLiteHandler db = new de.hp.database.SQLiteHandler(f);
        android.database.Cursor statistik = db.getOnlineSpielStatistiken();
        statistik.moveToFirst();
        // Column 4 of the first statistics row still reads "3", and both the local and the server
        // round stay at 1 while the round is unsent.
        assertEquals("3", statistik.getString(4));
        assertEquals("1", db.getGamesRundeBySpielID(spiel));
        assertEquals("1", GameSupport.spiel("i17-ru-anna", "i17-ru-bert").getAktuelleRunde());

        // The third send gets through: the question screen moves on, and both the local and the
        // server round read 2.
        wiederholen.performClick();
        next(f);
        assertEquals("2", GameSupport.spiel("i17-ru-anna", "i17-ru-bert").getAktuelleRunde());
        assertEquals("2", db.getGamesRundeBySpielID(spiel));
    }
}
