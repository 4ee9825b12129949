package de.hp.services;

import android.app.Activity;
import android.content.Intent;

import de.hp.quiz.BuildConfig;
import de.hp.quiz.MainActivity;

public class LunchActivityAPP extends Activity {
    /**
     * Intent for MainActivity, built in the constructor; nothing here starts it.
     */
    Intent NotificationDisplay_2;
    public LunchActivityAPP() {
        NotificationDisplay_2 = new Intent().setClassName(BuildConfig.APPLICATION_ID, MainActivity.class.getName());
    }


}
