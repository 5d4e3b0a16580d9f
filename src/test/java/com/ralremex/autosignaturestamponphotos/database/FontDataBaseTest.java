/*
 * Fills the font table with seven names and checks that the font list drops the six fixed ones in
 * any letter case. The name list, by contrast, keeps all seven.
 */
package com.ralremex.autosignaturestamponphotos.database;

import static org.junit.Assert.assertEquals;

import com.ralremex.autosignaturestamponphotos.TestSupport;
import com.ralremex.autosignaturestamponphotos.WebService.FontData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FontDataBaseTest {

    @Test
    public void fontListLeavesOutTheSixFixedNamesWhateverTheirCase() throws Exception {
        TestSupport.resetDatabases();
        FontDataBase db = FontDataBase.getDatabaseConn();
        db.openConnection(RuntimeEnvironment.getApplication());
        db.createTable();
        for (String name : new String[]{"precious.ttf", "ROBOTO_LIGHT.TTF", "Roboto_Bold.ttf", "send_error.TTF",
                "SIGNATURE_AMITA_BOLD.TTF", "signature_bilbo_regular.ttf", "Custom_Font.ttf"}) {
            db.addFontName(name);
        }

        // The spellings mix upper, lower and title case, so only a comparison that ignores case
        // leaves the single custom row.
        ArrayList<FontData> fonts = db.getFontList();

        assertEquals(1, fonts.size());
        assertEquals("Custom_Font.ttf", fonts.get(0).getFontName());
        // getFontNameList applies no such exclusion.
        assertEquals(7, db.getFontNameList().size());
    }
}
