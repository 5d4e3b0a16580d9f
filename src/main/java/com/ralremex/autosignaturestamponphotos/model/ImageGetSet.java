/*
 * Holds one image row as plain values set once in the constructor; only the location and the
 * pending and done values can be read back.
 */
package com.ralremex.autosignaturestamponphotos.model;

/**
 * One row of tbl_signimage, the fields in the table's column order.
 */
public class ImageGetSet {

    private String img_location;
    /**
     * The state values are kept as plain ints, and nothing here limits their range.
     */
    private int pending;
    private int done;
    private int fired;
    private int date;
    private int sign;
    private int gps;

    public ImageGetSet(String img_location, int pending, int done, int fired, int date, int sign, int gps) {
        this.img_location = img_location;
        this.pending = pending;
        this.done = done;
        this.fired = fired;
        this.date = date;
        this.sign = sign;
        this.gps = gps;
    }

    public String getImgLocation() {
        return img_location;
    }

    public int getPending() {
        return pending;
    }

    public int getDone() {
        return done;
    }
}
