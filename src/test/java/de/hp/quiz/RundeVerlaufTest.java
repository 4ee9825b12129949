/*
 * Drives the finished-game screens end to end against the test server started by TestSupport.
 * GameSupport sets up players and games over the API; each test then logs in, opens MainActivity,
 * clicks list rows, and follows each started activity with next and each popup with ShadowDialog.
 * The first test walks the finished-games list into the round history and checks its friend,
 * screenshot and rematch buttons. Two tests count openings of a won game to see when the rating
 * prompt shows, reading the stored psstat value per user. The last test injects HTTP 500 answers
 * with TestSupport.stoerung.
 */
package de.hp.quiz;

import static de.hp.quiz.GameSupport.next;
import static de.hp.quiz.GameSupport.row;
import static de.hp.quiz.GameSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

import de.hp.TestSupport;
import de.hp.webservices.ApiClient;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class RundeVerlaufTest {

    /**
     * Returns the resource id the view's background drawable was created from, so grid cells can
     * be compared with R.drawable constants.
     */
    static int bg(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /**
     * Reads the result label of a list row, which these tests expect to be "Gewonnen" or
     * "Verloren".
     */
    static String status(View zeile) {
        return ((TextView) zeile.findViewById(R.id.list_item_btn)).getText().toString();
    }

    @Test
    public void allFinishedGamesOpenWithTheirResultAndLeadToFriendRematchAndScreenshot() throws Exception {
        TestSupport.startServer();
        GameSupport.registrieren("i8-gina", "i8-hans", "i8-ida");
        GameSupport.spielStarten("i8-gina", "i8-hans");
        // Together with the next line this finishes the first game; the result popup later shows
        // it as lost 0 to 18 for the logged-in player.
        GameSupport.bisZumLetztenZug("i8-gina", "i8-hans", "0", "1");
        GameSupport.zug("i8-hans", "i8-gina", "1", "1", "1");
        GameSupport.spielStarten("i8-gina", "i8-ida");
        // The second opponent gives up, so that game counts as won for the logged-in player.
        GameSupport.aufgeben("i8-ida", "i8-gina");

        MainActivity main = GameSupport.open(TestSupport.logIn("i8-gina", GameSupport.PW));
        // Waits for the main screen's refresh to end so its lists hold the finished games.
        TestSupport.waitFor(() -> !MainActivity._swipeView.isRefreshing());
        main.findViewById(R.id.letzteSpiele).performClick();
        Alle_letzte_spiele_anzeigen alle = next(main);
        // In the full list, row 0 is the lost game and row 1 the won one, as the asserts check.
        View hans = row(alle, R.id.beendetespiel2, 0);
        assertEquals("i8-hans", ((TextView) hans.findViewById(R.id.list_item_text)).getText().toString());
        assertEquals("Verloren", status(hans));
        assertEquals("Gewonnen", status(row(alle, R.id.beendetespiel2, 1)));

        // The won game is opened first, to check that its popup shows its own result before the
        // lost game is opened.
        row(alle, R.id.beendetespiel2, 1).performClick();
        next(alle);
        assertEquals("Gewonnen", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.list_item_btn)).getText().toString());

        hans.performClick();
        RundeVerlauf verlauf = next(alle);
        Dialog ergebnis = ShadowDialog.getLatestDialog();
        assertEquals("Verloren", ((TextView) ergebnis.findViewById(R.id.list_item_btn)).getText().toString());
        assertEquals("0", ((TextView) ergebnis.findViewById(R.id.mybeendetscore)).getText().toString());
        assertEquals("18", ((TextView) ergebnis.findViewById(R.id.gegnerbeendetscore)).getText().toString());
        // ergebniss closes the result popup and reveals the 6 by 6 answer grid. The loop looks up
        // each cell by its name, b11 to b66, at run time. It expects the first three columns
        // marked falsch and the last three richtig, 36 cells in all.
        ergebnis.findViewById(R.id.ergebniss).performClick();
        for (int r = 1; r <= 6; r++) {
            for (int c = 1; c <= 6; c++) {
                View zelle = verlauf.findViewById(verlauf.getResources().getIdentifier("b" + r + c, "id", verlauf.getPackageName()));
                // The cell name is the assert message, so a failure says which cell differs.
                assertEquals("b" + r + c, c <= 3 ? R.drawable.falsch : R.drawable.richtig, bg(zelle));
            }
        }

        verlauf.findViewById(R.id.add_freunde).performClick();
        // The add-friend button asks for confirmation first; ja confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.ja).performClick();
        TestSupport.waitFor(() -> "Freund wurde hinzugefügt".equals(ShadowToast.getTextOfLatestToast()));
        // Once the friend is added, the friend row is hidden, and the server's account info lists
        // the opponent as the first friend.
        assertEquals(View.GONE, verlauf.findViewById(R.id.freunde_ln).getVisibility());
        assertEquals("i8-hans", ApiClient.getApiService().getUserInfo("get_account_info", "i8-gina", "", GameSupport.hash(), null)
                .execute().body().getDaten().getFreunde().get(0).getUsername());

        verlauf.findViewById(R.id.screen).performClick();
        assertEquals("Gespeischert", ShadowToast.getTextOfLatestToast());
        // Only PNG files with the screenshot prefix in external storage count; exactly one must
        // exist, and it must not be empty.
        File[] bilder = Environment.getExternalStorageDirectory().listFiles((d, n) -> n.startsWith("HP_Screenshot_") && n.endsWith(".png"));
        assertTrue(bilder.length == 1 && bilder[0].length() > 0);

        verlauf.findViewById(R.id.spielen).performClick();
        TestSupport.waitFor(() -> "Einladung wurde gesendet".equals(ShadowToast.getTextOfLatestToast()));
        // After the rematch invitation, the game the server holds for the pair reports status "0".
        assertEquals("0", GameSupport.spiel("i8-gina", "i8-hans").getSpielStatus());
    }

    /** Opens the won game from the main screen's list n times and returns the rating prompt shown the last time, or null. */
    static Dialog oeffnen(MainActivity main, int n) throws Exception {
        Dialog ps = null;
        for (int i = 0; i < n; i++) {
            row(main, R.id.beendetespiel, 0).performClick();
            next(main);
            // Idles the main looper 1.6 s of simulated time so a prompt posted with a delay after
            // opening the game gets shown.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1600));
            Dialog d = ShadowDialog.getLatestDialog();
            // Only a showing dialog with a bewerten button counts as the rating prompt. Each pass
            // overwrites ps, so only the last opening decides the result.
            ps = d.isShowing() && d.findViewById(R.id.bewerten) != null ? d : null;
        }
        return ps;
    }

    /**
     * Sets up a game that ich wins because gegner gives up. It logs ich in and returns the main
     * screen once its refresh is over; row 0 of its beendetespiel list is then that game.
     */
    static MainActivity gewonnenesSpiel(String ich, String gegner) throws Exception {
        TestSupport.startServer();
        GameSupport.registrieren(ich, gegner);
        GameSupport.spielStarten(ich, gegner);
        GameSupport.aufgeben(gegner, ich);
        MainActivity main = GameSupport.open(TestSupport.logIn(ich, GameSupport.PW));
        TestSupport.waitFor(() -> !MainActivity._swipeView.isRefreshing());
        return main;
    }

    /**
     * Looks up the user whose username equals name in the users map read through
     * GameSupport.gesendet from GameSupport.standIn(), and returns that user's psstat value. With
     * no match it fails with an AssertionError carrying the name.
     */
    static Object psstat(String name) throws Exception {
        for (Object u : ((Map<?, ?>) GameSupport.gesendet(GameSupport.standIn(), "users")).values()) {
            if (name.equals(GameSupport.gesendet(u, "username"))) return GameSupport.gesendet(u, "psstat");
        }
        throw new AssertionError(name);
    }

    @Test
    public void theRatingPromptComesEveryFifthWinLaterAgainUntilNieWieder() throws Exception {
        MainActivity main = gewonnenesSpiel("i8-mia", "i8-nils");
        // Four openings show no prompt and the fifth does, with niewieder hidden the first time.
        assertEquals(null, oeffnen(main, 4));
        Dialog ps = oeffnen(main, 1);
        assertEquals(View.GONE, ps.findViewById(R.id.niewieder).getVisibility());
        // spaeter postpones the prompt: the next four openings stay quiet and the tenth shows it
        // again.
        ps.findViewById(R.id.spaeter).performClick();
        assertEquals(null, oeffnen(main, 4));
        ps = oeffnen(main, 1);
        ps.findViewById(R.id.niewieder).performClick();
        // The test polls until the user's psstat reads "0". Exceptions from psstat are rethrown as
        // AssertionError, since the lambda cannot throw checked ones.
        TestSupport.waitFor(() -> {
            try {
                return "0".equals(psstat("i8-mia"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // After niewieder, even five further openings bring no prompt.
        assertEquals(null, oeffnen(main, 5));
    }

    @Test
    public void ratingSendsItOpensTheStoreAndStopsThePrompt() throws Exception {
        MainActivity main = gewonnenesSpiel("i8-olga", "i8-paul");
        Dialog ps = oeffnen(main, 5);
        ps.findViewById(R.id.bewerten).performClick();
        // Rating starts an activity whose data URI points at the Play Store; then psstat turns "1"
        // and five more openings show no prompt.
        assertTrue(shadowOf(main.getApplication()).getNextStartedActivity().getDataString().contains("play.google.com"));
        TestSupport.waitFor(() -> {
            try {
                return "1".equals(psstat("i8-olga"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(null, oeffnen(main, 5));
    }

    @Test
    public void friendAndInvitationAnsweredWithAnHttpErrorLeaveOrOfferTheRetry() throws Exception {
        MainActivity main = gewonnenesSpiel("i18-rv-anna", "i18-rv-bert");
        // the result popup's invitation leaves the screen, as on a failure
        row(main, R.id.beendetespiel, 0).performClick();
        RundeVerlauf verlauf = next(main);
        // Makes the server answer spiel_einladung_senden with status 500 before ok sends it.
        TestSupport.stoerung("spiel_einladung_senden", 500);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        TestSupport.waitFor(verlauf::isFinishing);

        row(main, R.id.beendetespiel, 0).performClick();
        RundeVerlauf freund = next(main);
        // ergebniss closes the result popup so the history's buttons can be reached.
        ShadowDialog.getLatestDialog().findViewById(R.id.ergebniss).performClick();
        TestSupport.stoerung("einladung_senden", 500);
        freund.findViewById(R.id.add_freunde).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ja).performClick();
        // After the failed friend request, the snackbar's retry action asks for confirmation
        // again, and the retried request ends in the success toast.
        GameSupport.snackbarAction(freund);
        ShadowDialog.getLatestDialog().findViewById(R.id.ja).performClick();
        TestSupport.waitFor(() -> "Freund wurde hinzugefügt".equals(ShadowToast.getTextOfLatestToast()));

        row(main, R.id.beendetespiel, 0).performClick();
        RundeVerlauf nochmal = next(main);
        ShadowDialog.getLatestDialog().findViewById(R.id.ergebniss).performClick();
        TestSupport.stoerung("spiel_einladung_senden", 500);
        nochmal.findViewById(R.id.spielen).performClick();
        // The retried invitation through the snackbar action ends in the success toast.
        GameSupport.snackbarAction(nochmal);
        TestSupport.waitFor(() -> "Einladung wurde gesendet".equals(ShadowToast.getTextOfLatestToast()));
    }
}
