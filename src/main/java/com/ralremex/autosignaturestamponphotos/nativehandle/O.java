/*
 * G stores the given flag under "offer_shown" through A.putBoolean.
 */
package com.ralremex.autosignaturestamponphotos.nativehandle;

/**
 * Offer flag.
 */
public final class O {

    private O() {
    }

    public static void G(boolean offer) {
        A.putBoolean("offer_shown", offer);
    }
}
