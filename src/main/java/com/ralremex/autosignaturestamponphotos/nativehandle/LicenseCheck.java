/*
 * Groups the first-run flag, the five-star rating flag and the location section's colour palette,
 * all stored through A under fixed keys. B reads first_run_done and A sets it to true, and nothing
 * here clears it. Palette slots map to location_recent_color_0 to _4, and Cn reads what Sn writes
 * for the same n. Reads return defaults until A.V has a Context.
 */
package com.ralremex.autosignaturestamponphotos.nativehandle;

/**
 * First-run set-up, the rating outcome and the location colour palette: recent colours C0..C4 / S0..S4 (newest first),
 * selected circle CP / SP, opacity in percent CA / SA.
 */
public final class LicenseCheck {

    private LicenseCheck() {
    }

    public static boolean B() {
        return A.getBoolean("first_run_done", false);
    }

    public static void A() {
        A.putBoolean("first_run_done", true);
    }

    /**
     * Stores the value it is given, so false overwrites an earlier true.
     */
    public static void R(boolean rated) {
        A.putBoolean("rated_five_stars", rated);
    }

    public static int C0() {
        return A.recentColor("location", 0);
    }

    public static int C1() {
        return A.recentColor("location", 1);
    }

    public static int C2() {
        return A.recentColor("location", 2);
    }

    public static int C3() {
        return A.recentColor("location", 3);
    }

    public static int C4() {
        return A.recentColor("location", 4);
    }

    public static void S0(int color) {
        A.setRecentColor("location", 0, color);
    }

    public static void S1(int color) {
        A.setRecentColor("location", 1, color);
    }

    public static void S2(int color) {
        A.setRecentColor("location", 2, color);
    }

    public static void S3(int color) {
        A.setRecentColor("location", 3, color);
    }

    public static void S4(int color) {
        A.setRecentColor("location", 4, color);
    }

    public static int CP() {
        return A.selectedCircle("location");
    }

    public static void SP(int circle) {
        A.setSelectedCircle("location", circle);
    }

    public static int CA() {
        return A.opacity("location");
    }

    public static void SA(int percent) {
        A.setOpacity("location", percent);
    }
}
