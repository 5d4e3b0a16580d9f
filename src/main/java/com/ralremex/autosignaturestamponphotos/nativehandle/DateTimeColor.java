/*
 * Reads and writes the date and time stamp colour under the key date_time_color; it is white until
 * one is stored.
 */
package com.ralremex.autosignaturestamponphotos.nativehandle;

/**
 * The date and time colour.
 */
public final class DateTimeColor {

    private DateTimeColor() {
    }

    public static int A() {
        return A.color("date_time");
    }

    public static void Z(int color) {
        A.setColor("date_time", color);
    }
}
