package com.ralremex.autosignaturestamponphotos.nativehandle;

import androidx.fragment.app.FragmentActivity;

/**
 * Stamp position and offsets.
 */
public final class Q {

    private Q() {
    }

    public static int P() {
        return A.position();
    }

    public static void S(int position) {
        A.putInt("stamp_position", position);
    }

    public static void H(int offset) {
        A.putInt("stamp_offset_horizontal", offset);
    }

    public static void V(int offset) {
        A.putInt("stamp_offset_vertical", offset);
    }

    /** Opens the font size list (type "1") from the home screen. */
    public static void F(FragmentActivity activity) {
        A.home(activity).callFragmentitem(activity, "1", "singleItemListFragment");
    }
}
