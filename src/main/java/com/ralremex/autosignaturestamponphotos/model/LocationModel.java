/*
 * Keeps one shared address for the whole process in a single eagerly created instance from
 * getInstance. Either setAddress overload overwrites it, and only the full address string can be
 * read back.
 */
package com.ralremex.autosignaturestamponphotos.model;

public class LocationModel {

    private static LocationModel ourInstance = new LocationModel();

    public static LocationModel getInstance() {
        return ourInstance;
    }

    private LocationModel() {
    }

    private String mArea;
    private String mCity;
    private String mState;
    private String mCountry;
    private String mAddress;

    public void setAddress(String mArea, String mCity, String mState, String mCountry, String mAddress) {
        this.mArea = mArea;
        this.mCity = mCity;
        this.mState = mState;
        this.mCountry = mCountry;
        this.mAddress = mAddress;

    }

    /**
     * Clears area, city, state and country to empty strings so that parts left by an earlier
     * five-part call do not linger.
     */
    public void setAddress(String mAddress) {
        this.mArea = "";
        this.mCity = "";
        this.mState = "";
        this.mCountry = "";
        this.mAddress = mAddress;
    }

    public String getAddress() {
        return mAddress;
    }
}
