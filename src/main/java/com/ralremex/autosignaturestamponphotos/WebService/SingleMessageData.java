package com.ralremex.autosignaturestamponphotos.WebService;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The web service's reply to FAQ feedback (JSON key message).
 */
public class SingleMessageData {
    @Expose
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
