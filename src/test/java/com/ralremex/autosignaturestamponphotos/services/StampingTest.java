/*
 * Robolectric tests that follow a camera photo from each trigger to a stamped file: the
 * new-picture broadcast, the scheduled job, and the service that watches the media store.
 * MediaProvider, registered under MediaStore's authority, answers queries for photos written into
 * a temporary folder, and stamped compares the file's bytes before and after a trigger. Drawing
 * calls on the mocked Canvas are checked against positions derived from the stored corner, the
 * offsets and the photo-to-screen scale. Side effects are checked in the stamp database, home's
 * count and the notification list.
 */
package com.ralremex.autosignaturestamponphotos.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;

import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.TestSupport;
import com.ralremex.autosignaturestamponphotos.activity.SP;
import com.ralremex.autosignaturestamponphotos.broadcast.BootBroadCastReceiver;
import com.ralremex.autosignaturestamponphotos.broadcast.ImageCaptureBroadCastReceiver;
import com.ralremex.autosignaturestamponphotos.database.AutoStamperDBHandler;
import com.ralremex.autosignaturestamponphotos.nativehandle.AdImpressionReporter;
import com.ralremex.autosignaturestamponphotos.nativehandle.N;
import com.ralremex.autosignaturestamponphotos.nativehandle.NativeAdGate;
import com.ralremex.autosignaturestamponphotos.nativehandle.Q;
import com.ralremex.autosignaturestamponphotos.nativehandle.S;
import com.ralremex.autosignaturestamponphotos.nativehandle.U;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.InOrder;
import org.mockito.MockedConstruction;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * A new photo in the camera folder, served by a small media store, goes from its trigger
 * through StampImageAsync. Legacy graphics draws no pixels and records text on the Canvas alone,
 * a local of the task: the Canvas is caught as it is made (Mockito), the rest is real.
 */
@RunWith(RobolectricTestRunner.class)
public class StampingTest {

    /** The media store: row i + 1 is photo i, its DATA column the file's path. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static so that the provider instance Robolectric creates and the test share one list;
         * the index plus one is the photo's id.
         */
        static final List<String> sPaths = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns follow the caller's projection; every photo matching the URI becomes one
            // row.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < sPaths.size(); i++) {
                // The collection URI matches every photo, and an item URI matches only the photo
                // whose id (index plus one) is its last segment. The collection check comes first,
                // so parseId is reached only for other URIs.
                if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) || ContentUris.parseId(uri) == i + 1) {
                    Object[] row = new Object[projection.length];
                    for (int c = 0; c < projection.length; c++) {
                        // The DATA column carries the file path; every other requested column gets
                        // the id.
                        row[c] = projection[c].equals(MediaStore.MediaColumns.DATA) ? sPaths.get(i) : i + 1;
                    }
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider ready; it holds no state beyond sPaths.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // sPaths outlives a test and ids are list positions, so the list is emptied before each
        // test.
        MediaProvider.sPaths.clear();
        // Queries the app sends to the media store's authority now reach MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // the task's background part runs at once on this thread, where the Canvas is caught
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Writes a 400 x 300 photo at path under the temp folder and adds it to the media store. */
    private Uri addPhoto(String path) throws Exception {
        File file = new File(folder.getRoot(), path);
        // Parent folders such as DCIM/Camera are made first so ImageIO has a directory to write
        // into.
        file.getParentFile().mkdirs();
        // The last three characters name the format ImageIO writes, jpg or png; a new
        // BufferedImage is all black.
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), path.substring(path.length() - 3), file);
        MediaProvider.sPaths.add(file.getPath());
        // The id is the new list size, so the first photo of a test gets id 1.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaProvider.sPaths.size());
    }

    private static byte[] bytes(Uri uri) throws Exception {
        // Maps the URI back to its file through the id minus one.
        return Files.readAllBytes(new File(MediaProvider.sPaths.get((int) ContentUris.parseId(uri) - 1)).toPath());
    }

    /** The camera's broadcast for the photo, and what the task then posts. */
    private void takePicture(Uri uri) {
        // The broadcast carries the photo's URI as data; idling the main looper then runs what the
        // task posted there.
        new ImageCaptureBroadCastReceiver().onReceive(app, new Intent("android.hardware.action.NEW_PICTURE", uri));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the trigger: true when it rewrote the photo's file. */
    private boolean stamped(Uri uri, Runnable trigger) throws Exception {
        // A trigger that leaves the bytes equal counts as not stamped.
        byte[] before = bytes(uri);
        trigger.run();
        return !Arrays.equals(before, bytes(uri));
    }

    /** The stamp's size and offsets take the photo's share of the screen's width. */
    private float scale(int photoWidth) {
        // For example, if the screen were 800 px wide, a 400 px photo would give 0.5.
        return (float) photoWidth / app.getResources().getDisplayMetrics().widthPixels;
    }

    /** The paint of the one text drawn on the canvas. */
    private static Paint paintOf(Canvas canvas, String text) {
        // verify without a count expects exactly one drawText of that text, and the captor keeps
        // the Paint it was drawn with.
        ArgumentCaptor<Paint> paint = ArgumentCaptor.forClass(Paint.class);
        verify(canvas).drawText(eq(text), anyFloat(), anyFloat(), paint.capture());
        return paint.getValue();
    }

    @Test
    public void newCameraPhotoIsStampedWithTheStoredSettingsAndCounted() throws Exception {
        // Stored corner 4, offsets 20 and 10, a half-transparent red (alpha 0x80) and a Serif font
        // shape the stamp on a 400 x 300 JPEG.
        Activity home = TestSupport.launchApp();
        NativeAdGate.setSelectedSignature("Jane Doe");
        AdImpressionReporter.Z(0x80FF0000);
        U.Z(5);
        Q.S(4);
        Q.H(20);
        Q.V(10);
        new SP(app).setString(app, "FONYYTPEFACEC", "Serif.ttf");
        Uri uri = addPhoto("DCIM/Camera/IMG_1.jpg");

        // Every Canvas built inside the block is a Mockito mock; closing the block restores normal
        // construction.
        try (MockedConstruction<Canvas> canvases = mockConstruction(Canvas.class)) {
            assertTrue(stamped(uri, () -> takePicture(uri)));

            // bottom right, horizontal: 20 in from the right edge, 10 up from the bottom
            Canvas canvas = canvases.constructed().get(0);
            Paint p = paintOf(canvas, "Jane Doe");
            float scale = scale(400);
            // x = 400 − 20·scale − text width puts the text's right end 20 scaled px from the
            // edge; y = 300 − 10·scale − descent lifts the lowest glyph point 10 scaled px off the
            // bottom.
            verify(canvas).drawText("Jane Doe", 400 - 20 * scale - p.measureText("Jane Doe"), 300 - 10 * scale - p.descent(), p);
            assertEquals(0x80FF0000, p.getColor());
            // 12 sp becomes px through scaledDensity, then takes the photo's scale.
            assertEquals(12 * app.getResources().getDisplayMetrics().scaledDensity * scale, p.getTextSize(), 0.01f);
            // The typeface is loaded from the assets path fonts/ plus the stored file name.
            assertEquals("fonts/Serif.ttf", ((ShadowLegacyTypeface) Shadow.extract(p.getTypeface())).getFontDescription().getFamilyName());
        }
        byte[] written = bytes(uri);
        // 0xFF 0xD8 opens every JPEG file, so the rewritten photo is still a JPEG.
        assertEquals((byte) 0xFF, written[0]);
        assertEquals((byte) 0xD8, written[1]);

        // The stamp database records the file path, home's counter shows 1 once home is returned
        // to, and the first notification names the file.
        AutoStamperDBHandler db = AutoStamperDBHandler.getDatabaseConn();
        assertEquals(MediaProvider.sPaths.get(0), db.getDone().getImgLocation());
        TestSupport.returnTo(home);
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_stamps_by_you_count)).getText().toString());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // android.text is the notification's main text extra.
        assertEquals("Signature stamped on IMG_1.jpg", shadowOf(notifications).getAllNotifications().get(0)
                .extras.getString("android.text"));
    }

    @Test
    public void stampIsPlacedAsThePreviewPlacesIt() throws Exception {
        TestSupport.launchApp();
        N.T(false);
        Q.S(2);
        Q.H(30);
        Q.V(10);
        Uri vertical = addPhoto("DCIM/Camera/IMG_2.png");
        Uri turned = addPhoto("DCIM/Camera/IMG_3.jpg");
        // ExifInterface rewrites the orientation tag of the second file, index 1, in place.
        ExifInterface exif = new ExifInterface(MediaProvider.sPaths.get(1));
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        String text = "Signature Stamp";

        try (MockedConstruction<Canvas> canvases = mockConstruction(Canvas.class)) {
            // top right, vertical: the canvas turns onto the right edge; the horizontal offset
            // runs down along it, the vertical one in from it
            assertTrue(stamped(vertical, () -> takePicture(vertical)));
            Canvas canvas = canvases.constructed().get(0);
            Paint p = paintOf(canvas, text);
            // InOrder requires translate, then rotate, then drawText, in that order.
            InOrder drawn = inOrder(canvas);
            drawn.verify(canvas).translate(400, 0);
            drawn.verify(canvas).rotate(90);
            // ascent is negative, so a baseline at 10·scale − ascent puts the top of the glyphs 10
            // scaled px in from the right edge after the turn.
            drawn.verify(canvas).drawText(text, 30 * scale(400), 10 * scale(400) - p.ascent(), p);

            // a photo stored turned (EXIF) is stamped upright: 300 wide, 400 high
            Q.S(4);
            assertTrue(stamped(turned, () -> takePicture(turned)));
            canvas = canvases.constructed().get(1);
            p = paintOf(canvas, text);
            // Upright, the photo is 300 wide, so scale uses 300; the text ends 30 scaled px from
            // the right and sits 10 scaled px up from the bottom at y 400.
            verify(canvas).drawText(text, 300 - 30 * scale(300) - p.measureText(text), 400 - 10 * scale(300) - p.descent(), p);
        }
        // Bytes 1 to 3 of a PNG file spell PNG, so the photo keeps its format.
        assertEquals("PNG", new String(bytes(vertical), 1, 3, "US-ASCII"));
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }

    @Test
    public void photosThatAreNotNewCameraPhotosAreLeftAlone() throws Exception {
        Activity home = TestSupport.launchApp();
        Uri screenshot = addPhoto("Pictures/Screenshots/SHOT.jpg");
        Uri photo = addPhoto("DCIM/Camera/IMG_4.jpg");
        Uri whileOff = addPhoto("DCIM/Camera/IMG_5.jpg");

        assertFalse(stamped(screenshot, () -> takePicture(screenshot)));
        assertTrue(stamped(photo, () -> takePicture(photo)));
        // The same URI a second time leaves the file unchanged.
        assertFalse(stamped(photo, () -> takePicture(photo)));
        S.T(false);
        assertFalse(stamped(whileOff, () -> takePicture(whileOff)));

        TestSupport.returnTo(home);
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_stamps_by_you_count)).getText().toString());
    }

    @Test
    public void startAndBootScheduleTheJobWhichHandsOnEachNewPhotoAndSchedulesItselfAgain() throws Exception {
        TestSupport.launchApp();
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        List<JobInfo> jobs = scheduler.getAllPendingJobs();
        assertEquals(1, jobs.size());
        JobInfo.TriggerContentUri trigger = jobs.get(0).getTriggerContentUris()[0];
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, trigger.getUri());
        assertEquals(JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS, trigger.getFlags());

        scheduler.cancelAll();
        new BootBroadCastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(1, scheduler.getAllPendingJobs().size());

        scheduler.cancelAll();
        Uri photo = addPhoto("DCIM/Camera/IMG_6.jpg");
        // The mocked parameters hand the job one triggered URI, the new photo.
        JobParameters params = mock(JobParameters.class);
        when(params.getTriggeredContentUris()).thenReturn(new Uri[]{photo});
        JobSchedulerService job = Robolectric.setupService(JobSchedulerService.class);
        assertTrue(stamped(photo, () -> {
            job.onStartJob(params);
            shadowOf(Looper.getMainLooper()).idle();
        }));
        // A pending job after cancelAll shows the job scheduled itself again.
        assertEquals(1, scheduler.getAllPendingJobs().size());

        // Android 6 and below: the service watches the media store while it runs
        Uri next = addPhoto("DCIM/Camera/IMG_7.jpg");
        // Starting ImageStampingService lets the change notice on the photo's URI, sent next, lead
        // to stamping.
        Robolectric.setupService(ImageStampingService.class);
        assertTrue(stamped(next, () -> {
            app.getContentResolver().notifyChange(next, null);
            shadowOf(Looper.getMainLooper()).idle();
        }));
    }
}
