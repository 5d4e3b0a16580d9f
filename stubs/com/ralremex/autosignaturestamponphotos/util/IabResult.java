package com.ralremex.autosignaturestamponphotos.util;

/**
 * Stand-in for the billing helper's result of an operation (see IabHelper).
 */
public class IabResult {

    private final int mResponse;

    public IabResult(int response) {
        mResponse = response;
    }

    public boolean isSuccess() {
        return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}
