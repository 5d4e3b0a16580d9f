/*
 * Checks with Robolectric that the banner helper puts exactly one AdView into the given frame, and
 * that the frame ends up hidden once the stub AdView's load failure has been delivered.
 */
package com.ralremex.autosignaturestamponphotos.utilitis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdmobTest {

    @Test
    public void theBannerGoesIntoTheFrameWhichHidesWhenNoAdLoads() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);

        Admob.bannerNative_GoogleAd(activity, frame, "unit-1");

        assertEquals(1, frame.getChildCount());
        assertTrue(frame.getChildAt(0) instanceof AdView);
        // The stub AdView posts its onAdFailedToLoad to the main looper, so the failure only
        // reaches the helper's listener once this call runs the queued task; a check made before
        // it would run ahead of the callback.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, frame.getVisibility());
    }
}
