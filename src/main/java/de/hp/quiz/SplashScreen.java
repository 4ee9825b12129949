/*
 * Shows a splash layout with the app version, then after a one-second delay decides where the user
 * goes. If the session is marked logged in and the local database holds a username, it starts
 * `login_refresh` on a background thread and opens MainActivity with an "action" extra of
 * "refresh". If the flag is set but no username is stored, it clears the flag and opens
 * LoginActivity, which is also the path when not logged in. Every branch then finishes the splash
 * activity. `login_refresh` posts a form with OkHttp and reads the JSON reply's "erfolg" field.
 */
package de.hp.quiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.widget.TextView;

import de.hp.database.SQLiteHandler;
import de.hp.global.ServerAddress;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends Activity {

    /**
     * Delay in milliseconds before the routing runnable fires; 1000 means one second of splash.
     */
    private static int SPLASH_TIME_OUT = 1000;
    SessionManager session;
    SQLiteHandler db;
    String TAG = SplashScreen.class.getName();

    /**
     * Endpoint that `login_refresh` posts its form to.
     */
    private final String serverUrl = ServerAddress.of("https://quiz-server.example/hpquiz/index.php");

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The label comes from the build's `BuildConfig.VERSION_NAME`, prefixed with "VERSION ".
        TextView tview = findViewById(R.id.splash_version);
        tview.setText("VERSION " + BuildConfig.VERSION_NAME);

        // Permits everything on this thread, so StrictMode stops no disk or network access on it.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Session manager
        session = new SessionManager(getApplicationContext());

        // The Handler is created on the main thread here, so `run()` executes on the UI thread
        // once, `SPLASH_TIME_OUT` ms after `onCreate`.
        new Handler().postDelayed(new Runnable() {

            /*
             * Showing splash screen with a timer. This will be useful when you
             * want to show case your app logo / company
             */

            @Override
            public void run()
            {

                // Check if user is already logged in or not
                if (session.isLoggedIn())
                {

                    // User is already logged in. Take him to main activity
                    db = new SQLiteHandler(getApplicationContext());
                    // The map is read by key; the keys used below are "username", "serialnummer",
                    // "password_hash" and "token".
                    HashMap<String, String> user = db.getUserDetails();

                    // A logged-in flag with no stored username leaves nothing to refresh with, so
                    // the flag is reset and the next start goes straight to LoginActivity.
                    if (user.get("username") == null)
                    {
                        session.setLogin(false);
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(intent);

                    }
                    else
                        {
                        // MainActivity opens whatever login_refresh returns; its blocking call runs on
                        // a thread of its own.
                        new Thread(() -> login_refresh(user.get("username"), user.get("serialnummer"), user.get("password_hash"), user.get("token"))).start();
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtra("action", "refresh");
                        startActivityForResult(intent, 0);
                    }

                    // Finishing removes the splash from the back stack, so Back from the next
                    // screen does not return here.
                    finish();

                }
                else
                    {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivityForResult(intent, 0);
                    finish();

                }

            }
        }, SPLASH_TIME_OUT);
    }

    /**
     * Blocks its caller until the server replies, because `execute()` is synchronous; it is
     * started on its own Thread from the splash runnable. It returns true only when the reply's
     * "erfolg" string equals "true". An IOException or JSONException prints a stack trace and
     * leaves the result false.
     */
    private  boolean login_refresh(String username, String serial, String passwort_hash, String token)
    {
        OkHttpClient client = new OkHttpClient();
        boolean erfolg = false;
        try
        {

            FormBody formBody = new FormBody.Builder()
                    .add("action", "refresh_mainactivity")
                    .add("username", username)
                    .add("serial", serial)
                    .add("passwort_hash", passwort_hash)
                    .add("token", "Waiting habibi")
                    .build();

            Request request = new Request.Builder()
                    .url(serverUrl)
                    .post(formBody)
                    .build();

            // The body is read once as a string and parsed as a single JSON object; a non-JSON
            // body throws JSONException and gives false.
            Response response = client.newCall(request).execute();
            JSONObject obj = new JSONObject(response.body().string());


            //User (Login)Erfolgreich?
            String erfolg_text = obj.getString("erfolg");
            // Both keys must exist: if "fehler" is missing, `getString` throws before the check
            // below, so even a reply with "erfolg" set to "true" yields false.
            String fehler_text = obj.getString("fehler");
            Log.d("erfolg => ", erfolg_text);

            // The comparison is exact and case-sensitive: "true" gives true, while "True" or "1"
            // give false.
            if(erfolg_text.equals("true"))
            {
                //erfolgreich
                erfolg = true;
            }
            else
            {
                Log.d("Fehler => ", fehler_text);
            }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return erfolg;

    }

    /**
     * Returns true when an active network exists and is connected or connecting; with no active
     * network `getActiveNetworkInfo` returns null and the result is false.
     */
    public boolean isOnline()
    {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

}
