/*
 * Here init only copies the builder's handlers into static fields and sendTag only stores tags in
 * a map, whereas the OneSignal SDK registers the device and sends tags to its server.
 */
package com.onesignal;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the OneSignal push SDK (push service: none here). It keeps the handlers and tags it
 * is given, delivers no push, and has no device id to report.
 */
public class OneSignal {

    public enum OSInFocusDisplayOption {
        Notification
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    private static NotificationOpenedHandler sNotificationOpenedHandler;
    private static NotificationReceivedHandler sNotificationReceivedHandler;
    private static final Map<String, String> sTags = new HashMap<>();

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static void sendTag(String key, String value) {
        synchronized (sTags) {
            sTags.put(key, value);
        }
    }

    public static void idsAvailable(IdsAvailableHandler idsAvailableHandler) {
        // no push server registered this device: there is no user id
        idsAvailableHandler.idsAvailable(null, null);
    }

    public static class Builder {

        private NotificationOpenedHandler mNotificationOpenedHandler;
        private NotificationReceivedHandler mNotificationReceivedHandler;

        private Builder() {
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            mNotificationOpenedHandler = handler;
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            mNotificationReceivedHandler = handler;
            return this;
        }

        public void init() {
            sNotificationOpenedHandler = mNotificationOpenedHandler;
            sNotificationReceivedHandler = mNotificationReceivedHandler;
        }
    }
}
