/*
 * Carries four transfer strings (type, title, text and link), mapped from JSON keys of the same
 * names through Gson's SerializedName. It is Parcelable so it can travel in Android Bundles or
 * Intents. CREATOR rebuilds an instance through the protected Parcel constructor, which reads the
 * strings back in the exact order writeToParcel writes them.
 */
package com.ralremex.autosignaturestamponphotos.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TransferC implements Parcelable {
    @SerializedName("transfer_type")
    String transfer_type;
    @SerializedName("transfer_title")
    String transfer_title;
    @SerializedName("transfer_text")
    String transfer_text;
    @SerializedName("transfer_link")
    String transfer_link;

    public static final Creator<TransferC> CREATOR = new Creator<TransferC>() {
        @Override
        public TransferC createFromParcel(Parcel in) {
            return new TransferC(in);
        }

        @Override
        public TransferC[] newArray(int size) {
            return new TransferC[size];
        }
    };

    public TransferC(String transfer_type, String transfer_title, String transfer_text, String transfer_link) {
        this.transfer_type = transfer_type;
        this.transfer_title = transfer_title;
        this.transfer_text = transfer_text;
        this.transfer_link = transfer_link;
    }

    /**
     * Reads type, title, text and link in that sequence, and must stay aligned with writeToParcel.
     * Parcel values are positional, so reordering either side would put each string into the wrong
     * field.
     */
    protected TransferC(Parcel in) {
        transfer_type = in.readString();
        transfer_title = in.readString();
        transfer_text = in.readString();
        transfer_link = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transfer_type);
        dest.writeString(transfer_title);
        dest.writeString(transfer_text);
        dest.writeString(transfer_link);
    }

    /**
     * Zero means the parcel holds no file descriptors, which is true because only strings are
     * written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getTransfer_type() {
        return transfer_type;
    }

    public void setTransfer_type(String transfer_type) {
        this.transfer_type = transfer_type;
    }

    public String getTransfer_title() {
        return transfer_title;
    }

    public void setTransfer_title(String transfer_title) {
        this.transfer_title = transfer_title;
    }

    public String getTransfer_text() {
        return transfer_text;
    }

    public void setTransfer_text(String transfer_text) {
        this.transfer_text = transfer_text;
    }

    public String getTransfer_link() {
        return transfer_link;
    }

    public void setTransfer_link(String transfer_link) {
        this.transfer_link = transfer_link;
    }
}
