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

import de.hp.TestSupport;
import de.hp.webservices.ApiClient;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class RundeVerlaufTest {

    static int bg(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    static String status(View zeile) {
        return ((TextView) zeile.findViewById(R.id.list_item_btn)).getText().toString();
    }

    @Test
    public void allFinishedGamesOpenWithTheirResultAndLeadToFriendRematchAndScreenshot() throws Exception {
        TestSupport.startServer();
        GameSupport.registrieren("i8-gina", "i8-hans", "i8-ida");
        GameSupport.spielStarten("i8-gina", "i8-hans");
        GameSupport.bisZumLetztenZug("i8-gina", "i8-hans", "0", "1");
        GameSupport.zug("i8-hans", "i8-gina", "1", "1", "1");
        GameSupport.spielStarten("i8-gina", "i8-ida");
        GameSupport.aufgeben("i8-ida", "i8-gina");

        MainActivity main = GameSupport.open(TestSupport.logIn("i8-gina", GameSupport.PW));
        TestSupport.waitFor(() -> !MainActivity._swipeView.isRefreshing());
        main.findViewById(R.id.letzteSpiele).performClick();
        Alle_letzte_spiele_anzeigen alle = next(main);
        View hans = row(alle, R.id.beendetespiel2, 0);
        assertEquals("i8-hans", ((TextView) hans.findViewById(R.id.list_item_text)).getText().toString());
        assertEquals("Verloren", status(hans));
        assertEquals("Gewonnen", status(row(alle, R.id.beendetespiel2, 1)));

        row(alle, R.id.beendetespiel2, 1).performClick();
        next(alle);
        assertEquals("Gewonnen", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.list_item_btn)).getText().toString());

        hans.performClick();
        RundeVerlauf verlauf = next(alle);
        Dialog ergebnis = ShadowDialog.getLatestDialog();
        assertEquals("Verloren", ((TextView) ergebnis.findViewById(R.id.list_item_btn)).getText().toString());
        assertEquals("0", ((TextView) ergebnis.findViewById(R.id.mybeendetscore)).getText().toString());
        assertEquals("18", ((TextView) ergebnis.findViewById(R.id.gegnerbeendetscore)).getText().toString());
        ergebnis.findViewById(R.id.ergebniss).performClick();
        assertEquals(R.drawable.falsch, bg(verlauf.findViewById(R.id.b11)));
        assertEquals(R.drawable.richtig, bg(verlauf.findViewById(R.id.b66)));

        verlauf.findViewById(R.id.add_freunde).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ja).performClick();
        TestSupport.waitFor(() -> "Freund wurde hinzugefügt".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, verlauf.findViewById(R.id.freunde_ln).getVisibility());
        assertEquals("i8-hans", ApiClient.getApiService().getUserInfo("get_account_info", "i8-gina", "", GameSupport.hash(), null)
                .execute().body().getDaten().getFreunde().get(0).getUsername());

        verlauf.findViewById(R.id.screen).performClick();
        assertEquals("Gespeischert", ShadowToast.getTextOfLatestToast());
        File[] bilder = Environment.getExternalStorageDirectory().listFiles((d, n) -> n.startsWith("HP_Screenshot_") && n.endsWith(".png"));
        assertTrue(bilder.length == 1 && bilder[0].length() > 0);

        verlauf.findViewById(R.id.spielen).performClick();
        TestSupport.waitFor(() -> "Einladung wurde gesendet".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", GameSupport.spiel("i8-gina", "i8-hans").getSpielStatus());
    }
}
