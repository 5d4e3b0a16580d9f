package com.ralremex.autosignaturestamponphotos.nativehandle;

/**
 * Purchase state, companion-app line, pending notification and the verified order.
 */
public final class I {

    private I() {
    }

    public static int B() {
        return A.purchaseState();
    }

    public static int G() {
        return A.getInt("companion_line", 0);
    }

    public static boolean N() {
        return A.notificationPending();
    }

    public static void O(String orderId) {
        A.putString("order_id", orderId);
    }
}
