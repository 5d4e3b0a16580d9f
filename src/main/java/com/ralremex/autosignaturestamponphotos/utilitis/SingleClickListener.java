package com.ralremex.autosignaturestamponphotos.utilitis;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that hands on only the first of several clicks made within a short interval.
 */
public abstract class SingleClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 600;
    private long mLastClickTime = 0;

    public abstract void performClick(View v);

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (mLastClickTime != 0 && now - mLastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        mLastClickTime = now;
        performClick(v);
    }
}
