/*
 * bannerNative_GoogleAd builds a fresh AdView, makes it the frame's only child and starts a load;
 * its listener shows the frame on success and hides it on failure.
 */
package com.ralremex.autosignaturestamponphotos.utilitis;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Puts a banner into a frame of the layout.
 */
public class Admob {
    public static final String TAG = "Admob";

    /** Puts an ad view for adUnitId into frameLayout and loads it; the frame is hidden when no ad loads. */
    public static void bannerNative_GoogleAd(Activity activity, final FrameLayout frameLayout, String adUnitId) {
        try {
            AdView adView = new AdView(activity);
            adView.setAdListener(new AdListener() {
                // Until one of these callbacks arrives, the frame keeps whatever visibility it
                // already had.
                @Override
                public void onAdLoaded() {
                    frameLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.e(TAG, "onAdFailedToLoad: " + loadAdError.getMessage());
                    frameLayout.setVisibility(View.GONE);
                }
            });
            // Clearing old views first keeps repeated calls from stacking banners inside the same
            // frame.
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
            Log.d(TAG, "bannerNative_GoogleAd: loading unit " + adUnitId);
            adView.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            Log.e(TAG, "bannerNative_GoogleAd: " + e.getMessage());
            frameLayout.setVisibility(View.GONE);
        }
    }
}
