package de.hp.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import de.hp.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void withNoOneLoggedInOpensTheLogin() {
        assertEquals(LoginActivity.class.getName(), startSplash().getComponent().getClassName());
    }

    @Test
    public void withAStoredUserOpensTheMainScreenToRefresh() throws Exception {
        TestSupport.startServer();
        TestSupport.register("i5sina", "geheim1");
        TestSupport.logIn("i5sina", "geheim1");
        Intent next = startSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("refresh", next.getStringExtra("action"));
    }

    @Test
    public void loggedInWithoutAStoredUserClearsTheFlagAndOpensTheLogin() {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.setLogin(true);
        assertEquals(LoginActivity.class.getName(), startSplash().getComponent().getClassName());
        assertFalse(session.isLoggedIn());
    }

    /** Starts the launcher activity, lets its delay pass and returns the activity it opens. */
    private static Intent startSplash() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(splash).getNextStartedActivity();
    }
}
