package com.ralremex.autosignaturestamponphotos.nativehandle;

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
}
