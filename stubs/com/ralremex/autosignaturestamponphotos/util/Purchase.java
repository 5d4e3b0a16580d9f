package com.ralremex.autosignaturestamponphotos.util;

/**
 * Stand-in for the billing helper's purchase record (see IabHelper); none is made here.
 */
public class Purchase {

    private String mOrderId;

    public String getOrderId() {
        return mOrderId;
    }
}
