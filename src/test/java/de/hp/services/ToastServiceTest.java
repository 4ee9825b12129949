/*
 * Checks that ToastService shows the turn toast unless Fragen_zeigen is in front. When
 * MainActivity is on top, the service should also restart MainActivity with the action extra
 * refresh. It also checks that the broadcast receiver opens MainActivity. start fakes the
 * running-task list so the given class is the top activity, then creates the service and sends it
 * one start command.
 */
package de.hp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import de.hp.quiz.Fragen_zeigen;
import de.hp.quiz.MainActivity;
import de.hp.quiz.Runde;

@RunWith(RobolectricTestRunner.class)
public class ToastServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the service as the host does, with this screen on top. */
    private void start(Class<?> top) {
        ActivityManager.RunningTaskInfo t = new ActivityManager.RunningTaskInfo();
        t.topActivity = new ComponentName(app, top);
        // The single fake task decides which screen counts as in front, so it must be set before
        // startCommand.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(t));
        Robolectric.buildService(ToastService.class, new Intent(app, ToastService.class)).create().startCommand(0, 1);
    }

    @Test
    public void showsTheToastAndRefreshesTheMainScreenInFront() {
        start(Runde.class);
        assertEquals("du bist dran gegen userX", ShadowToast.getTextOfLatestToast());
        // With Runde in front a toast is expected but no activity start.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Resetting means the next check sees only toasts from the Fragen_zeigen start.
        ShadowToast.reset();
        start(Fragen_zeigen.class);
        assertNull(ShadowToast.getLatestToast());

        start(MainActivity.class);
        assertEquals("du bist dran gegen userX", ShadowToast.getTextOfLatestToast());
        Intent refresh = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), refresh.getComponent().getClassName());
        assertEquals("refresh", refresh.getStringExtra("action"));
    }

    @Test
    public void theReceiverOpensTheMainScreen() {
        app.sendBroadcast(new Intent(app, BroadcastReceiver.class));
        // The broadcast is delivered on the main looper, so the looper must be idled before the
        // started activity can be read.
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
