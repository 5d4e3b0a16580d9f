package com.ralremex.autosignaturestamponphotos.utilitis;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preference store: one SharedPreferences file, shared by every instance and by its
 * other names (AK, SharePref, activity.SP, activity.PreferenceStore), so that a value written
 * through one name is read through any other.
 */
public class AppPreferences {
    private static final String PREFS_NAME = "app_preferences";
    private final SharedPreferences mPreferences;

    public AppPreferences(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    /** Stores value under key; commitNow writes it to disk before returning. */
    public void setString(String key, String value, boolean commitNow) {
        SharedPreferences.Editor editor = mPreferences.edit().putString(key, value);
        if (commitNow) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    /** The context argument is kept for the callers' form; the store's own file is used. */
    public String getString(Context context, String key, String defValue) {
        return getString(key, defValue);
    }

    public void setString(Context context, String key, String value) {
        setString(key, value, false);
    }

    public int getIntPrefWD(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public void setIntPref(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }
}
