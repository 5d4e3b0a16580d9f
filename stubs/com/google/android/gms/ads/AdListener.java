package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's AdListener: the app overrides what it needs.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
