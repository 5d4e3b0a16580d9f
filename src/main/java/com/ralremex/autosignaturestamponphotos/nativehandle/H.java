package com.ralremex.autosignaturestamponphotos.nativehandle;

/**
 * Camera hint flag.
 */
public final class H {

    private H() {
    }

    public static boolean F() {
        return A.getBoolean("camera_hint_shown", false);
    }

    public static void E() {
        A.putBoolean("camera_hint_shown", true);
    }

    /** Records that the home view was created. */
    public static void O() {
        A.count("home_views_created");
    }
}
