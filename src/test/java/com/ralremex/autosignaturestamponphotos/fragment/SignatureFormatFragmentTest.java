/*
 * Robolectric tests that drive the signature list opened from home's format row, adding, editing,
 * deleting and choosing signatures the way a user would. Each test launches the app, opens the
 * list with open and adds entries through add's dialog. It then checks the signature table via
 * table, the RecyclerView's rows, and home's format value or preview. The list shows the newest
 * signature on top, so after one add row 0 is the new entry and row 1 the default, while table
 * keeps the default first. Most tests end by pressing back to leave the list.
 */
package com.ralremex.autosignaturestamponphotos.fragment;

import static com.ralremex.autosignaturestamponphotos.TestSupport.fragment;
import static com.ralremex.autosignaturestamponphotos.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.TestSupport;
import com.ralremex.autosignaturestamponphotos.database.SignatureDBHandler;
import com.ralremex.autosignaturestamponphotos.model.SignatureModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home "format" row's signature list (SignatureFormatFragment), its rows in tbl_sign. */
@RunWith(RobolectricTestRunner.class)
public class SignatureFormatFragmentTest {

    /**
     * Tag that open uses to look up the list's fragment; it must equal the tag the list is shown
     * under, whatever its wording.
     */
    private static final String TAG = "Location_Fragment";

    @Test
    public void addedSignatureIsStoredWithItsPatternAndOnceChosenShowsOnHomeAndInThePreview() throws Exception {
        Activity home = TestSupport.launchApp();
        View screen = open(home);
        add(screen, "By John");

        assertEquals(Arrays.asList("Signature Stamp/false false", "By John/false false"), table(home));
        // Row 0 is the entry just added, because the list puts the newest first; the click selects
        // it and toolbar_select commits the choice.
        row(screen, 0).findViewById(R.id.rel_mainView).performClick();
        screen.findViewById(R.id.toolbar_select).performClick();
        idle();
        assertEquals("By John", text(home, R.id.textview_format_value));

        home.findViewById(R.id.linear_preview).performClick();
        idle();
        // The preview fragment is found under its own tag and draws the chosen text in its
        // horizontal stamp view.
        View preview = fragment(home, "SignatureStampPreview").getView();
        assertEquals("By John", ((TextView) preview.findViewById(R.id.textview_stamp_horizontal_2)).getText().toString());
        home.onBackPressed();
        idle();
    }

    @Test
    public void editAndDeleteThroughTheSwipeRowChangeTheTable() throws Exception {
        Activity home = TestSupport.launchApp();
        View screen = open(home);
        add(screen, "By John");
        add(screen, "Jane");

        // Swiping uncovers the row's edit and delete actions before they are clicked, as a user
        // reaches them.
        swipe(row(screen, 1));
        row(screen, 1).findViewById(R.id.tv_Edit_view).performClick();
        idle();
        Dialog edit = ShadowDialog.getLatestDialog();
        // The edit dialog opens prefilled with the row's current text.
        assertEquals("By John", ((EditText) edit.findViewById(R.id.edittext_signature_input)).getText().toString());
        ((EditText) edit.findViewById(R.id.edittext_signature_input)).setText("By Jim");
        edit.findViewById(R.id.textview_save).performClick();
        idle();
        // The edited entry keeps its place in the table rather than moving to the end.
        assertEquals(Arrays.asList("Signature Stamp/false false", "By Jim/false false", "Jane/false false"), table(home));

        swipe(row(screen, 0));
        row(screen, 0).findViewById(R.id.tv_Delete_view).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Arrays.asList("Signature Stamp/false false", "By Jim/false false"), table(home));
        home.onBackPressed();
        idle();
    }

    @Test
    public void defaultSignatureRowCannotBeSwipedOpen() throws Exception {
        Activity home = TestSupport.launchApp();
        View screen = open(home);
        add(screen, "By John");

        assertTrue(swipe(row(screen, 0)) < 0);
        assertEquals(0f, swipe(row(screen, 1)), 0f);
        home.onBackPressed();
        idle();
    }

    @Test
    public void signaturesStaySwipeableAfterScrollingPastTheDefaultRow() throws Exception {
        Activity home = TestSupport.launchApp();
        View screen = open(home);
        for (int i = 1; i <= 8; i++) {
            add(screen, "Sign " + i);
        }
        RecyclerView list = screen.findViewById(R.id.recycler_view_single_item);
        // 10000 px is far more than nine rows are tall, so the list reaches its end and then, on
        // the way back, its top.
        list.scrollBy(0, 10000);
        idle();
        list.scrollBy(0, -10000);
        idle();

        // Only attached children are checked; the default row is expected to lie outside them once
        // the list is back at its top.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertTrue(swipe(row(screen, i)) < 0);
        }
        home.onBackPressed();
        idle();
    }

    @Test
    public void duplicateSignatureNameIsRefused() throws Exception {
        Activity home = TestSupport.launchApp();
        View screen = open(home);
        add(screen, "By John");
        add(screen, "By John");

        assertEquals(Arrays.asList("Signature Stamp/false false", "By John/false false"), table(home));
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.recycler_view_single_item)).getAdapter().getItemCount());
        home.onBackPressed();
        idle();
    }

    @Test
    public void backAfterChoosingAnotherRowAsksToDiscard_noKeepsTheSavedOne_yesKeepsTheNewOne() throws Exception {
        Activity home = TestSupport.launchApp();
        View screen = open(home);
        add(screen, "By John");
        row(screen, 0).findViewById(R.id.rel_mainView).performClick();
        screen.findViewById(R.id.toolbar_select).performClick();
        idle();

        chooseDefaultAndGoBack(home).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("By John", text(home, R.id.textview_format_value));

        chooseDefaultAndGoBack(home).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Signature Stamp", text(home, R.id.textview_format_value));
    }

    /**
     * Opens the list again, selects row 1 (the default when one entry has been added) and presses
     * back. It returns the unanswered dialog this raises so the caller can press a button.
     */
    private static AlertDialog chooseDefaultAndGoBack(Activity home) {
        View screen = open(home);
        row(screen, 1).findViewById(R.id.rel_mainView).performClick();
        home.onBackPressed();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static View open(Activity home) {
        home.findViewById(R.id.rel_lay_format).performClick();
        idle();
        // Returns the fragment's root view; the other helpers look views up from it.
        return fragment(home, TAG).getView();
    }

    /** The add row, then the dialog's text and its save. */
    private static void add(View screen, String signature) {
        screen.findViewById(R.id.rel_addSignature).performClick();
        idle();
        // The latest dialog is the one the add row just opened, since nothing else shows between
        // that click and this line.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext_signature_input)).setText(signature);
        dialog.findViewById(R.id.textview_save).performClick();
        // idle runs the main looper so the save reaches the table and list before the next step.
        idle();
    }

    private static View row(View screen, int index) {
        // getChildAt counts attached children, so index matches the adapter position only while
        // the list is scrolled to its top.
        return ((RecyclerView) screen.findViewById(R.id.recycler_view_single_item)).getChildAt(index);
    }

    /** Drags the row 140 px to the left and returns how far its top row moved. */
    private static float swipe(View row) {
        // All three events share one down time; the moves come 10 and 20 ms later at the same y,
        // in the row's own coordinates. Going from 200 to 150 to 60 gives the 140 px.
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 10, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 150, 10, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 60, 10, 0));
        // rel_mainView is the row's top layer, the one that slides aside to uncover the edit and
        // delete actions.
        return row.findViewById(R.id.rel_mainView).getTranslationX();
    }

    /** The rows of tbl_sign as "signature/pattern". */
    private static List<String> table(Activity activity) {
        // Rows are kept in the order getAllCustomSign returns; concatenating the pattern value
        // yields the "false false" seen in the expectations.
        List<String> rows = new ArrayList<>();
        for (SignatureModel model : new SignatureDBHandler(activity).getAllCustomSign()) {
            rows.add(model.getSignature() + "/" + model.getSignaturePattern());
        }
        return rows;
    }

    private static String text(Activity activity, int id) {
        // Reads a TextView on home by id, such as the format value.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
