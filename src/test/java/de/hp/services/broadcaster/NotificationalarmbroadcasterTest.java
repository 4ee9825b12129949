/*
 * Checks the reminder chain. After login, opening MainActivity should leave one alarm due in one
 * day. Firing each alarm posts notification 8 titled Erinnerung: and schedules the next one, three
 * and then seven days from when it fires. No alarm is left after the third. The zeit extra of each
 * alarm names the reminder it will post. erinnerung asserts that exactly one alarm is pending and
 * that its due time is right, and feuern fires it and runs the main looper before reading the
 * notification. The second test turns reminders off in the settings list first and expects no
 * alarm at all.
 */
package de.hp.services.broadcaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import de.hp.TestSupport;
import de.hp.quiz.Einstellung;
import de.hp.quiz.MainActivity;
import de.hp.quiz.R;
import de.hp.quiz.WelcomeActivity;

@RunWith(RobolectricTestRunner.class)
public class NotificationalarmbroadcasterTest {

    /**
     * Milliseconds in one day: 24 * 60 * 60 * 1000 = 86,400,000.
     */
    private static final long TAG = 24L * 60 * 60 * 1000;

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarme = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private final NotificationManager mitteilungen = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** The one pending reminder: due in about tage days, with the label that picks the next one. */
    private ScheduledAlarm erinnerung(int tage, String zeit) {
        assertEquals(1, alarme.getScheduledAlarms().size());
        ScheduledAlarm alarm = alarme.peekNextScheduledAlarm();
        // The tolerance is one minute. For tage 3 the trigger must lie within 60,000 ms of now +
        // 259,200,000.
        assertTrue(Math.abs(alarm.triggerAtTime - System.currentTimeMillis() - tage * TAG) < 60000);
        assertEquals(zeit, shadowOf(alarm.operation).getSavedIntent().getStringExtra("zeit"));
        return alarm;
    }

    /** Fires the alarm as the host does and returns the reminder notification it posts. */
    private Notification feuern(ScheduledAlarm alarm) {
        alarme.fireAlarm(alarm);
        // The fired alarm's work is queued on the main looper, so the notification exists only
        // after idling.
        shadowOf(Looper.getMainLooper()).idle();
        // The reminder is looked up by its notification id, 8, so each new reminder is expected to
        // replace the previous one.
        Notification n = shadowOf(mitteilungen).getNotification(8);
        assertEquals("Erinnerung:", n.extras.getString(Notification.EXTRA_TITLE));
        return n;
    }

    @Test
    public void theMainScreenStartsTheChainOfOneThreeAndSevenDays() throws Exception {
        TestSupport.startServer();
        TestSupport.register("i6hans", "pw1234");
        Robolectric.buildActivity(MainActivity.class, TestSupport.logIn("i6hans", "pw1234")).setup();

        Notification n = feuern(erinnerung(1, "1 TAG"));
        assertEquals("Du hast heute noch nicht gespielt. Starte eine neue Runde!", n.extras.getString(Notification.EXTRA_TEXT));
        n = feuern(erinnerung(3, "3 TAGEN"));
        assertEquals("Deine Mitspieler warten! Starte eine neue Runde. ", n.extras.getString(Notification.EXTRA_TEXT));
        n = feuern(erinnerung(7, "7 TAGEN"));
        assertEquals("Bleibe am Ball und erweitere dein Wissen durch eine neue Runde.", n.extras.getString(Notification.EXTRA_TEXT));
        // Firing the seven-day reminder schedules nothing more, so the chain ends here.
        assertEquals(0, alarme.getScheduledAlarms().size());

        // a tap opens the tutorial
        n.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent getippt = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), getippt.getComponent().getClassName());
        // WelcomeActivity must also start from that intent without finishing at once.
        assertFalse(Robolectric.buildActivity(WelcomeActivity.class, getippt).setup().get().isFinishing());
    }

    @Test
    public void withRemindersSwitchedOffNoneIsScheduled() throws Exception {
        TestSupport.startServer();
        TestSupport.register("i6ines", "pw1234");
        Intent main = TestSupport.logIn("i6ines", "pw1234");
        Einstellung einstellung = Robolectric.buildActivity(Einstellung.class).setup().get();
        RecyclerView liste = einstellung.findViewById(R.id.einstellung_recycler);
        // Only rows that are currently laid out are children of the RecyclerView. The loop clicks
        // the row labelled Erinnerungen to turn reminders off.
        for (int i = 0; i < liste.getChildCount(); i++) {
            View zeile = liste.getChildAt(i);
            if ("Erinnerungen".equals(((TextView) zeile.findViewById(R.id.list_item_text)).getText().toString())) {
                zeile.performClick();
            }
        }
        // MainActivity starts only after the setting has changed, so this is where an alarm would
        // otherwise be scheduled.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        assertEquals(0, alarme.getScheduledAlarms().size());
    }
}
