/*
 * Handles a reminder alarm. It cancels MainActivity's pending alarm, schedules the next reminder
 * step and posts a notification that opens WelcomeActivity. The "zeit" extra sets the next step:
 * "1 TAG" schedules a 3-day reminder and "3 TAGEN" a 7-day one, while any other value schedules
 * nothing further. The class extends this package's own BroadcastReceiver but overrides onReceive
 * without calling super, so the parent's MainActivity launch does not run. State is shared through
 * MainActivity's static alarmManager and pendingIntent.
 */
package de.hp.services.broadcaster;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import de.hp.quiz.MainActivity;
import de.hp.quiz.R;
import de.hp.quiz.WelcomeActivity;
import de.hp.services.BroadcastReceiver;

public class Notificationalarmbroadcaster extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {


        // The static alarmManager is null until MainActivity sets it, so the cancel is skipped in
        // that case.
        if (MainActivity.alarmManager != null) {
            MainActivity.alarmManager.cancel(MainActivity.pendingIntent);
        }
        // Intents without a "VALUE" extra are dropped once the cancel has run.
        if (intent.getStringExtra("VALUE") != null) {
            String sender = intent.getStringExtra("VALUE");
            String zeit = intent.getStringExtra("zeit");
            String description = intent.getStringExtra("description");

            // Alarms that carry "VALUE" must also carry "zeit", because a switch on null throws.
            // Example: "1 TAG" passes 3 and label "3 TAGEN", which matches the next case if that
            // label comes back as "zeit", giving a 1, 3, 7 day chain.
            switch (zeit) {
                case "1 TAG":
                    MainActivity.erinnerungBenachrichtigung(3,"3 TAGEN","Erinnerung:",context,"Deine Mitspieler warten! Starte eine neue Runde. ");
                    break;
                case "3 TAGEN":
                    MainActivity.erinnerungBenachrichtigung(7,"7 TAGEN","Erinnerung:",context,"Bleibe am Ball und erweitere dein Wissen durch eine neue Runde.");
                    break;
            }


            // Posted for every alarm that carries "VALUE", whether or not another reminder was
            // scheduled; VALUE becomes the title.
            sendReminderNotification(sender, "22", context,description);
        }
    }



    /**
     * msg is the title, and description fills both the collapsed text and the expanded big-text
     * style.
     */
    private void sendReminderNotification(String msg, String payload_testrage,Context context, String description) {

        // The PendingIntent to launch our activity if the user selects this notification
        Intent intent = new Intent(context, WelcomeActivity.class);
        // CLEAR_TOP removes activities above an existing WelcomeActivity in its task when the
        // notification is tapped.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent contentIntent = null;
        // From Android 12 (S) on, a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
        // added there. FLAG_UPDATE_CURRENT reuses an existing request-code-0 intent with updated
        // extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // build notification
        Notification n = new NotificationCompat.Builder(context)
                .setContentTitle(msg)
                .setContentText(description).setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(description))
                .setLights(Color.WHITE,1000,5000)
                .setSmallIcon(R.drawable.notification_klein)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setContentIntent(contentIntent)
                .setAutoCancel(false)
                .build();


        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Fixed id 8 makes each new reminder replace the previous one instead of stacking.
        notificationManager.notify(8, n);
    }
}
