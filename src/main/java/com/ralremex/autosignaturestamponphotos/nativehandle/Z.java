/*
 * Reads the update dialog's type, version code, title and message from A, with defaults 0 or "",
 * and N counts an update check through A.count("update_checks").
 */
package com.ralremex.autosignaturestamponphotos.nativehandle;

/**
 * Update dialog values.
 */
public final class Z {

    private Z() {
    }

    public static int A() {
        return A.getInt("update_type", 0);
    }

    public static int Q() {
        return A.getInt("update_version_code", 0);
    }

    public static String O() {
        return A.getString("update_title", "");
    }

    public static String P() {
        return A.getString("update_message", "");
    }

    /** Records an update check. */
    public static void N() {
        A.count("update_checks");
    }
}
