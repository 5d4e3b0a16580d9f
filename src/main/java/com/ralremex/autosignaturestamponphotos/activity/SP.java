package com.ralremex.autosignaturestamponphotos.activity;

import android.content.Context;

import com.ralremex.autosignaturestamponphotos.utilitis.AppPreferences;

/**
 * Another name of the app's preference store (see AppPreferences): the same file and values.
 */
public class SP extends AppPreferences {

    public SP(Context context) {
        super(context);
    }
}
