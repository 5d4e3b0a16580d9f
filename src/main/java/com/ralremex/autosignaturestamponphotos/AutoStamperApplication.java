/*
 * Sets up process-wide services at startup. Loading the class loads the "Native" library; onCreate
 * then creates the Google Analytics instance on older releases, replaces the StrictMode VM policy,
 * starts OneSignal with its open and receive handlers, and runs calls on A, S and L.
 * getDefaultTracker builds one shared Tracker from the analytics instance that onCreate made.
 */
package com.ralremex.autosignaturestamponphotos;

import android.app.Application;
import android.os.Build;
import android.os.StrictMode;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.onesignal.OneSignal;
import com.ralremex.autosignaturestamponphotos.nativehandle.A;
import com.ralremex.autosignaturestamponphotos.nativehandle.L;
import com.ralremex.autosignaturestamponphotos.nativehandle.S;
import com.ralremex.autosignaturestamponphotos.notification.OneSignalNotificationOpenedHandler;
import com.ralremex.autosignaturestamponphotos.notification.OneSignalNotificationReceivedHandler;
import com.ralremex.autosignaturestamponphotos.utilitis.AK;

public class AutoStamperApplication extends Application {
    private AK appKeys;
    static {
        // Runs once when the class loads, before onCreate. A missing library throws
        // UnsatisfiedLinkError, which the try in onCreate does not cover.
        System.loadLibrary("Native");
    }

    /**
     * Synchronized so that concurrent first calls create only one Tracker. It expects onCreate to
     * have set sAnalytics, and onCreate sets it only below API 26 (O).
     */
    synchronized public Tracker getDefaultTracker() {
        if (sTracker == null) {
            sTracker = sAnalytics.newTracker(R.xml.global_tracker);
        }
        return sTracker;
    }
    private static GoogleAnalytics sAnalytics;
    private static Tracker sTracker;
    @Override
    public void onCreate() {
        super.onCreate();
        // An exception in any step skips every step after it and is dropped, so onCreate still
        // returns normally.
        try {
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            {
                 sAnalytics = GoogleAnalytics.getInstance(AutoStamperApplication.this);
            }
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                // A policy built with no detections enabled replaces the current VM policy.
                StrictMode.setVmPolicy(builder.build());
            }
            OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                    .setNotificationOpenedHandler(new OneSignalNotificationOpenedHandler(getApplicationContext()))
                    .setNotificationReceivedHandler(new OneSignalNotificationReceivedHandler())
                    .init();
            A.V(getApplicationContext());
            A.B(true);
            S.C(false);
            // Only when L.B() returns false are S.I(0) called and the "UserType" tag sent as
            // "Free"; otherwise onCreate ends here.
            if (!L.B()) {
                S.I(0);
                OneSignal.sendTag("UserType", "Free");
            }
        }catch (Exception e){ }
    }

}
