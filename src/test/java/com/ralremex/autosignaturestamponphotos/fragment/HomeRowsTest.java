/*
 * Drives the home fragment's rows under Robolectric and checks both the nativehandle values the
 * tests read and the views home shows afterwards. The storage tests first register volumes with
 * the StorageManager shadow. They then follow a row through its dialogs to a document-tree picker,
 * answer the picker with a tree URI, and check the persisted URI permission and the row's
 * visibility.
 */
package com.ralremex.autosignaturestamponphotos.fragment;

import static com.ralremex.autosignaturestamponphotos.TestSupport.fragment;
import static com.ralremex.autosignaturestamponphotos.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.TestSupport;
import com.ralremex.autosignaturestamponphotos.component.VerticalTextView;
import com.ralremex.autosignaturestamponphotos.nativehandle.AdImpressionReporter;
import com.ralremex.autosignaturestamponphotos.nativehandle.NativeAdGate;
import com.ralremex.autosignaturestamponphotos.nativehandle.Q;
import com.ralremex.autosignaturestamponphotos.nativehandle.T;
import com.ralremex.autosignaturestamponphotos.nativehandle.U;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/**
 * The home switch, the font size, preview and camera rows, and the folder
 * and SD-card rows (the app targets SDK 29; Robolectric runs SDK 35, so Android 11+ paths run).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRowsTest {

    /**
     * Tree URI for DCIM/Camera on the primary volume, handed back as the picker's result; %3A and
     * %2F are the encoded ':' and '/'.
     */
    private static final Uri CAMERA_TREE = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADCIM%2FCamera");
    /**
     * The same tree on the card volume ABCD-1234, the one addVolumes(true) registers.
     */
    private static final Uri CARD_TREE = Uri.parse("content://com.android.externalstorage.documents/tree/ABCD-1234%3ADCIM%2FCamera");

    @Test
    public void stampSwitchSetsTheFlagAndLabel_cameraAndPositionTabObeyIt() throws Exception {
        Activity home = TestSupport.launchApp();
        // T.S() is read after each step: true at launch, false after the switch, and true again
        // once a position is confirmed.
        assertTrue(T.S());

        home.findViewById(R.id.switch_on_off).performClick();
        idle();
        assertFalse(T.S());
        assertEquals(home.getString(R.string.signature_stamp) + " " + home.getString(R.string.text_off), text(home, R.id.textview_toggle_option));

        home.findViewById(R.id.linear_camera).performClick();
        idle();
        // With the stamp off, the camera row stops at a snackbar, before any hint dialog.
        assertEquals(home.getString(R.string.toggle_on_text), text(home, com.google.android.material.R.id.snackbar_text));
        assertNull(ShadowDialog.getLatestDialog());

        home.findViewById(R.id.rel_lay_stamp_position).performClick();
        idle();
        View position = fragment(home, "stampPositionFragment").getView();
        // While the stamp is off, the position text is empty.
        assertEquals("", ((TextView) position.findViewById(R.id.textview_stamp_position)).getText().toString());
        ((TabLayout) position.findViewById(R.id.tabs)).getTabAt(2).select();
        // Picking a position tab while the stamp is off opens a dialog, and its positive button
        // turns the stamp back on.
        idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(T.S());
        // Back leaves the position screen; home must then show the switch checked and the on label
        // again.
        home.onBackPressed();
        idle();
        assertTrue(((SwitchCompat) home.findViewById(R.id.switch_on_off)).isChecked());
        assertEquals(home.getString(R.string.signature_stamp) + " " + home.getString(R.string.text_on), text(home, R.id.textview_toggle_option));
    }

    @Test
    public void fontSizeRowStoresTheChosenSizeAndHomeShowsIt() throws Exception {
        Activity home = TestSupport.launchApp();
        home.findViewById(R.id.rel_lay_font_size).performClick();
        idle();
        View list = fragment(home, "singleItemListFragment").getView();

        ((RecyclerView) list.findViewById(R.id.recycler_view_single_item)).findViewHolderForAdapterPosition(14).itemView.performClick();
        // Row 14 is found with findViewHolderForAdapterPosition, so 14 is an adapter position.
        // After confirming, U.S() gives that 14, while home shows 21 for it.
        list.findViewById(R.id.toolbar_select).performClick();
        idle();
        assertEquals(14, U.S());
        assertEquals("21", text(home, R.id.textview_font_size_value));
    }

    @Test
    public void previewRowOpensAfterTheFailedInterstitialAndShowsTheStoredStamp() throws Exception {
        Activity home = TestSupport.launchApp();
        // These four setters run after launch and before the preview opens. The preview must then
        // show the text and the color passed here, a 12 sp text size, and the second vertical
        // stamp view in place of the horizontal one.
        NativeAdGate.V("By Jane");
        U.Z(5);
        Q.S(7);
        AdImpressionReporter.Z(0x80FF0000);

        home.findViewById(R.id.linear_preview).performClick();
        idle();
        // The latest dialog, shown on the way to the preview, is no longer showing once the
        // preview is checked.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        View preview = fragment(home, "SignatureStampPreview").getView();
        VerticalTextView stamp = preview.findViewById(R.id.textview_stamp_vertical_2);
        assertEquals(View.VISIBLE, stamp.getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.textview_stamp_horizontal_2).getVisibility());
        assertEquals("By Jane", stamp.getText().toString());
        assertEquals(0x80FF0000, stamp.getCurrentTextColor());
        // getTextSize is in pixels, so 12 sp is compared as 12 times scaledDensity, within 0.01.
        assertEquals(12 * home.getResources().getDisplayMetrics().scaledDensity, stamp.getTextSize(), 0.01f);
        home.onBackPressed();
        idle();
    }

    @Test
    public void cameraRowShowsTheHintOnce_asksForTheCameraFolder_thenOpensTheCamera() throws Exception {
        // Only the primary volume exists, and the picker's initial URI is built from it.
        addVolumes(false);
        Activity home = TestSupport.launchApp();

        home.findViewById(R.id.linear_camera).performClick();
        idle();
        // The first tap shows a hint, and its positive button leads to the folder picker rather
        // than straight to the camera.
        AlertDialog hint = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Open Inbuilt Camera", shadowOf(hint).getTitle().toString());
        hint.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        IntentForResult picker = picker(home, HomeFragment.RQS_OPEN_DOCUMENT_TREE);
        // The initial URI is a document URI for primary:DCIM/Camera, while the result handed back
        // is the matching tree URI.
        assertEquals(Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADCIM%2FCamera"),
                picker.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI));
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(CAMERA_TREE));
        idle();
        // Once the picker returns a tree, the still-image camera intent is started.
        assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, shadowOf(home).getNextStartedActivity().getAction());

        home.findViewById(R.id.linear_camera).performClick();
        idle();
        assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, shadowOf(home).getNextStartedActivity().getAction());
        // The second tap goes straight to the camera with no new dialog, so the hint appears only
        // once.
        assertTrue(ShadowDialog.getLatestDialog() == hint);
    }

    @Test
    public void folderRowPersistsTheChosenCameraTreeAndHides() throws Exception {
        addVolumes(false);
        // Storage permissions are granted before launch, yet the folder row still shows until a
        // tree is chosen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity home = TestSupport.launchApp();
        assertEquals(View.VISIBLE, home.findViewById(R.id.linearlayout_folder_permission).getVisibility());

        home.findViewById(R.id.linearlayout_folder_permission).performClick();
        idle();
        IntentForResult picker = picker(home, HomeFragment.RQS_OPEN_DOCUMENT_TREE);
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(CAMERA_TREE));
        idle();
        // returnTo resumes home, so the row's visibility reflects the picker's result.
        TestSupport.returnTo(home);

        assertEquals(CAMERA_TREE, home.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        assertEquals(View.GONE, home.findViewById(R.id.linearlayout_folder_permission).getVisibility());
        // Drains every remaining started intent, because choosing a folder from this row must not
        // open the camera.
        for (Intent started; (started = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertFalse(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA.equals(started.getAction()));
        }
    }

    /** Robolectric lists one external files dir; the home's Context here also lists the card's. */
    @Test
    public void sdCardRowPersistsTheCardsCameraTreeAndHides() throws Exception {
        addVolumes(true);
        Activity home = TestSupport.launchApp();
        final File primary = Environment.getExternalStorageDirectory();
        // Reflection swaps home's base context so that getExternalFilesDirs also reports a path
        // under /storage/ABCD-1234, matching the removable volume. returnTo then lets home check
        // again.
        ReflectionHelpers.setField(ContextWrapper.class, home, "mBase", new ContextWrapper(home.getBaseContext()) {
            @Override
            public File[] getExternalFilesDirs(String type) {
                return new File[]{new File(primary, "Android/data/app/files"), new File("/storage/ABCD-1234/Android/data/app/files")};
            }
        });
        TestSupport.returnTo(home);
        assertEquals(View.VISIBLE, home.findViewById(R.id.linearlayout_sd_card_permission).getVisibility());

        // The row leads through two dialogs, an AlertDialog's positive button and then a custom
        // dialog's btn_ok, before the picker starts.
        home.findViewById(R.id.linearlayout_sd_card_permission).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        idle();
        // The card picker is found by request code 1002, and its initial URI points at the card's
        // DCIM/Camera document.
        IntentForResult picker = picker(home, 1002);
        assertEquals(Uri.parse("content://com.android.externalstorage.documents/document/ABCD-1234%3ADCIM%2FCamera"),
                picker.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI));
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(CARD_TREE));
        idle();
        TestSupport.returnTo(home);

        assertTrue(U.H());
        assertEquals(CARD_TREE, home.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        assertEquals(View.GONE, home.findViewById(R.id.linearlayout_sd_card_permission).getVisibility());
    }

    /** The device's primary storage volume and, with card, a removable one "ABCD-1234". */
    private static void addVolumes(boolean card) {
        // Both volumes are mounted. The primary one is emulated and sits at the external storage
        // directory; the card is removable, with fs UUID ABCD-1234, the id both card URIs use.
        Context app = RuntimeEnvironment.getApplication();
        StorageManager storage = app.getSystemService(StorageManager.class);
        UserHandle user = UserHandle.getUserHandleForUid(0);
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(),
                "Internal storage", user, Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
        if (card) {
            shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("public:1", new File("/storage/ABCD-1234"),
                    "SD card", user, Environment.MEDIA_MOUNTED).setIsRemovable(true).setFsUuid("ABCD-1234").build());
        }
    }

    /** The document-tree picker the home started for requestCode (skipping the permission requests). */
    private static IntentForResult picker(Activity home, int requestCode) {
        IntentForResult started;
        // Each call pops the recorded start-for-result intents in order, so any intent skipped
        // here is gone for later calls.
        while ((started = shadowOf(home).getNextStartedActivityForResult()) != null) {
            if (started.requestCode == requestCode) {
                assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, started.intent.getAction());
                return started;
            }
        }
        // Reaching the end of the queue without the code fails the test, with the code in the
        // message.
        throw new AssertionError("no document-tree picker for " + requestCode);
    }

    /**
     * Casts the view to TextView, so the id must name one; it may be the Material snackbar's text
     * view as well as a home view.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
