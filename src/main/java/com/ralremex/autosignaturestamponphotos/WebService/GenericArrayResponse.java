/*
 * Models a JSON reply for Gson: a list of T under "data", a "status" string, and "update" and
 * "transfer" lists.
 */
package com.ralremex.autosignaturestamponphotos.WebService;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralremex.autosignaturestamponphotos.model.TransferC;
import com.ralremex.autosignaturestamponphotos.model.updatec;

import java.util.ArrayList;

public class GenericArrayResponse<T> {

    /**
     * Starts as an empty list, so getValue returns a list rather than null when the object is
     * built directly.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<T> value = new ArrayList<>();
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * The update and transfer lists have no initializer and stay null until they are set or
     * parsed.
     */
    @Expose
    @SerializedName("update")
    ArrayList<updatec> update;
    @Expose
    @SerializedName("transfer")
    ArrayList<TransferC> transfer;
    public ArrayList<T> getValue() {
        return value;
    }

    public void setValue(ArrayList<T> value) {
        this.value = value;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<updatec> getUpdate() {
        return update;
    }

    public void setUpdate(ArrayList<updatec> update) {
        this.update = update;
    }

    public ArrayList<TransferC> getTransfer() {
        return transfer;
    }

    public void setTransfer(ArrayList<TransferC> transfer) {
        this.transfer = transfer;
    }
}
