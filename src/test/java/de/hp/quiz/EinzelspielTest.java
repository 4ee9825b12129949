/*
 * Drives single-player games end to end through Robolectric against the test server started by
 * TestSupport: log in, open the new-game and topic screens, answer three questions, then check the
 * result dialog and the statistics the server reports back. Each screen is reached by following
 * the intent the previous one started with GameSupport.next, and the right answer is looked up by
 * question text with GameSupport.loesung. bg and tippen read and tap answer rows. The other two
 * tests make one server call fail, then check that the topic screen stays usable or that the
 * refused statistics arrive with the next game.
 */
package de.hp.quiz;

import static de.hp.quiz.GameSupport.loesung;
import static de.hp.quiz.GameSupport.next;
import static de.hp.quiz.GameSupport.row;
import static de.hp.quiz.GameSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import de.hp.TestSupport;
import de.hp.modeles.getonlinestat.MyonlineStat;
import de.hp.webservices.ApiClient;

@RunWith(RobolectricTestRunner.class)
// a 480x800 screen: all four answers must be laid out, and dialogs take nearly its width
@Config(qualifiers = "w320dp-h533dp-hdpi")
public class EinzelspielTest {

    /**
     * Returns the drawable resource id the background was created from, so assertions can compare
     * it with R.drawable constants; it relies on the background having been set from a resource.
     */
    static int bg(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /** Taps answer i (0-3) of the question on screen and returns its row. */
    static View tippen(Fragen_zeigen f, int i) throws Exception {
        // GameSupport.row first waits until more than i rows are laid out, so the tap never lands
        // on a missing row.
        View r = row(f, R.id.fragen_recycler, i);
        r.performClick();
        // The returned inner layout is the view whose background the callers check for the right
        // or wrong drawable.
        return r.findViewById(R.id.freunde_item_relative);
    }

    @Test
    public void threeQuestionsThenTheResultAndTheStatisticsGoToTheServer() throws Exception {
        TestSupport.startServer();
        TestSupport.register("i8-solo", "geheim1");
        MainActivity main = GameSupport.open(TestSupport.logIn("i8-solo", "geheim1"));
        TestSupport.waitFor(() -> !MainActivity._swipeView.isRefreshing());
        main.findViewById(R.id.neues_spiel).performClick();
        Neues_Spiel_auswaehlen neu = next(main);
        neu.findViewById(R.id.einzelspiel).performClick();
        Themen_ausw themen = next(neu);
        // The first topic's label is read before it is tapped, so every question screen below can
        // be checked to show that same topic.
        String thema = text(themen, R.id.themen_textview1);
        themen.findViewById(R.id.b1).performClick();
        Fragen_zeigen f = next(themen);

        // wrong first, right, wrong first
        boolean[] richtigZuerst = {false, true, false};
        for (int q = 0; q < 3; q++) {
            assertEquals(thema, text(f, R.id.themen_name));
            assertEquals("Frage " + (q + 1), text(f, R.id.anzahlderrunde));
            // l holds the right answer as 1-4, the remark (empty when the question has none) and
            // the question id; richtig is the 0-based row, e.g. "3" gives row 2.
            String[] l = loesung(text(f, R.id.frage));
            int richtig = Integer.parseInt(l[0]) - 1;
            // Waits for the first row, so the child count below is read after layout; four
            // children means all answers fit on the configured screen.
            row(f, R.id.fragen_recycler, 0);
            assertEquals(4, ((RecyclerView) f.findViewById(R.id.fragen_recycler)).getChildCount());
            if (!richtigZuerst[q]) {
                // (richtig + 1) % 4 always picks another of the four rows and wraps at the end:
                // richtig 3 taps row 0.
                View falsch = tippen(f, (richtig + 1) % 4);
                assertEquals(R.drawable.falschitem, bg(falsch));
            }
            assertEquals(R.drawable.richtigitem, bg(tippen(f, richtig)));
            // Only questions with a remark show the anleitung drawable on the right row's
            // thumbnail once solved.
            if (!l[1].isEmpty()) {
                assertEquals(R.drawable.anleitung, bg(row(f, R.id.fragen_recycler, richtig).findViewById(R.id.list_item_thumbnail)));
            }
            int[] marker = {R.id.rnd_bg1, R.id.rnd_bg2, R.id.rnd_bg3};
            // The round marker shows richtig only when the first tap was right; a question solved
            // after a wrong tap still counts as falsch.
            assertEquals(richtigZuerst[q] ? R.drawable.richtig : R.drawable.falsch, bg(f.findViewById(marker[q])));
            // The Snackbar action moves on; after the third question no screen starts, so f stays
            // the last question screen and the result dialog is measured against its window.
            GameSupport.snackbarAction(f);
            if (q < 2) {
                f = next(f);
            }
        }

        Dialog ergebnis = ShadowDialog.getLatestDialog();
        assertTrue(ergebnis.isShowing());
        // Runs pending main-looper work so the dialog window is laid out before its width is
        // compared with 90 percent of the question screen's width.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ergebnis.getWindow().getDecorView().getWidth() >= 0.9 * f.getWindow().getDecorView().getWidth());
        // The result markers repeat richtigZuerst: wrong, right, wrong.
        assertEquals(R.drawable.falsch, bg(ergebnis.findViewById(R.id.rnd_bg1)));
        assertEquals(R.drawable.richtig, bg(ergebnis.findViewById(R.id.rnd_bg2)));
        assertEquals(R.drawable.falsch, bg(ergebnis.findViewById(R.id.rnd_bg3)));
        // One-element array so the polling lambda can hand out the last statistics it read.
        MyonlineStat[] stat = new MyonlineStat[1];
        // Polls the statistics call until the server counts one game, which shows the upload has
        // arrived; a failing call is rethrown as an AssertionError.
        TestSupport.waitFor(() -> {
            try {
                stat[0] = ApiClient.getApiService().getEinzelStat("geteinzelstat", "i8-solo", LoginActivity.SHA1("geheim1"), "")
                        .execute().body().getDaten().getMyonlineStat();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return "1".equals(stat[0].getNummerDesSpiels());
        });
        // The counts follow the first tap of each question: one right (question 2), two wrong,
        // three in all.
        assertEquals("1", stat[0].getRichtigAntworten());
        assertEquals("2", stat[0].getFalscheAntworten());
        assertEquals("3", stat[0].getTotalBeantwortet());

        // The back-to-start button of the result dialog starts MainActivity from the question
        // screen.
        ergebnis.findViewById(R.id.zurstartzeite).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(f).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedQuestionDownloadStaysOnTheTopicsToChooseAgain() throws Exception {
        TestSupport.startServer();
        TestSupport.register("i18-solo", "geheim1");
        MainActivity main = GameSupport.open(TestSupport.logIn("i18-solo", "geheim1"));
        TestSupport.waitFor(() -> !MainActivity._swipeView.isRefreshing());
        main.findViewById(R.id.neues_spiel).performClick();
        Neues_Spiel_auswaehlen neu = next(main);
        neu.findViewById(R.id.einzelspiel).performClick();
        Themen_ausw themen = next(neu);

        // get_fragen is made to answer HTTP 500 before the first topic is tapped; the later tap on
        // b2 still reaches question 1.
        TestSupport.stoerung("get_fragen", 500);
        themen.findViewById(R.id.b1).performClick();
        // The request has ended once no progress dialog is showing.
        TestSupport.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        // No question screen was started, and all four topic buttons are enabled again so another
        // topic can be chosen.
        assertNull(shadowOf(themen).peekNextStartedActivity());
        for (int b : new int[]{R.id.b1, R.id.b2, R.id.b3, R.id.b4}) assertTrue(themen.findViewById(b).isEnabled());

        themen.findViewById(R.id.b2).performClick();
        assertEquals("Frage 1", text(next(themen), R.id.anzahlderrunde));
    }

    @Test
    public void statisticsTheServerRefusedGoWithTheNextGame() throws Exception {
        TestSupport.startServer();
        TestSupport.register("i17-solo", "geheim1");
        // The statistics update is refused with HTTP 500 before any game; after two games of three
        // right answers each the server must still count both games and six right answers, so the
        // refused figures went up with the second game.
        TestSupport.stoerung("update_einzel_statistiken_2", 500);
        Fragen_zeigen f = GameSupport.einzelspiel("i17-solo");
        for (int spiel = 1; spiel <= 2; spiel++) {
            for (int q = 0; q < 3; q++) {
                // Every question is answered right on the first tap.
                tippen(f, Integer.parseInt(loesung(text(f, R.id.frage))[0]) - 1);
                GameSupport.snackbarAction(f);
                if (q < 2) f = next(f);
            }
            if (spiel == 1) {
                // Play-again leads back to the topic screen, where the first topic starts game
                // two.
                ShadowDialog.getLatestDialog().findViewById(R.id.nochmalspielen).performClick();
                Themen_ausw themen = next(f);
                themen.findViewById(R.id.b1).performClick();
                f = next(themen);
            }
        }
        MyonlineStat[] stat = new MyonlineStat[1];
        TestSupport.waitFor(() -> {
            try {
                stat[0] = ApiClient.getApiService().getEinzelStat("geteinzelstat", "i17-solo", LoginActivity.SHA1("geheim1"), "")
                        .execute().body().getDaten().getMyonlineStat();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return "2".equals(stat[0].getNummerDesSpiels());
        });
        // 6 is three right answers from each of the two games.
        assertEquals("6", stat[0].getRichtigAntworten());
    }
}
