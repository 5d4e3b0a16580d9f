/*
 * Runs the image-path table handler against Robolectric's SQLite, covering its add, update, count
 * and done queries. Each test begins from the table setUp empties.
 */
package com.ralremex.autosignaturestamponphotos.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralremex.autosignaturestamponphotos.TestSupport;
import com.ralremex.autosignaturestamponphotos.model.ImageGetSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoStamperDBHandlerTest {

    private AutoStamperDBHandler db;

    /**
     * The handler comes from a static accessor, so the databases are reset before it is fetched,
     * opened and given a fresh table.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabases();
        db = AutoStamperDBHandler.getDatabaseConn();
        db.openConnection(RuntimeEnvironment.getApplication());
        db.createTable();
    }

    @Test
    public void addImageRefusesAPathAlreadyRecordedAsFired() {
        assertTrue(db.addImage("/DCIM/Camera/a.jpg", 1, 0, 1, 0, 1, 0));
        assertFalse(db.addImage("/DCIM/Camera/a.jpg", 1, 0, 1, 0, 1, 0));
        // a row with fired=0 does not count as recorded, but the path stays the primary key
        assertTrue(db.addImage("/DCIM/Camera/b.jpg", 1, 0, 0, 0, 1, 0));
        assertFalse(db.addImage("/DCIM/Camera/b.jpg", 1, 0, 1, 0, 1, 0));
    }

    @Test
    public void updateImageMarksTheRowDoneAndTheCountFollows() {
        db.addImage("/DCIM/Camera/a.jpg", 1, 0, 1, 0, 1, 0);
        db.addImage("/DCIM/Camera/b.jpg", 1, 0, 1, 0, 1, 0);
        // Rows that were only added are not counted: the count starts at 0 and getDone at null
        // until a row is marked done.
        assertEquals(0, db.getImageCount());
        assertNull(db.getDone());

        // updateImage returns how many rows it changed, which is 1 for a known path.
        assertEquals(1, db.updateImage("/DCIM/Camera/a.jpg", 0, 1));

        assertEquals(1, db.getImageCount());
        ImageGetSet done = db.getDone();
        assertEquals("/DCIM/Camera/a.jpg", done.getImgLocation());
        assertEquals(1, done.getDone());
    }

    @Test
    public void updateImageRecordsAPathNotYetRecorded() {
        // An unknown path changes no row and returns 0, yet it leaves the path recorded: the add
        // that follows is refused, and a second update finds the row.
        assertEquals(0, db.updateImage("/DCIM/Camera/a.jpg", 0, 1));
        assertFalse(db.addImage("/DCIM/Camera/a.jpg", 1, 0, 1, 0, 1, 0));
        assertEquals(1, db.updateImage("/DCIM/Camera/a.jpg", 0, 1));
        assertEquals(1, db.getImageCount());
    }

    @Test
    public void createTableErasesEveryRow() {
        db.addImage("/DCIM/Camera/a.jpg", 0, 1, 1, 0, 1, 0);
        db.createTable();
        assertEquals(0, db.getImageCount());
    }
}
