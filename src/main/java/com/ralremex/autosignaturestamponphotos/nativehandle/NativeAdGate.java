/*
 * Several names lead to the same three calls: H, stampText and getSelectedSignature all return
 * A.signature(), V and setSelectedSignature both pass to A.setSignature, and O and P both return
 * A.adsOn().
 */
package com.ralremex.autosignaturestamponphotos.nativehandle;

/**
 * Signature text and ads switch.
 */
public final class NativeAdGate {

    private NativeAdGate() {
    }

    public static String H() {
        return A.signature();
    }

    public static String stampText() {
        return A.signature();
    }

    public static String getSelectedSignature() {
        return A.signature();
    }

    public static void V(String signature) {
        A.setSignature(signature);
    }

    public static void setSelectedSignature(String signature) {
        A.setSignature(signature);
    }

    public static boolean O() {
        return A.adsOn();
    }

    public static boolean P() {
        return A.adsOn();
    }
}
