package com.ralremex.autosignaturestamponphotos.nativehandle;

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
}
