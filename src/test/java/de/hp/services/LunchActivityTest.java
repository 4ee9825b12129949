/*
 * Checks, under Robolectric, what happens when a pushed news notification is tapped. LunchActivity
 * should log a response of true, finish, and then start SplashScreen for an empty url or an
 * ACTION_VIEW intent for a given link. tapNews does the whole path: it posts the message, takes
 * the first notification, launches LunchActivity with its tap intent and waits for the log. The
 * first test needs a running server and a logged-in user before any tap. A second test only starts
 * LunchActivityAPP and ServiceTest.
 */
package de.hp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import de.hp.TestSupport;
import de.hp.quiz.MainActivity;
import de.hp.quiz.SplashScreen;

@RunWith(RobolectricTestRunner.class)
public class LunchActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** Posts a news message and taps its notification; returns what the tap opens. */
    private Intent tapNews(String url) throws Exception {
        FCM_Messaging_ServiceTest.push("action", "Notification_for_all_2", "title", "Neu", "description", "Text",
                "url", url, "big_pic", "", "id_benachrichtigungen", "77");
        // Taking entry 0 works only while this is the sole posted notification, so a second tap
        // needs the earlier one cancelled first.
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        LunchActivity lunch = Robolectric.buildActivity(LunchActivity.class, FCM_Messaging_ServiceTest.tap(n)).setup().get();
        // The log entry appears asynchronously, so the test polls until the tag has an entry
        // before it reads entry 0.
        TestSupport.waitFor(() -> ShadowLog.getLogsForTag("LunchActivity").size() > 0);
        assertEquals("onResponse: => true", ShadowLog.getLogsForTag("LunchActivity").get(0).msg);
        assertTrue(lunch.isFinishing());
        return shadowOf(lunch).getNextStartedActivity();
    }

    @Test
    public void reportsTheTapThenOpensTheAppOrTheLink() throws Exception {
        TestSupport.startServer();
        TestSupport.register("i9lunch", FCM_Messaging_ServiceTest.PW);
        TestSupport.logIn("i9lunch", FCM_Messaging_ServiceTest.PW);

        assertEquals(SplashScreen.class.getName(), tapNews("").getComponent().getClassName());

        // Without this clearing, log entry 0 and notification 0 would still belong to the first
        // tap.
        ShadowLog.clear();
        nm.cancelAll();
        Intent link = tapNews("https://news.example/artikel");
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://news.example/artikel", link.getDataString());
    }

    @Test
    public void theOtherSmallActivitiesStart() {
        LunchActivityAPP lunchApp = Robolectric.buildActivity(LunchActivityAPP.class).setup().get();
        assertEquals(new ComponentName(app, MainActivity.class), lunchApp.mainActivityIntent.getComponent());
        assertFalse(Robolectric.buildActivity(ServiceTest.class).setup().get().isFinishing());
    }
}
