package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's AdError (ad service: no ad server here).
 */
public class AdError {

    private final String mMessage;

    public AdError(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
