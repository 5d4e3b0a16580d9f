/*
 * Three names for one read: each returns A.fontStyle, the stored index into the font name array.
 */
package com.ralremex.autosignaturestamponphotos.nativehandle;

/**
 * Font style index.
 */
public final class FontLevel {

    private FontLevel() {
    }

    public static int S() {
        return A.fontStyle();
    }

    public static int level() {
        return A.fontStyle();
    }

    public static int getSavedPosition() {
        return A.fontStyle();
    }
}
