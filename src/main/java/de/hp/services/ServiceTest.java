package de.hp.services;

import android.app.Activity;

/**
 * Activity with an empty onStart; it sets no content and starts nothing.
 */
public class ServiceTest extends Activity {
    @Override
    protected void onStart() {
    }
}
