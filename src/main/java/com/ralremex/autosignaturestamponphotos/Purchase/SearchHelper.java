package com.ralremex.autosignaturestamponphotos.Purchase;

import com.android.billingclient.api.Purchase;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.List;

/**
 * Class Name: SearchHelper
 * <p>
 * Purpose: searching helper class and retrive skus
 * <p>
 */

public class SearchHelper {


    /**
     * Method Name: getPurchasedProductIdListing
     * <p>
     * Purpose: find skus and return as list
     * <p>
     *
     * @param list: purchase list
     * @return purchase sku
     */
    public static List<String> getPurchasedProductIdListing(List<Purchase> list) {
        // One SKU per purchase, in the same order as the input list. An empty list gives an empty
        // list.
        List<String> skus = Stream.of(list)
                .map(Purchase::getSku)
                .collect(Collectors.toList());

        System.out.println(skus);
        return skus;
    }
}
