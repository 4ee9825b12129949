/*
 * Handles a tap on a notification sent by the server. It reports the notification "id" extra back
 * to the server, then branches on the "ac" extra: "1" opens SplashScreen and "2" opens the "url"
 * extra with ACTION_VIEW. The report runs asynchronously and only logs its outcome, so navigation
 * never waits for it. Both branches cancel notification 0 and finish the activity, while any other
 * "ac" value leaves it running with no content set.
 */
package de.hp.services;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import de.hp.database.SQLiteHandler;
import de.hp.modeles.benachrichtigungen.Benachrichtigungen;
import de.hp.quiz.SplashScreen;
import de.hp.webservices.ApiClient;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LunchActivity extends Activity {
    String TAG = "LunchActivity";




    public LunchActivity() {



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        SQLiteHandler sqLiteHandler = new SQLiteHandler(getApplicationContext());
        // The map is read by the keys "username", "serialnummer" and "token", which must match the
        // keys stored by SQLiteHandler.
        HashMap<String, String> user = sqLiteHandler.getUserDetails();


         // Posts action "benachrichtigungen" with the stored identity and the notification id. The
         // launching intent must carry an extras bundle, or this line throws before any
         // navigation.
         Call<Benachrichtigungen> call =ApiClient.getApiService().benachrichtigung_stat("benachrichtigungen",user.get("username"),user.get("serialnummer"),user.get("token"),getIntent().getExtras().getString("id"));
         call.enqueue(new Callback<Benachrichtigungen>() {
             @Override
             public void onResponse(Call<Benachrichtigungen> call, Response<Benachrichtigungen> response) {
                 Log.d(TAG, "onResponse: => true");
             }

             @Override
             public void onFailure(Call<Benachrichtigungen> call, Throwable t) {
                 Log.d(TAG, "onResponse: => false");

             }
         });


        // Fetched before the switch so both branches can cancel the same notification id 0.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        //Öffnet den SplashScreen
        switch (getIntent().getExtras().getString("ac")){

            case "1":

                Intent intent = new Intent(this, SplashScreen.class);
                // NEW_TASK with CLEAR_TOP removes activities above an existing SplashScreen in its
                // task instead of stacking another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                notificationManager.cancel(0);
                startActivity(intent);
                finish();
                break;

                //Öffnet die URL im Browser
            case "2":

                        // ACTION_VIEW with the "url" extra as data lets the system choose
                        // whichever app handles that URI.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW);

                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        browserIntent.setData(Uri.parse(getIntent().getExtras().getString("url")));

                        notificationManager.cancel(0);

                        startActivity(browserIntent);
                        finish();
                break;




        }


        // Runs after the switch, so in cases "1" and "2" finish() has already been requested when
        // the base class sets up.
        super.onCreate(savedInstanceState);
    }



}
