package com.ralremex.autosignaturestamponphotos.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.app.NotificationCompat;
import androidx.exifinterface.media.ExifInterface;

import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.activity.PreferenceStore;
import com.ralremex.autosignaturestamponphotos.database.AutoStamperDBHandler;
import com.ralremex.autosignaturestamponphotos.nativehandle.F;
import com.ralremex.autosignaturestamponphotos.nativehandle.I;
import com.ralremex.autosignaturestamponphotos.nativehandle.NativeFlag;
import com.ralremex.autosignaturestamponphotos.nativehandle.Q;
import com.ralremex.autosignaturestamponphotos.nativehandle.S;
import com.ralremex.autosignaturestamponphotos.nativehandle.T;
import com.ralremex.autosignaturestamponphotos.nativehandle.U;
import com.ralremex.autosignaturestamponphotos.nativehandle.V;
import com.ralremex.autosignaturestamponphotos.nativehandle.X;
import com.ralremex.autosignaturestamponphotos.utilitis.CommonFunction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stamps the signature on the new photo of the intent's media URI: the photo is recorded in
 * tbl_signimage, the signature text is drawn on it with the stored settings and placed as the
 * preview places it, the file is written back in place, its row is marked done, and a
 * notification is posted when the Settings switch is on.
 */
public class StampImageAsync extends AsyncTask<Intent, Void, String> {
    private static final String TAG = "StampImageAsync";
    private static final String CHANNEL_ID = "signature_stamp";
    private final Context mContext;

    public StampImageAsync(Context context) {
        mContext = context;
    }

    @Override
    protected String doInBackground(Intent... intents) {
        try {
            String path = getPath(intents[0].getData());
            // Only camera photos are stamped, and only while the signature stamp is on.
            if (path == null || !T.S() || !path.contains("Camera/")) {
                return null;
            }
            AutoStamperDBHandler autoStamperDBHandler = AutoStamperDBHandler.getDatabaseConn();
            autoStamperDBHandler.openConnection(mContext);
            // Refused for a photo already recorded, which also stops the app's own rewrite of
            // the file from being stamped again.
            if (!autoStamperDBHandler.addImage(path, 1, 0, 1, 0, 1, 0)) {
                return null;
            }
            if (stampSignature(path)) {
                autoStamperDBHandler.updateImage(path, 0, 1);
                return path;
            }
        } catch (Exception e) {
            Log.e(TAG, "doInBackground: " + e.getMessage());
        }
        return null;
    }

    @Override
    protected void onPostExecute(String path) {
        if (path != null && NativeFlag.N()) {
            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        mContext.getString(R.string.app_name_short), NotificationManager.IMPORTANCE_DEFAULT));
            }
            Notification notification = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(mContext.getString(R.string.app_name_short))
                    .setContentText(mContext.getString(R.string.photo_stamped, new File(path).getName()))
                    .setAutoCancel(true)
                    .build();
            notificationManager.notify(path.hashCode(), notification);
        }
    }

    private String getPath(Uri uri) {
        String path = null;
        Cursor cursor = mContext.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    private boolean stampSignature(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        Bitmap photo = BitmapFactory.decodeFile(path, options);
        if (photo == null) {
            return false;
        }
        // Cameras often store a photo turned, with the turn in its EXIF data, which the rewrite
        // drops: the photo is turned upright first, so the stamp lands where the preview shows it.
        int degrees = new ExifInterface(path).getRotationDegrees();
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            photo = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true);
        }
        // The preview shows the stamp at (size + 7) sp on the screen: the stamp takes the same
        // share of the photo's width, and so do the offsets.
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        float scale = (float) photo.getWidth() / metrics.widthPixels;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(V.A());
        paint.setTypeface(getTypeface());
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, U.S() + 7, metrics) * scale);

        Canvas canvas = new Canvas(photo);
        int position = Q.P();
        float horizontalOffset = S.H() * scale;
        float verticalOffset = S.V() * scale;
        if (position == 2 || position == 3 || position == 6 || position == 7) {
            // Vertical stamps read top to bottom on the right edge and, turned 180 degrees,
            // bottom to top on the left edge: the canvas is turned so they draw as horizontal
            // ones along its top. As in the preview, the horizontal offset runs along the edge
            // and the vertical one away from it.
            canvas.save();
            if (position == 2 || position == 3) {
                canvas.translate(photo.getWidth(), 0);
                canvas.rotate(90);
            } else {
                canvas.translate(0, photo.getHeight());
                canvas.rotate(-90);
            }
            drawLines(canvas, paint, position == 2 || position == 6, true, horizontalOffset, verticalOffset,
                    photo.getHeight(), photo.getWidth());
            canvas.restore();
        } else {
            drawLines(canvas, paint, position == 0 || position == 5, position == 0 || position == 1,
                    horizontalOffset, verticalOffset, photo.getWidth(), photo.getHeight());
        }

        FileOutputStream out = new FileOutputStream(path);
        String name = path.toLowerCase();
        photo.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG
                : name.endsWith(".webp") ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        return true;
    }

    /**
     * Draws the signature's lines in a corner, the offsets measured from its two sides.
     */
    private void drawLines(Canvas canvas, Paint paint, boolean left, boolean top, float xOffset, float yOffset,
                           int width, int height) {
        String[] lines = F.H().split("\n");
        float lineHeight = paint.getFontSpacing();
        for (int i = 0; i < lines.length; i++) {
            float x = left ? xOffset : width - xOffset - paint.measureText(lines[i]);
            float y = top ? yOffset - paint.ascent() + i * lineHeight
                    : height - yOffset - paint.descent() - (lines.length - 1 - i) * lineHeight;
            canvas.drawText(lines[i], x, y, paint);
        }
    }

    /**
     * The stored font, loaded as the home screen loads it.
     */
    private Typeface getTypeface() {
        String fontPath = new PreferenceStore(mContext).getString(mContext, "FONYYTPEFACEC",
                mContext.getResources().getString(R.string.DEFAULTFONT));
        if ((I.B() == 1 || I.B() == 4) && X.S() >= 3) {
            return new CommonFunction().setTypefaceFontStyle(mContext, fontPath);
        }
        return Typeface.createFromAsset(mContext.getAssets(), "fonts/" + fontPath);
    }
}
