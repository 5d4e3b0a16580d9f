/*
 * Holds one font name and passes it between Android components as a Parcelable, whose parcel
 * carries only that string.
 */
package com.ralremex.autosignaturestamponphotos.WebService;

import android.os.Parcel;
import android.os.Parcelable;

public class FontData implements Parcelable {
    private String font_name;

    public FontData() {
    }

    /**
     * Reads the single string that writeToParcel writes, so a new field must be added to both in
     * the same order.
     */
    protected FontData(Parcel in) {
        font_name = in.readString();
    }

    public String getFontName() {
        return font_name;
    }

    public void setFontName(String font_name) {
        this.font_name = font_name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(font_name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR to unparcel the class, so it must stay public
     * static.
     */
    public static final Creator<FontData> CREATOR = new Creator<FontData>() {
        @Override
        public FontData createFromParcel(Parcel in) {
            return new FontData(in);
        }

        @Override
        public FontData[] newArray(int size) {
            return new FontData[size];
        }
    };

    public FontData(String font_name) {
        this.font_name = font_name;
    }
}
