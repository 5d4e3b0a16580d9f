package com.ralremex.autosignaturestamponphotos.utilitis;

import android.content.Context;

/**
 * Another name of the app's preference store (see AppPreferences): the same file and values.
 */
public class AK extends AppPreferences {

    public AK(Context context) {
        super(context);
    }
}
