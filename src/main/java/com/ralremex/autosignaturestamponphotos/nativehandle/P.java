/*
 * S stores the granted tree URI string under "sd_card_uri" via A.putString.
 */
package com.ralremex.autosignaturestamponphotos.nativehandle;

/**
 * Granted SD-card tree URI.
 */
public final class P {

    private P() {
    }

    public static void S(String uri) {
        A.putString("sd_card_uri", uri);
    }
}
