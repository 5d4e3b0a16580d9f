package com.ralremex.autosignaturestamponphotos.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the billing helper's inventory (see IabHelper): the purchases owned, by product id.
 * With no billing service here it holds none.
 */
public class Inventory {

    private final Map<String, Purchase> mPurchaseMap = new HashMap<>();

    public boolean hasPurchase(String sku) {
        return mPurchaseMap.containsKey(sku);
    }

    public Purchase getPurchase(String sku) {
        return mPurchaseMap.get(sku);
    }
}
