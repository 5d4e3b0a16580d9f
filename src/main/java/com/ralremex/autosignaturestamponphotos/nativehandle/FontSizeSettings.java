/*
 * Reads the stamp corner through A, and sends a user who picks a locked font either to the premium
 * screen or to a short no-internet message.
 */
package com.ralremex.autosignaturestamponphotos.nativehandle;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.activity.InAppBillingActivity;
import com.ralremex.autosignaturestamponphotos.network.ConnectionDetector;

/**
 * Stamp position.
 */
public final class FontSizeSettings {

    private FontSizeSettings() {
    }

    public static int P() {
        return A.position();
    }

    public static int position() {
        return A.position();
    }

    /** A locked font was chosen: the premium screen when online, else the no-internet message. */
    public static void promptUpgrade(Context context) {
        // Whether to open the billing screen depends only on ConnectionDetector's answer; offline,
        // the user sees a Toast and stays on the current screen.
        if (new ConnectionDetector().check_internet(context)) {
            Intent upgradeIntent = new Intent(context, InAppBillingActivity.class);
            upgradeIntent.putExtra("category", 3);
            context.startActivity(upgradeIntent);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.no_internet_available), Toast.LENGTH_SHORT).show();
        }
    }
}
