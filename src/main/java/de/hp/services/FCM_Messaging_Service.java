/*
 * Receives Firebase data messages and acts on the message's action value, but only when a local
 * user id is stored and the message has an action key. Depending on the action, it updates or
 * deletes invitation rows in the local SQLite store, restarts or redirects the screen the user is
 * looking at, reloads game history from the server through Retrofit, or posts a system
 * notification. onMessageReceived reads the user row, switches on the action and asks
 * isAppInBackground which path to take. When the app is in front, the class name of the top task's
 * activity picks the reaction. Each notification helper comes in a pre-O form without a channel
 * and an _o form for API 26 that first creates its channel if missing, and every call site picks
 * between them with a Build.VERSION check. The db field is replaced on every message and lazily
 * created by helpers, and the Retrofit callbacks later use it together with the captured user map
 * and message.
 */
package de.hp.services;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import de.hp.database.SQLiteHandler;
import de.hp.modeles.aufgeben.Aufgeben;
import de.hp.modeles.mainactivityrefresh.MainActivityRefresh;
import de.hp.quiz.BuildConfig;
import de.hp.quiz.FCM_Messaging_Design;
import de.hp.quiz.MainActivity;
import de.hp.quiz.R;
import de.hp.quiz.Runde;
import de.hp.quiz.RundeVerlauf;
import de.hp.webservices.ApiClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;

/**
 * The platform creates this service and calls onCreate before any message arrives. The Firebase
 * library then calls onMessageReceived off the main thread, which is why getBitmapFromURL can do
 * blocking network reads there and why the invitation path prepares a Looper before it builds a
 * Dialog. Shared state beyond the fields below lives in statics of other classes that this code
 * reads: the invitation dialog in FCM_Messaging_Design.dialog and the opponent of the open round
 * in Runde.shared_username.
 */
public class FCM_Messaging_Service extends FirebaseMessagingService {
    /**
     * Log tag used by most Log.d calls in this class. A few calls pass their own tags, such as
     * "notification" or "id_einlader", so filtering the log by this tag alone misses those lines.
     */
    static String TAG = "de.hp.services.FCM_Messaging_Service";

    /**
     * Replaced by a fresh SQLiteHandler at the start of each onMessageReceived call. The display
     * and popup helpers create one only if it is still null. Retrofit callbacks read this field
     * when their response arrives, so they use whatever handler it holds at that moment, not
     * necessarily the one present when the call was enqueued.
     */
    private SQLiteHandler db;
    /**
     * Field initializers run during construction, so this holds the service itself from the start.
     * Several PendingIntent and NotificationManager calls use it where others use this; both refer
     * to the same object.
     */
    private Context context=this;

    /**
     * Set once in onCreate to the process-wide LocalBroadcastManager instance.
     */
    LocalBroadcastManager broadcaster;


    @Override
    public void onCreate() {
        // context already refers to this service here, because field initializers ran in the
        // constructor before the platform called onCreate.
        broadcaster = LocalBroadcastManager.getInstance(context);
        super.onCreate();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The superclass call comes first. Everything after it works only on
        // remoteMessage.getData(), a string map in which a missing key reads as null.
        super.onMessageReceived(remoteMessage);
        Log.d(TAG, "onMessageReceived: remoteMessage => " + remoteMessage.getData().toString());

        // Each message gets a new handler on the application context, and helpers and callbacks
        // started by this message reach it through the db field.
        db = new SQLiteHandler(getApplicationContext());
        // The user map supplies the local id that is compared against message fields. It also
        // supplies the username, serialnummer, password_hash and token sent with the server calls
        // further down.
        HashMap<String, String> user = db.getUserDetails();

        String actionTag = null;
        // Gate for every action. If no user id is stored, or the message has no action key, the
        // method returns before it starts anything or changes any row. Example: a message with
        // action "spiel_beendet" that arrives while the user row has no id does nothing at all.
        if(user.get("id") != null && remoteMessage.getData().get("action") != null) {
            Log.d("notification","notification received");
            actionTag = remoteMessage.getData().get("action");
        }
        else
            return;
        ActivityManager activityManager;
        // Fetched once and shared by every case that reads the top task with getRunningTasks(1).
        activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        Log.d(TAG, "onMessageReceived: actionTag => " + actionTag);
        // A switch on a String compares with equals, so action values are case-sensitive and must
        // match exactly. An action with no case here falls out of the switch, and the message is
        // ignored after the logging above.
        switch (actionTag) {
            case "freunde_einladung":
                // Keys read for the invitation: von becomes the title, description the body, an
                // the addressed user id, id_einlader the inviting player and spiel_id the game.
                // All of them are handed to FCM_Messaging_Design when that screen is started
                // below.
                String title = remoteMessage.getData().get("von");
                String desc = remoteMessage.getData().get("description");
                String an= remoteMessage.getData().get("an");
                String id_einlader = remoteMessage.getData().get("id_einlader");
                String spiel_id =  remoteMessage.getData().get("spiel_id");

                Log.d(TAG, "spiel_id => " +remoteMessage.getData().get("spiel_id"));

                if(user.get("id")!=null)
                {
                    // Only the addressed user reacts. Example: if an is "12" and the stored id is
                    // "7", the case ends with no dialog, no notification and no database change.
                    if(user.get("id").equals(an))
                    {
                       // The result of gegnerIstBlockiert only decides whether a log line is
                       // written. The foreground and background branches below run the same way in
                       // both cases.
                       if(db.gegnerIstBlockiert(id_einlader))
                            Log.d(TAG, "onMessageReceived: SpielerBlockiert");
                       // In the foreground the invitation is shown inside the app. In the
                       // background it becomes a system notification instead.
                       if(!isAppInBackground())
                       {
                           // The invitation dialog is shared with FCM_Messaging_Design
                           if(FCM_Messaging_Design.dialog==null)
                           {
                               // A Dialog needs a Looper on the thread that constructs it, and
                               // this code runs on the service's message thread, so a Looper is
                               // prepared before the first construction.
                               Looper.prepare();
                               // Created with this service as its context and stored in the static
                               // field, so later messages skip this block and reuse the same
                               // instance for the isShowing test below.
                               FCM_Messaging_Design.dialog = new Dialog(FCM_Messaging_Service.this);
                           }
                           // Nothing happens, not even a notification, when the shared dialog is
                           // already showing or obGegnerExists reports the inviter. Example: a
                           // second invitation that arrives while the first dialog is open is
                           // dropped.
                           if(!FCM_Messaging_Design.dialog.isShowing() && !db.obGegnerExists(id_einlader))
                           {
                                // This runs only when isAppInBackground() found the app in the foreground,
                                // so the app's own task is expected to be first. On newer
                                // platforms getRunningTasks reports only the caller's own tasks,
                                // and that is enough for the comparisons below.
                                RunningTaskInfo foregroundTaskInfo = activityManager.getRunningTasks(1).get(0);
                                // The class name of the top activity chooses the reaction. The
                                // comparisons use MainActivity.class.getName() and similar, so
                                // moving or renaming an activity changes which branch runs.
                                String currentActivity = foregroundTaskInfo.topActivity.getClassName();
                                  // When MainActivity is on top it is only restarted with action
                                  // refresh, and the invitation fields are not put into this
                                  // intent.
                                  if (currentActivity.equals(MainActivity.class.getName())) {
                                      Intent intent = new Intent(FCM_Messaging_Service.this, MainActivity.class);
                                      // FLAG_ACTIVITY_NEW_TASK is required to start an activity
                                      // from a Service context. NO_ANIMATION suppresses the
                                      // transition, so the restart does not look like a new screen
                                      // opening.
                                      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                      intent.putExtra("action", "refresh");
                                      startActivity(intent);
                                  } else{
                                      // On any other screen, FCM_Messaging_Design opens over it.
                                      // className records the screen that was on top, and
                                      // id_einlader and spiel_id travel as extras.
                                      Intent intent = new Intent(getApplicationContext(), FCM_Messaging_Design.class);
                                      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                      intent.putExtra("value", title);
                                      intent.putExtra("description", desc);
                                      intent.putExtra("id_einlader", id_einlader);
                                      intent.putExtra("spiel_id", spiel_id);
                                      intent.putExtra("className", currentActivity);
                                      startActivity(intent);
                         }
                           }
                       }
                       else
                       {
                           // Background path: only a notification is posted, and no database row
                           // is written for the invitation here.
                           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                               // The notification reads von and description from the map again,
                               // which gives the same values as title and desc above.
                               displayEinladungNotification_o(remoteMessage.getData().get("von"),remoteMessage.getData().get("description"));
                           } else {
                               displayEinladungNotification(remoteMessage.getData().get("von"),remoteMessage.getData().get("description"));
                           }
                       }
                    }
                }
                break;

            // Both branches mark the inviter's row through update_eingeladene_liste with "1". The
            // foreground branch also restarts MainActivity, but only when it is the top activity,
            // so other screens are left alone.
            case "Einladung_akzeptiert":
                if(!isAppInBackground())
                {
                    Log.d( "id_einlader", remoteMessage.getData().get("id_einlader"));
                    db.update_eingeladene_liste("1", remoteMessage.getData().get("id_einlader"));
                    // getRunningTasks(1) returns at most one entry, and get(0) expects the list to
                    // hold at least one task.
                    RunningTaskInfo foregroundTaskInfo = activityManager.getRunningTasks(1).get(0);
                    String currentActivity = foregroundTaskInfo.topActivity.getClassName();
                    if (currentActivity.equals(MainActivity.class.getName())) {
                        Intent intent = new Intent(FCM_Messaging_Service.this, MainActivity.class);
                        intent.putExtra("action", "refresh");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
                else
                {
                    Log.d( "id_einlader", remoteMessage.getData().get("id_einlader"));
                    db.update_eingeladene_liste("1", remoteMessage.getData().get("id_einlader"));
                }
                break;
            // Works like Einladung_akzeptiert, but it removes the inviter's row with
            // delete_eingeladene_byid instead of updating it. The row is deleted before the screen
            // check, so the deletion happens whichever activity is on top.
            case "Einladung_dekliniert":
                if(!isAppInBackground())
                {
                    Log.d( "id_einlader", remoteMessage.getData().get("id_einlader"));
                    db.delete_eingeladene_byid(remoteMessage.getData().get("id_einlader"));

                    RunningTaskInfo foregroundTaskInfo = activityManager.getRunningTasks(1).get(0);

                        String currentActivity = foregroundTaskInfo.topActivity.getClassName();
                        if (currentActivity.equals(MainActivity.class.getName())) {
                            Intent intent = new Intent(FCM_Messaging_Service.this, MainActivity.class);
                            intent.putExtra("action", "refresh");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                }
                else
                {
                    db.delete_eingeladene_byid(remoteMessage.getData().get("id_einlader"));
                }
                break;

            // Here the foreground branch posts a notification and the background branch only
            // updates the row. That is the reverse of the freunde_einladung case. Both branches
            // mark the inviter's row with "1".
            case "Unbekannte_Einladung_akzeptiert":

                if(!isAppInBackground())
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // The body is built from the von field. Example: von "X" gives the text
                        // "Unbekannte Spiel gegen X gefunden".
                        displayUnbekannteSpielNotification_o("Unbekannte Spiel gefunden","Unbekannte Spiel gegen "+remoteMessage.getData().get("von")+ " gefunden");
                    } else {
                        displayUnbekannteSpielNotification("Unbekannte Spiel gefunden","Unbekannte Spiel gegen "+remoteMessage.getData().get("von")+ " gefunden");
                    }
                    // The row update follows the notification in the foreground branch, so a
                    // failing notification call would skip it.
                    db.update_eingeladene_liste("1",remoteMessage.getData().get("id_einlader"));
                }
                else
                {
                    Log.d( "id_einlader", remoteMessage.getData().get("id_einlader"));
                    db.update_eingeladene_liste("1", remoteMessage.getData().get("id_einlader"));
                }
                break;
            // Exactly one of the four blocks below runs, because their emptiness tests on url and
            // big_pic do not overlap. Both keys must be present in the data, though either may be
            // empty, since length() is called on each. Example: url "" with big_pic "" gives a
            // text notification, url set with big_pic "" a link notification, url "" with big_pic
            // set a picture notification, and both set a link with a picture.
            case "Notification_for_all_2":
                if(user.get("id")!=null)
                {
                    // Neither link nor picture: a tap opens LunchActivity with ac "1" and the id
                    // from id_benachrichtigungen.
                    if(remoteMessage.getData().get("url").length()==0 && remoteMessage.getData().get("big_pic").length()==0)
                    {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            sendTextNotification_o(remoteMessage.getData().get("title"),remoteMessage.getData().get("description"),remoteMessage.getData().get("id_benachrichtigungen"));
                        } else {
                            sendTextNotification(remoteMessage.getData().get("title"),remoteMessage.getData().get("description"),remoteMessage.getData().get("id_benachrichtigungen"));
                        }
                        Log.d(TAG, "onMessageReceived: url => null , bic_pic => null");
                    }
                    // Link only: url travels with ac "2", so LunchActivity receives it on tap.
                    if(remoteMessage.getData().get("url").length()!=0 && remoteMessage.getData().get("big_pic").length()==0)
                    {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            sendLinkNotification_o(remoteMessage.getData().get("title"),remoteMessage.getData().get("description"),remoteMessage.getData().get("url"),remoteMessage.getData().get("id_benachrichtigungen"));
                        } else {
                            sendLinkNotification(remoteMessage.getData().get("title"),remoteMessage.getData().get("description"),remoteMessage.getData().get("url"),remoteMessage.getData().get("id_benachrichtigungen"));
                        }
                        Log.d(TAG, "onMessageReceived: url => not null , bic_pic => null");
                    }
                    // Picture only: the helper downloads big_pic on this thread before it posts,
                    // so the notification waits for the download.
                    if(remoteMessage.getData().get("url").length()==0 && remoteMessage.getData().get("big_pic").length()!=0)
                    {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // sendPictureNotification and sendPictureNotification_o download
                            // big_pic as the picture and do not use it as a link.
                            sendPictureNotification_o(remoteMessage.getData().get("title"),remoteMessage.getData().get("description"),remoteMessage.getData().get("big_pic"),remoteMessage.getData().get("id_benachrichtigungen"));
                        } else {
                            sendPictureNotification(remoteMessage.getData().get("title"),remoteMessage.getData().get("description"),remoteMessage.getData().get("big_pic"),remoteMessage.getData().get("id_benachrichtigungen"));
                        }
                        Log.d(TAG, "onMessageReceived: url => null , bic_pic => not null");
                    }
                    // Both set: url goes into the tap intent, and big_pic is downloaded for the
                    // expanded view.
                    if(remoteMessage.getData().get("url").length()!=0 && remoteMessage.getData().get("big_pic").length()!=0)
                    {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            sendLinkPictureNotification_o(remoteMessage.getData().get("title"),remoteMessage.getData().get("description"),remoteMessage.getData().get("url"),remoteMessage.getData().get("big_pic"),remoteMessage.getData().get("id_benachrichtigungen"));
                        } else {
                            sendLinkPictureNotification(remoteMessage.getData().get("title"),remoteMessage.getData().get("description"),remoteMessage.getData().get("url"),remoteMessage.getData().get("big_pic"),remoteMessage.getData().get("id_benachrichtigungen"));
                        }
                        Log.d(TAG, "onMessageReceived: url => not null , bic_pic => not null");
                    }

                }
                break;
            // popup_zeigen stores the message in the local table through
            // add_BENACHRICHTIGUNG_MAINACTIVITY and posts a notification that opens MainActivity.
            // The url test only picks which overload runs. Example: url "" selects the
            // four-argument form, which stores "0" in the url position, while a non-empty url is
            // stored as given. The url key must be present, because length() is called on it.
            case "popup_zeigen":
                if(user.get("id")!=null)
                {
                    if(remoteMessage.getData().get("url").length()!=0)
                    {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            sendNotification_popup_o(remoteMessage.getData().get("title"),remoteMessage.getData().get("description"),remoteMessage.getData().get("id_benachrichtigungen"),remoteMessage.getData().get("big_pic"),remoteMessage.getData().get("url"));
                        } else {
                            sendNotification_popup(remoteMessage.getData().get("title"),remoteMessage.getData().get("description"),remoteMessage.getData().get("id_benachrichtigungen"),remoteMessage.getData().get("big_pic"),remoteMessage.getData().get("url"));
                        }
                    }
                    else
                    {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            sendNotification_popup_o(remoteMessage.getData().get("title"),remoteMessage.getData().get("description"),remoteMessage.getData().get("id_benachrichtigungen"),remoteMessage.getData().get("big_pic"));
                        } else {
                            sendNotification_popup(remoteMessage.getData().get("title"),remoteMessage.getData().get("description"),remoteMessage.getData().get("id_benachrichtigungen"),remoteMessage.getData().get("big_pic"));
                        }
                    }
                }
                break;
            // nachderrundenoti in the foreground: MainActivity is refreshed, Runde is restarted
            // for the same opponent when the local round is not ahead, and any other screen gets
            // the AmZug notification. In the background, only the AmZug notification is posted.
            case "nachderrundenoti":

                if(!isAppInBackground())
                {
                    Log.d(TAG, "onMessageReceived: nachderrundenoti");

                    // The fragenids JSON is read here and parsed after the screen handling. Its
                    // contents are only written to the log.
                    String fragen_game_ids_runde_1=  remoteMessage.getData().get("fragenids");


                    RunningTaskInfo foregroundTaskInfo = activityManager.getRunningTasks(1).get(0);
                    String currentActivity = foregroundTaskInfo.topActivity.getClassName();

                    if (currentActivity.equals(MainActivity.class.getName())) {
                        Intent intent = new Intent(FCM_Messaging_Service.this, MainActivity.class);
                        intent.putExtra("action", "refresh");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    else if (currentActivity.equals(Runde.class.getName())) {
                        // The intent is built before the checks, but it is started only in the
                        // innermost branch.
                        Intent intent = new Intent(FCM_Messaging_Service.this, Runde.class);
                        Log.d(TAG, "username RUNDE: " + Runde.shared_username);
                        Log.d(TAG, "username SERIVCE : " + db.getGamesUsernameByGegnerID(remoteMessage.getData().get("id_einlader")));

                        // Matches the opponent of this message against the username that Runde
                        // exposes statically for the round on screen. getGamesUsernameByGegnerID
                        // must return a non-null value, because equals is called on its result.
                        if (db.getGamesUsernameByGegnerID(remoteMessage.getData().get("id_einlader")).equals(Runde.shared_username))
                        {

                            Log.d(TAG, "onMessageReceived: MY RUNDE => "+db.getGamesRunde(remoteMessage.getData().get("id_einlader")));
                            Log.d(TAG, "onMessageReceived: RECEIVED RUNDE => "+remoteMessage.getData().get("akt_runde"));

                            // Both round values are parsed as decimal integers, and text that is
                            // not a number throws NumberFormatException. Example: local round "2"
                            // and akt_runde "3" give 2 <= 3, so Runde restarts. Local "4" against
                            // "3" does nothing and posts no notification either.
                            if(Integer.valueOf(db.getGamesRunde(remoteMessage.getData().get("id_einlader"))) <= Integer.valueOf(remoteMessage.getData().get("akt_runde")))
                            {
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // Extras for the restarted Runde: action onlinespiel, the
                                // opponent's name from the local game row, gegnerid, darfspielen
                                // "darf" and from "rundeservice".
                                intent.putExtra("action", "onlinespiel");
                                intent.putExtra("username2", db.getGamesUsernameByGegnerID(remoteMessage.getData().get("id_einlader")));
                                intent.putExtra("gegnerid", remoteMessage.getData().get("id_einlader"));
                                intent.putExtra("darfspielen", "darf");
                                intent.putExtra("from", "rundeservice");
                                startActivity(intent);
                            }
                        }
                        else
                        {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // Argument order: the fixed title goes in as von, then
                                // id_einlader, then the message's von field as username and anrede
                                // as the pronoun switch, matching the parameters of
                                // displayAmZugNotification_o.
                                displayAmZugNotification_o("Heilpraktiker-Quiz",remoteMessage.getData().get("id_einlader"),remoteMessage.getData().get("von"),remoteMessage.getData().get("anrede"));
                            } else {
                                displayAmZugNotification("Heilpraktiker-Quiz",remoteMessage.getData().get("id_einlader"),remoteMessage.getData().get("von"),remoteMessage.getData().get("anrede"));
                            }
                        }
                    }

                    else
                    {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            displayAmZugNotification_o("Heilpraktiker-Quiz",remoteMessage.getData().get("id_einlader"),remoteMessage.getData().get("von"),remoteMessage.getData().get("anrede"));
                        } else {
                            displayAmZugNotification("Heilpraktiker-Quiz",remoteMessage.getData().get("id_einlader"),remoteMessage.getData().get("von"),remoteMessage.getData().get("anrede"));
                        }
                    }

                    Log.d(TAG, "onMessageReceived: "+currentActivity);
                    Log.d(TAG, "onMessageReceived: "+fragen_game_ids_runde_1);

                    // Expected shape: an object whose game_fragen_ids value is a string that holds
                    // a JSON array. Example: {"game_fragen_ids":"[5,9,13]"} logs 5. Malformed JSON
                    // or an empty array throws JSONException, which is caught and printed; the
                    // screen handling above has already run by then.
                    if(fragen_game_ids_runde_1!=null)
                    {
                        JSONObject jsonObject = null;

                        try {
                            jsonObject  = new JSONObject(fragen_game_ids_runde_1);

                            Log.d(TAG, "onMessageReceived: "+jsonObject.getString("game_fragen_ids"));


                            JSONArray jsonArray_gamefragenIds = new JSONArray(jsonObject.getString("game_fragen_ids"));
                            Object game_fragen_id_0 = jsonArray_gamefragenIds.get(0);
                            Log.d(TAG, "onMessageReceived: array 1" + game_fragen_id_0);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                    // This break ends the foreground branch of nachderrundenoti. The background
                    // branch reaches the break after the else block.
                    break;
                }

                else
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        displayAmZugNotification_o("Heilpraktiker-Quiz",remoteMessage.getData().get("id_einlader"),remoteMessage.getData().get("von"),remoteMessage.getData().get("anrede"));
                    } else {
                        displayAmZugNotification("Heilpraktiker-Quiz",remoteMessage.getData().get("id_einlader"),remoteMessage.getData().get("von"),remoteMessage.getData().get("anrede"));
                    }

                }
                break;
            // spiel_beendet in the foreground: if the same opponent's Runde is on screen, history
            // is reloaded from the server and RundeVerlauf opens; MainActivity is refreshed; any
            // other screen gets a notification. In the background, history is reloaded and a
            // notification leading to RundeVerlauf is posted.
            case "spiel_beendet":
                if(!isAppInBackground())
                {
                    Log.d(TAG, "onMessageReceived:  ");
                    // Captured by the callback below and passed to RundeVerlauf as id. It comes
                    // from the push data, not from the server response.
                    String spiel_verlauf_id=  remoteMessage.getData().get("spiel_verlauf_id");


                    RunningTaskInfo foregroundTaskInfo = activityManager.getRunningTasks(1).get(0);
                    String currentActivity = foregroundTaskInfo.topActivity.getClassName();

                    if (currentActivity.equals(MainActivity.class.getName())) {
                        Intent intent = new Intent(FCM_Messaging_Service.this, MainActivity.class);
                        intent.putExtra("action", "refresh");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    else if (currentActivity.equals(Runde.class.getName())) {
                        Log.d(TAG, "username RUNDE: " + Runde.shared_username);
                        Log.d(TAG, "username SERIVCE : " + db.getGamesUsernameByGegnerID(remoteMessage.getData().get("id_einlader")));

                        if (db.getGamesUsernameByGegnerID(remoteMessage.getData().get("id_einlader")).equals(Runde.shared_username))
                        {
                            // Argument order is the action name, username, serialnummer,
                            // password_hash, token, then the app's version code as a string. The
                            // aufGebenReply call further down orders its credentials differently,
                            // so the two calls cannot be swapped without reordering.
                            Call<MainActivityRefresh> call = ApiClient.getApiService().mainActivityRefresh("main_activity_refresh_2_ab_24",user.get("username"),user.get("serialnummer"),user.get("password_hash"),user.get("token"),String.valueOf(BuildConfig.VERSION_CODE));
                            // enqueue returns at once, and the callback runs later, after
                            // onMessageReceived has returned. On Android, Retrofit delivers
                            // callbacks on the main thread by default, so the database writes
                            // below run there.
                            call.enqueue(new Callback<MainActivityRefresh>() {
                                @Override
                                public void onResponse(Call<MainActivityRefresh> call, retrofit2.Response<MainActivityRefresh> response) {
                                    // A response without a body, such as one with an error status,
                                    // is routed to onFailure. That handler is empty here, so
                                    // nothing changes and RundeVerlauf does not open.
                                    if (response.body() == null) {
                                        onFailure(call, new HttpException(response));
                                        return;
                                    }
                                    // When isErfolg is false nothing is stored and RundeVerlauf is
                                    // not started.
                                    if(response.body().isErfolg())
                                    {

                                        // All three history tables are emptied before the refill,
                                        // so afterwards the local copy holds only what this
                                        // response lists. The same clear-and-refill sequence
                                        // appears four times in this method, in both branches of
                                        // spiel_beendet and of aufgeben, so a change to one must
                                        // be made in all of them.
                                        db.deleteGamesVerlauf();
                                        db.deleteAllMyErgebnisVerlauf();
                                        db.deleteAllGegnerErgebnisVerlauf();
                                        // getGamesverlauf must be non-null, because size is called
                                        // on it. With zero entries no history row is added and the
                                        // tables stay empty.
                                        if(response.body().getDaten().getGamesverlauf().size()!=0)
                                        {
                                            for(int i=0;i<response.body().getDaten().getGamesverlauf().size();i++)
                                            {
                                                String gegner_id=null;
                                                String my_total_score=null;
                                                String gegner_total_score=null;

                                                // Each history row is stored from this user's point
                                                // of view, whichever server slot the user held.
                                                // Example: user id 7, Spieler1Id 3, Spieler2Id 7,
                                                // totals 10 and 12. The stored opponent is 3,
                                                // my_total_score is 12 and gegner_total_score is 10.
                                                if(response.body().getDaten().getGamesverlauf().get(i).getSpieler1Id().equals(user.get("id")))
                                                {
                                                    gegner_id=response.body().getDaten().getGamesverlauf().get(i).getSpieler2Id();
                                                    my_total_score= response.body().getDaten().getGamesverlauf().get(i).getSpieler1TotalScore();
                                                    gegner_total_score=response.body().getDaten().getGamesverlauf().get(i).getSpieler2TotalScore();
                                                }
                                                else
                                                {
                                                    gegner_id=response.body().getDaten().getGamesverlauf().get(i).getSpieler1Id();
                                                    my_total_score= response.body().getDaten().getGamesverlauf().get(i).getSpieler2TotalScore();
                                                    gegner_total_score=response.body().getDaten().getGamesverlauf().get(i).getSpieler1TotalScore();
                                                }

                                                Log.d(TAG, "USERNAMEEE "+ response.body().getDaten().getGamesverlauf().get(i).getUsername());

                                                // Arguments: the game id, the opponent id and both
                                                // totals from the user's side, then the username,
                                                // the opponent's anrede, the aufgeben value and the
                                                // id of the player who gave up, each taken from the
                                                // row as sent.
                                                db.addGamesVerlauf(
                                                        response.body().getDaten().getGamesverlauf().get(i).getId(),
                                                        gegner_id,
                                                        my_total_score,
                                                        gegner_total_score,
                                                        response.body().getDaten().getGamesverlauf().get(i).getUsername(),
                                                        response.body().getDaten().getGamesverlauf().get(i).getGegneranrede(),
                                                         response.body().getDaten().getGamesverlauf().get(i).getAufgeben(),
                                                        response.body().getDaten().getGamesverlauf().get(i).getAufgegebene_spieler_id()
                                                );
                                            }

                                        }
                                        // Result rows are split the same way as history rows. When
                                        // the user is Spieler1, the Sp1 answers go through
                                        // addMyErgebnisVerlauf and the Sp2 answers through
                                        // addGegnerErgebnisVerlauf; otherwise the two are swapped.
                                        // Example: user id 7 and Spieler1Id 3 make Sp2Ant1 to
                                        // Sp2Ant3 the user's answers for that spiel and runde. A
                                        // null list skips this step.
                                        if(response.body().getDaten().getErgebnisverlauf()!=null)
                                        {
                                            for(int j=0;j<response.body().getDaten().getErgebnisverlauf().size();j++)
                                            {
                                                if(response.body().getDaten().getErgebnisverlauf().get(j).getSpieler1Id().equals(user.get("id")))
                                                {

                                                    db.addMyErgebnisVerlauf(response.body().getDaten().getErgebnisverlauf().get(j).getSpielId(),response.body().getDaten().getErgebnisverlauf().get(j).getRunde(),response.body().getDaten().getErgebnisverlauf().get(j).getSp1Ant1(),response.body().getDaten().getErgebnisverlauf().get(j).getSp1Ant2(),response.body().getDaten().getErgebnisverlauf().get(j).getSp1Ant3());
                                                    db.addGegnerErgebnisVerlauf(response.body().getDaten().getErgebnisverlauf().get(j).getSpielId(),response.body().getDaten().getErgebnisverlauf().get(j).getRunde(),response.body().getDaten().getErgebnisverlauf().get(j).getSp2Ant1(),response.body().getDaten().getErgebnisverlauf().get(j).getSp2Ant2(),response.body().getDaten().getErgebnisverlauf().get(j).getSp2Ant3());
                                                }
                                                else
                                                {
                                                    db.addMyErgebnisVerlauf(response.body().getDaten().getErgebnisverlauf().get(j).getSpielId(),response.body().getDaten().getErgebnisverlauf().get(j).getRunde(),response.body().getDaten().getErgebnisverlauf().get(j).getSp2Ant1(),response.body().getDaten().getErgebnisverlauf().get(j).getSp2Ant2(),response.body().getDaten().getErgebnisverlauf().get(j).getSp2Ant3());
                                                    db.addGegnerErgebnisVerlauf(response.body().getDaten().getErgebnisverlauf().get(j).getSpielId(),response.body().getDaten().getErgebnisverlauf().get(j).getRunde(),response.body().getDaten().getErgebnisverlauf().get(j).getSp1Ant1(),response.body().getDaten().getErgebnisverlauf().get(j).getSp1Ant2(),response.body().getDaten().getErgebnisverlauf().get(j).getSp1Ant3());
                                                }
                                            }
                                        }
                                        Log.d(TAG, "onResponse Spiel_verlauf_ID: => " +spiel_verlauf_id);
                                        // RundeVerlauf opens only after the tables are refilled,
                                        // so it reads the fresh rows. NEW_TASK is needed because
                                        // startActivity is called on the service, not on an
                                        // activity.
                                        Intent intent_1 = new Intent(getApplicationContext(), RundeVerlauf.class);
                                        intent_1.putExtra("id",spiel_verlauf_id);
                                        intent_1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent_1);
                                    }
                                }
                                // Failures, including the no-body case routed here above, are
                                // dropped without logging.
                                @Override
                                public void onFailure(Call<MainActivityRefresh> call, Throwable t) {
                                }
                            });
                        }
                        else
                        {
                            // The Runde on screen belongs to another opponent, so the game-over
                            // notification is posted instead of interrupting that round.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                displaySpielBeendetNotification_o("Heilpraktiker-Quiz",remoteMessage.getData().get("id_einlader"));
                            } else {
                                displaySpielBeendetNotification("Heilpraktiker-Quiz",remoteMessage.getData().get("id_einlader"));
                            }
                        }

                    }
                    else
                    {
                        // Any screen other than MainActivity or Runde also gets the game-over
                        // notification.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            displaySpielBeendetNotification_o("Heilpraktiker-Quiz",remoteMessage.getData().get("id_einlader"));
                        } else {
                            displaySpielBeendetNotification("Heilpraktiker-Quiz",remoteMessage.getData().get("id_einlader"));
                        }
                    }

                }
                else
                {
                    // Background path: the same refresh request and refill run, and the callback
                    // then posts the notification that opens RundeVerlauf for spiel_verlauf_id.
                    Call<MainActivityRefresh> call = ApiClient.getApiService().mainActivityRefresh("main_activity_refresh_2_ab_24",user.get("username"),user.get("serialnummer"),user.get("password_hash"),user.get("token"),String.valueOf(BuildConfig.VERSION_CODE));
                    call.enqueue(new Callback<MainActivityRefresh>() {
                        @Override
                        public void onResponse(Call<MainActivityRefresh> call, retrofit2.Response<MainActivityRefresh> response) {
                            if (response.body() == null) {
                                onFailure(call, new HttpException(response));
                                return;
                            }
                            if(response.body().isErfolg())
                            {

                                // This is the background copy of the clear-and-refill. It runs
                                // before the notification below, whatever screen is open.
                                db.deleteGamesVerlauf();
                                db.deleteAllMyErgebnisVerlauf();
                                db.deleteAllGegnerErgebnisVerlauf();
                                if(response.body().getDaten().getGamesverlauf().size()!=0)
                                {
                                    for(int i=0;i<response.body().getDaten().getGamesverlauf().size();i++)
                                    {
                                        String gegner_id=null;
                                        String my_total_score=null;
                                        String gegner_total_score=null;

                                        // Same point-of-view split as the foreground copy: the
                                        // user's own slot decides which total is mine and which
                                        // belongs to gegner_id.
                                        if(response.body().getDaten().getGamesverlauf().get(i).getSpieler1Id().equals(user.get("id")))
                                        {
                                            gegner_id=response.body().getDaten().getGamesverlauf().get(i).getSpieler2Id();
                                            my_total_score= response.body().getDaten().getGamesverlauf().get(i).getSpieler1TotalScore();
                                            gegner_total_score=response.body().getDaten().getGamesverlauf().get(i).getSpieler2TotalScore();
                                        }
                                        else
                                        {
                                            gegner_id=response.body().getDaten().getGamesverlauf().get(i).getSpieler1Id();
                                            my_total_score= response.body().getDaten().getGamesverlauf().get(i).getSpieler2TotalScore();
                                            gegner_total_score=response.body().getDaten().getGamesverlauf().get(i).getSpieler1TotalScore();
                                        }

                                        db.addGamesVerlauf(
                                                response.body().getDaten().getGamesverlauf().get(i).getId(),
                                                gegner_id,
                                                my_total_score,
                                                gegner_total_score,
                                                response.body().getDaten().getGamesverlauf().get(i).getUsername(),
                                                response.body().getDaten().getGamesverlauf().get(i).getGegneranrede(),
                                                response.body().getDaten().getGamesverlauf().get(i).getAufgeben(),
                                                response.body().getDaten().getGamesverlauf().get(i).getAufgegebene_spieler_id()
                                        );
                                    }

                                }
                                if(response.body().getDaten().getErgebnisverlauf()!=null)
                                {
                                    for(int j=0;j<response.body().getDaten().getErgebnisverlauf().size();j++)
                                    {
                                        if(response.body().getDaten().getErgebnisverlauf().get(j).getSpieler1Id().equals(user.get("id")))
                                        {

                                            db.addMyErgebnisVerlauf(response.body().getDaten().getErgebnisverlauf().get(j).getSpielId(),response.body().getDaten().getErgebnisverlauf().get(j).getRunde(),response.body().getDaten().getErgebnisverlauf().get(j).getSp1Ant1(),response.body().getDaten().getErgebnisverlauf().get(j).getSp1Ant2(),response.body().getDaten().getErgebnisverlauf().get(j).getSp1Ant3());
                                            db.addGegnerErgebnisVerlauf(response.body().getDaten().getErgebnisverlauf().get(j).getSpielId(),response.body().getDaten().getErgebnisverlauf().get(j).getRunde(),response.body().getDaten().getErgebnisverlauf().get(j).getSp2Ant1(),response.body().getDaten().getErgebnisverlauf().get(j).getSp2Ant2(),response.body().getDaten().getErgebnisverlauf().get(j).getSp2Ant3());
                                        }
                                        else
                                        {
                                            db.addMyErgebnisVerlauf(response.body().getDaten().getErgebnisverlauf().get(j).getSpielId(),response.body().getDaten().getErgebnisverlauf().get(j).getRunde(),response.body().getDaten().getErgebnisverlauf().get(j).getSp2Ant1(),response.body().getDaten().getErgebnisverlauf().get(j).getSp2Ant2(),response.body().getDaten().getErgebnisverlauf().get(j).getSp2Ant3());
                                            db.addGegnerErgebnisVerlauf(response.body().getDaten().getErgebnisverlauf().get(j).getSpielId(),response.body().getDaten().getErgebnisverlauf().get(j).getRunde(),response.body().getDaten().getErgebnisverlauf().get(j).getSp1Ant1(),response.body().getDaten().getErgebnisverlauf().get(j).getSp1Ant2(),response.body().getDaten().getErgebnisverlauf().get(j).getSp1Ant3());
                                        }
                                    }
                                }

                            }
                            // The notification is posted whenever a response with a body arrives,
                            // even if isErfolg is false and nothing was refilled. A transport
                            // failure or an error status ends in onFailure, which posts nothing.
                            String spiel_verlauf_id=  remoteMessage.getData().get("spiel_verlauf_id");
                            String id_einlader =  remoteMessage.getData().get("id_einlader");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // The message's von field becomes gegnerusername, the name shown
                                // in the text.
                                displayNotificationZurRundeVerlauf_o("Heilpraktiker-Quiz",id_einlader,spiel_verlauf_id,remoteMessage.getData().get("von"));
                            } else {
                                displayNotificationZurRundeVerlauf("Heilpraktiker-Quiz",id_einlader,spiel_verlauf_id,remoteMessage.getData().get("von"));
                            }
                        }
                        @Override
                        public void onFailure(Call<MainActivityRefresh> call, Throwable t) {

                        }
                    });
                }
                break;

            // aufgeben: when Runde is on screen for the same opponent, the server is asked through
            // aufGebenReply. The other foreground cases match spiel_beendet, and the background
            // path also refreshes through mainActivityRefresh and posts the RundeVerlauf
            // notification.
            case "aufgeben":
                if(!isAppInBackground())
                {
                    Log.d(TAG, "onMessageReceived: aufgeben");
                    // Declared before the screen checks so the aufGebenReply callback can capture
                    // it.
                    String spiel_verlauf_id=  remoteMessage.getData().get("spiel_verlauf_id");


                    RunningTaskInfo foregroundTaskInfo = activityManager.getRunningTasks(1).get(0);
                    String currentActivity = foregroundTaskInfo.topActivity.getClassName();

                    if (currentActivity.equals(MainActivity.class.getName())) {
                        Intent intent = new Intent(FCM_Messaging_Service.this, MainActivity.class);
                        intent.putExtra("action", "refresh");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    else if (currentActivity.equals(Runde.class.getName())) {
                        // Same opponent test as in spiel_beendet, so getGamesUsernameByGegnerID
                        // must return a non-null value here too.
                        if (db.getGamesUsernameByGegnerID(remoteMessage.getData().get("id_einlader")).equals(Runde.shared_username))
                        {
                            // Argument order here is the action name, username, password_hash,
                            // serialnummer, with no token and no version code, unlike
                            // mainActivityRefresh.
                            Call<Aufgeben> call = ApiClient.getApiService().aufGebenReply("aufgeben_reply",user.get("username"),user.get("password_hash"),user.get("serialnummer"));
                            call.enqueue(new Callback<Aufgeben>() {
                                @Override
                                public void onResponse(Call<Aufgeben> call, retrofit2.Response<Aufgeben> response) {
                                   if (response.body() == null) {
                                       onFailure(call, new HttpException(response));
                                       return;
                                   }
                                   // On success the three tables are refilled from the Aufgeben
                                   // response, with the same rules as the refresh responses, and
                                   // then RundeVerlauf opens.
                                   if(response.body().isErfolg())
                                   {
                                       // The aufGebenReply response is stored with the same
                                       // three-table wipe and refill as the refresh responses.
                                       db.deleteGamesVerlauf();
                                       db.deleteAllMyErgebnisVerlauf();
                                       db.deleteAllGegnerErgebnisVerlauf();
                                       if(response.body().getDaten().getGamesverlauf().size()!=0)
                                       {
                                           for(int i=0;i<response.body().getDaten().getGamesverlauf().size();i++)
                                           {
                                               String gegner_id=null;
                                               String my_total_score=null;
                                               String gegner_total_score=null;

                                               if(response.body().getDaten().getGamesverlauf().get(i).getSpieler1Id().equals(user.get("id")))
                                               {
                                                   gegner_id=response.body().getDaten().getGamesverlauf().get(i).getSpieler2Id();
                                                   my_total_score= response.body().getDaten().getGamesverlauf().get(i).getSpieler1TotalScore();
                                                   gegner_total_score=response.body().getDaten().getGamesverlauf().get(i).getSpieler2TotalScore();
                                               }
                                               else
                                               {
                                                   gegner_id=response.body().getDaten().getGamesverlauf().get(i).getSpieler1Id();
                                                   my_total_score= response.body().getDaten().getGamesverlauf().get(i).getSpieler2TotalScore();
                                                   gegner_total_score=response.body().getDaten().getGamesverlauf().get(i).getSpieler1TotalScore();
                                               }

                                               db.addGamesVerlauf(
                                                       response.body().getDaten().getGamesverlauf().get(i).getId(),
                                                       gegner_id,
                                                       my_total_score,
                                                       gegner_total_score,
                                                       response.body().getDaten().getGamesverlauf().get(i).getUsername(),
                                                       response.body().getDaten().getGamesverlauf().get(i).getGegneranrede(),
                                                       response.body().getDaten().getGamesverlauf().get(i).getAufgeben(),
                                                       response.body().getDaten().getGamesverlauf().get(i).getAufgegebene_spieler_id()
                                               );
                                           }

                                       }
                                       if(response.body().getDaten().getErgebnisverlauf()!=null)
                                       {
                                           for(int j=0;j<response.body().getDaten().getErgebnisverlauf().size();j++)
                                           {
                                               if(response.body().getDaten().getErgebnisverlauf().get(j).getSpieler1Id().equals(user.get("id")))
                                               {

                                                   db.addMyErgebnisVerlauf(response.body().getDaten().getErgebnisverlauf().get(j).getSpielId(),response.body().getDaten().getErgebnisverlauf().get(j).getRunde(),response.body().getDaten().getErgebnisverlauf().get(j).getSp1Ant1(),response.body().getDaten().getErgebnisverlauf().get(j).getSp1Ant2(),response.body().getDaten().getErgebnisverlauf().get(j).getSp1Ant3());
                                                   db.addGegnerErgebnisVerlauf(response.body().getDaten().getErgebnisverlauf().get(j).getSpielId(),response.body().getDaten().getErgebnisverlauf().get(j).getRunde(),response.body().getDaten().getErgebnisverlauf().get(j).getSp2Ant1(),response.body().getDaten().getErgebnisverlauf().get(j).getSp2Ant2(),response.body().getDaten().getErgebnisverlauf().get(j).getSp2Ant3());
                                               }
                                               else
                                               {
                                                   db.addMyErgebnisVerlauf(response.body().getDaten().getErgebnisverlauf().get(j).getSpielId(),response.body().getDaten().getErgebnisverlauf().get(j).getRunde(),response.body().getDaten().getErgebnisverlauf().get(j).getSp2Ant1(),response.body().getDaten().getErgebnisverlauf().get(j).getSp2Ant2(),response.body().getDaten().getErgebnisverlauf().get(j).getSp2Ant3());
                                                   db.addGegnerErgebnisVerlauf(response.body().getDaten().getErgebnisverlauf().get(j).getSpielId(),response.body().getDaten().getErgebnisverlauf().get(j).getRunde(),response.body().getDaten().getErgebnisverlauf().get(j).getSp1Ant1(),response.body().getDaten().getErgebnisverlauf().get(j).getSp1Ant2(),response.body().getDaten().getErgebnisverlauf().get(j).getSp1Ant3());
                                               }
                                           }
                                       }

                                       // Opens RundeVerlauf for the push's spiel_verlauf_id once
                                       // the tables hold the refilled rows.
                                       Intent intent_1 = new Intent(getApplicationContext(), RundeVerlauf.class);
                                       intent_1.putExtra("id",spiel_verlauf_id);
                                       intent_1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                       startActivity(intent_1);

                                   }
                                }

                                @Override
                                public void onFailure(Call<Aufgeben> call, Throwable t) {
                                    // Unlike the refresh callbacks in this method, this one logs
                                    // the failure. The no-body case above also ends here.
                                    Log.d(TAG, "onFailure: " + t.toString());
                                }
                            });
                        }
                        else
                        {
                            // Another opponent's round is on screen, so only the game-over
                            // notification is posted.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                displaySpielBeendetNotification_o("Heilpraktiker-Quiz",remoteMessage.getData().get("id_einlader"));
                            } else {
                                displaySpielBeendetNotification("Heilpraktiker-Quiz",remoteMessage.getData().get("id_einlader"));
                            }
                        }

                    }
                    else
                    {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            displaySpielBeendetNotification_o("Heilpraktiker-Quiz",remoteMessage.getData().get("id_einlader"));
                        } else {
                            displaySpielBeendetNotification("Heilpraktiker-Quiz",remoteMessage.getData().get("id_einlader"));
                        }
                    }
                }
                else
                {
                    // Background aufgeben uses mainActivityRefresh, not aufGebenReply, and ends
                    // with the RundeVerlauf notification, just like background spiel_beendet.
                    Call<MainActivityRefresh> call = ApiClient.getApiService().mainActivityRefresh("main_activity_refresh_2_ab_24",user.get("username"),user.get("serialnummer"),user.get("password_hash"),user.get("token"),String.valueOf(BuildConfig.VERSION_CODE));
                    call.enqueue(new Callback<MainActivityRefresh>() {
                        @Override
                        public void onResponse(Call<MainActivityRefresh> call, retrofit2.Response<MainActivityRefresh> response) {
                            if (response.body() == null) {
                                onFailure(call, new HttpException(response));
                                return;
                            }
                            if(response.body().isErfolg())
                            {

                                // Fourth copy of the wipe and refill, this time driven by
                                // mainActivityRefresh for the background aufgeben path.
                                db.deleteGamesVerlauf();
                                db.deleteAllMyErgebnisVerlauf();
                                db.deleteAllGegnerErgebnisVerlauf();
                                if(response.body().getDaten().getGamesverlauf().size()!=0)
                                {
                                    for(int i=0;i<response.body().getDaten().getGamesverlauf().size();i++)
                                    {
                                        String gegner_id=null;
                                        String my_total_score=null;
                                        String gegner_total_score=null;

                                        if(response.body().getDaten().getGamesverlauf().get(i).getSpieler1Id().equals(user.get("id")))
                                        {
                                            gegner_id=response.body().getDaten().getGamesverlauf().get(i).getSpieler2Id();
                                            my_total_score= response.body().getDaten().getGamesverlauf().get(i).getSpieler1TotalScore();
                                            gegner_total_score=response.body().getDaten().getGamesverlauf().get(i).getSpieler2TotalScore();
                                        }
                                        else
                                        {
                                            gegner_id=response.body().getDaten().getGamesverlauf().get(i).getSpieler1Id();
                                            my_total_score= response.body().getDaten().getGamesverlauf().get(i).getSpieler2TotalScore();
                                            gegner_total_score=response.body().getDaten().getGamesverlauf().get(i).getSpieler1TotalScore();
                                        }

                                        Log.d(TAG, "USERNAMEEE "+ response.body().getDaten().getGamesverlauf().get(i).getUsername());

                                        db.addGamesVerlauf(
                                                response.body().getDaten().getGamesverlauf().get(i).getId(),
                                                gegner_id,
                                                my_total_score,
                                                gegner_total_score,
                                                response.body().getDaten().getGamesverlauf().get(i).getUsername(),
                                                response.body().getDaten().getGamesverlauf().get(i).getGegneranrede(),
                                                response.body().getDaten().getGamesverlauf().get(i).getAufgeben(),
                                                response.body().getDaten().getGamesverlauf().get(i).getAufgegebene_spieler_id()
                                        );
                                    }

                                }
                                if(response.body().getDaten().getErgebnisverlauf()!=null)
                                {
                                    for(int j=0;j<response.body().getDaten().getErgebnisverlauf().size();j++)
                                    {
                                        if(response.body().getDaten().getErgebnisverlauf().get(j).getSpieler1Id().equals(user.get("id")))
                                        {

                                            db.addMyErgebnisVerlauf(response.body().getDaten().getErgebnisverlauf().get(j).getSpielId(),response.body().getDaten().getErgebnisverlauf().get(j).getRunde(),response.body().getDaten().getErgebnisverlauf().get(j).getSp1Ant1(),response.body().getDaten().getErgebnisverlauf().get(j).getSp1Ant2(),response.body().getDaten().getErgebnisverlauf().get(j).getSp1Ant3());
                                            db.addGegnerErgebnisVerlauf(response.body().getDaten().getErgebnisverlauf().get(j).getSpielId(),response.body().getDaten().getErgebnisverlauf().get(j).getRunde(),response.body().getDaten().getErgebnisverlauf().get(j).getSp2Ant1(),response.body().getDaten().getErgebnisverlauf().get(j).getSp2Ant2(),response.body().getDaten().getErgebnisverlauf().get(j).getSp2Ant3());
                                        }
                                        else
                                        {
                                            db.addMyErgebnisVerlauf(response.body().getDaten().getErgebnisverlauf().get(j).getSpielId(),response.body().getDaten().getErgebnisverlauf().get(j).getRunde(),response.body().getDaten().getErgebnisverlauf().get(j).getSp2Ant1(),response.body().getDaten().getErgebnisverlauf().get(j).getSp2Ant2(),response.body().getDaten().getErgebnisverlauf().get(j).getSp2Ant3());
                                            db.addGegnerErgebnisVerlauf(response.body().getDaten().getErgebnisverlauf().get(j).getSpielId(),response.body().getDaten().getErgebnisverlauf().get(j).getRunde(),response.body().getDaten().getErgebnisverlauf().get(j).getSp1Ant1(),response.body().getDaten().getErgebnisverlauf().get(j).getSp1Ant2(),response.body().getDaten().getErgebnisverlauf().get(j).getSp1Ant3());
                                        }
                                    }
                                }

                            }
                            // Read inside the callback from the captured message, so the values
                            // are those of the push that started this request.
                            String spiel_verlauf_id=  remoteMessage.getData().get("spiel_verlauf_id");
                            String id_einlader =  remoteMessage.getData().get("id_einlader");
                            Log.d(TAG, "id_einlader: " +spiel_verlauf_id);
                           Log.d(TAG, "id_einlader: " +id_einlader);
                            // Posted after any response with a body, whether or not isErfolg held
                            // and the tables were refilled.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                displayNotificationZurRundeVerlauf_o("Heilpraktiker-Quiz",id_einlader,spiel_verlauf_id,remoteMessage.getData().get("von"));
                            } else {
                                displayNotificationZurRundeVerlauf("Heilpraktiker-Quiz",id_einlader,spiel_verlauf_id,remoteMessage.getData().get("von"));
                            }
                        }
                        // Failures post nothing and log nothing.
                        @Override
                        public void onFailure(Call<MainActivityRefresh> call, Throwable t) {

                        }
                    });
                }

               break;
        }
    }

    /**
     * Pre-O notification for a game invitation. Tapping it opens MainActivity with action
     * "refresh". Id 2 is shared with displayAmZugNotification and
     * displayUnbekannteSpielNotification, so only the newest of those is shown.
     */
    private void displayEinladungNotification(String von, String desc) {
        // Tapping opens MainActivity with action refresh. The invitation's inviter and game fields
        // are not put into this intent.
        Intent resultIntent = new Intent(this, MainActivity.class);
        resultIntent.putExtra("action", "refresh");

        PendingIntent intent;

        // From Android 12 (Build.VERSION_CODES.S) a PendingIntent must declare its mutability, so
        // FLAG_IMMUTABLE is added there. Earlier releases get FLAG_ONE_SHOT alone, which lets the
        // intent fire only once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            intent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            intent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_ONE_SHOT);
        }

        // The builder without a channel id is the pre-O form, and sound and vibration come from
        // setDefaults.
        Notification notification = new NotificationCompat.Builder(this)
                .setContentTitle(von)
                .setContentText(desc)
                .setSmallIcon(R.drawable.notification_klein)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo_hp_quiz))
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setContentIntent(intent)
                .setAutoCancel(true)
                .build();

        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(2, notification);
    }

    /**
     * API 26 and later: the channel named by CHANNEL_ID_SPIELEINLADUNG is created on first use and
     * reused afterwards. The notification id comes from CHANNEL_NOTIFY_SPIELEINLADUNG, the same id
     * that displayAmZugNotification_o and displayUnbekannteSpielNotification_o use, so each of
     * these replaces whichever one is shown.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private void displayEinladungNotification_o(String von, String desc) {
        NotificationManager notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = notifManager.getNotificationChannel(getString(R.string.CHANNEL_ID_SPIELEINLADUNG));
        // A channel's importance and vibration are fixed once it exists. Changing them here only
        // affects installs where the channel has not been created yet.
        if(channel==null)
        {
            channel = new NotificationChannel(getString(R.string.CHANNEL_ID_SPIELEINLADUNG),getString(R.string.CHANNEL_NAME_SPIELEINLADUNG), NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(getString(R.string.CHANNEL_SPIELEINLADUNG_DESCRIPTION));
            channel.enableVibration(true);
            // The vibration pattern alternates off and on durations in milliseconds, starting with
            // a wait.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notifManager.createNotificationChannel(channel);
        }

        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.putExtra("action", "refresh");

        PendingIntent intent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            intent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            intent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,getString(R.string.CHANNEL_ID_SPIELEINLADUNG));
        // On API 26 and later the channel's settings take precedence over setDefaults and
        // setLights. BigTextStyle lets a long description expand.
        notificationBuilder.setContentTitle(von).setContentText(desc)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(desc))
                .setLights(Color.WHITE, 1000, 5000)
                .setSmallIcon(R.drawable.notification_klein)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo_hp_quiz))
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setContentIntent(intent).setAutoCancel(true);
        Notification notification = notificationBuilder.build();
        notifManager.notify(getResources().getInteger(R.integer.CHANNEL_NOTIFY_SPIELEINLADUNG), notification);
    }

    /**
     * Pre-O notice that the opponent has finished a round. The pronoun follows anrede: "0" selects
     * ihre and any other value seine. Example: username "X" with anrede "0" gives "X hat ihre
     * Runde beendet, jetzt bist du am Zug." anrede must be non-null, because equals is called on
     * it, and id_einlader is only logged. The notice uses id 2 and stays after a tap because
     * autoCancel is false.
     */
    private void displayAmZugNotification(String von, String id_einlader,String username,String anrede) {
        if (db == null)
            db = new SQLiteHandler(getApplicationContext());

        String nachricht=null;
        // Tapping opens MainActivity with action refresh. id_einlader is not put into the intent.
        Intent resultIntent = new Intent(this, MainActivity.class);
        resultIntent.putExtra("action", "refresh");
        Log.d(TAG, "displayAmZugNotification: ID_EINLADER => "+id_einlader);
        Log.d(TAG, "displayAmZugNotification: USERNAME => "+username);
        if(anrede.equals("0"))
            nachricht=username+" hat ihre Runde beendet, jetzt bist du am Zug.";
        else
            nachricht=username+" hat seine Runde beendet, jetzt bist du am Zug.";

        PendingIntent intent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            intent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            intent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_ONE_SHOT);
        }


        Notification notification = new NotificationCompat.Builder(this)
                .setContentTitle(von)
                .setContentText(nachricht)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(nachricht))
                .setLights(Color.WHITE, 1000, 5000)
                .setSmallIcon(R.drawable.notification_klein)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo_hp_quiz))
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setContentIntent(intent)
                .setAutoCancel(false)
                .setPriority(NotificationCompat.PRIORITY_HIGH).build();

        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(2, notification);
    }

    /**
     * API 26 variant with the same text on the SPIELEINLADUNG channel. Unlike the pre-O form, it
     * is dismissed on tap.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private void displayAmZugNotification_o(String von, String id_einlader,String username,String anrede) {
        if (db == null)
            db = new SQLiteHandler(getApplicationContext());
        NotificationManager notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = notifManager.getNotificationChannel(getString(R.string.CHANNEL_ID_SPIELEINLADUNG));
        if(channel==null)
        {
            channel = new NotificationChannel(getString(R.string.CHANNEL_ID_SPIELEINLADUNG),getString(R.string.CHANNEL_NAME_SPIELEINLADUNG), NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(getString(R.string.CHANNEL_SPIELEINLADUNG_DESCRIPTION));
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notifManager.createNotificationChannel(channel);
        }

        String nachricht=null;
        Intent resultIntent = new Intent(this, MainActivity.class);
        resultIntent.putExtra("action", "refresh");
        if(anrede.equals("0"))
            nachricht=username+" hat ihre Runde beendet, jetzt bist du am Zug.";
        else
            nachricht=username+" hat seine Runde beendet, jetzt bist du am Zug.";

        PendingIntent intent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            intent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            intent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_ONE_SHOT);
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getString(R.string.CHANNEL_ID_SPIELEINLADUNG));
        notificationBuilder.setContentTitle(von).setContentText(nachricht)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(nachricht))
                .setLights(Color.WHITE, 1000, 5000)
                .setSmallIcon(R.drawable.notification_klein)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo_hp_quiz))
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setContentIntent(intent).setAutoCancel(true);
        Notification notification = notificationBuilder.build();
        notifManager.notify(getResources().getInteger(R.integer.CHANNEL_NOTIFY_SPIELEINLADUNG), notification);
    }
    /**
     * Pre-O "game over" notification. It uses id 1, the same id as
     * displayNotificationZurRundeVerlauf, so the two replace each other.
     */
    private void displaySpielBeendetNotification(String von, String id_einlader) {
        if (db == null)
            db = new SQLiteHandler(getApplicationContext());

        Log.d(TAG, "displaySpielBeendetNotification: SPIEL_BEENDET");
        Intent resultIntent = new Intent(this, MainActivity.class);
        resultIntent.putExtra("action", "refresh");
        PendingIntent intent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            intent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            intent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_ONE_SHOT);
        }

        // Fixed body text. von is used only as the title, and id_einlader does not appear in the
        // notification.
        String nachricht="Spiel ist beendet";

        Notification notification = new NotificationCompat.Builder(this)
                .setContentTitle(von)
                .setContentText(nachricht)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(nachricht))
                .setLights(Color.WHITE, 1000, 5000)
                .setSmallIcon(R.drawable.notification_klein)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo_hp_quiz))
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setContentIntent(intent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(false).build();
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(1, notification);
    }

    /**
     * API 26 game-over notice on the NEUIGKEITEN channel. Its id from CHANNEL_NOTIFY_NEUIGKEITEN
     * is shared with the broadcast, popup, link and picture _o helpers, so a newer one replaces
     * the one shown.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private void displaySpielBeendetNotification_o(String von, String id_einlader) {
        if (db == null)
            db = new SQLiteHandler(getApplicationContext());

        NotificationManager notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = notifManager.getNotificationChannel(getString(R.string.CHANNEL_ID_NEUIGKEITEN));
        if(channel==null)
        {
            channel = new NotificationChannel(getString(R.string.CHANNEL_ID_NEUIGKEITEN),getString(R.string.CHANNEL_NAME_NEUIGKEITEN), NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(getString(R.string.CHANNEL_NEUEIGKEITEN_DESCRIPTION));
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notifManager.createNotificationChannel(channel);
        }

        Intent resultIntent = new Intent(this, MainActivity.class);
        resultIntent.putExtra("action", "refresh");
        PendingIntent intent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            intent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            intent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_ONE_SHOT);
        }

        String nachricht="Spiel ist beendet";

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,getString(R.string.CHANNEL_ID_NEUIGKEITEN));
        notificationBuilder.setContentTitle(von).setContentText(nachricht)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(nachricht))
                .setLights(Color.WHITE, 1000, 5000)
                .setSmallIcon(R.drawable.notification_klein)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo_hp_quiz))
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setContentIntent(intent).setAutoCancel(true);
        Notification notification = notificationBuilder.build();
        notifManager.notify(getResources().getInteger(R.integer.CHANNEL_NOTIFY_NEUIGKEITEN), notification);
    }

    /**
     * Pre-O game-over notice that opens RundeVerlauf for spiel_verlauf_id, with a text naming
     * gegnerusername. Example: gegnerusername "X" gives "Spiel gegen X ist beendet". It uses id 1,
     * which displaySpielBeendetNotification also uses.
     */
    private void displayNotificationZurRundeVerlauf(String von, String id_einlader,String spiel_verlauf_id,String gegnerusername) {
        if (db == null)
            db = new SQLiteHandler(getApplicationContext());

        Intent resultIntent = new Intent(getApplicationContext(), RundeVerlauf.class);
        resultIntent.putExtra("id",spiel_verlauf_id);
        // CLEAR_TOP with SINGLE_TOP makes an existing RundeVerlauf at the top of its task receive
        // the intent through onNewIntent, instead of stacking a second copy.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent intent;

        String nachricht="Spiel gegen "+gegnerusername + " ist beendet";

        // Request code 0 and the same target make this PendingIntent match earlier ones for
        // RundeVerlauf, and FLAG_UPDATE_CURRENT puts in the new extras. A tap on the shown notice
        // therefore opens the most recently set spiel_verlauf_id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            intent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            intent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Notification notification = new NotificationCompat.Builder(this)
                .setContentTitle(von)
                .setContentText(nachricht)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(nachricht))
                .setLights(Color.WHITE, 1000, 5000)
                .setSmallIcon(R.drawable.notification_klein)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo_hp_quiz))
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setContentIntent(intent)
                .setAutoCancel(false)
                .setPriority(NotificationCompat.PRIORITY_HIGH).build();

        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(1, notification);
    }

    /**
     * API 26 variant on the SPIELVERLAUF channel, with its own id from
     * CHANNEL_NOTIFY_SPIELVERLAUF, so it does not replace invitation or NEUIGKEITEN notices.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private void displayNotificationZurRundeVerlauf_o(String von, String id_einlader,String spiel_verlauf_id,String gegnerusername) {
        if (db == null)
            db = new SQLiteHandler(getApplicationContext());
        NotificationManager notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = notifManager.getNotificationChannel(getString(R.string.CHANNEL_ID_SPIELVERLAUF));
        if(channel==null)
        {
            channel = new NotificationChannel(getString(R.string.CHANNEL_ID_SPIELVERLAUF),getString(R.string.CHANNEL_NAME_SPIELVERLAUF), NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(getString(R.string.CHANNEL_SPIELVERLAUF_DESCRIPTION));
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notifManager.createNotificationChannel(channel);
        }

        // Built the same way as the pre-O text: "Spiel gegen " plus gegnerusername plus " ist
        // beendet".
        String nachricht="Spiel gegen "+gegnerusername + " ist beendet";



        Intent notificationIntent = new Intent(getApplicationContext(), RundeVerlauf.class);
        notificationIntent.putExtra("id",spiel_verlauf_id);
        Log.d(TAG, "displayNotificationZurRundeVerlauf: spiel_id"+spiel_verlauf_id);
        Log.d(TAG, "displayNotificationZurRundeVerlauf: ideinlader "+id_einlader);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent intent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            intent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            intent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getString(R.string.CHANNEL_ID_SPIELVERLAUF));
        notificationBuilder.setContentTitle(von).setContentText(nachricht)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(nachricht))
                .setLights(Color.WHITE, 1000, 5000).setSmallIcon(R.drawable.notification_klein)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo_hp_quiz))
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setContentIntent(intent).setAutoCancel(true);
        Notification notification = notificationBuilder.build();
        notifManager.notify(getResources().getInteger(R.integer.CHANNEL_NOTIFY_SPIELVERLAUF), notification);
    }

    /**
     * Pre-O notice for an accepted Unbekannte invitation, posted under id 2. Before Android 12 its
     * PendingIntent uses flags 0, not FLAG_ONE_SHOT as the _o form does, and it stays after a tap.
     */
    private void displayUnbekannteSpielNotification(String von, String nachricht) {
        if (db == null)
            db = new SQLiteHandler(getApplicationContext());

        Intent resultIntent = new Intent(this, MainActivity.class);
        resultIntent.putExtra("action", "refresh");

        PendingIntent intent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            intent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            intent = PendingIntent.getActivity(this, 0, resultIntent, 0);
        }

        Notification notification = new NotificationCompat.Builder(this)
                .setContentTitle(von)
                .setContentText(nachricht)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(nachricht))
                .setLights(Color.WHITE, 1000, 5000)
                .setSmallIcon(R.drawable.notification_klein)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo_hp_quiz))
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setContentIntent(intent)
                .setAutoCancel(false)
                .setPriority(NotificationCompat.PRIORITY_HIGH).build();

        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(2, notification);
    }

    /**
     * API 26 variant on the SPIELEINLADUNG channel. It shares its notification id with the
     * invitation and AmZug _o notices, so a newer one of these replaces it.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private void displayUnbekannteSpielNotification_o(String von, String nachricht) {
        if (db == null)
            db = new SQLiteHandler(getApplicationContext());

        NotificationManager notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = notifManager.getNotificationChannel(getString(R.string.CHANNEL_ID_SPIELEINLADUNG));
        if(channel==null)
        {
            channel = new NotificationChannel(getString(R.string.CHANNEL_ID_SPIELEINLADUNG),getString(R.string.CHANNEL_NAME_SPIELEINLADUNG), NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(getString(R.string.CHANNEL_SPIELEINLADUNG_DESCRIPTION));
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notifManager.createNotificationChannel(channel);
        }

        Intent resultIntent = new Intent(this, MainActivity.class);
        resultIntent.putExtra("action", "refresh");

        PendingIntent intent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            intent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            intent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_ONE_SHOT);
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,getString(R.string.CHANNEL_ID_SPIELEINLADUNG));
        notificationBuilder.setContentTitle(von).setContentText(nachricht)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(nachricht))
                .setLights(Color.WHITE, 1000, 5000).setSmallIcon(R.drawable.notification_klein)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo_hp_quiz))
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setContentIntent(intent).setAutoCancel(true);
        Notification notification = notificationBuilder.build();
        notifManager.notify(getResources().getInteger(R.integer.CHANNEL_NOTIFY_SPIELEINLADUNG), notification);
    }




    /**
     * Returns true when the app is in the background. Callers test !isAppInBackground() to mean
     * "the user is looking at the app" and drive an activity directly in that case. When it
     * returns true they post a system notification or only update the local database.
     */
    private boolean isAppInBackground()
    {
        // The result starts as true and flips to false only when this package is found in front,
        // so an empty process list reports the app as in the background.
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        // The first in the list of RunningTasks is always the foreground task.

        boolean isInBackground=true;

        // API 21 and later (above KITKAT_WATCH): a process counts only if it is at
        // IMPORTANCE_FOREGROUND and its pkgList contains this package. Example: while the app's
        // activity is visible its process has that importance, so the result is false and callers
        // act inside the app.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT_WATCH) {
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : processInfo.pkgList) {
                        if (activeProcess.equals(this.getPackageName())) {
                            isInBackground=false;
                        }
                    }
                }
            }
        } else {
            // Older platforms: the package of the top activity in the first running task decides
            // the result.
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            ComponentName componentInfo = taskInfo.get(0).topActivity;
            if (componentInfo.getPackageName().equals(this.getPackageName())) {
                isInBackground = false;
            }
        }
    return isInBackground;
    }

    /**
     * Pre-O link broadcast: LunchActivity receives ac "2", url and id in a Bundle. The "first1"
     * channel id given to the builder has no effect before API 26, where channels do not exist. It
     * posts under id 0, which the other pre-O broadcast, popup and picture notifications share.
     */
    private void sendLinkNotification(String title, String text, String url, String id){
        Intent intent = new Intent(this, LunchActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("ac","2");
        bundle.putString("url",url);
        bundle.putString("id",id);
        intent.putExtras(bundle);
        // CLEAR_TOP removes the activities above an existing LunchActivity in its task before this
        // intent is delivered.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        PendingIntent contentIntent;

        // FLAG_UPDATE_CURRENT with request code 0 means the newest broadcast's extras replace
        // those of any pending LunchActivity intent left from an earlier broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Notification notification = new NotificationCompat.Builder(this,"first1")
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setLights(Color.WHITE, 1000, 5000)
                .setSmallIcon(R.drawable.notification_klein)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.logo_hp_quiz))
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(0, notification);

    }

    /**
     * API 26 link broadcast on the NEUIGKEITEN channel, with the same extras and CLEAR_TOP as the
     * pre-O form.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private void sendLinkNotification_o(String title, String text, String url, String id) {
        NotificationManager notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = notifManager.getNotificationChannel(getString(R.string.CHANNEL_ID_NEUIGKEITEN));
        if(channel==null)
        {
            channel = new NotificationChannel(getString(R.string.CHANNEL_ID_NEUIGKEITEN),getString(R.string.CHANNEL_NAME_NEUIGKEITEN), NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(getString(R.string.CHANNEL_NEUEIGKEITEN_DESCRIPTION));
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notifManager.createNotificationChannel(channel);
        }

        Intent intent = new Intent(this, LunchActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("ac","2");
        bundle.putString("url",url);
        bundle.putString("id",id);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        PendingIntent contentIntent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getString(R.string.CHANNEL_ID_NEUIGKEITEN));
        notificationBuilder.setContentTitle(title).setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setLights(Color.WHITE, 1000, 5000).setSmallIcon(R.drawable.notification_klein)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo_hp_quiz))
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setContentIntent(contentIntent).setAutoCancel(true);
        Notification notification = notificationBuilder.build();
        notifManager.notify(getResources().getInteger(R.integer.CHANNEL_NOTIFY_NEUIGKEITEN), notification);
    }

    /**
     * Downloads and decodes an image on the calling thread, so it must stay off the main thread;
     * it is reached from onMessageReceived. It returns null when the URL is malformed or the
     * connection or read fails, because MalformedURLException is also an IOException. Callers pass
     * it only non-empty big_pic values.
     */
    public Bitmap getBitmapFromURL(String strURL) {
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            // decodeStream reads the response body and returns null if the bytes are not a
            // decodable image, so null can also come from a successful download.
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Pre-O text broadcast without a link. Unlike sendTextNotification_o it sets no CLEAR_TOP flag
     * and keeps the notification after a tap.
     */
    private void sendTextNotification(String title, String text, String id){
        // ac "1" and id are put in as plain extras rather than a Bundle, and LunchActivity reads
        // both forms the same way.
        Intent intent = new Intent(this, LunchActivity.class);
        intent.putExtra("ac","1");
        intent.putExtra("id",id);
        PendingIntent contentIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        Notification notification = new NotificationCompat.Builder(this)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setLights(Color.WHITE, 1000, 5000)
                .setSmallIcon(R.drawable.notification_klein)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.logo_hp_quiz))
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setContentIntent(contentIntent)
                .setAutoCancel(false)
                .build();
        NotificationManager notificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(0, notification);

    }

    /**
     * API 26 text broadcast on the NEUIGKEITEN channel. The tap intent carries CLEAR_TOP, and the
     * notification is dismissed on tap.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private void sendTextNotification_o(String title, String text, String id) {
        NotificationManager notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = notifManager.getNotificationChannel(getString(R.string.CHANNEL_ID_NEUIGKEITEN));
        if(channel==null)
        {
            channel = new NotificationChannel(getString(R.string.CHANNEL_ID_NEUIGKEITEN),getString(R.string.CHANNEL_NAME_NEUIGKEITEN), NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(getString(R.string.CHANNEL_NEUEIGKEITEN_DESCRIPTION));
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notifManager.createNotificationChannel(channel);
        }

        Intent intent = new Intent(this, LunchActivity.class);
        intent.putExtra("ac","1");
        intent.putExtra("id",id);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,getString(R.string.CHANNEL_ID_NEUIGKEITEN));
        notificationBuilder.setContentTitle(title).setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setLights(Color.WHITE, 1000, 5000).setSmallIcon(R.drawable.notification_klein)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo_hp_quiz))
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setContentIntent(contentIntent).setAutoCancel(true);
        Notification notification = notificationBuilder.build();
         notifManager.notify(getResources().getInteger(R.integer.CHANNEL_NOTIFY_NEUIGKEITEN), notification);
    }

    /**
     * Pre-O popup without a link. The message is stored first through
     * add_BENACHRICHTIGUNG_MAINACTIVITY, with "0" in the position where the five-argument overload
     * passes url. Then a notification that opens MainActivity with action refresh is posted under
     * id 0.
     */
    private void sendNotification_popup(String title, String text, String id,String big_pic){
        if (db == null)
            db = new SQLiteHandler(getApplicationContext());
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("action", "refresh");
        // The row is written before the notification is posted, so it already exists when a tap
        // refreshes MainActivity.
        db.add_BENACHRICHTIGUNG_MAINACTIVITY(title,text,big_pic,"0",id);

        PendingIntent contentIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Notification notification = new NotificationCompat.Builder(this)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setLights(Color.WHITE, 1000, 5000)
                .setSmallIcon(R.drawable.notification_klein)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.logo_hp_quiz))
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setContentIntent(contentIntent)
                .setAutoCancel(false)
                .build();
        NotificationManager notificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(0, notification); }

        /**
         * API 26 form of the same popup: the message is stored first, then posted on NEUIGKEITEN.
         * Java picks this overload or the five-argument one by the number of arguments.
         */
        @RequiresApi(Build.VERSION_CODES.O)
        private void sendNotification_popup_o(String title, String text, String id,String big_pic)
        {
            if (db == null)
                db = new SQLiteHandler(getApplicationContext());
            db.add_BENACHRICHTIGUNG_MAINACTIVITY(title,text,big_pic,"0",id);
            NotificationManager notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = notifManager.getNotificationChannel(getString(R.string.CHANNEL_ID_NEUIGKEITEN));
            if(channel==null)
            {
                channel = new NotificationChannel(getString(R.string.CHANNEL_ID_NEUIGKEITEN),getString(R.string.CHANNEL_NAME_NEUIGKEITEN), NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription(getString(R.string.CHANNEL_NEUEIGKEITEN_DESCRIPTION));
                channel.enableVibration(true);
                channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                notifManager.createNotificationChannel(channel);
            }

            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("action", "refresh");

            PendingIntent contentIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,getString(R.string.CHANNEL_ID_NEUIGKEITEN));
            notificationBuilder.setContentTitle(title).setContentText(text)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                    .setLights(Color.WHITE, 1000, 5000).setSmallIcon(R.drawable.notification_klein)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo_hp_quiz))
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                    .setContentIntent(contentIntent).setAutoCancel(true);
            Notification notification = notificationBuilder.build();
            notifManager.notify(getResources().getInteger(R.integer.CHANNEL_NOTIFY_NEUIGKEITEN), notification);
        }

        /**
         * Pre-O popup with a link. url is stored as given in the database row, while the
         * notification itself carries no url and opens MainActivity.
         */
        private void sendNotification_popup(String title, String text, String id, String big_pic, String url){
        if (db == null)
            db = new SQLiteHandler(getApplicationContext());
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("action", "refresh");

        db.add_BENACHRICHTIGUNG_MAINACTIVITY(title,text,big_pic,url,id);

            PendingIntent contentIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Notification notification = new NotificationCompat.Builder(this)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setLights(Color.WHITE, 1000, 5000)
                .setSmallIcon(R.drawable.notification_klein)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.logo_hp_quiz))
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setContentIntent(contentIntent)
                .setAutoCancel(false)
                .build();
        NotificationManager notificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(0, notification); }

        /**
         * API 26 popup with a link, stored with its url and posted on the NEUIGKEITEN channel.
         */
        @RequiresApi(Build.VERSION_CODES.O)
        private void sendNotification_popup_o(String title, String text, String id, String big_pic,String url)
        {
            if (db == null)
                db = new SQLiteHandler(getApplicationContext());
            db.add_BENACHRICHTIGUNG_MAINACTIVITY(title,text,big_pic,url,id);
            NotificationManager notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = notifManager.getNotificationChannel(getString(R.string.CHANNEL_ID_NEUIGKEITEN));
            if(channel==null)
            {
                channel = new NotificationChannel(getString(R.string.CHANNEL_ID_NEUIGKEITEN),getString(R.string.CHANNEL_NAME_NEUIGKEITEN), NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription(getString(R.string.CHANNEL_NEUEIGKEITEN_DESCRIPTION));
                channel.enableVibration(true);
                channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                notifManager.createNotificationChannel(channel);
            }

            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("action", "refresh");

            PendingIntent contentIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,getString(R.string.CHANNEL_ID_NEUIGKEITEN));
            notificationBuilder.setContentTitle(title).setContentText(text)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                    .setLights(Color.WHITE, 1000, 5000).setSmallIcon(R.drawable.notification_klein)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo_hp_quiz))
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                    .setContentIntent(contentIntent).setAutoCancel(true);
            Notification notification = notificationBuilder.build();
            notifManager.notify(getResources().getInteger(R.integer.CHANNEL_NOTIFY_NEUIGKEITEN), notification);
        }

    /**
     * API 26+ picture broadcast. big_pic is downloaded as the picture, so the tap intent
     * carries only "ac" "1" and the id. It is called only after the SDK
     * check in onMessageReceived, which the channel calls here need.
     */
    private void sendPictureNotification_o(String title, String text, String big_pic, String id) {
        NotificationManager notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = notifManager.getNotificationChannel(getString(R.string.CHANNEL_ID_NEUIGKEITEN));
        if(channel==null)
        {
            channel = new NotificationChannel(getString(R.string.CHANNEL_ID_NEUIGKEITEN),getString(R.string.CHANNEL_NAME_NEUIGKEITEN), NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(getString(R.string.CHANNEL_NEUEIGKEITEN_DESCRIPTION));
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notifManager.createNotificationChannel(channel);
        }

        // The tap intent carries no url, so LunchActivity gets ac "1", exactly as for a text
        // broadcast.
        Intent intent = new Intent(this, LunchActivity.class);
        intent.putExtra("ac","1");
        intent.putExtra("id",id);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,getString(R.string.CHANNEL_ID_NEUIGKEITEN));
        // getBitmapFromURL runs while the builder is assembled, so the notification is posted only
        // after the download finishes or fails.
        notificationBuilder.setContentTitle(title).setContentText(text)
                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(getBitmapFromURL(big_pic)).setBigContentTitle(title))
                .setLights(Color.WHITE, 1000, 5000).setSmallIcon(R.drawable.notification_klein)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo_hp_quiz))
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setContentIntent(contentIntent).setAutoCancel(true);
        Notification notification = notificationBuilder.build();
        notifManager.notify(getResources().getInteger(R.integer.CHANNEL_NOTIFY_NEUIGKEITEN), notification);
    }

    /**
     * Pre-O picture broadcast. big_pic is downloaded as the picture.
     */
    private void sendPictureNotification(String title, String text, String big_pic, String id){
        // Same extras as sendTextNotification. The picture changes only the expanded view.
        Intent intent = new Intent(this, LunchActivity.class);
        intent.putExtra("ac","1");
        intent.putExtra("id",id);
        PendingIntent contentIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        Notification notification = new NotificationCompat.Builder(this)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigPictureStyle()
                        .bigPicture(getBitmapFromURL(big_pic)).setBigContentTitle(title))
                .setLights(Color.WHITE, 1000, 5000)
                .setSmallIcon(R.drawable.notification_klein)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.logo_hp_quiz))
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setContentIntent(contentIntent)
                .setAutoCancel(false)
                .build();
        NotificationManager notificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 0 is shared with the other pre-O broadcast and popup notifications, so the newest
        // replaces the one shown.
        notificationManager.notify(0, notification);
    }

    /**
     * Pre-O broadcast with both link and picture. url becomes the tap extra for LunchActivity, and
     * big_pic is downloaded as the picture.
     */
    private void sendLinkPictureNotification(String title, String text, String url, String big_pic, String id){
        // ac "2" with url, as in sendLinkNotification, but set as plain extras and without
        // CLEAR_TOP.
        Intent intent = new Intent(this, LunchActivity.class);
    intent.putExtra("ac","2");
    intent.putExtra("url",url);
    intent.putExtra("id",id);
        PendingIntent contentIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // setStyle is called twice, and the builder keeps only the last style. The picture style
        // with the downloaded big_pic is used, and the BigTextStyle set first is replaced.
        Notification notification = new NotificationCompat.Builder(this)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setLights(Color.WHITE, 1000, 5000)
                .setStyle(new NotificationCompat.BigPictureStyle()
                        .bigPicture(getBitmapFromURL(big_pic)).setBigContentTitle(title))
                .setSmallIcon(R.drawable.notification_klein)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.logo_hp_quiz))
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(0, notification);
    }

    /**
     * API 26+ broadcast with both link and picture. url goes into the tap intent and big_pic is
     * downloaded as the picture.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private void sendLinkPictureNotification_o(String title, String text, String url, String big_pic, String id) {
        // The channel is created on first use with the same settings as in the other NEUIGKEITEN
        // helpers, so whichever helper runs first defines it.
        NotificationManager notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = notifManager.getNotificationChannel(getString(R.string.CHANNEL_ID_NEUIGKEITEN));
        if(channel==null)
        {
            channel = new NotificationChannel(getString(R.string.CHANNEL_ID_NEUIGKEITEN),getString(R.string.CHANNEL_NAME_NEUIGKEITEN), NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(getString(R.string.CHANNEL_NEUEIGKEITEN_DESCRIPTION));
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notifManager.createNotificationChannel(channel);
        }

        Intent intent = new Intent(this, LunchActivity.class);
        intent.putExtra("ac","2");
        intent.putExtra("url",url);
        intent.putExtra("id",id);
        PendingIntent contentIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,getString(R.string.CHANNEL_ID_NEUIGKEITEN));
        // Works like sendPictureNotification_o, but the tap intent keeps url with ac "2". The
        // download blocks until the style is built.
        notificationBuilder.setContentTitle(title).setContentText(text)
                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(getBitmapFromURL(big_pic)).setBigContentTitle(title))
                .setLights(Color.WHITE, 1000, 5000).setSmallIcon(R.drawable.notification_klein)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo_hp_quiz))
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setContentIntent(contentIntent).setAutoCancel(true);
        Notification notification = notificationBuilder.build();

        // Same NEUIGKEITEN id as the other API 26 broadcast helpers, so a new broadcast replaces
        // one that is still shown.
        notifManager.notify(getResources().getInteger(R.integer.CHANNEL_NOTIFY_NEUIGKEITEN), notification);

    }

}
