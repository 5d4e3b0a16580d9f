/*
 * Delegates each palette read and write to A with the section name "date_time", so it keeps the
 * same key layout as the signature and location palettes under a different prefix. Recent-colour
 * slot n lives under date_time_recent_color_n, and Cn and Sn touch the same key for the same n.
 */
package com.ralremex.autosignaturestamponphotos.nativehandle;

/**
 * The date and time colour palette: recent colours C0..C4 / S0..S4 (newest first),
 * selected circle CP / SP, opacity in percent CA / SA.
 */
public final class DateTimeStore {

    private DateTimeStore() {
    }

    public static int C0() {
        return A.recentColor("date_time", 0);
    }

    public static int C1() {
        return A.recentColor("date_time", 1);
    }

    public static int C2() {
        return A.recentColor("date_time", 2);
    }

    public static int C3() {
        return A.recentColor("date_time", 3);
    }

    public static int C4() {
        return A.recentColor("date_time", 4);
    }

    public static void S0(int color) {
        A.setRecentColor("date_time", 0, color);
    }

    public static void S1(int color) {
        A.setRecentColor("date_time", 1, color);
    }

    public static void S2(int color) {
        A.setRecentColor("date_time", 2, color);
    }

    public static void S3(int color) {
        A.setRecentColor("date_time", 3, color);
    }

    public static void S4(int color) {
        A.setRecentColor("date_time", 4, color);
    }

    public static int CP() {
        return A.selectedCircle("date_time");
    }

    public static void SP(int circle) {
        A.setSelectedCircle("date_time", circle);
    }

    /**
     * Percent 0..100 as stored; nothing here clamps a value passed to SA.
     */
    public static int CA() {
        return A.opacity("date_time");
    }

    public static void SA(int percent) {
        A.setOpacity("date_time", percent);
    }
}
