/*
 * Tests the question screen Fragen_zeigen: the typo-report button appears only after the question
 * is solved, refuses an empty message, sends the text with the question's id and then hides.
 * Leaving through back and the confirm dialog goes home from a single game but ends an online
 * round with the unanswered questions counted wrong. Screens are followed with GameSupport.next
 * and answers looked up with GameSupport.loesung.
 */
package de.hp.quiz;

import static de.hp.quiz.GameSupport.loesung;
import static de.hp.quiz.GameSupport.next;
import static de.hp.quiz.GameSupport.row;
import static de.hp.quiz.GameSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import de.hp.TestSupport;
import de.hp.modeles.mainactivityrefresh.Ergebnis;
import de.hp.webservices.ApiClient;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class Fragen_zeigenTest {

    /**
     * Resource id the view's background drawable was created from, for comparison with R.drawable
     * ids.
     */
    static int bg(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aTypoReportGoesWithTheQuestionsIdAndHidesTheButton() throws Exception {
        TestSupport.startServer();
        GameSupport.registrieren("i8-jana");
        Fragen_zeigen f = GameSupport.einzelspiel("i8-jana");
        String[] l = loesung(text(f, R.id.frage));
        View knopf = f.findViewById(R.id.schreibfehler);
        // The report button stays hidden until the right answer is tapped.
        assertEquals(View.GONE, knopf.getVisibility());
        row(f, R.id.fragen_recycler, Integer.parseInt(l[0]) - 1).performClick();
        assertEquals(View.VISIBLE, knopf.getVisibility());

        knopf.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        EditText text = d.findViewById(R.id.schreibfehler_edit_text);
        // Sending with an empty field sets an error on it and leaves the dialog open.
        d.findViewById(R.id.bt2).performClick();
        assertEquals("keine Nachricht wurde eingegeben", text.getError().toString());
        assertTrue(d.isShowing());
        // The message contains double quotes; it is expected back as "Komma fehlt,  Epithel " with
        // each quote turned into a space, two after the comma and one at the end.
        text.setText("Komma fehlt, \"Epithel\"");
        d.findViewById(R.id.bt2).performClick();
        TestSupport.waitFor(() -> "Feedback wurde gesendet".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, knopf.getVisibility());
        // The test server keeps the reports in its schreibfehler field, read here by reflection;
        // in the last report index 1 is the question id and index 2 the message.
        List<String[]> meldungen = (List<String[]>) GameSupport.gesendet(GameSupport.standIn(), "schreibfehler");
        String[] letzte = meldungen.get(meldungen.size() - 1);
        assertArrayEquals(new String[]{l[2], "Komma fehlt,  Epithel "}, new String[]{letzte[1], letzte[2]});
    }

    @Test
    public void leavingASingleGameGoesHomeAndLeavingAnOnlineRoundSendsItWithTheRestWrong() throws Exception {
        TestSupport.startServer();
        GameSupport.registrieren("i8-karl", "i8-lena");
        // One player invites the other, who accepts, so an online game waits in the invited
        // player's turn list.
        GameSupport.spielStarten("i8-lena", "i8-karl");

        Fragen_zeigen f = GameSupport.einzelspiel("i8-karl");
        // Back in a single game asks for confirmation; yes returns to MainActivity.
        f.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.ja).performClick();
        MainActivity main = next(f);
        TestSupport.waitFor(() -> !MainActivity._swipeView.isRefreshing());

        row(main, R.id.zug_spiel, 0).findViewById(R.id.weiter).performClick();
        Runde runde = next(main);
        runde.findViewById(R.id.spielen).performClick();
        Themen_ausw themen = next(runde);
        themen.findViewById(R.id.b1).performClick();
        f = next(themen);
        // Question 1 is answered right, then the player leaves at question 2.
        row(f, R.id.fragen_recycler, Integer.parseInt(loesung(text(f, R.id.frage))[0]) - 1).performClick();
        GameSupport.snackbarAction(f);
        f = next(f);
        assertEquals("Frage 2", text(f, R.id.anzahlderrunde));
        f.onBackPressed();
        Dialog frage = ShadowDialog.getLatestDialog();
        frage.findViewById(R.id.ja).performClick();
        runde = next(f);

        // Leaving marks questions 2 and 3 wrong and disables play for this round.
        assertEquals(R.drawable.richtig, bg(runde.findViewById(R.id.b11)));
        assertEquals(R.drawable.falsch, bg(runde.findViewById(R.id.b12)));
        assertEquals(R.drawable.falsch, bg(runde.findViewById(R.id.b13)));
        assertFalse(runde.findViewById(R.id.spielen).isEnabled());
        // The opponent's view shows round 1 with the answers 1, 0, 0 stored as player 2's, the
        // invited player's side.
        Ergebnis erste = ApiClient.getApiService().mainActivityRefresh("main_activity_refresh_2_ab_24", "i8-lena", "", GameSupport.hash(), "", "47")
                .execute().body().getDaten().getErgebnis().get(0);
        assertArrayEquals(new String[]{"1", "1", "0", "0"},
                new String[]{erste.getRunde(), erste.getSp2Ant1(), erste.getSp2Ant2(), erste.getSp2Ant3()});
    }
}
