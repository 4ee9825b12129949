package de.hp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import de.hp.stub.QuizServer;

/** Starts the quiz server's stand-in once per JVM and lets the main looper run until the app's answers arrive. */
public final class TestSupport {

    public static void startServer() throws IOException {
        if (System.getProperty("hpquiz.server") == null) {
            System.setProperty("hpquiz.server", QuizServer.start().url());
        }
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
