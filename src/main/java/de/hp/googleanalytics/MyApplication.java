package de.hp.googleanalytics;

import android.app.Application;

import com.google.firebase.FirebaseApp;

/**
 * The app's Application (de.hp.quiz.Entrance extends it). The analytics tracker it once held is a
 * service that is not part of this build, so only Firebase is set up here.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // FirebaseInitProvider does not run where ContentProviders are not started (Robolectric),
        // and FCM_Messaging_Service and FirebaseInstanceId need the default app. A second call
        // returns the app already made.
        FirebaseApp.initializeApp(this);
    }
}
