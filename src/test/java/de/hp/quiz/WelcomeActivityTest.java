/*
 * Robolectric tests of the tutorial slides, opened both from the main screen's "Anleitung" button
 * and from the settings list. The first test walks all eight pages with the next button and checks
 * the page dots' colours on each. On the last page it checks the start label and the hidden skip
 * button, and the final press leads back to the main screen. The second test leaves through skip.
 * Both tests check that the slides close once the main screen is started.
 */
package de.hp.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.hp.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * Colour resources indexed by page: AKTIV holds the highlighted dot colour for each of the
     * eight pages, INAKTIV the dimmed one.
     */
    private static final int[] AKTIV = {R.color.dot_light_screen1, R.color.dot_light_screen2, R.color.dot_light_screen3,
            R.color.dot_light_screen4, R.color.dot_light_screen5, R.color.dot_light_screen6, R.color.dot_light_screen7, R.color.dot_light_screen8};
    private static final int[] INAKTIV = {R.color.dot_dark_screen1, R.color.dot_dark_screen2, R.color.dot_dark_screen3,
            R.color.dot_dark_screen4, R.color.dot_dark_screen5, R.color.dot_dark_screen6, R.color.dot_dark_screen7, R.color.dot_dark_screen8};

    private static void punkteFolgen(WelcomeActivity welcome, int seite) {
        LinearLayout punkte = welcome.findViewById(R.id.layoutDots);
        assertEquals(8, punkte.getChildCount());
        for (int i = 0; i < 8; i++) {
            // All eight dots take their colours from the current page's pair, not from their own
            // index. For page 2, for example, dot 2 must be dot_light_screen3 and the other seven
            // dot_dark_screen3.
            int farbe = welcome.getResources().getColor(i == seite ? AKTIV[seite] : INAKTIV[seite]);
            assertEquals(farbe, ((TextView) punkte.getChildAt(i)).getCurrentTextColor());
        }
    }

    @Test
    public void fromTheMainScreenWalksTheSlidesAndThenStaysAway() throws Exception {
        TestSupport.startServer();
        TestSupport.register("i6finn", "pw1234");
        // The slides are opened from a signed-in main screen, so the test first registers the
        // player on the server.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestSupport.logIn("i6finn", "pw1234")).setup().get();
        main.findViewById(R.id.anleitung).performClick();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ViewPager pager = welcome.findViewById(R.id.view_pager);
        TextView weiter = welcome.findViewById(R.id.btn_next);
        punkteFolgen(welcome, 0);
        // Seven presses move from page 0 to page 7. The pager position and the dots are checked
        // after each press.
        for (int seite = 1; seite < 8; seite++) {
            weiter.performClick();
            assertEquals(seite, pager.getCurrentItem());
            punkteFolgen(welcome, seite);
        }
        assertEquals(welcome.getString(R.string.start), weiter.getText().toString());
        assertEquals(View.GONE, welcome.findViewById(R.id.btn_skip).getVisibility());
        // A press on the last page starts the main screen and finishes the slides, instead of
        // paging on.
        weiter.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // started again by itself (not from "Anleitung"), it goes straight on to the main screen
        WelcomeActivity wieder = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Built without an intent, the slides must start the main screen and finish at once.
        assertEquals(MainActivity.class.getName(), shadowOf(wieder).getNextStartedActivity().getComponent().getClassName());
        assertTrue(wieder.isFinishing());
    }

    @Test
    public void fromTheSettingsSkipLeavesToTheMainScreen() throws Exception {
        TestSupport.startServer();
        TestSupport.register("i6gert", "pw1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestSupport.logIn("i6gert", "pw1234")).setup().get();
        main.findViewById(R.id.einstellung).performClick();
        // The settings screen is built from the intent the settings button started, as Robolectric
        // starts nothing itself.
        Einstellung einstellung = Robolectric.buildActivity(Einstellung.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView liste = einstellung.findViewById(R.id.einstellung_recycler);
        // the last rows lie below the screen: scroll down as a user does
        liste.scrollToPosition(liste.getAdapter().getItemCount() - 1);
        // Runs the layout pass the scroll posted, so the last rows are attached before the
        // children are searched.
        shadowOf(Looper.getMainLooper()).idle();
        // Stays null if no attached row reads "Anleitung", and the click below then fails with a
        // NullPointerException.
        View anleitung = null;
        for (int i = 0; i < liste.getChildCount(); i++) {
            TextView text = liste.getChildAt(i).findViewById(R.id.list_item_text);
            if ("Anleitung".equals(text.getText().toString())) anleitung = liste.getChildAt(i);
        }
        anleitung.performClick();
        Intent tutorial = shadowOf(einstellung).getNextStartedActivity();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, tutorial).setup().get();
        // Opened from settings, the pager still holds all eight pages.
        assertEquals(8, ((ViewPager) welcome.findViewById(R.id.view_pager)).getAdapter().getCount());
        welcome.findViewById(R.id.btn_skip).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }
}
