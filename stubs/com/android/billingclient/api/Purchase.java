package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Play Billing Library's Purchase as it was before 4.0 (billing service: none
 * here, and only 4.0+ is served, which has no getSku): a purchase's JSON and its product id.
 */
public class Purchase {

    private final JSONObject mParsedJson;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        mParsedJson = new JSONObject(jsonPurchaseInfo);
    }

    public String getSku() {
        return mParsedJson.optString("productId");
    }
}
