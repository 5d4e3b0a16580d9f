/*
 * S returns A.fontStyle() and Z stores an index under "font_style_index"; StampImageAsync's font
 * choice reads S.
 */
package com.ralremex.autosignaturestamponphotos.nativehandle;

/**
 * Font style index.
 */
public final class X {

    private X() {
    }

    public static int S() {
        return A.fontStyle();
    }

    public static void Z(int index) {
        A.putInt("font_style_index", index);
    }
}
