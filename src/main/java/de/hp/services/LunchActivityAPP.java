/*
 * Activity whose constructor only builds an explicit intent naming MainActivity in this
 * application's package, without starting it.
 */
package de.hp.services;

import android.app.Activity;
import android.content.Intent;

import de.hp.quiz.BuildConfig;
import de.hp.quiz.MainActivity;

public class LunchActivityAPP extends Activity {
    Intent mainActivityIntent;
    public LunchActivityAPP() {
        mainActivityIntent = new Intent().setClassName(BuildConfig.APPLICATION_ID, MainActivity.class.getName());
    }


}
