/*
 * Checks where the launcher screen leads after its delay. It opens LoginActivity when no one is
 * logged in, or when the session flag is set without a stored user, in which case the flag is
 * cleared. It opens MainActivity with action "refresh" for a logged-in stored user. The last test
 * points the server address property at a local socket that accepts but never answers, and
 * requires the start to go ahead before that connection ends.
 */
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

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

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
        // Logging in stores the user locally, which the splash needs before it opens the main
        // screen.
        TestSupport.logIn("i5sina", "geheim1");
        Intent next = startSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("refresh", next.getStringExtra("action"));
    }

    @Test
    public void loggedInWithoutAStoredUserClearsTheFlagAndOpensTheLogin() {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        // Only the flag is set; no user is stored.
        session.setLogin(true);
        assertEquals(LoginActivity.class.getName(), startSplash().getComponent().getClassName());
        assertFalse(session.isLoggedIn());
    }

    @Test
    public void aSlowServerDoesNotHoldUpTheStart() throws Exception {
        TestSupport.startServer();
        TestSupport.register("i19-sp-sina", "geheim1");
        TestSupport.logIn("i19-sp-sina", "geheim1");
        String server = System.getProperty("hpquiz.server");
        AtomicBoolean geschlossen = new AtomicBoolean();
        CountDownLatch weiter = new CountDownLatch(1);
        // Port 0 picks a free port on the loopback address, with a backlog of one.
        try (ServerSocket langsam = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // takes the splash's request and closes it unanswered after 5 s at the latest
            new Thread(() -> {
                try (Socket s = langsam.accept()) {
                    // Holds the accepted connection until the latch is counted down or 5 s pass.
                    // geschlossen turns true once that wait ends; it is read before the countdown,
                    // so true there means the 5 s ran out.
                    weiter.await(5, TimeUnit.SECONDS);
                    geschlossen.set(true);
                } catch (Exception e) {
                    // closed by the test
                }
            }).start();
            System.setProperty("hpquiz.server", "http://127.0.0.1:" + langsam.getLocalPort());
            Intent next;
            try {
                next = startSplash();
            } finally {
                // Restores the real server address even if the start throws.
                System.setProperty("hpquiz.server", server);
            }
            // The splash must have opened the main screen while the connection was still held.
            assertFalse(geschlossen.get());
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            weiter.countDown();
        }
    }

    /** Starts the launcher activity, lets its delay pass and returns the activity it opens. */
    private static Intent startSplash() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Advances the main looper one second of simulated time so the delayed start runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(splash).getNextStartedActivity();
    }
}
