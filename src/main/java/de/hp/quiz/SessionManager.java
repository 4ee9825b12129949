package de.hp.quiz;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the logged-in flag in the app's SharedPreferences, so it survives restarts until
 * setLogin(false) clears it. The user's data itself lives in SQLiteHandler's user table.
 */
public class SessionManager {

    private static final String PREF_NAME = "HpQuizLogin";
    private static final String KEY_IS_LOGGEDIN = "isLoggedIn";

    private SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setLogin(boolean isLoggedIn) {
        pref.edit().putBoolean(KEY_IS_LOGGEDIN, isLoggedIn).apply();
    }

    /**
     * False until setLogin(true) was called once.
     */
    public boolean isLoggedIn() {
        return pref.getBoolean(KEY_IS_LOGGEDIN, false);
    }
}
