package com.ralremex.autosignaturestamponphotos.nativehandle;

/**
 * Paid user flag.
 */
public final class L {

    private L() {
    }

    /** Only a real purchase could set it. */
    public static boolean B() {
        return A.getBoolean("paid_user", false);
    }
}
