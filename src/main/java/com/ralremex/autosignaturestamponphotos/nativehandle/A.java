package com.ralremex.autosignaturestamponphotos.nativehandle;

import androidx.fragment.app.FragmentActivity;

import com.ralremex.autosignaturestamponphotos.fragment.HomeFragment;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralremex.autosignaturestamponphotos.R;

import java.util.Arrays;

/**
 * The app's stamp settings and flags, kept in one SharedPreferences file opened from the
 * application Context. The other classes of this package are thin static methods over the
 * helpers here. Until V hands in a Context, every getter returns its default and every setter
 * does nothing.
 */
public final class A {
    private static final String PREFS_NAME = "stamp_settings";
    /** Default colour of every stamp and of its five recent colours: opaque white. */
    static final int DEFAULT_COLOR = 0xFFFFFFFF;

    private static volatile Context sContext;
    private static volatile SharedPreferences sPrefs;

    private A() {
    }

    /** Hands in the Context. Cheap when it is the same application; a new one replaces the old. */
    public static synchronized void V(Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app != sContext) {
            sContext = app;
            sPrefs = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
    }

    /** The app-started flag, written at process start. */
    public static void B(boolean started) {
        putBoolean("app_started", started);
    }

    static int getInt(String key, int def) {
        SharedPreferences prefs = sPrefs;
        return prefs == null ? def : prefs.getInt(key, def);
    }

    static void putInt(String key, int value) {
        SharedPreferences prefs = sPrefs;
        if (prefs != null) {
            prefs.edit().putInt(key, value).apply();
        }
    }

    static boolean getBoolean(String key, boolean def) {
        SharedPreferences prefs = sPrefs;
        return prefs == null ? def : prefs.getBoolean(key, def);
    }

    static void putBoolean(String key, boolean value) {
        SharedPreferences prefs = sPrefs;
        if (prefs != null) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    static String getString(String key, String def) {
        SharedPreferences prefs = sPrefs;
        String value = prefs == null ? def : prefs.getString(key, def);
        return value == null ? def : value;
    }

    static void putString(String key, String value) {
        SharedPreferences prefs = sPrefs;
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    /** Adds one to the counter under key and returns the new count. */
    static int count(String key) {
        int value = getInt(key, 0) + 1;
        putInt(key, value);
        return value;
    }

    /** The signature text; R.string.app_name_short until one is chosen ("" before any Context). */
    static String signature() {
        Context context = sContext;
        return getString("signature_text", context == null ? "" : context.getString(R.string.app_name_short));
    }

    static void setSignature(String text) {
        putString("signature_text", text);
    }

    static boolean stampOn() {
        return getBoolean("signature_stamp_on", false);
    }

    static void setStampOn(boolean on) {
        putBoolean("signature_stamp_on", on);
    }

    /** Index 0..23 of the font size, shown as index + 7 sp. */
    static int fontSize() {
        return getInt("font_size_index", 12);
    }

    /** Index into R.array.font_name_array; defaults to that of R.string.DEFAULTFONT. */
    static int fontStyle() {
        Context context = sContext;
        int def = context == null ? 0 : Math.max(0, Arrays.asList(context.getResources()
                .getStringArray(R.array.font_name_array)).indexOf(context.getString(R.string.DEFAULTFONT)));
        return getInt("font_style_index", def);
    }

    /** Corner 0..7 of the stamp (0 top left horizontal ... 4 bottom right horizontal ...). */
    static int position() {
        return getInt("stamp_position", 4);
    }

    static int horizontalOffset() {
        return getInt("stamp_offset_horizontal", 0);
    }

    static int verticalOffset() {
        return getInt("stamp_offset_vertical", 0);
    }

    /** Colour (ARGB) of the stamp of a section: "signature", "date_time" or "location". */
    static int color(String section) {
        return getInt(section + "_color", DEFAULT_COLOR);
    }

    static void setColor(String section, int color) {
        putInt(section + "_color", color);
    }

    /** Recent colour 0..4 of a section's palette; the section's colour default until one is stored. */
    static int recentColor(String section, int slot) {
        return getInt(section + "_recent_color_" + slot, DEFAULT_COLOR);
    }

    static void setRecentColor(String section, int slot, int color) {
        putInt(section + "_recent_color_" + slot, color);
    }

    /** Selected circle of a section's palette: 20, the first recent colour, by default. */
    static int selectedCircle(String section) {
        return getInt(section + "_selected_circle", 20);
    }

    static void setSelectedCircle(String section, int circle) {
        putInt(section + "_selected_circle", circle);
    }

    /** Opacity 0..100 % of a section's colours: 100 by default. */
    static int opacity(String section) {
        return getInt(section + "_opacity", 100);
    }

    static void setOpacity(String section, int percent) {
        putInt(section + "_opacity", percent);
    }

    /** Purchase state: 1 or 4 unlock the paid fonts, 2 or 4 hide the position and colour rows; 0 free. */
    static int purchaseState() {
        return getInt("purchase_state", 0);
    }

    static boolean adsOn() {
        return getBoolean("ads_on", true);
    }

    /** The Settings switch: notify when a photo was stamped. */
    static boolean notifyStamped() {
        return getBoolean("notify_stamped", false);
    }

    static void setNotifyStamped(boolean on) {
        putBoolean("notify_stamped", on);
    }

    /** Whether an offer or message from a notification waits to be shown. */
    static boolean notificationPending() {
        return getBoolean("notification_pending", false);
    }

    static void adImpression() {
        count("ad_impressions");
    }

    /** The live home screen (tag "homeFragment"), whose methods open the settings screens. */
    static HomeFragment home(FragmentActivity activity) {
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("homeFragment");
    }
}
