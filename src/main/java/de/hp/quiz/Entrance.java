/*
 * Application subclass that installs MultiDex as soon as the base context is attached, before
 * other app code runs.
 */
package de.hp.quiz;

import android.content.Context;

import androidx.multidex.MultiDex;

import de.hp.googleanalytics.MyApplication;

public class Entrance extends MyApplication {
        @Override
        protected void attachBaseContext(Context base) {
                super.attachBaseContext(base);
                MultiDex.install(this);
        }
}
