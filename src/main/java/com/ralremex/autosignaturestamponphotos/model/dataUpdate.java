/*
 * Mutable holder for update information: an integer version code and update type, plus title and
 * text strings. These can be reached both as public fields and through getters and setters.
 */
package com.ralremex.autosignaturestamponphotos.model;

public class dataUpdate {
    public int version_code = 0;
    public int update_type = 0;
    public String update_title = null;
    public String update_text = null;

    /**
     * All four fields are assigned here, so the 0 and null initialisers on the declarations are
     * always replaced by the arguments.
     */
    public dataUpdate(int version_code, int update_type, String update_title, String update_text) {
        this.version_code = version_code;
        this.update_type = update_type;
        this.update_title = update_title;
        this.update_text = update_text;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public int getUpdate_type() {
        return update_type;
    }

    public void setUpdate_type(int update_type) {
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
}
