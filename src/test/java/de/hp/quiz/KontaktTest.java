/*
 * Checks the contact screen: the main screen's button opens Kontakt, which loads a fixed school
 * page into a WebView with a progress dialog shown until loading reports 100 percent. Its back
 * button starts MainActivity with action "refresh", and system back finishes the screen.
 */
package de.hp.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import de.hp.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class KontaktTest {

    @Test
    public void loadsTheSchoolPageAndGoesBack() throws Exception {
        TestSupport.startServer();
        TestSupport.register("i9kontakt", "geheim9");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestSupport.logIn("i9kontakt", "geheim9")).setup().get();
        main.findViewById(R.id.knt).performClick();
        Kontakt kontakt = Robolectric.buildActivity(Kontakt.class, shadowOf(main).getNextStartedActivity()).setup().get();
        WebView web = kontakt.findViewById(R.id.webview);
        assertEquals("https://www.heilpraktikerschule.example/rund-um-die-schule/", shadowOf(web).getLastLoadedUrl());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Calls the WebChromeClient directly with 100 percent, as a finished page load would,
        // which must close the progress dialog.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        kontakt.findViewById(R.id.back).performClick();
        Intent zurueck = shadowOf(kontakt).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), zurueck.getComponent().getClassName());
        // The main screen is reached through a new intent whose "action" extra asks it to refresh.
        assertEquals("refresh", zurueck.getStringExtra("action"));
        // System back, unlike the button, ends the screen itself.
        kontakt.onBackPressed();
        assertTrue(kontakt.isFinishing());
    }
}
