/*
 * Robolectric tests for the stamp position screen opened from home's position row. Corners are
 * numbered 0 to 7 and start at 4 on a first run. The arrow buttons step that number, the two
 * seekbars set offsets, and the screen's preview and label update at once. toolbar_select commits,
 * after which the tests read back the stored corner and offsets through Q and S and the short code
 * home shows, such as "BLH".
 */
package com.ralremex.autosignaturestamponphotos.fragment;

import static com.ralremex.autosignaturestamponphotos.TestSupport.fragment;
import static com.ralremex.autosignaturestamponphotos.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.TestSupport;
import com.ralremex.autosignaturestamponphotos.nativehandle.Q;
import com.ralremex.autosignaturestamponphotos.nativehandle.S;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The home "position" row's StampPositionFragment (first run: corner 4, no offsets). */
@RunWith(RobolectricTestRunner.class)
public class StampPositionFragmentTest {

    @Test
    public void arrowsAndSeekbarsPlaceTheStampAndSaveStoresThemForHome() throws Exception {
        Activity home = TestSupport.launchApp();
        View screen = open(home);

        // One step right takes corner 4 to 5, labelled bottom-left horizontal.
        screen.findViewById(R.id.iv_right_direction).performClick();
        ((SeekBar) screen.findViewById(R.id.seekbar_horizontal_position)).setProgress(30);
        ((SeekBar) screen.findViewById(R.id.seekbar_vetical_position)).setProgress(12);
        TextView stamp = screen.findViewById(R.id.textview_stamp_horizontal_2);
        assertEquals(home.getString(R.string.bottom_left_horizontal), label(screen));
        // At a bottom-left corner the horizontal offset pads the preview from the left and the
        // vertical one from the bottom, one px per seekbar step.
        assertEquals(30, stamp.getPaddingLeft());
        assertEquals(12, stamp.getPaddingBottom());

        // The fab toggles the control panel: the first click hides it, the second shows it again.
        screen.findViewById(R.id.fab).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.lin_stamp_position_main).getVisibility());
        screen.findViewById(R.id.fab).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lin_stamp_position_main).getVisibility());

        screen.findViewById(R.id.toolbar_select).performClick();
        idle();
        // Expected back: corner 5, offsets 30 and 12, and home's code for bottom-left horizontal.
        assertEquals(5, Q.P());
        assertEquals(30, S.H());
        assertEquals(12, S.V());
        assertEquals("BLH", ((TextView) home.findViewById(R.id.textview_stamp_position_value)).getText().toString());
    }

    @Test
    public void arrowsCycleTheEightCornersWrapping7To0And0To7_aTopCornerShowsBelowTheTabs() throws Exception {
        Activity home = TestSupport.launchApp();
        View screen = open(home);
        // Labels in the order that eight right steps from corner 4 visit: 5, 6, 7, 0, 1, 2, 3, 4.
        // The 7-to-0 wrap therefore falls between the third and fourth label.
        int[] labels = {R.string.bottom_left_horizontal, R.string.bottom_left_vertical, R.string.top_left_vertical,
                R.string.top_left_horizontal, R.string.top_right_horizontal, R.string.top_right_vertical,
                R.string.bottom_right_vertical, R.string.bottom_right_horizontal};

        for (int label : labels) {
            screen.findViewById(R.id.iv_right_direction).performClick();
            assertEquals(home.getString(label), label(screen));
        }
        // Four more steps from 4 go 5, 6, 7, 0, ending on the top-left horizontal corner.
        for (int i = 0; i < 4; i++) {
            screen.findViewById(R.id.iv_right_direction).performClick();
        }
        assertEquals(home.getString(R.string.top_left_horizontal), label(screen));
        // With the panel hidden, a top corner's stamp must start at or below the tabs' bottom
        // edge, compared in window coordinates.
        screen.findViewById(R.id.fab).performClick();
        idle();
        View tabs = screen.findViewById(R.id.tabs);
        int[] tabsAt = new int[2];
        int[] stampAt = new int[2];
        tabs.getLocationInWindow(tabsAt);
        screen.findViewById(R.id.textview_stamp_horizontal_2).getLocationInWindow(stampAt);
        assertTrue(tabs.getHeight() > 0);
        assertTrue(stampAt[1] >= tabsAt[1] + tabs.getHeight());
        // Left from 0 wraps to 7, top-left vertical, which shows the vertical stamp view.
        screen.findViewById(R.id.iv_left_direction).performClick();
        assertEquals(home.getString(R.string.top_left_vertical), label(screen));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textview_stamp_vertical_2).getVisibility());

        screen.findViewById(R.id.toolbar_select).performClick();
        idle();
        // 7 and "TLV" show that the wrapped corner was committed.
        assertEquals(7, Q.P());
        assertEquals("TLV", ((TextView) home.findViewById(R.id.textview_stamp_position_value)).getText().toString());
    }

    @Test
    public void backWithChangesAsksToDiscard_noKeepsTheStoredCorner_yesStoresTheNewOne() throws Exception {
        Activity home = TestSupport.launchApp();

        changeAndGoBack(home).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(4, Q.P());
        assertEquals("BRH", ((TextView) home.findViewById(R.id.textview_stamp_position_value)).getText().toString());

        changeAndGoBack(home).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(5, Q.P());
        assertEquals("BLH", ((TextView) home.findViewById(R.id.textview_stamp_position_value)).getText().toString());
    }

    @Test
    public void seekbarWhileTheStampIsOffKeepsItsOffsetAndPlacesNoStamp() throws Exception {
        Activity home = TestSupport.launchApp();
        home.findViewById(R.id.switch_on_off).performClick();
        idle();
        View screen = open(home);

        ((SeekBar) screen.findViewById(R.id.seekbar_horizontal_position)).setProgress(30);
        // Corner 4 is bottom right, where a horizontal offset would show as right padding; 0 means
        // it was not applied.
        assertEquals(0, screen.findViewById(R.id.textview_stamp_horizontal_2).getPaddingRight());
        screen.findViewById(R.id.toolbar_select).performClick();
        idle();
        assertEquals(30, S.H());
        assertEquals(4, Q.P());
    }

    /**
     * Opens the screen, steps right once and presses back, returning the discard dialog, which
     * must be showing.
     */
    private static AlertDialog changeAndGoBack(Activity home) {
        open(home).findViewById(R.id.iv_right_direction).performClick();
        home.onBackPressed();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static View open(Activity home) {
        home.findViewById(R.id.rel_lay_stamp_position).performClick();
        idle();
        return fragment(home, "stampPositionFragment").getView();
    }

    private static String label(View screen) {
        // The screen's own text naming the current corner.
        return ((TextView) screen.findViewById(R.id.textview_stamp_position)).getText().toString();
    }
}
