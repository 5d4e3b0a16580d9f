/*
 * Mutable holder for a transfer entry with an integer id, an integer enable code, a title, a text
 * and a link. The fields are public and also have getters and setters.
 */
package com.ralremex.autosignaturestamponphotos.model;

public class dataTransfer {
    public int id = 0;
    public int enable = 0;
    public String transfer_title = null;
    public String transfer_text = null;
    public String link = null;

    /**
     * The enable_code argument is stored in enable. id is not a parameter, so it keeps its initial
     * 0 until setId is called.
     */
    public dataTransfer(int enable_code, String transfer_title, String transfer_text, String link) {
        this.enable = enable_code;
        this.transfer_title = transfer_title;
        this.transfer_text = transfer_text;
        this.link = link;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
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

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
