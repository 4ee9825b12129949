/*
 * Drives one Robolectric run that finds the launcher through the package manager rather than by
 * class name, follows at most one started activity, and renders its window into a bitmap. NATIVE
 * graphics mode makes the draw call produce real pixels, so the saved PNG shows the screen.
 */
package de.hp.quiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import de.hp.TestSupport;

/**
 * The start: does the host's part. It starts the quiz server's stand-in, launches the manifest's launcher
 * activity, lets the splash delay pass, prints the activity it reaches and saves a screenshot of it.
 * Run by the README's start command, not by the test command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        TestSupport.startServer();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity first = Robolectric.buildActivity(launcher, launch).setup().get();
        // idleFor advances the paused main looper by two seconds, so tasks delayed within that
        // time, such as a splash delay, run and record the activity they start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(first).getNextStartedActivity();
        // If nothing was started, the launcher itself is captured. Only one hop is followed, so a
        // second forward would not be reached.
        Activity reached = next == null ? first : Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        // Runs tasks the new activity queued during setup before the screen is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Reached: " + reached.getClass().getName());

        View screen = reached.getWindow().getDecorView();
        // The decor view is measured and laid out at 480 by 800, the bitmap's size, so the drawing
        // fills it exactly.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory; if no target folder exists
        // there, the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
