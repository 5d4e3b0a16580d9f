package com.google.firebase;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Firebase's FirebaseApp (no Firebase server here). FirebaseInitProvider, registered in
 * the manifest, hands it the application Context at start; from then on it is the default app.
 */
public class FirebaseApp {

    private static FirebaseApp sDefaultApp;

    private final Context mApplicationContext;

    private FirebaseApp(Context applicationContext) {
        mApplicationContext = applicationContext;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        sDefaultApp = new FirebaseApp(context.getApplicationContext());
        return sDefaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (sDefaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        }
        return sDefaultApp;
    }

    public static synchronized List<FirebaseApp> getApps(Context context) {
        if (sDefaultApp == null) {
            return Collections.emptyList();
        }
        return Collections.singletonList(sDefaultApp);
    }

    public Context getApplicationContext() {
        return mApplicationContext;
    }
}
