package com.ralremex.autosignaturestamponphotos.nativehandle;

import androidx.fragment.app.FragmentActivity;

import com.ralremex.autosignaturestamponphotos.fragment.StampColorPlatteFragment;

/**
 * Stamp counts shown on the home screen, as text.
 */
public final class C {

    private C() {
    }

    public static String U() {
        return A.getString("stamp_count", "0");
    }

    public static String O() {
        return A.getString("stamp_count_others", "0");
    }

    /** Opens the signature's colour palette from the home screen. */
    public static void S(FragmentActivity activity) {
        A.home(activity).callFragment(activity, StampColorPlatteFragment.newInstance(2), "stampColorPlatteFragment");
    }
}
