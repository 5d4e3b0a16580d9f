/*
 * T passes the switch to A.setNotifyStamped, exactly as N.T does.
 */
package com.ralremex.autosignaturestamponphotos.nativehandle;

/**
 * The notify switch.
 */
public final class NativeOfferTime {

    private NativeOfferTime() {
    }

    public static void T(boolean on) {
        A.setNotifyStamped(on);
    }
}
