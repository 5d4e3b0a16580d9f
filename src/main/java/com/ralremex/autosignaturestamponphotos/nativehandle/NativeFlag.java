/*
 * S and isEnabled both return A.stampOn(); N returns A.notifyStamped(), which StampImageAsync
 * checks before posting a notification.
 */
package com.ralremex.autosignaturestamponphotos.nativehandle;

/**
 * Signature stamp switch and the notify switch.
 */
public final class NativeFlag {

    private NativeFlag() {
    }

    public static boolean S() {
        return A.stampOn();
    }

    public static boolean isEnabled() {
        return A.stampOn();
    }

    public static boolean N() {
        return A.notifyStamped();
    }
}
