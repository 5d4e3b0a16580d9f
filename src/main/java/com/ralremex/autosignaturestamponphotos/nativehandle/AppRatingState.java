/*
 * Exposes, as static one-line methods, the stamp switch, the two offsets and the signature
 * section's colour palette, each delegating to A under the "signature" section name. The five
 * recent-colour slots map to the keys signature_recent_color_0 to _4, so Cn reads the slot that Sn
 * writes for the same n. Everything goes through A's SharedPreferences helpers, so until A.V
 * receives a Context, reads return defaults and writes are dropped.
 */
package com.ralremex.autosignaturestamponphotos.nativehandle;

/**
 * Stamp switch, offsets and the signature colour palette: recent colours C0..C4 / S0..S4 (newest first),
 * selected circle CP / SP, opacity in percent CA / SA.
 */
public final class AppRatingState {

    private AppRatingState() {
    }

    /**
     * Only writes the switch; the stored value is read through A.stampOn.
     */
    public static void T(boolean on) {
        A.setStampOn(on);
    }

    public static int horizontalOffset() {
        return A.horizontalOffset();
    }

    public static int verticalOffset() {
        return A.verticalOffset();
    }

    public static int C0() {
        return A.recentColor("signature", 0);
    }

    public static int C1() {
        return A.recentColor("signature", 1);
    }

    public static int C2() {
        return A.recentColor("signature", 2);
    }

    public static int C3() {
        return A.recentColor("signature", 3);
    }

    public static int C4() {
        return A.recentColor("signature", 4);
    }

    public static void S0(int color) {
        A.setRecentColor("signature", 0, color);
    }

    public static void S1(int color) {
        A.setRecentColor("signature", 1, color);
    }

    public static void S2(int color) {
        A.setRecentColor("signature", 2, color);
    }

    public static void S3(int color) {
        A.setRecentColor("signature", 3, color);
    }

    public static void S4(int color) {
        A.setRecentColor("signature", 4, color);
    }

    public static int CP() {
        return A.selectedCircle("signature");
    }

    public static void SP(int circle) {
        A.setSelectedCircle("signature", circle);
    }

    public static int CA() {
        return A.opacity("signature");
    }

    public static void SA(int percent) {
        A.setOpacity("signature", percent);
    }
}
