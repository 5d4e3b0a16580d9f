/*
 * Stores the given push player id under the key "push_player_id" via A.putString.
 */
package com.ralremex.autosignaturestamponphotos.nativehandle;

/**
 * Push player id.
 */
public final class NativeIdSender {

    private NativeIdSender() {
    }

    public static void I(String playerId) {
        A.putString("push_player_id", playerId);
    }
}
