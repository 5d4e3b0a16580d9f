package com.ralremex.autosignaturestamponphotos.nativehandle;

import android.content.Context;

/**
 * Hands the settings store its Context.
 */
public final class NativeSetup {

    private NativeSetup() {
    }

    public static void V(Context context) {
        A.V(context);
    }

    public static void init(Context context) {
        A.V(context);
    }

    /** Records that the main screen resumed. */
    public static void O() {
        A.count("main_screen_resumes");
    }
}
