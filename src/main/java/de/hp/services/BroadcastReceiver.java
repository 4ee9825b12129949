/*
 * Receives any broadcast sent to it and launches MainActivity in a new task, then logs the call;
 * the intent's action and extras are not read.
 */
package de.hp.services;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import de.hp.quiz.MainActivity;

public class BroadcastReceiver extends android.content.BroadcastReceiver {
    public BroadcastReceiver() {


    }

    @Override
    public void onReceive(Context context, Intent intent) {
            Intent intent1 = new Intent(context, MainActivity.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);

            Log.d("onReceive", "onReceive: ");


    }

}
