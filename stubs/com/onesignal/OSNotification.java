package com.onesignal;

/**
 * Stand-in for OneSignal's OSNotification: a received push (none is delivered here).
 */
public class OSNotification {

    public OSNotificationPayload payload;
}
