/*
 * Each method forwards to A with a fixed key: the notify switch goes through A.setNotifyStamped,
 * the pending flag through A.putBoolean, and the notification's type, text, offer id and expiry
 * through A.getString and A.putString, with "" passed as the default on reads.
 */
package com.ralremex.autosignaturestamponphotos.nativehandle;

/**
 * The notify switch and the pending notification.
 */
public final class N {

    private N() {
    }

    public static void T(boolean on) {
        A.setNotifyStamped(on);
    }

    public static void I(boolean pending) {
        A.putBoolean("notification_pending", pending);
    }

    public static String G() {
        return A.getString("notification_type", "");
    }

    public static void S(String type) {
        A.putString("notification_type", type);
    }

    /**
     * Written under the same key that M.N reads.
     */
    public static void M(String text) {
        A.putString("notification_text", text);
    }

    public static String Z() {
        return A.getString("notification_offer_id", "");
    }

    public static void A(String offerId) {
        A.putString("notification_offer_id", offerId);
    }

    public static void F(String expiry) {
        A.putString("notification_expiry", expiry);
    }
}
