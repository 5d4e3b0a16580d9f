package com.ralremex.autosignaturestamponphotos.nativehandle;

/**
 * Signature colour and ad impressions.
 */
public final class AdImpressionReporter {

    private AdImpressionReporter() {
    }

    public static int A() {
        return A.color("signature");
    }

    public static int textColor() {
        return A.color("signature");
    }

    public static void Z(int color) {
        A.setColor("signature", color);
    }

    public static void L() {
        A.adImpression();
    }

    /** Records that the start screen found ads on. */
    public static void G() {
        A.count("start_ad_checks");
    }
}
