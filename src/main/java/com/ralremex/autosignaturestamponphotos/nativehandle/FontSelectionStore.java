/*
 * Three names for one read: each returns A.fontSize, the stored size index, which is 12 by default
 * and so 19 sp.
 */
package com.ralremex.autosignaturestamponphotos.nativehandle;

/**
 * Font size index.
 */
public final class FontSelectionStore {

    private FontSelectionStore() {
    }

    public static int S() {
        return A.fontSize();
    }

    public static int textSize() {
        return A.fontSize();
    }

    public static int getSavedPosition() {
        return A.fontSize();
    }
}
