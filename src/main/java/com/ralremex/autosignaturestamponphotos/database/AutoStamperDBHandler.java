/*
 * Records photo paths in a private SQLite table with integer flags for pending, done, fired, date,
 * sign and gps, through one shared instance that getDatabaseConn creates on first use.
 * openConnection has to run before any other method, because the database handle stays null until
 * then. createTable drops and recreates the table, erasing every stored row. addImage and
 * updateImage both ask checkImage whether the path is already stored with fired set to 1 before
 * they insert or update. getDone returns the first row with pending 0 and done 1, and
 * getImageCount counts rows with done 1.
 */
package com.ralremex.autosignaturestamponphotos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralremex.autosignaturestamponphotos.model.ImageGetSet;

public class AutoStamperDBHandler {

    private static final String TABLE_CONTACTS = "tbl_signimage";

    private static final String KEY_IMG_PATH = "img_location";
    private static final String KEY_PENDING = "pending";
    private static final String KEY_DONE = "done";
    private static final String KEY_FIRED = "fired";
    private static final String KEY_DATE = "date";
    private static final String KEY_SIGN = "sign";
    private static final String KEY_GPS = "gps";

    /**
     * Shared instance, built on the first getDatabaseConn call and returned by every later one.
     */
    private static AutoStamperDBHandler ASDB = null;
    private static final String DATABASE_NAME = "signstamper";

    /**
     * Null until openConnection runs, so isOpen, close and every query fail with
     * NullPointerException if called first; addImage catches it and returns false.
     */
    private SQLiteDatabase db;


    private AutoStamperDBHandler() {
    }

    public static AutoStamperDBHandler getDatabaseConn() {

        if (ASDB == null) {
            ASDB = new AutoStamperDBHandler();
        }
        return ASDB;
    }

    private static final int DATABASE_MODE = 1;

    /**
     * The database is opened only while the field is null, so later calls keep the first handle,
     * even with another Context. close() leaves the field set, so calling this again afterwards
     * does not reopen it.
     */
    public void openConnection(final Context contex) {
        if (db == null) {
            db = contex.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        }
    }

    public boolean isOpen() {
        return db.isOpen();
    }

    public void open() {
    }

    public void close() {
        db.close();
    }

    /**
     * Dropping first means every call wipes all stored photos. img_location is the primary key, so
     * each path has at most one row and a second insert of the same path fails.
     */
    public void createTable() {
        String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_CONTACTS;
        db.execSQL(DROP_TABLE);
        String CREATE_FOLDER_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "(" + KEY_IMG_PATH + " TEXT PRIMARY KEY NOT NULL,"
                + KEY_PENDING + " INTEGER NOT NULL," + KEY_DONE + " INTEGER NOT NULL,"
                + KEY_FIRED + " INTEGER NOT NULL," + KEY_DATE + " INTEGER NOT NULL," + KEY_SIGN + " INTEGER NOT NULL,"
                + KEY_GPS + " INTEGER NOT NULL)";


        db.execSQL(CREATE_FOLDER_TABLE);
    }


    public boolean addImage(String img_location, int pending, int done, int fired, int date, int signature, int gps) {
        try {
            ContentValues values = new ContentValues();
            values.put(KEY_IMG_PATH, img_location);
            values.put(KEY_PENDING, pending);
            values.put(KEY_DONE, done);
            values.put(KEY_FIRED, fired);
            values.put(KEY_DATE, date);
            values.put(KEY_SIGN, signature);
            values.put(KEY_GPS, gps);
            // Inserts only when no row for this path has fired=1. Returns false for such a path,
            // when the insert fails (e.g. the path is already stored with fired=0) or when
            // anything throws.
            if (!checkImage(img_location)) {
                return db.insert(TABLE_CONTACTS, null, values) != -1;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True only for a row with this path and fired=1. A path stored with fired=0 gives false, so
     * addImage then tries to insert it and the primary key makes that insert fail. The finally
     * block closes the cursor on every path.
     */
    private boolean checkImage(String image_Name) {
        Cursor cursor = null;
        try {
            String[] columns = {KEY_IMG_PATH};
            cursor = db.query(TABLE_CONTACTS, columns, KEY_IMG_PATH + " =? AND " + KEY_FIRED + "=1", new String[]{image_Name}, null, null, null);
            if (cursor.getCount() > 0) {
                if (cursor != null) {
                    cursor.close();
                }
                return true;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }


    /**
     * Columns are read by position in createTable order (path, pending, done, fired, date, sign,
     * gps), matching the ImageGetSet constructor arguments. Returns null when no row matches; when
     * several match, only the first row the cursor yields is returned.
     */
    public ImageGetSet getDone() {
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_CONTACTS + " WHERE " + KEY_PENDING + " = 0 AND " + KEY_DONE + " = 1", null);
        ImageGetSet item = null;

        try {
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                item = new ImageGetSet(cursor.getString(0), cursor.getInt(1), cursor.getInt(2)
                        , cursor.getInt(3), cursor.getInt(4), cursor.getInt(5), cursor.getInt(6));
            }
            cursor.close();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return item;
    }

    /**
     * With a fired row for the path, sets pending and done on it and returns the rows changed,
     * which is 1 because the path is the primary key. Otherwise the pending and done arguments are
     * not used and 0 is returned whether or not the insert succeeds. A path already stored with
     * fired=0 makes the insert fail and leaves the table unchanged.
     */
    public int updateImage(String img_location, int pending, int done) {

        ContentValues values = new ContentValues();

        if (checkImage(img_location)) {
            values.put(KEY_PENDING, pending);
            values.put(KEY_DONE, done);

            return db.update(TABLE_CONTACTS, values, KEY_IMG_PATH + " = ?",
                    new String[]{String.valueOf(img_location)});
        } else {
            // An unrecorded path gets a full row, pending and fired, as addImage records a new
            // photo.
            values.put(KEY_IMG_PATH, img_location);
            values.put(KEY_PENDING, 1);
            values.put(KEY_DONE, 0);
            values.put(KEY_FIRED, 1);
            values.put(KEY_DATE, 0);
            values.put(KEY_SIGN, 1);
            values.put(KEY_GPS, 0);

            db.insert(TABLE_CONTACTS, null, values);
            return 0;
        }


    }

    /**
     * Counts rows with done=1 whatever their pending flag, so rows that getDone skips because
     * pending is still 1 are included.
     */
    public int getImageCount() {
        Cursor cursor = null;
        try {

            cursor = db.query(TABLE_CONTACTS, new String[]{KEY_IMG_PATH}, KEY_DONE + "=" + 1, null, null, null, null);
            int count = cursor.getCount();
            cursor.close();
            return count;
        } finally {

            if (cursor != null) {

                cursor.close();
            }
        }
    }

}
