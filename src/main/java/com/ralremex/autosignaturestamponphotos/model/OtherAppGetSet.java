/*
 * Describes one app entry by an integer id plus name, package name, short URL, icon URL, feature
 * graphic and description. A single constructor fills them all, and getter and setter pairs expose
 * them.
 */
package com.ralremex.autosignaturestamponphotos.model;

public class OtherAppGetSet {
    private int id;
    /**
     * Six string fields share one declaration, and app_feature_garphic is the only one whose
     * constructor parameter has a different name.
     */
    private String app_name, app_package_name,app_short_url,app_icon_url,app_feature_garphic,app_desc;

    public String getApp_desc() {
        return app_desc;
    }

    public void setApp_desc(String app_desc) {
        this.app_desc = app_desc;
    }

    public String getApp_feature_garphic() {
        return app_feature_garphic;
    }

    public void setApp_feature_garphic(String app_feature_garphic) {
        this.app_feature_garphic = app_feature_garphic;
    }

    /**
     * Parameter order is id, name, package, short URL, icon URL, feature graphic, then
     * description. The six strings can be swapped without a compile error, so callers must keep
     * this order.
     */
    public OtherAppGetSet(int id, String app_name, String app_package_name, String app_short_url, String app_icon_url,String feature_garph,String app_desc) {
        this.id = id;
        this.app_name = app_name;
        this.app_package_name = app_package_name;
        this.app_short_url = app_short_url;
        this.app_icon_url = app_icon_url;
        this.app_feature_garphic=feature_garph;
        this.app_desc=app_desc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApp_package_name() {
        return app_package_name;
    }

    public void setApp_package_name(String app_package_name) {
        this.app_package_name = app_package_name;
    }

    public String getApp_short_url() {
        return app_short_url;
    }

    public void setApp_short_url(String app_short_url) {
        this.app_short_url = app_short_url;
    }

    public String getApp_icon_url() {
        return app_icon_url;
    }

    public void setApp_icon_url(String app_icon_url) {
        this.app_icon_url = app_icon_url;
    }
}
