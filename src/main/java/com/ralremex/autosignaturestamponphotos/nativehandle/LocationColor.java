/*
 * Reads and writes the colour kept under the key "location" by forwarding to A.color and
 * A.setColor.
 */
package com.ralremex.autosignaturestamponphotos.nativehandle;

/**
 * The location colour.
 */
public final class LocationColor {

    private LocationColor() {
    }

    public static int A() {
        return A.color("location");
    }

    public static void Z(int color) {
        A.setColor("location", color);
    }
}
