/*
 * Checks that the app's preference classes share one store: a value written through one class is
 * read back through another for string, boolean and int values, and a key that was never written
 * yields the caller's default.
 */
package com.ralremex.autosignaturestamponphotos.utilitis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ralremex.autosignaturestamponphotos.activity.PreferenceStore;
import com.ralremex.autosignaturestamponphotos.activity.SP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    @Test
    public void aValueWrittenThroughOneNameIsReadThroughTheOthers() {
        Context context = RuntimeEnvironment.getApplication();

        // The font is written through one class and read back through two others, each given a
        // different default, so both assertions pass only if all three classes see the same stored
        // value.
        new SP(context).setString(context, "FONYYTPEFACEC", "Serif.ttf");
        assertEquals("Serif.ttf", new PreferenceStore(context).getString(context, "FONYYTPEFACEC", "Sans.ttf"));
        assertEquals("Serif.ttf", new AK(context).getString("FONYYTPEFACEC", "Sans.ttf"));

        new AK(context).setString(HelperClass.CURRENT_DOWNLOAGING_FONT, "Mono.ttf", false);
        assertEquals("Mono.ttf", new AppPreferences(context).getString(HelperClass.CURRENT_DOWNLOAGING_FONT, ""));

        new AppPreferences(context).setBoolean(HelperClass.IS_ALL_SIGNATURE_FONT_DOWNLOADED, true);
        assertTrue(new AK(context).getBoolean(HelperClass.IS_ALL_SIGNATURE_FONT_DOWNLOADED, false));

        // Here one class both writes and reads, which checks the int setter against the getter
        // that takes a default.
        new SharePref(context).setIntPref("fBanner", 3);
        assertEquals(3, new SharePref(context).getIntPrefWD("fBanner", 0));
        // The key "missing" is never written, so the default the caller passes comes back.
        assertEquals("Sans.ttf", new SP(context).getString(context, "missing", "Sans.ttf"));
    }
}
