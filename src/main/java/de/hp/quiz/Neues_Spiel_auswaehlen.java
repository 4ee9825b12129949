/*
 * Screen for starting a new game: it lists stored friends from the local database in a
 * RecyclerView, offers a toggle between play and delete mode for that list, and has buttons for
 * search, a random opponent, a single-player game, sharing and going back. The friend names live
 * in the data list, which onCreate and onResume fill from the same cursor query and then hand to
 * the adapter together with the delete flag. Asking for a random opponent sends a Retrofit request
 * with the stored user's credentials; its status string decides between a toast, a found-game
 * notification plus return to MainActivity, or nothing, and failures offer a retry snackbar.
 * Notifications use a channel on API 26 and later and a plain builder below.
 */
package de.hp.quiz;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import de.hp.adapters.FreundeAdapter;
import de.hp.database.SQLiteHandler;
import de.hp.modeles.unbekanntespiel.UnbekannteSpiel;
import de.hp.webservices.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class Neues_Spiel_auswaehlen extends Activity{


    private ListView lv;
    /**
     * Filled by ButterKnife.bind in onCreate; they are null before that call.
     */
    @BindView(R.id.spieler_suchen) Button _spieler_suchen;
    @BindView(R.id.beliebiger_spieler) Button _beliebiger_spieler;
    @BindView(R.id.einzelspiel) Button _einzelspiel;
    @BindView(R.id.delete) TextView _delete;
    @BindView(R.id.freunde_liste_txt) TextView _freunde_liste_txt;

    @BindView(R.id.back) ImageView _back;


    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager recycmanager;
    private FreundeAdapter recycAdapt;
    /**
     * Built once in onCreate and shown while the random-opponent request runs; every response and
     * failure path dismisses it.
     */
    ProgressDialog progressDialog;

    private final String serverUrl = "https://quiz-school.example/hpquiz/index.php";
    private SQLiteHandler db;
    private SessionManager session;
    public String TAG = getClass().getName();
    /**
     * Friend names, filled from column 1 of the friends cursor and passed to the adapter; cleared
     * and refilled on create and resume.
     */
    ArrayList<String> data = new ArrayList<>();
    /**
     * True when the friend list is in delete mode; the toggle flips it and it is reset to false on
     * each resume.
     */
    boolean delete;





    @Override
    protected void onResume() {
        Log.d(TAG,"onResume");
        super.onResume();
        // Cancel all notifications.
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(this.NOTIFICATION_SERVICE);
        // Clears every notification this app has shown, including a found-game notification,
        // whenever the screen comes back to the foreground.
        mNotificationManager.cancelAll();

        // onCreate always creates the adapter before the first resume, so the friends are re-read
        // here each time, picking up rows added or removed since the last read.
        if(recycAdapt != null) {
            Log.d(TAG,"Recycler_Resume");
            data.clear();
            Cursor cursor = db.get_FREUNDE();
            // moveToFirst returns false on an empty result, so no rows leaves data empty;
            // otherwise the first row is read and the loop adds the rest, e.g. three rows give
            // three names in cursor order.
            if (cursor != null && cursor.moveToFirst()) {
                data.add(cursor.getString(1));
                while (cursor.moveToNext()) {
                    data.add(cursor.getString(1));
                }
            }
            if (cursor != null) cursor.close();

        }
        // Every resume returns the list to play mode, and the toggle shows it.
        delete=false;
        _delete.setText("- Loschen");
        _delete.setBackground(getResources().getDrawable(R.drawable.falschitem));
        // Pushes the refreshed names and play mode to the adapter; this call requires onCreate to
        // have created it already.
        recycAdapt.refresh(data,delete);
    }

    @Override
    protected void onRestart() {
        Log.d(TAG,"onRestart");
        super.onRestart();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG,"onCreate");
        setContentView(R.layout.neues_spiel_auswaelen);
        // Binding must follow setContentView because the annotated fields are looked up in the
        // inflated layout; the listeners below use them.
        ButterKnife.bind(this);
        delete = false;
        LinearLayout share_ln = findViewById(R.id.share2);
        share_ln.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareApp();
            }
        });

        db = new SQLiteHandler(getApplicationContext());
        session = new SessionManager(getApplicationContext());
        // Same friend query as in onResume; done here as well so the visibility decisions below
        // see the current count.
        data.clear();

        Cursor cursor = db.get_FREUNDE();


        if (cursor != null && cursor.moveToFirst()) {
            data.add(cursor.getString(1));
            while (cursor.moveToNext()) {
                data.add(cursor.getString(1));
            }
        }
        if (cursor != null) cursor.close();
        // Loaded once and captured by the toggle listener so taps reuse these drawables instead of
        // loading them again.
        final Drawable Richtig =getResources().getDrawable(R.drawable.richtigitem);
        final Drawable Falsch =getResources().getDrawable(R.drawable.falschitem);


            // With no friends at creation the delete toggle is hidden and gets no listener; a
            // friend added later does not show it until the activity is created again.
            if(data.size()==0){
                _delete.setVisibility(View.GONE);
            }else {
                _delete.setVisibility(View.VISIBLE);
            _delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap flips the mode and swaps label and background, then re-sends the
                    // list with the new flag to the adapter.
                    if (delete) {
                        delete = false;
                        _delete.setText("- Loschen");
                        _delete.setBackground(Falsch);
                    } else {
                        delete = true;
                        _delete.setText("+ Spielen ");
                        _delete.setBackground(Richtig);
                    }
                    recycAdapt.refresh(data, delete);

                }
            });
        }

        _back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Neues_Spiel_auswaehlen.this,MainActivity.class);
                intent.putExtra("action","refresh");

                // CLEAR_TOP with the refresh extra returns to an existing MainActivity instance by
                // removing activities above it, and this screen finishes itself.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        _spieler_suchen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SuchenActivity.class);
                startActivity(intent);
                // This screen finishes, so going back from the search screen does not return here.
                finish();

            }
        });

        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        if (progressDialog.isShowing()) {
            progressDialog.dismiss(); }
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Verbinde mit \r\nHeilpraktikerschule \r\nMaria Muster");

        _beliebiger_spieler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler is normally created in onCreate; this guard recreates it only if it
                // is missing.
                if(db == null)
                    db = new SQLiteHandler(getApplicationContext());

                // The stored username, password hash and serial number from this map are sent as
                // the request's credentials.
                HashMap<String, String> user = db.getUserDetails();

                progressDialog.show();

                // Anfrage an den Server, um ein Spiel gegen einen beliebigen Spieler zu finden
                Call<UnbekannteSpiel> call = ApiClient.getApiService().unbekannteSpieler("unbekannte_spieler",user.get("username"), user.get("password_hash"),user.get("serialnummer"));
                // enqueue runs the request in the background and delivers onResponse or onFailure
                // on the main thread, so the UI calls inside are allowed.
                call.enqueue(new Callback<UnbekannteSpiel>() {
                    @Override
                    public void onResponse(Call<UnbekannteSpiel> call ,Response<UnbekannteSpiel> response) {
                        // A missing body, for example from an HTTP error status, is routed through
                        // onFailure so the user sees the same retry snackbar as for a lost
                        // connection.
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }

                        // When isErfolg is false or the status is null, no message is shown and
                        // only the dialog is dismissed.
                        if(response.body().isErfolg()) {
                            if (response.body().getDaten().getStatu() != null)
                                switch (response.body().getDaten().getStatu()) {
                                    // Matching is on exact server status strings; any other value
                                    // falls through to default and shows nothing.
                                    case "du bist schon in die suchen Liste":
                                        Toast.makeText(Neues_Spiel_auswaehlen.this, "Du bist schon in der Warteschlange", Toast.LENGTH_SHORT).show();
                                        break;
                                    case "not found , ligne inserted":
                                        Toast.makeText(Neues_Spiel_auswaehlen.this, "Du bist in der Warteschlange", Toast.LENGTH_SHORT).show();
                                        break;
                                    case "spiel gefunden":
                                        // Channel-based notifications need API 26, so older
                                        // devices take the path without a channel.
                                        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.O) {
                                            displayUnbekannteSpielNotification_o("Unbekannte Spiel gefunden", "Spiel gefunden gegen " + response.body().getDaten().getDescription() + ",gehe zur Startseite");
                                        }
                                        else {
                                            displayUnbekannteSpielNotification("Unbekannte Spiel gefunden", "Spiel gefunden gegen " + response.body().getDaten().getDescription() + ",gehe zur Startseite");
                                        }
                                        Toast.makeText(Neues_Spiel_auswaehlen.this, "Spiel gefunden gegen " + response.body().getDaten().getDescription(), Toast.LENGTH_SHORT).show();
                                        // After the notification and toast, the user is sent to
                                        // MainActivity with the refresh extra and this screen
                                        // finishes; the dialog dismissal below still runs.
                                        Intent intent = new Intent(Neues_Spiel_auswaehlen.this, MainActivity.class);
                                        intent.putExtra("action","refresh");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        finish();
                                        break;
                                    default:
                                        break;
                                } }

                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss(); }


                    }
                    @Override
                    public void onFailure(Call<UnbekannteSpiel> call, Throwable t) {

                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss(); }

                        // The snackbar stays until dismissed or its action is used; wiederholen
                        // replays the button click, which shows the dialog and sends a fresh
                        // request.
                        Snackbar snackbar = Snackbar
                                .make(getWindow().getDecorView().getRootView(), "Keine Internetverbindung", Snackbar.LENGTH_INDEFINITE);
                        snackbar.setAction("wiederholen", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // callOnClick invokes the random-opponent listener directly,
                                // repeating the credentials lookup and the request.
                                Neues_Spiel_auswaehlen.this._beliebiger_spieler.callOnClick();
                            }
                        }).show();

                    }
                });

            }
        });


        _einzelspiel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Neues_Spiel_auswaehlen.this,Themen_ausw.class);
                // Carries action=einzelspiel to Themen_ausw; this screen finishes after starting
                // it.
                intent.putExtra("action","einzelspiel");
                overridePendingTransition(R.anim.from_middl,R.anim.to_middl);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();

            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.freunde_recycler);
        recycmanager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(recycmanager);
        // The friends heading is hidden when there are no friends at creation, like the delete
        // toggle.
        if(data.size()==0){_freunde_liste_txt.setVisibility(View.GONE);}
        // The adapter receives the same data list object that onResume later clears and refills,
        // plus the current mode.
        recycAdapt = new FreundeAdapter(data,delete,this);
        recyclerView.setAdapter(recycAdapt);


    }

    @Override
    public void onBackPressed() {
        // Back always leads to MainActivity with the refresh extra, the same as the back icon.
        Intent intent = new Intent(Neues_Spiel_auswaehlen.this,MainActivity.class);
        intent.putExtra("action","refresh");

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

        super.onBackPressed();
    }
    @Override
    protected void onStart() {
        Log.d(TAG,"onStart");
        super.onStart();






    }

    /**
     * Path below API 26. Fixed id CHANNEL_NOTIFY_SPIELEINLADUNG (2), so a newer found-game
     * notification replaces the previous one; auto-cancel is off, so it stays after a tap until
     * cleared, e.g. by cancelAll in onResume.
     */
    private void displayUnbekannteSpielNotification(String Title, String Text){
        if(db == null)
            db = new SQLiteHandler(getApplicationContext());

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("action","refresh");
        // FLAG_IMMUTABLE exists only from API 23, so older versions pass no flags.
        int flag = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? PendingIntent.FLAG_IMMUTABLE : 0;
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, flag);
        // The builder without a channel id is used on this path because channels do not apply
        // below API 26.
        android.app.Notification notification = new NotificationCompat.Builder(this)

                .setContentTitle(Title)
                .setContentText(Text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(Text))
                .setLights(0xFFFFFFFF, 1000, 5000)   // blink
                .setSmallIcon(R.drawable.notification_klein)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo_hp_quiz))
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setContentIntent(pendingIntent)
                .setAutoCancel(false)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .build();

        NotificationManager mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Show the notification.
        mNM.notify(getResources().getInteger(R.integer.CHANNEL_NOTIFY_SPIELEINLADUNG), notification);
    }



    @TargetApi(26)
    private void displayUnbekannteSpielNotification_o(String Title, String Text){
        if(db == null)
            db = new SQLiteHandler(getApplicationContext());
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The channel is created only when missing; once created, its importance and vibration
        // settings are kept by the system, so changes here only take effect for a channel not yet
        // created.
        if (notificationManager.getNotificationChannel(getString(R.string.CHANNEL_ID_SPIELEINLADUNG)) == null) {
            NotificationChannel notificationChannel = new NotificationChannel(getString(R.string.CHANNEL_ID_SPIELEINLADUNG), getString(R.string.CHANNEL_NAME_SPIELEINLADUNG), NotificationManager.IMPORTANCE_HIGH);

            notificationChannel.setDescription(getString(R.string.CHANNEL_SPIELEINLADUNG_DESCRIPTION));
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            // Neuen Channel erstellen
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("action","refresh");
        // FLAG_ONE_SHOT makes the pending intent usable once, so a tap opens MainActivity a single
        // time; FLAG_IMMUTABLE is always available at API 26.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);


        // Builder für die Notification
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getString(R.string.CHANNEL_ID_SPIELEINLADUNG));
        // On this path auto-cancel is on, so tapping removes the notification, unlike the variant
        // below API 26.
        notificationBuilder.setContentTitle(Title)
                .setContentText(Text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(Text))
                .setLights(0xFFFFFFFF, 1000, 5000)   // blink
                .setSmallIcon(R.drawable.notification_klein)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo_hp_quiz))
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        Notification notification = notificationBuilder.build();

        // Notification anzeigen
        notificationManager.notify(getResources().getInteger(R.integer.CHANNEL_NOTIFY_SPIELEINLADUNG),notification);
    }



    /**
     * Offers the store listing text through the system chooser to any app that accepts plain text;
     * it does not touch game state.
     */
    private void shareApp(){
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "HP-QUIZ Einladung");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=de.hp.quiz&hl=de");
        startActivity(Intent.createChooser(shareIntent, "Versende die Einladung mit"));

    }

}
