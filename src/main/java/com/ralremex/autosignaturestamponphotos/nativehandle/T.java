package com.ralremex.autosignaturestamponphotos.nativehandle;

/**
 * Signature stamp switch and the notify switch.
 */
public final class T {

    private T() {
    }

    public static boolean S() {
        return A.stampOn();
    }

    public static boolean N() {
        return A.notifyStamped();
    }
}
