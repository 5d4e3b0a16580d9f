/*
 * Launches the app the way the launcher does, through TestSupport.launchApp: the process start,
 * then the splash run past its delay, then the activity the splash starts. It checks that this
 * activity is SignatureStamperActivity, prints each home row's title and value, and asserts the
 * format and font-size values.
 */
package com.ralremex.autosignaturestamponphotos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.ralremex.autosignaturestamponphotos.activity.SignatureStamperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: from the launcher intent to the home screen, whose rows
 * show the stored values. It prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherIntentOpensTheHomeScreenWithTheStoredValues() throws Exception {
        Activity home = TestSupport.launchApp();

        assertTrue(home instanceof SignatureStamperActivity);
        System.out.println("On screen: " + home.getClass().getSimpleName());
        StringBuilder shown = new StringBuilder();
        // The ids are the home rows' title and value views plus the toggle and stamp-count views.
        // Each one prints as its resource entry name, left-aligned in 36 columns, then its text,
        // so the output forms two aligned columns.
        for (int id : new int[]{R.id.textview_format_title, R.id.textview_format_value,
                R.id.textview_font_size_title, R.id.textview_font_size_value,
                R.id.textview_font_style_title, R.id.textview_font_style_value,
                R.id.textview_stamp_position_title, R.id.textview_stamp_position_value,
                R.id.textview_stamp_color_title, R.id.textview_stamp_color_value,
                R.id.textview_toggle_option, R.id.tv_label_stamp_by_you, R.id.tv_stamps_by_you_count}) {
            TextView view = home.findViewById(id);
            shown.append(String.format("  %-36s %s%n", home.getResources().getResourceEntryName(id), view.getText()));
        }
        System.out.print(shown);

        // These are the two values pinned down after the start: the format row shows Signature
        // Stamp and the font-size row shows 19.
        assertEquals("Signature Stamp", ((TextView) home.findViewById(R.id.textview_format_value)).getText().toString());
        assertEquals("19", ((TextView) home.findViewById(R.id.textview_font_size_value)).getText().toString());
    }
}
