/*
 * Holds update information as four strings (version code, update type, title and text), with Gson
 * SerializedName keys matching the field names. Parcelable support lets it pass between Android
 * components. Unlike the integer fields of dataUpdate, version code and type stay strings here, so
 * any numeric comparison needs the caller to parse them.
 */
package com.ralremex.autosignaturestamponphotos.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class updatec implements Parcelable {

    @SerializedName("version_code")
    String version_code;
    @SerializedName("update_type")
    String update_type;
    @SerializedName("update_title")
    String update_title;
    @SerializedName("update_text")
    String update_text;

    /**
     * Reads the four strings in the same order writeToParcel writes them. Parcel data is
     * positional, so changing either method alone shifts every value into the wrong field.
     */
    protected updatec(Parcel in) {
        version_code = in.readString();
        update_type = in.readString();
        update_title = in.readString();
        update_text = in.readString();
    }

    public updatec(String version_code, String update_type, String update_title, String update_text) {
        this.version_code = version_code;
        this.update_type = update_type;
        this.update_title = update_title;
        this.update_text = update_text;
    }

    public static final Creator<updatec> CREATOR = new Creator<updatec>() {
        @Override
        public updatec createFromParcel(Parcel in) {
            return new updatec(in);
        }

        @Override
        public updatec[] newArray(int size) {
            return new updatec[size];
        }
    };

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public String getUpdate_type() {
        return update_type;
    }

    public void setUpdate_type(String update_type) {
        this.update_type = update_type;
    }

    public String getUpdate_title() {
        return update_title;
    }

    public void setUpdate_title(String update_title) {
        this.update_title = update_title;
    }

    public String getUpdate_text() {
        return update_text;
    }

    public void setUpdate_text(String update_text) {
        this.update_text = update_text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(version_code);
        dest.writeString(update_type);
        dest.writeString(update_title);
        dest.writeString(update_text);
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
