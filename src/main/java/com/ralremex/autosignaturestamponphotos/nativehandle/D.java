package com.ralremex.autosignaturestamponphotos.nativehandle;

/**
 * Selected row of the single-choice list.
 */
public final class D {

    private D() {
    }

    public static int A() {
        return A.getInt("single_list_row", 0);
    }
}
