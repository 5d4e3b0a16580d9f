package com.ralremex.autosignaturestamponphotos.nativehandle;

/**
 * Stamp position.
 */
public final class FontSizeSettings {

    private FontSizeSettings() {
    }

    public static int P() {
        return A.position();
    }

    public static int position() {
        return A.position();
    }
}
