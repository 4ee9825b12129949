package de.hp.quiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.robolectric.Robolectric;

import de.hp.TestSupport;

/** Test steps shared by the game tests (issue 8): open what a screen started, tap list rows and Snackbar actions. */
final class GameSupport {

    /** Waits until the activity has started another one and builds that one, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws Exception {
        TestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return open(shadowOf(from).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** The row at index i of a RecyclerView, laid out. */
    static View row(Activity a, int recyclerId, int i) throws Exception {
        RecyclerView r = a.findViewById(recyclerId);
        TestSupport.waitFor(() -> r.getChildCount() > i);
        return r.getLayoutManager().findViewByPosition(i);
    }

    /** Clicks the action of the Snackbar that shows in the activity's window. */
    static void snackbarAction(Activity a) throws Exception {
        View[] found = new View[1];
        TestSupport.waitFor(() -> (found[0] = find(a.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_action)) != null
                && found[0].isShown());
        found[0].performClick();
    }

    static View find(View v, int id) {
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The right answer (1-4) and the remark of a question, by its text, from the stand-in's question file. */
    static String[] loesung(String frage) throws Exception {
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs", "fragen.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement t : root.getAsJsonArray("themen")) {
            for (JsonElement e : t.getAsJsonObject().getAsJsonArray("fragen")) {
                JsonObject f = e.getAsJsonObject();
                if (f.get("frage").getAsString().equals(frage)) {
                    return new String[]{f.get("richtig").getAsString(), f.has("bemerkung") ? f.get("bemerkung").getAsString() : ""};
                }
            }
        }
        throw new AssertionError("not in the question file: " + frage);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
