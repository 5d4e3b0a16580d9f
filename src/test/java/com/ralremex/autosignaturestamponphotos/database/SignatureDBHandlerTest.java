/*
 * Tests the signature table handler on Robolectric's SQLite: inserts keyed on the name, renames,
 * deletes, and the upgrade step that looks for the pattern column. Each test gets a new handler
 * over the application context.
 */
package com.ralremex.autosignaturestamponphotos.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralremex.autosignaturestamponphotos.model.SignatureModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SignatureDBHandlerTest {

    private SignatureDBHandler db;

    @Before
    public void setUp() {
        db = new SignatureDBHandler(RuntimeEnvironment.getApplication());
    }

    @Test
    public void addRefusesADuplicateNameAndKeepsTheDeletableFlag() {
        // The second argument comes back from isSelected(), and the third from
        // getSignaturePattern().
        assertTrue(db.addNewSign("John", true, "L"));
        assertTrue(db.addNewSign("Fixed", false, ""));
        // A name already in the table is refused, and the first row keeps its values.
        assertFalse(db.addNewSign("John", false, "R"));

        ArrayList<SignatureModel> rows = db.getAllCustomSign();
        assertEquals(2, rows.size());
        assertEquals("John", rows.get(0).getSignature());
        assertTrue(rows.get(0).isSelected());
        assertEquals("L", rows.get(0).getSignaturePattern());
        assertFalse(rows.get(1).isSelected());
    }

    @Test
    public void updateRefusesANameThatExistsAndDeleteRemovesTheRow() {
        db.addNewSign("John", true, "");
        db.addNewSign("Jane", true, "");

        // Renaming onto a name another row already has returns false; renaming to a free name
        // returns true and replaces the pattern as well.
        assertFalse(db.updateSign("John", "Jane", true, ""));
        assertTrue(db.updateSign("John", "Johnny", true, "R"));
        // deleteSign returns the number of rows it removed.
        assertEquals(1, db.deleteSign("Jane"));

        ArrayList<SignatureModel> rows = db.getAllCustomSign();
        assertEquals(1, rows.size());
        assertEquals("Johnny", rows.get(0).getSignature());
        assertEquals("R", rows.get(0).getSignaturePattern());
    }

    @Test
    public void upgradeKeepsATableWithThePatternColumn() {
        db.addNewSign("John", true, "L");
        SQLiteDatabase sql = db.getWritableDatabase();
        // onUpgrade is called directly on the open database; when the pattern column is already
        // there, the row survives.
        db.onUpgrade(sql, 1, 2);
        assertEquals(1, db.getSignatureCount());
    }

    @Test
    public void upgradeRebuildsATableWithoutThePatternColumn() {
        SQLiteDatabase sql = db.getWritableDatabase();
        sql.execSQL("DROP TABLE tbl_sign");
        sql.execSQL("CREATE TABLE tbl_sign(signature TEXT PRIMARY KEY NOT NULL, selected INTEGER NOT NULL, deletable INTEGER NOT NULL)");
        sql.execSQL("INSERT INTO tbl_sign VALUES('Old', 1, 0)");

        // The hand-made three-column table lacks pattern, so the upgrade recreates it with that
        // column and the old row is not carried over.
        db.onUpgrade(sql, 1, 2);

        Cursor cursor = sql.rawQuery("SELECT * FROM tbl_sign", null);
        assertEquals(0, cursor.getCount());
        assertTrue(cursor.getColumnIndex("pattern") >= 0);
        cursor.close();
    }
}
