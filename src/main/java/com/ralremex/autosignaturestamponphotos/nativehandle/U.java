package com.ralremex.autosignaturestamponphotos.nativehandle;

/**
 * Font size, SD-card access and the stamp count.
 */
public final class U {

    private U() {
    }

    public static int S() {
        return A.fontSize();
    }

    public static void Z(int index) {
        A.putInt("font_size_index", index);
    }

    public static boolean H() {
        return A.getBoolean("sd_card_granted", false);
    }

    public static void V(boolean granted) {
        A.putBoolean("sd_card_granted", granted);
    }

    /** Stamps made on this device, as text. */
    public static void C(String count) {
        A.putString("stamp_count", count);
    }
}
