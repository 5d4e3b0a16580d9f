package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback: the app overrides what it
 * needs.
 */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
