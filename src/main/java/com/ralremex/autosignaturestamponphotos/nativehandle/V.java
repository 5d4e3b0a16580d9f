/*
 * A returns A.color("signature"), the paint colour StampImageAsync draws with; L calls
 * A.adImpression().
 */
package com.ralremex.autosignaturestamponphotos.nativehandle;

/**
 * Signature colour and ad impressions.
 */
public final class V {

    private V() {
    }

    public static int A() {
        return A.color("signature");
    }

    public static void L() {
        A.adImpression();
    }
}
