package de.hp.quiz;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers whether the tutorial (WelcomeActivity) still has to be shown. Setting the flag to true
 * shows it again on the next start of WelcomeActivity; WelcomeActivity sets it to false when the
 * user leaves it.
 */
public class PrefManager {

    private static final String PREF_NAME = "HpQuizWelcome";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";

    private SharedPreferences pref;

    public PrefManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        pref.edit().putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime).apply();
    }

    /**
     * True until setFirstTimeLaunch(false) was called once.
     */
    public boolean isFirstTimeLaunch() {
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }
}
