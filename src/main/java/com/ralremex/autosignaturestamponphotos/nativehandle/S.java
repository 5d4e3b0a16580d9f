package com.ralremex.autosignaturestamponphotos.nativehandle;

import androidx.fragment.app.FragmentActivity;

import com.ralremex.autosignaturestamponphotos.fragment.StampPositionFragment;

/**
 * Stamp switch, offsets and the app-open and rate-prompt counters.
 */
public final class S {

    private S() {
    }

    public static void T(boolean on) {
        A.setStampOn(on);
    }

    public static int H() {
        return A.horizontalOffset();
    }

    public static int V() {
        return A.verticalOffset();
    }

    /** Records that the home screen was shown. */
    public static void O() {
        A.count("home_screen_shows");
    }

    /** App-open counter: true adds one and returns it, false resets it to 0. */
    public static int C(boolean add) {
        return counter("app_open_count", add);
    }

    /** Rate-prompt counter, same rule as C. */
    public static int R(boolean add) {
        return counter("rate_prompt_count", add);
    }

    /** 1 marks the share dialog answered, 2 (or any other value) asks whether it was. */
    public static boolean N(int what) {
        if (what == 1) {
            A.putBoolean("share_answered", true);
            return true;
        }
        return A.getBoolean("share_answered", false);
    }

    public static void I(int value) {
        A.putInt("user_type", value);
    }

    private static int counter(String key, boolean add) {
        if (add) {
            return A.count(key);
        }
        A.putInt(key, 0);
        return 0;
    }

    /** Opens the signature's position screen from the home screen. */
    public static void F(boolean isPreview, FragmentActivity activity) {
        A.home(activity).callFragmentStamp(activity, StampPositionFragment.newInstance(2, isPreview), "stampPositionFragment");
    }
}
