/*
 * Carries one header or banner entry and passes it between Android components as a Parcelable.
 * Every field is a string except the is_clickable flag. The two public constructors fill only
 * multi_enable, type, link, redirection and optionally banner_text; the other fields come from
 * setters or from a parcel. writeToParcel and the Parcel constructor move all fourteen fields in
 * one shared order, which CREATOR relies on when it rebuilds instances.
 */
package com.ralremex.autosignaturestamponphotos.WebService;

import android.os.Parcel;
import android.os.Parcelable;

public class MultiHeaderData implements Parcelable {

    private String id;
    /**
     * enable and multi_enable are raw strings, and nothing here parses or checks their values.
     */
    private String enable;
    private String multi_enable;
    private String type;
    private String user;
    private String banner_text;
    private String image_url;
    private String link;
    private String redirection;
    private boolean is_clickable;
    private String banner_color;
    private String text_color;
    private String last_modified_date;
    private String offer_inapp_id;

    /**
     * Fields not passed here stay null, and is_clickable stays false.
     */
    public MultiHeaderData(String multi_enable, String type, String link, String redirection) {
        this.multi_enable = multi_enable;
        this.type = type;
        this.link = link;
        this.redirection = redirection;
    }
    /**
     * Same as the four-argument form, and also sets banner_text.
     */
    public MultiHeaderData(String multi_enable, String type, String link, String redirection,String banner_text) {
        this.multi_enable = multi_enable;
        this.type = type;
        this.link = link;
        this.redirection = redirection;
        this.banner_text = banner_text;
    }
    /**
     * Reads nine strings, then one byte for is_clickable, then four strings, in the order
     * writeToParcel writes them. Moving or adding a field on one side only shifts every later
     * value into the wrong field.
     */
    protected MultiHeaderData(Parcel in) {
        id = in.readString();
        enable = in.readString();
        multi_enable = in.readString();
        type = in.readString();
        user = in.readString();
        banner_text = in.readString();
        image_url = in.readString();
        link = in.readString();
        redirection = in.readString();
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
        is_clickable = in.readByte() != 0;
        banner_color = in.readString();
        text_color = in.readString();
        last_modified_date = in.readString();
        offer_inapp_id = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public String getMulti_enable() {
        return multi_enable;
    }

    public void setMulti_enable(String multi_enable) {
        this.multi_enable = multi_enable;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getBanner_text() {
        return banner_text;
    }

    public void setBanner_text(String banner_text) {
        this.banner_text = banner_text;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getRedirection() {
        return redirection;
    }

    public void setRedirection(String redirection) {
        this.redirection = redirection;
    }

    public boolean is_clickable() {
        return is_clickable;
    }

    public void setIs_clickable(boolean is_clickable) {
        this.is_clickable = is_clickable;
    }

    public String getBanner_color() {
        return banner_color;
    }

    public void setBanner_color(String banner_color) {
        this.banner_color = banner_color;
    }

    public String getText_color() {
        return text_color;
    }

    public void setText_color(String text_color) {
        this.text_color = text_color;
    }

    public String getLast_modified_date() {
        return last_modified_date;
    }

    public void setLast_modified_date(String last_modified_date) {
        this.last_modified_date = last_modified_date;
    }

    public String getOffer_inapp_id() {
        return offer_inapp_id;
    }

    public void setOffer_inapp_id(String offer_inapp_id) {
        this.offer_inapp_id = offer_inapp_id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each string may be null, since Parcel.writeString records null and readString returns
        // it.
        dest.writeString(id);
        dest.writeString(enable);
        dest.writeString(multi_enable);
        dest.writeString(type);
        dest.writeString(user);
        dest.writeString(banner_text);
        dest.writeString(image_url);
        dest.writeString(link);
        dest.writeString(redirection);
        // The boolean is stored as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (is_clickable ? 1 : 0));
        dest.writeString(banner_color);
        dest.writeString(text_color);
        dest.writeString(last_modified_date);
        dest.writeString(offer_inapp_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR to unparcel the class, so it must stay public
     * static. newArray only allocates an array filled with nulls.
     */
    public static final Creator<MultiHeaderData> CREATOR = new Creator<MultiHeaderData>() {
        @Override
        public MultiHeaderData createFromParcel(Parcel in) {
            return new MultiHeaderData(in);
        }

        @Override
        public MultiHeaderData[] newArray(int size) {
            return new MultiHeaderData[size];
        }
    };
}
