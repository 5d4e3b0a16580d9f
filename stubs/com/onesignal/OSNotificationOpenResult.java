package com.onesignal;

/**
 * Stand-in for OneSignal's OSNotificationOpenResult: the push that the user opened.
 */
public class OSNotificationOpenResult {

    public OSNotification notification;
}
