package com.ralremex.autosignaturestamponphotos.nativehandle;

/**
 * Gallery sync flag and the pending notification's text or link.
 */
public final class M {

    private M() {
    }

    public static boolean S() {
        return A.getBoolean("gallery_synced", false);
    }

    public static void D() {
        A.putBoolean("gallery_synced", true);
    }

    public static String N() {
        return A.getString("notification_text", "");
    }
}
