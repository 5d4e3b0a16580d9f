/*
 * Holds the "data" array of a Gson-read reply as FontData items, returned by getPackages, and is
 * null if the key is missing.
 */
package com.ralremex.autosignaturestamponphotos.WebService;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PackagesData<T> {
    private String error;
    @SerializedName("data")
    private ArrayList<FontData> data;

    public ArrayList<FontData> getPackages() {
        return data;
    }
}
