/*
 * Plain holder of six strings that describe another app, set once in the constructor and read
 * through getters. OtherAppAdapter shows the name, description and icon URL, and uses the package
 * name and short URL to open the app.
 */
package com.ralremex.autosignaturestamponphotos.model;

/**
 * One entry of the remote-config list "our_apps_1": another app of the developer.
 */
public class data {
    private String app_name, app_desc, app_package_name, app_short_url, app_icon_url, app_feature_garphic;

    /**
     * Any of the six may be null; nothing here checks them.
     */
    public data(String app_name, String app_desc, String app_package_name, String app_short_url, String app_icon_url, String app_feature_garphic) {
        this.app_name = app_name;
        this.app_desc = app_desc;
        this.app_package_name = app_package_name;
        this.app_short_url = app_short_url;
        this.app_icon_url = app_icon_url;
        this.app_feature_garphic = app_feature_garphic;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getApp_desc() {
        return app_desc;
    }

    public String getApp_package_name() {
        return app_package_name;
    }

    public String getApp_short_url() {
        return app_short_url;
    }

    public String getApp_icon_url() {
        return app_icon_url;
    }

    public String getApp_feature_garphic() {
        return app_feature_garphic;
    }
}
