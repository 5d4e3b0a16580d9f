/*
 * Handles a tapped push: the additional data is read, the package's launch intent is started and
 * the push's type string rides along as an extra. Any exception, for example when
 * getLaunchIntentForPackage returns null, is logged rather than thrown, so a bad payload never
 * crashes the push library's callback.
 */
package com.ralremex.autosignaturestamponphotos.notification;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.ralremex.autosignaturestamponphotos.BuildConfig;

import org.json.JSONObject;

/**
 * Opens the app's start screen when the user taps a push, with the push's type (additional data
 * "type", "" when it has none) in the extra BuildConfig.IS_FROM_NOTIFICATION_type.
 */
public class OneSignalNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
    public static final String TAG = "NotificationOpened";
    private final Context mContext;

    public OneSignalNotificationOpenedHandler(Context context) {
        mContext = context;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        try {
            JSONObject data = result.notification.payload.additionalData;
            Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
            // NEW_TASK is required because the start comes from a plain Context rather than an
            // Activity; CLEAR_TOP closes activities stacked above an existing start screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(BuildConfig.IS_FROM_NOTIFICATION_type, data == null ? "" : data.optString("type", ""));
            mContext.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "notificationOpened: " + e.getMessage());
        }
    }
}
