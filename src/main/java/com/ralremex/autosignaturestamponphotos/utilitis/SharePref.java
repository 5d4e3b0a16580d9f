package com.ralremex.autosignaturestamponphotos.utilitis;

import android.content.Context;

/**
 * Another name of the app's preference store (see AppPreferences): the same file and values.
 */
public class SharePref extends AppPreferences {

    public SharePref(Context context) {
        super(context);
    }
}
