/*
 * Holds one list row's text and whether it is selected, both readable and writable, and flattens
 * them into a Parcel and back. writeToParcel writes the string and then a byte, and the Parcel
 * constructor reads them in that same order. CREATOR is the entry point Android uses to rebuild
 * single rows and arrays of rows.
 */
package com.ralremex.autosignaturestamponphotos.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of a single-choice list. Parcelable so a list of rows can travel in a fragment's
 * arguments.
 */
public class SingleItemListModel implements Parcelable {
    private String itemData;
    private boolean selected;

    public SingleItemListModel() {
    }

    public SingleItemListModel(String itemData, boolean selected) {
        this.itemData = itemData;
        this.selected = selected;
    }

    protected SingleItemListModel(Parcel in) {
        itemData = in.readString();
        // A boolean travels as one byte: true is written as 1 and false as 0, and any non-zero
        // byte reads back as true.
        selected = in.readByte() != 0;
    }

    public String getItemData() {
        return itemData;
    }

    public void setItemData(String itemData) {
        this.itemData = itemData;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemData);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SingleItemListModel> CREATOR = new Creator<SingleItemListModel>() {
        @Override
        public SingleItemListModel createFromParcel(Parcel in) {
            return new SingleItemListModel(in);
        }

        @Override
        public SingleItemListModel[] newArray(int size) {
            return new SingleItemListModel[size];
        }
    };
}
