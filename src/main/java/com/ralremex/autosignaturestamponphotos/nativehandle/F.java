package com.ralremex.autosignaturestamponphotos.nativehandle;

/**
 * Signature text, ads switch and the purchase check.
 */
public final class F {

    private F() {
    }

    public static String H() {
        return A.signature();
    }

    public static boolean O() {
        return A.adsOn();
    }

    /** Whether in-app purchases were already verified; only a real purchase could set it. */
    public static boolean C() {
        return A.getBoolean("purchases_verified", false);
    }
}
