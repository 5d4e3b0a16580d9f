package com.ralremex.autosignaturestamponphotos.fragment;

import static com.ralremex.autosignaturestamponphotos.TestSupport.fragment;
import static com.ralremex.autosignaturestamponphotos.TestSupport.idle;
import static org.junit.Assert.assertEquals;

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

/** Job 7: the home "colour" row's StampColorPlatteFragment (first run: opaque white, 100 %). */
@RunWith(RobolectricTestRunner.class)
public class StampColorPlatteFragmentTest {

    @Test
    public void paletteColourWithItsOpacityIsStoredKeptInTheRecentColoursAndShownOnHome() throws Exception {
        Activity home = TestSupport.launchApp();
        View screen = open(home);
        int palette = home.getResources().getIntArray(R.array.demo_colors)[2];

        screen.findViewById(R.id.riv_color3).performClick();
        ((SeekBar) screen.findViewById(R.id.seekbar_trans)).setProgress(50);
        screen.findViewById(R.id.toolbar_select).performClick();
        idle();

        int stored = 0x7F000000 | (palette & 0xFFFFFF);
        assertEquals(stored, AdImpressionReporter.A());
        assertEquals(50, AppRatingState.CA());
        assertEquals(stored, AppRatingState.C0());
        assertEquals(String.format("#%08X", stored), ((TextView) home.findViewById(R.id.textview_stamp_color_value)).getText().toString());
    }

    @Test
    public void customColourFromThePickerIsStoredWithThePickedTransparency() throws Exception {
        Activity home = TestSupport.launchApp();
        View screen = open(home);

        screen.findViewById(R.id.riv_color20).performClick();
        idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<SeekBar> sliders = seekBars(picker.getWindow().getDecorView(), new ArrayList<SeekBar>());
        assertEquals(0, sliders.get(3).getProgress());
        sliders.get(0).setProgress(0x12);
        sliders.get(1).setProgress(0x34);
        sliders.get(2).setProgress(0x56);
        sliders.get(3).setProgress(25);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(75, ((SeekBar) screen.findViewById(R.id.seekbar_trans)).getProgress());
        screen.findViewById(R.id.toolbar_select).performClick();
        idle();

        assertEquals(0xBF123456, AdImpressionReporter.A());
        assertEquals(75, AppRatingState.CA());
        assertEquals("#BF123456", ((TextView) home.findViewById(R.id.textview_stamp_color_value)).getText().toString());
    }

    private static View open(Activity home) {
        home.findViewById(R.id.rel_lay_color_platte).performClick();
        idle();
        return fragment(home, "stampColorPlatteFragment").getView();
    }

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
