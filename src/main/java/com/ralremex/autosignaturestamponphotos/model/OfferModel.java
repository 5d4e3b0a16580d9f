/*
 * Carries one offer record as fourteen string fields: identifiers, title and description, current
 * and old price, discount, type, start and expiry date-times, image, and banner colour, text
 * colour and icon. The constructor fills every field at once, and each field has its own getter
 * and setter. Nothing is parsed, validated or derived, so prices, dates and colours stay exactly
 * as supplied, and any conversion is left to the code that reads them.
 */
package com.ralremex.autosignaturestamponphotos.model;

public class OfferModel {

    private String id;
    private String offer_inapp_id;
    private String offer_title;
    private String offer_description;
    private String offer_price;
    private String offer_datetime;
    private String offer_expire_datetime;
    private String offer_image;
    private String offer_discount;
    private String offer_type;
    private String old_price;
    private String banner_color;
    private String banner_textcolor;
    private String banner_icon;

    /**
     * Arguments are assigned in the order the fields are declared. All fourteen are strings, so
     * swapping two positions still compiles and quietly stores values in the wrong fields; callers
     * must match this order exactly.
     */
    public OfferModel(String id, String offer_inapp_id, String offer_title, String offer_description, String offer_price, String offer_datetime, String offer_expire_datetime, String offer_image, String offer_discount, String offer_type, String old_price, String banner_color, String banner_textcolor, String banner_icon) {
        this.id = id;
        this.offer_inapp_id = offer_inapp_id;
        this.offer_title = offer_title;
        this.offer_description = offer_description;
        this.offer_price = offer_price;
        this.offer_datetime = offer_datetime;
        this.offer_expire_datetime = offer_expire_datetime;
        this.offer_image = offer_image;
        this.offer_discount = offer_discount;
        this.offer_type = offer_type;
        this.old_price = old_price;
        this.banner_color = banner_color;
        this.banner_textcolor = banner_textcolor;
        this.banner_icon = banner_icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOffer_inapp_id() {
        return offer_inapp_id;
    }

    public void setOffer_inapp_id(String offer_inapp_id) {
        this.offer_inapp_id = offer_inapp_id;
    }

    public String getOffer_title() {
        return offer_title;
    }

    public void setOffer_title(String offer_title) {
        this.offer_title = offer_title;
    }

    public String getOffer_description() {
        return offer_description;
    }

    public void setOffer_description(String offer_description) {
        this.offer_description = offer_description;
    }

    /**
     * Returned as the raw string given to the constructor or setter, with no numeric form kept, so
     * comparing it with getOld_price needs the caller to parse both.
     */
    public String getOffer_price() {
        return offer_price;
    }

    public void setOffer_price(String offer_price) {
        this.offer_price = offer_price;
    }

    public String getOffer_datetime() {
        return offer_datetime;
    }

    public void setOffer_datetime(String offer_datetime) {
        this.offer_datetime = offer_datetime;
    }

    /**
     * Nothing ties this to getOffer_datetime, so an expiry earlier than the start is stored as it
     * is.
     */
    public String getOffer_expire_datetime() {
        return offer_expire_datetime;
    }

    public void setOffer_expire_datetime(String offer_expire_datetime) {
        this.offer_expire_datetime = offer_expire_datetime;
    }

    public String getOffer_image() {
        return offer_image;
    }

    public void setOffer_image(String offer_image) {
        this.offer_image = offer_image;
    }

    public String getOffer_discount() {
        return offer_discount;
    }

    public void setOffer_discount(String offer_discount) {
        this.offer_discount = offer_discount;
    }

    public String getOffer_type() {
        return offer_type;
    }

    public void setOffer_type(String offer_type) {
        this.offer_type = offer_type;
    }

    public String getOld_price() {
        return old_price;
    }

    public void setOld_price(String old_price) {
        this.old_price = old_price;
    }

    /**
     * Colour values are kept untouched, so a reader gets back whatever format they arrived in.
     */
    public String getBanner_color() {
        return banner_color;
    }

    public void setBanner_color(String banner_color) {
        this.banner_color = banner_color;
    }

    public String getBanner_textcolor() {
        return banner_textcolor;
    }

    public void setBanner_textcolor(String banner_textcolor) {
        this.banner_textcolor = banner_textcolor;
    }

    public String getBanner_icon() {
        return banner_icon;
    }

    public void setBanner_icon(String banner_icon) {
        this.banner_icon = banner_icon;
    }
}
