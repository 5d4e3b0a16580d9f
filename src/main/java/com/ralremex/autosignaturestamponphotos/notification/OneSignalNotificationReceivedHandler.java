/*
 * Copies an offer from each received push into three static fields that other code reads later:
 * when the additional data carries "offer_inapp_id", its title, offer id and expiry are taken,
 * each "" when absent. Errors are logged, not thrown.
 */
package com.ralremex.autosignaturestamponphotos.notification;

import android.util.Log;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import org.json.JSONObject;

/**
 * Keeps the offer of a received push (additional data "title", "offer_inapp_id" and
 * "expire_date") for the home screen's offer banner.
 */
public class OneSignalNotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {
    public static final String TAG = "NotificationReceived";
    public static String notiTitle = "", notiOfferId = "", notiExpireDate = "";

    public OneSignalNotificationReceivedHandler() {
    }

    @Override
    public void notificationReceived(OSNotification notification) {
        try {
            JSONObject data = notification.payload.additionalData;
            // A push without "offer_inapp_id" leaves the previously stored offer in place rather
            // than clearing it.
            if (data != null && data.has("offer_inapp_id")) {
                notiTitle = data.optString("title", "");
                notiOfferId = data.optString("offer_inapp_id", "");
                notiExpireDate = data.optString("expire_date", "");
            }
        } catch (Exception e) {
            Log.e(TAG, "notificationReceived: " + e.getMessage());
        }
    }
}
