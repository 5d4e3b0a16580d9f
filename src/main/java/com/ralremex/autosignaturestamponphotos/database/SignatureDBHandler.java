/*
 * Keeps named signatures in an SQLite database managed by SQLiteOpenHelper at version 2, with one
 * row per name holding selected and deletable flags and a pattern string. Each public method
 * fetches a database from the helper itself. clearData and getSignatureCount close it afterwards,
 * addNewSign and updateSign close it only when they write, and the other methods leave it open.
 * addNewSign and updateSign both refuse a name that is already stored, and getAllCustomSign reads
 * rows back by column position into SignatureModel objects.
 */
package com.ralremex.autosignaturestamponphotos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralremex.autosignaturestamponphotos.model.SignatureModel;

import java.util.ArrayList;

public class SignatureDBHandler extends SQLiteOpenHelper {

    private static final String TABLE_CONTACTS = "tbl_sign";

    private static final String KEY_SIGN = "signature";
    private static final String KEY_SELECTED = "selected";
    private static final String KEY_DELETABLE = "deletable";
    private static final String KEY_PATTERN = "pattern";

    private static final String DATABASE_NAME = "signaturesign";
    /**
     * Raising this number makes the helper call onUpgrade on an existing database.
     */
    private static final int DATABASE_VERSION = 2;

    public SignatureDBHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_FOLDER_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "(" + KEY_SIGN + " TEXT PRIMARY KEY NOT NULL, "
                + KEY_SELECTED + " INTEGER NOT NULL," + KEY_DELETABLE + " INTEGER NOT NULL," + KEY_PATTERN + " TEXT NOT NULL)";

        db.execSQL(CREATE_FOLDER_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        Cursor cursor = null;
        try {
            if (newVersion > oldVersion) {
                cursor = db.rawQuery("SELECT * FROM " + TABLE_CONTACTS + " LIMIT 0", null);
                boolean isNoPatternColumn = cursor.getColumnIndex(KEY_PATTERN) == -1;//true if not exist
                cursor.close();
                if (isNoPatternColumn) {
                    String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_CONTACTS;
                    db.execSQL(DROP_TABLE);
                    onCreate(db);
                }
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

    }

    /**
     * Deletes every row but keeps the table, then closes the handle.
     */
    public void clearData() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + TABLE_CONTACTS);
        db.close();
    }

    /**
     * Renames the row named selectedFileName to newname and sets its selected flag, pattern and
     * deletable flag. Returns false if newname already exists, which includes renaming a row to
     * its own name. Otherwise it returns true even when no row is named selectedFileName, because
     * the update count is not checked.
     */
    public boolean updateSign(String selectedFileName, String newname, boolean isDeletable, String pattern) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put(KEY_SIGN, newname);
            cv.put(KEY_SELECTED, 1);
            cv.put(KEY_PATTERN, pattern);

            // The flag is stored inverted: isDeletable true is written as 0 and false as 1, and
            // getAllCustomSign turns 0 back into true.
            if (isDeletable) {
                cv.put(KEY_DELETABLE, 0);
            } else {
                cv.put(KEY_DELETABLE, 1);
            }
            String[] columns = {KEY_SIGN};
            cursor = db.query(TABLE_CONTACTS, columns, KEY_SIGN + " =?", new String[]{newname}, null, null, null);
            if (cursor.getCount() > 0) {
                if (!cursor.isClosed()) {
                    cursor.close();
                }
                return false;
            }

            db.update(TABLE_CONTACTS, cv, KEY_SIGN + " = ?",
                    new String[]{selectedFileName});
            db.close();
            return true;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

    }

    /**
     * Inserts the name with selected set to 1. Other rows keep their selected values, so several
     * rows can hold 1. Returns false without writing when the name already exists.
     */
    public boolean addNewSign(String name, boolean isDeletable, String pattern) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put(KEY_SIGN, name);
            cv.put(KEY_SELECTED, 1);
            cv.put(KEY_PATTERN, pattern);

            if (isDeletable) {
                cv.put(KEY_DELETABLE, 0);
            } else {
                cv.put(KEY_DELETABLE, 1);
            }

            String[] columns = {KEY_SIGN};
            cursor = db.query(TABLE_CONTACTS, columns, KEY_SIGN + " =?", new String[]{name}, null, null, null);
            if (cursor.getCount() > 0) {
                if (!cursor.isClosed()) {
                    cursor.close();
                }
                return false;
            }
            db.insert(TABLE_CONTACTS, null, cv);
            db.close();
            return true;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Each model gets its zero-based row position as a string id ("0", "1", ...), the name from
     * column 0, the deletable flag decoded from column 2 and the pattern from column 3; the
     * selected column is not read. On an IllegalStateException it returns whatever was collected
     * so far.
     */
    public ArrayList<SignatureModel> getAllCustomSign() {

        ArrayList<SignatureModel> list = new ArrayList<>();
        Cursor cursor = null;

        try {
            SQLiteDatabase db = SignatureDBHandler.this.getReadableDatabase();
            cursor = db.rawQuery("SELECT * FROM " + TABLE_CONTACTS, null);
            if (cursor != null) {
                int index = 0;
                if (cursor.moveToFirst()) {
                    do {

                        SignatureModel category = new SignatureModel("" + index,
                                cursor.getString(0), cursor.getInt(2) == 0 ? true : false, cursor.getString(3));
                        list.add(category);
                        index++;
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
            return list;
        } catch (IllegalStateException e) {
            return list;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


    }

    /**
     * Returns the number of rows removed, which is 0 or 1 since the name is the primary key.
     * String.valueOf turns a null argument into the text "null", so a null name targets a row
     * named "null".
     */
    public int deleteSign(String fName) {

        SQLiteDatabase db = this.getReadableDatabase();
        return db.delete(TABLE_CONTACTS, KEY_SIGN + " = ?", new String[]{String.valueOf(fName)});
    }

    /**
     * True when a row with this name exists, and also when rawQuery yields a null cursor. The
     * cursor is closed before either count-based return.
     */
    private boolean checkSign(String name) {


        String query = "Select * from " + TABLE_CONTACTS + " where " + KEY_SIGN + " = ?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor people = db.rawQuery(query, new String[]{name});

        if (people != null) {

            if (people.getCount() <= 0) {
                if (people != null) {
                    people.close();
                }
                return false;
            } else {
                if (people != null) {
                    people.close();
                }
                return true;
            }
        }

        return true;

    }

    /**
     * Counts every row of the table through the cursor, then closes the handle.
     */
    public int getSignatureCount() {
        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }
}
