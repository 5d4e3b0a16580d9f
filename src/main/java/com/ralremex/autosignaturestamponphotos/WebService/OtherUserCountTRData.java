/*
 * Holds an error flag, discount and image-count strings, the int values isTR and isTROpen, CSP,
 * and three static-signature strings. It also holds a nested ForceUpdate with update details such
 * as version, version code, title, text and API level. As a Parcelable it writes the nine
 * top-level values in a fixed order. force_update_data is not written, so a copy rebuilt by
 * CREATOR gets a new ForceUpdate with null strings and zero ints.
 */
package com.ralremex.autosignaturestamponphotos.WebService;

import android.os.Parcel;
import android.os.Parcelable;

public class OtherUserCountTRData implements Parcelable {
    private boolean error;
    private String Discount;
    private String img_count_new;
    /**
     * isTR and isTROpen are kept as ints, and no range is checked here.
     */
    private int isTR;
    private int isTROpen;
    private String CSP;
    private String staticSignatures;
    private String staticSignaturesIsPattern;
    private String staticSignaturesPattern;

    /**
     * A non-static inner class, so each instance belongs to an outer OtherUserCountTRData, and
     * code outside this class must create one as outer.new ForceUpdate().
     */
    public class ForceUpdate
    {
        private String app_name;
        private String version;
        /**
         * force_update, api_level and version_code are ints while version and update_type are
         * strings; nothing here compares or parses them.
         */
        private int force_update;
        private String update_title;
        private String update_text;
        private int api_level;
        private int version_code;
        private String update_type;
        private int id;

        public int getVersion_code() {
            return version_code;
        }

        public void setVersion_code(int version_code) {
            this.version_code = version_code;
        }

        public String getUpdate_type() {
            return update_type;
        }

        public void setUpdate_type(String update_type) {
            this.update_type = update_type;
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

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public int getForce_update() {
            return force_update;
        }

        public void setForce_update(int force_update) {
            this.force_update = force_update;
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

        public int getApi_level() {
            return api_level;
        }

        public void setApi_level(int api_level) {
            this.api_level = api_level;
        }
    }
    /**
     * Starts as an empty ForceUpdate on construction, so getForce_update_data returns a non-null
     * object unless setForce_update_data stores null.
     */
    private ForceUpdate force_update_data = new ForceUpdate();

    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    /**
     * The accessors are named img_count but read and write the field img_count_new.
     */
    public String getImg_count() {
        return img_count_new;
    }

    public void setImg_count(String img_count) {
        this.img_count_new = img_count;
    }

    public int getIsTR() {
        return isTR;
    }

    public void setIsTR(int isTR) {
        this.isTR = isTR;
    }

    public int getIsTROpen() {
        return isTROpen;
    }

    public void setIsTROpen(int isTROpen) {
        this.isTROpen = isTROpen;
    }

    public String getCSP() {
        return CSP;
    }

    public void setCSP(String CSP) {
        this.CSP = CSP;
    }

    public String getStaticSignatures() {
        return staticSignatures;
    }

    public void setStaticSignatures(String staticSignatures) {
        this.staticSignatures = staticSignatures;
    }

    public String getStaticSignaturesIsPattern() {
        return staticSignaturesIsPattern;
    }

    public void setStaticSignaturesIsPattern(String staticSignaturesIsPattern) {
        this.staticSignaturesIsPattern = staticSignaturesIsPattern;
    }

    public String getStaticSignaturesPattern() {
        return staticSignaturesPattern;
    }

    public void setStaticSignaturesPattern(String staticSignaturesPattern) {
        this.staticSignaturesPattern = staticSignaturesPattern;
    }

    /**
     * The only declared constructor. It reads one byte, a string, two ints and five strings in
     * writeToParcel's order, so a change on one side shifts every later field.
     */
    private OtherUserCountTRData(Parcel in) {
        // Any nonzero byte is read as true.
        error = in.readByte() != 0;
        img_count_new = in.readString();
        isTR = in.readInt();
        isTROpen = in.readInt();
        Discount = in.readString();
        CSP = in.readString();
        staticSignatures = in.readString();
        staticSignaturesIsPattern = in.readString();
        staticSignaturesPattern = in.readString();
    }

    public ForceUpdate getForce_update_data() {
        return force_update_data;
    }

    public void setForce_update_data(ForceUpdate force_update_data) {
        this.force_update_data = force_update_data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // error is written as one byte, 1 or 0, and force_update_data is left out of the parcel.
        dest.writeByte((byte) (error ? 1 : 0));
        dest.writeString(img_count_new);
        dest.writeInt(isTR);
        dest.writeInt(isTROpen);
        dest.writeString(Discount);
        dest.writeString(CSP);
        dest.writeString(staticSignatures);
        dest.writeString(staticSignaturesIsPattern);
        dest.writeString(staticSignaturesPattern);

    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Must stay public static and named CREATOR for Android to unparcel the class.
     */
    public static final Creator<OtherUserCountTRData> CREATOR = new Creator<OtherUserCountTRData>() {
        @Override
        public OtherUserCountTRData createFromParcel(Parcel in) {
            return new OtherUserCountTRData(in);
        }

        @Override
        public OtherUserCountTRData[] newArray(int size) {
            return new OtherUserCountTRData[size];
        }
    };
}
