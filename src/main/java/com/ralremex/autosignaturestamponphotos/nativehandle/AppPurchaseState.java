package com.ralremex.autosignaturestamponphotos.nativehandle;

/**
 * Selected signature row and the purchase state.
 */
public final class AppPurchaseState {

    private AppPurchaseState() {
    }

    public static int P() {
        return A.getInt("signature_row", 0);
    }

    public static void S(int row) {
        A.putInt("signature_row", row);
    }

    public static int getPurchaseState() {
        return A.purchaseState();
    }

    public static int fontType() {
        return A.purchaseState();
    }

    /** Stores the purchase state it is handed. */
    public static void H(int state) {
        A.putInt("purchase_state", state);
    }
}
