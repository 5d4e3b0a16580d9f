/*
 * Robolectric tests for the stamp colour screen opened from home's colour row. They pick a palette
 * circle or open the custom picker, adjust transparency and commit with toolbar_select. They then
 * compare the values read back through AdImpressionReporter and AppRatingState, and the hex label
 * home shows.
 */
package com.ralremex.autosignaturestamponphotos.fragment;

import static com.ralremex.autosignaturestamponphotos.TestSupport.fragment;
import static com.ralremex.autosignaturestamponphotos.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.TestSupport;
import com.ralremex.autosignaturestamponphotos.nativehandle.AdImpressionReporter;
import com.ralremex.autosignaturestamponphotos.nativehandle.AppRatingState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The home "colour" row's StampColorPlatteFragment (first run: opaque white, 100 %). */
@RunWith(RobolectricTestRunner.class)
public class StampColorPlatteFragmentTest {

    @Test
    public void paletteColourWithALowOpacityIsStoredWithAZeroPaddedAlphaAndShownOnHome() throws Exception {
        Activity home = TestSupport.launchApp();
        View screen = open(home);
        // demo_colors index 2 is the colour of the third circle, riv_color3, the one clicked
        // below.
        int palette = home.getResources().getIntArray(R.array.demo_colors)[2];

        screen.findViewById(R.id.riv_color3).performClick();
        ((SeekBar) screen.findViewById(R.id.seekbar_trans)).setProgress(4);
        screen.findViewById(R.id.toolbar_select).performClick();
        idle();

        // Opacity 4 % of 255 is 10.2, kept as alpha 0x0A over the palette colour's RGB; %08X keeps
        // the leading zero, so the label starts "#0A".
        int stored = 0x0A000000 | (palette & 0xFFFFFF);
        assertEquals(stored, AdImpressionReporter.A());
        assertEquals(4, AppRatingState.CA());
        assertEquals(stored, AppRatingState.C0());
        assertEquals(String.format("#%08X", stored), ((TextView) home.findViewById(R.id.textview_stamp_color_value)).getText().toString());
    }

    @Test
    public void customColourFromThePickerIsStoredWithThePickedTransparencyAndReopeningAsksNothing() throws Exception {
        Activity home = TestSupport.launchApp();
        View screen = open(home);

        screen.findViewById(R.id.riv_color20).performClick();
        idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Sliders are collected depth first, so their order follows the dialog's layout: red,
        // green, blue, then transparency.
        List<SeekBar> sliders = seekBars(picker.getWindow().getDecorView(), new ArrayList<SeekBar>());
        // A first run starts fully opaque, so transparency starts at 0.
        assertEquals(0, sliders.get(3).getProgress());
        sliders.get(0).setProgress(0x1E);
        sliders.get(1).setProgress(0x90);
        sliders.get(2).setProgress(0xFF);
        sliders.get(3).setProgress(30);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // 100 − 30 = 70 % opacity.
        assertEquals(70, ((SeekBar) screen.findViewById(R.id.seekbar_trans)).getProgress());
        screen.findViewById(R.id.toolbar_select).performClick();
        idle();

        // 70 % of 255 is 178.5; the expected alpha 0xB2 is 178 with the fraction dropped, over RGB
        // 1E 90 FF from the sliders.
        assertEquals(0xB21E90FF, AdImpressionReporter.A());
        assertEquals(70, AppRatingState.CA());
        assertEquals("#B21E90FF", ((TextView) home.findViewById(R.id.textview_stamp_color_value)).getText().toString());

        // Reopening and leaving at once with nothing changed shows no dialog: the screen closes
        // and the stored colour stays.
        open(home);
        home.onBackPressed();
        idle();
        assertNull(fragment(home, "stampColorPlatteFragment"));
        assertEquals(0xB21E90FF, AdImpressionReporter.A());
    }

    private static View open(Activity home) {
        home.findViewById(R.id.rel_lay_color_platte).performClick();
        idle();
        return fragment(home, "stampColorPlatteFragment").getView();
    }

    /**
     * Walks the view tree depth first, adding each SeekBar to found and returning the same list.
     */
    private static List<SeekBar> seekBars(View view, List<SeekBar> found) {
        if (view instanceof SeekBar) {
            found.add((SeekBar) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                seekBars(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
