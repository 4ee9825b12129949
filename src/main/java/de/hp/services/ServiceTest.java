package de.hp.services;

import android.app.Activity;

/**
 * Activity whose onStart only calls through to Activity; it sets no content and starts nothing.
 */
public class ServiceTest extends Activity {
    @Override
    protected void onStart() {
        super.onStart();
    }
}
