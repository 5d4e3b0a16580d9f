/*
 * Stores font file names in a private SQLite table whose only column is the name, used as primary
 * key, through one shared instance made by getDatabaseConn. openConnection must come before every
 * other call, since the handle is null until then. createTable drops and recreates the table,
 * removing every name. addFontName inserts a name only after checkImage finds it absent.
 * getFontNameList turns every stored name into an unselected list item, while getFontList builds
 * FontData entries but leaves out six fixed file names.
 */
package com.ralremex.autosignaturestamponphotos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ralremex.autosignaturestamponphotos.WebService.FontData;
import com.ralremex.autosignaturestamponphotos.model.SingleItemListModel;

import java.util.ArrayList;

public class FontDataBase {


    private static final String TABLE_CONTACTS = "tbl_font_name";
    private static final String KEY_FONT_NAME = "fontnames";

    private static FontDataBase FDB = null;
    private static final String DATABASE_NAME = "fontstore";
    /**
     * Null until openConnection runs; after close() it stays set, so openConnection does not
     * reopen it.
     */
    private SQLiteDatabase db;

    private FontDataBase() {
    }

    public static FontDataBase getDatabaseConn() {
        if (FDB == null) {
            FDB = new FontDataBase();
        }
        return FDB;
    }

    private static final int DATABASE_MODE = 1;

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
     * Every call erases all stored names. The single column is the primary key, so each name can
     * be stored once.
     */
    public void createTable() {
        String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_CONTACTS;
        db.execSQL(DROP_TABLE);
        String CREATE_FONT_NAME_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "(" + KEY_FONT_NAME + " TEXT PRIMARY KEY NOT NULL" + ")";
        db.execSQL(CREATE_FONT_NAME_TABLE);
    }


    /**
     * Returns true after calling insert whenever checkImage found the name absent; the row id that
     * insert returns is not examined. Any exception is logged and gives false, for example the
     * NullPointerException thrown when openConnection was never called.
     */
    public boolean addFontName(String fontname) {
        try {
            ContentValues values = new ContentValues();
            values.put(KEY_FONT_NAME, fontname);
            if (!checkImage(fontname)) {
                Log.e("HomeFragment", "addFontName: Ineserted" + fontname);
                db.insert(TABLE_CONTACTS, null, values);
                return true;
            }
            Log.e("HomeFragment", "addFontName: Not Ineserted" + fontname);
            return false;
        } catch (Exception e) {
            Log.e("HomeFragment", "addFontName: " + e.getMessage());
            return false;
        }
    }

    /**
     * Matches the name exactly. SQLite's default comparison is case-sensitive, so "Arial.ttf" and
     * "ARIAL.TTF" count as different names.
     */
    private boolean checkImage(String image_Name) {
        Cursor cursor = null;
        try {
            String[] columns = {KEY_FONT_NAME};
            cursor = db.query(TABLE_CONTACTS, columns, KEY_FONT_NAME + " =?", new String[]{image_Name}, null, null, null);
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
     * Counts every stored name, including the six that getFontList omits.
     */
    public int getImageCount() {
        Cursor cursor = null;
        try {


            cursor = db.query(TABLE_CONTACTS, new String[]{KEY_FONT_NAME}, null, null, null, null, null);
            int count = cursor.getCount();
            cursor.close();
            return count;
        } finally {

            if (cursor != null) {

                cursor.close();
            }
        }
    }

    /**
     * Each row becomes an item with selected set to false, in the order the cursor returns them.
     * An exception is logged and the items built so far are returned, so the list may be partial.
     */
    public ArrayList<SingleItemListModel> getFontNameList() {

        ArrayList<SingleItemListModel> fontNameList = new ArrayList<>();
        Cursor cursor = null;


        try {

            // The table and column names are spelled out here rather than taken from the
            // constants, so renaming either constant requires changing this string too.
            cursor = db.rawQuery("Select fontnames from tbl_font_name", null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    SingleItemListModel singleItemListModel = new SingleItemListModel();
                    singleItemListModel.setItemData("" + cursor.getString(cursor.getColumnIndex(KEY_FONT_NAME)));
                    Log.e("HomeFragment", "getFontNameList: ---- " + cursor.getString(cursor.getColumnIndex(KEY_FONT_NAME)));
                    singleItemListModel.setSelected(false);
                    fontNameList.add(singleItemListModel);
                }

                cursor.close();
            }


        } catch (Exception e) {
            Log.e("HomeFragment", "getFontName: " + e.getMessage());
        } finally {

            if (cursor != null) {

                cursor.close();
            }

        }

        return fontNameList;
    }


    /**
     * Unlike getFontNameList, this method does not catch exceptions; they reach the caller.
     */
    public ArrayList<FontData> getFontList() {

        ArrayList<FontData> fontNameList = new ArrayList<>();
        Cursor cursor = null;


        try {

            cursor = db.rawQuery("Select * from tbl_font_name", null);

            if (cursor == null) {

                return fontNameList;
            }

            if (cursor.getCount() > 0) {
                FontData singleItemListModel;
                while (cursor.moveToNext()) {
                    singleItemListModel = new FontData();
                    Log.e("HomeFragment", "getFontNameList: ---- " + cursor.getString(cursor.getColumnIndex(KEY_FONT_NAME)));
                    String fontname = cursor.getString(cursor.getColumnIndex(KEY_FONT_NAME));

                    // The comparison ignores case, so a stored "precious.ttf" is skipped as well.
                    // The FontData created for a skipped row is discarded.
                    if (fontname.equalsIgnoreCase("PRECIOUS.TTF"))
                        continue;

                    if (fontname.equalsIgnoreCase("ROBOTO_LIGHT.TTF"))
                        continue;
                    if (fontname.equalsIgnoreCase("ROBOTO_BOLD.TTF"))
                        continue;
                    if (fontname.equalsIgnoreCase("SEND_ERROR.TTF"))
                        continue;

                    if (fontname.equalsIgnoreCase("Signature_Amita_Bold.ttf"))
                        continue;

                    if (fontname.equalsIgnoreCase("Signature_Bilbo_Regular.ttf"))
                        continue;


                    singleItemListModel.setFontName(fontname);
                    fontNameList.add(singleItemListModel);
                }

                cursor.close();
            }


        } finally {

            if (cursor != null) {

                cursor.close();
            }

        }

        return fontNameList;
    }
}
