/*
 * Collects helpers used across the app. They load typefaces from assets or from the app's
 * files/font folder, copy bundled fonts and list which fonts still need downloading, and map
 * corner indexes to labels. They also format dates with ordinal days and coordinates as decimal or
 * degree text, and scale an image into a translucent watermark bitmap. The rest build dialogs for
 * download progress, rating and bug reports. Most methods take a Context per call and share no
 * state; the rating dialog's views, the progress dialog and an AppPreferences are the only
 * instance state kept between calls. A static block loads the "Native" library when the class
 * initialises, before any method here calls into the nativehandle classes.
 */
package com.ralremex.autosignaturestamponphotos.utilitis;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.ralremex.autosignaturestamponphotos.BuildConfig;
import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.model.SignatureModel;
import com.ralremex.autosignaturestamponphotos.nativehandle.NativeSetup;
import com.ralremex.autosignaturestamponphotos.nativehandle.NativeAdGate;
import com.ralremex.autosignaturestamponphotos.nativehandle.LicenseCheck;
import com.ralremex.autosignaturestamponphotos.nativehandle.FontSizeSettings;
import com.ralremex.autosignaturestamponphotos.nativehandle.NativeFlag;
import com.ralremex.autosignaturestamponphotos.nativehandle.FontSelectionStore;
import com.ralremex.autosignaturestamponphotos.nativehandle.AdImpressionReporter;
import com.ralremex.autosignaturestamponphotos.nativehandle.FontLevel;
import com.ralremex.autosignaturestamponphotos.network.ConnectionDetector;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CommonFunction {

    /**
     * Rating label of the latest say-thanks dialog; the rating listener writes the star
     * description into it.
     */
    private TextView mTextViewRatingValue;
    /**
     * Assigned a new AppPreferences by checkFontFiles and null until that method runs; reportBug
     * uses its own local instance instead.
     */
    private AppPreferences preferences;
    /**
     * Public so the code running a download can set its progress and dismiss it; null until
     * createDownloadDialog runs, and each call replaces the previous dialog.
     */
    public ProgressDialog pDownloadDialog;
    /**
     * Zero value that getLatLong compares both coordinates against when showZero is set.
     */
    public Double tmp = 0.0;
    private ArrayList<SignatureModel> mSignatureModels = new ArrayList<>();

    /**
     * Shared by the rating dialog's listeners, which read the rating at the moment of the change
     * or click rather than when the dialog was built.
     */
    private RatingBar rating_bar;

    /**
     * Log tag used by addExtention.
     */
    private static String TAG = "CommonFunction";

    /**
     * Used by showRateDialog to choose between opening the store page and showing the offline
     * toast.
     */
    private ConnectionDetector mConnectionDetector = new ConnectionDetector();

    static {
        // Runs once when the class initialises; if the library cannot be loaded, class
        // initialisation fails with UnsatisfiedLinkError and no method of this class can be used.
        System.loadLibrary("Native");
    }

    /**
     * Build.VERSION_CODES.R is API level 30, so this is true on Android 11 and every later
     * release.
     */
    public static boolean isAndroid11orMore() {
        int currentapiVersion = Build.VERSION.SDK_INT;
        return  currentapiVersion >= Build.VERSION_CODES.R;
    }

    /**
     * Loads fonts/<fname> from the APK assets on every call; unlike setTypefacefromass there is no
     * fallback, so an unknown name throws out of Typeface.createFromAsset.
     */
    public void setTypefacefromassets(Context context, TextView view, String fname) {
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/" + fname);
        view.setTypeface(myTypeface);
    }

    /**
     * Never throws for an unknown font name: Typeface.createFromAsset throws for a missing asset,
     * so the catch below is the usual fallback path, returning the bundled Roboto regular face.
     */
    public Typeface setTypefacefromass(Context context, String fname) {
        Typeface myTypeface = null;
        try {
            myTypeface = Typeface.createFromAsset(context.getAssets(),
                    "fonts/" + fname);

            if (myTypeface != null) {
                return myTypeface;
            } else {
                return Typeface.createFromAsset(context.getAssets(),
                        "fonts/" + "DateTime_ROBOTO_REGULAR_0.TTF");
            }
        } catch (Exception e) {
            return Typeface.createFromAsset(context.getAssets(),
                    "fonts/" + "DateTime_ROBOTO_REGULAR_0.TTF");
        }
    }

    // Shows a short message to the user
    public void showSnackBar(View mLayout, String msg) {
        // A null layout shows nothing; exceptions from Snackbar.make, such as when the view has no
        // suitable parent, are swallowed so a message can never crash the caller.
        if (mLayout != null) {
            try {
                // The "" + msg concatenation turns a null message into the text "null" instead of
                // failing.
                Snackbar
                        .make(mLayout, "" + msg, Snackbar.LENGTH_SHORT)
                        .show();
            } catch (IllegalStateException | IllegalArgumentException | NullPointerException e) {
            }
        }
    }

    /**
     * True only for a non-null, non-empty string that is not the literal text "null": "abc" and "
     * " pass, while null, "" and "null" fail.
     */
    public boolean validateString(String input) {
        if (input != null && !input.isEmpty() && input.length() > 0 && !input.equals("null")) {
            return true;
        } else
            return false;
    }


    /**
     * Looks for a downloaded font at <filesDir>/font/<fname> and has three outcomes. A readable
     * file gives its face, a file that exists but cannot be read gives the Roboto asset, and an
     * absent file gives null, so callers must handle null.
     */
    public Typeface setTypefaceFontStyle(Context mContext, String fname) {
        Typeface myTypeface = null;
        try {
            File font = new File(mContext.getFilesDir(), "font/" + fname);
            if (font.exists()) {
                try {
                    // Typeface.createFromFile throws on an unreadable or corrupt file, so the
                    // failure is turned into null here and then into the fallback face below.
                    myTypeface = Typeface.createFromFile(font);
                } catch (Exception e) {
                    myTypeface = null;
                }
                if (myTypeface != null) {
                    return myTypeface;
                } else {
                    return Typeface.createFromAsset(mContext.getAssets(),
                            "fonts/" + "DateTime_ROBOTO_REGULAR_0.TTF");
                }
            } else {
                return myTypeface;
            }
        } catch (Exception e) {
            return myTypeface;
        }
    }

    /**
     * Walks the top-level asset names and copies each one not already present. The existence check
     * looks in MFolder while copyFile always writes into <filesDir>/font, so the skip lines up
     * with the copy target only when MFolder names that folder.
     */
    public void copyAssets(Context mContext, String MFolder) {
        try {
            AssetManager assetManager = mContext.getAssets();
            String[] files = null;
            try {
                // Listing the asset root also returns directory names; those cannot be opened as
                // files, so they fail inside copyFile and are skipped. A listing failure ends the
                // copy without copying anything.
                files = assetManager.list("");
            } catch (IOException e) {
                return;
            }
            if (files != null) {
                for (String filename : files) {
                    File outFile;
                    outFile = new File(MFolder, filename);
                    if (!outFile.exists()) {
                        copyFile(mContext, filename);
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Streams one asset into <filesDir>/font/<filename>, overwriting an existing file.
     * FileOutputStream does not create parent folders, so the font folder must already exist;
     * otherwise the open throws and the catch below skips this file.
     */
    private void copyFile(Context context, String filename) {
        AssetManager assetManager = context.getAssets();

        InputStream in = null;
        OutputStream out = null;
        String newFileName = null;
        try {
            in = assetManager.open(filename);
            String extStorageDirectory = context.getFilesDir() + "/font";

            newFileName = extStorageDirectory + "/" + filename;
            out = new FileOutputStream(newFileName);

            byte[] buffer = new byte[1024];
            int read = 0;
            // read returns -1 at end of stream; writing only the count read keeps the last, partly
            // filled buffer from adding stale bytes.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.flush();
            out.close();

        } catch (IOException e) {
            // A failed copy still closes what it opened.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Offers the share text through the system chooser; any failure, such as no activity being
     * able to start, is swallowed and nothing is shown.
     */
    public void shareApp(Context context) {
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = context.getString(R.string.share_txt);
            String shareSub = context.getResources().getString(R.string.app_name);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            context.startActivity(Intent.createChooser(sharingIntent, context.getResources().getString(R.string.share_intentName)));
        } catch (Exception e) {
        }
    }

    /**
     * Indexes run clockwise round the corners: 0 top-left horizontal, 1 top-right horizontal, 2
     * top-right vertical, 3 bottom-right vertical, 4 bottom-right horizontal, 5 bottom-left
     * horizontal, 6 bottom-left vertical, 7 top-left vertical. Any other index returns "".
     */
    public String getPosition(Context mContext, int pos) {
        switch (pos) {
            case 0:
                return mContext.getResources().getString(R.string.top_left_horizontal);
            case 1:
                return mContext.getResources().getString(R.string.top_right_horizontal);
            case 2:
                return mContext.getResources().getString(R.string.top_right_vertical);
            case 3:
                return mContext.getResources().getString(R.string.bottom_right_vertical);
            case 4:
                return mContext.getResources().getString(R.string.bottom_right_horizontal);
            case 5:
                return mContext.getResources().getString(R.string.bottom_left_horizontal);
            case 6:
                return mContext.getResources().getString(R.string.bottom_left_vertical);
            case 7:
                return mContext.getResources().getString(R.string.top_left_vertical);
        }
        return "";
    }

    /**
     * Uses the same index order as getPosition, so the two switches must change together or the
     * short and long labels will name different corners.
     */
    public String getPositionShort(Context mContext, int pos) {
        switch (pos) {
            case 0:
                return mContext.getResources().getString(R.string.top_left_horizontal_short);
            case 1:
                return mContext.getResources().getString(R.string.top_right_horizontal_short);
            case 2:
                return mContext.getResources().getString(R.string.top_right_vertical_short);
            case 3:
                return mContext.getResources().getString(R.string.bottom_right_vertical_short);
            case 4:
                return mContext.getResources().getString(R.string.bottom_right_horizontal_short);
            case 5:
                return mContext.getResources().getString(R.string.bottom_left_horizontal_short);
            case 6:
                return mContext.getResources().getString(R.string.bottom_left_vertical_short);
            case 7:
                return mContext.getResources().getString(R.string.top_left_vertical_short);
        }
        return "";
    }

    /**
     * Appends to mURLArray a download URL for every name in fontArray missing from <filesDir>/font
     * and returns that same list, changed in place. For example, fontArray {"a.ttf", "b.ttf"} with
     * only a.ttf on disk adds BASE_URL + "b.ttf".
     */
    public ArrayList<String> checkFontFiles(Context mContext, ArrayList<String> mURLArray, String[] fontArray) {

        String BASE_URL = "https://downloads.example/fonts/";
        preferences = new AppPreferences(mContext);
        String mFolder;

        NativeSetup.V(mContext);

        mFolder = mContext.getFilesDir() + "/" + "font";
        for (String font : fontArray) {
            File file = new File(mFolder, font);
            if (!file.exists()) {
                mURLArray.add(BASE_URL + font);
            }
        }

        // Any missing font clears the all-downloaded flag. Nothing here sets it back to true, so
        // the resume step below runs on every call until other code sets it.
        if (mURLArray.size() > 0) {
            preferences.setBoolean(HelperClass.IS_ALL_DATE_FONT_DOWNLOADED, false);
        }

        // A name saved under CURRENT_DOWNLOAGING_FONT is treated as an interrupted download: it is
        // queued again and its partial file is deleted so the retry starts from an empty file. If
        // that font was also missing above, it appears twice, because the list is not
        // de-duplicated.
        if (!preferences.getBoolean(HelperClass.IS_ALL_DATE_FONT_DOWNLOADED, false)) {

            String currentDownloadingFont;
            currentDownloadingFont = preferences.getString(HelperClass.CURRENT_DOWNLOAGING_FONT, "");

            // A blank or whitespace-only saved name means no download was in progress.
            if (!(currentDownloadingFont.trim().length() == 0)) {
                mURLArray.add(BASE_URL + currentDownloadingFont);
                File file = new File(mFolder, currentDownloadingFont);
                //Deleting the file which may be downloaded partially
                if (file.exists()) {
                    file.delete();
                }
            }
        }

        return mURLArray;
    }

    /**
     * Swaps the fragment in R.id.frame_container under the given tag and pushes the change on the
     * back stack so Back restores the previous fragment. setCustomAnimations applies only to
     * operations added after it, so it must stay before replace. commit runs asynchronously and
     * throws IllegalStateException after the host has saved its state.
     */
    public void callFragment(Fragment mFragment, String TAG, FragmentTransaction mFragTransaction) {
        mFragTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        mFragTransaction.replace(R.id.frame_container, mFragment, TAG);
        mFragTransaction.addToBackStack(null);
        mFragTransaction.commit();
    }

    /**
     * Builds, stores in pDownloadDialog and shows a horizontal progress dialog. The negative
     * button only dismisses the dialog; nothing here stops whatever is reporting progress to it.
     */
    public void createDownloadDialog(Context mContext) {
        pDownloadDialog = new ProgressDialog(mContext);

        pDownloadDialog.setTitle("Downloading.. ");
        pDownloadDialog.setMessage(mContext.getResources().getString(R.string.txt_download_font));
        pDownloadDialog.setIndeterminate(false);
        // With determinate mode and a maximum of 100, the values passed to setProgress read as
        // percentages.
        pDownloadDialog.setMax(100);
        pDownloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        // Not cancelable by back press or outside touch
        pDownloadDialog.setCancelable(false);

        pDownloadDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, mContext.getResources().getString(R.string.txt_do_in_background), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                pDownloadDialog.dismiss();

            }
        });

        pDownloadDialog.show();
    }

    public String setDateTimeFormat(Context mContext, final int pos) {

        final List<String> mDateFormat = new ArrayList<>();

        Calendar cal = Calendar.getInstance();

        SimpleDateFormat sdf;
        // Patterns containing "ddth" take the ordinal path, since addExtention needs the "th"
        // marker to split on.
        if (mDateFormat.get(pos).contains("ddth")) {
            String sup = addExtention(mDateFormat.get(pos));
            return sup;
        } else {
            sdf = new SimpleDateFormat(mDateFormat.get(pos), Locale.getDefault());
            return sdf.format(cal.getTime());
        }

    }

    /**
     * Splits the pattern at "th" and formats the first part with the current time, then adds an
     * ordinal suffix chosen from the last two characters of that text. It then appends the second
     * part, formatted the same way. Example: "ddth MMM" on day 22 splits into "dd" and " MMM";
     * "22" ends in '2' after '2', giving "22nd" followed by the formatted month.
     */
    private String addExtention(String format) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf;
        String value;
        String extention = "";
        // split drops trailing empty strings, so a pattern ending in "th" leaves one element and
        // reading split_format[1] throws ArrayIndexOutOfBoundsException, which this method does
        // not catch. Every "th" is a split point, so the pattern must contain it exactly once.
        String[] split_format = format.split("th");

        sdf = new SimpleDateFormat(split_format[0], Locale.getDefault());
        value = sdf.format(cal.getTime());

        // The first part must format to at least two characters with the day last: "dd" on day 5
        // gives "05", but "d" gives "5" and charAt(-1) throws.
        char lastChar = value.charAt(value.length() - 1);
        char last_2nd = value.charAt(value.length() - 2);

        Log.e(TAG, "addExtention: " + lastChar);
        Log.e(TAG, "addExtention: " + last_2nd);

        // Ordinal suffix for the day of month
        if ((lastChar == '1') && (last_2nd == '0' || last_2nd == '2' || last_2nd == '3')) {
            extention = "st";
        } else if ((lastChar == '2') && (last_2nd == '0' || last_2nd == '2')) {
            extention = "nd";
        } else if ((lastChar == '3') && (last_2nd == '0' || last_2nd == '2')) {
            extention = "rd";
        } else {
            extention = "th";
        }

        value = value + extention;
        sdf = new SimpleDateFormat(split_format[1], Locale.getDefault());
        value = value + sdf.format(cal.getTime());
        return value;
    }

    /**
     * Builds a watermark whose longer side is new_height pixels, with alpha set by opacity.
     * new_height is Font_size * scale_val / 100 rounded, e.g. 200 and 50f give 100. A missing file
     * falls back to R.drawable.ic_logo. The method returns null when the file cannot be read or
     * decodes to no image.
     */
    public Bitmap setWaterMarkImage(Context mContext, File file, int opacity, float scale_val, int Font_size) {
        android.graphics.Bitmap result = null;
        Bitmap bitmap;

        int new_height = 0;
        try {
            new_height = Math.round((float) Font_size * scale_val / 100);
            if (file.exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // This first pass fills only outWidth and outHeight, without allocating pixels, so
                // a huge image costs no memory before the sample size is picked.
                options.inJustDecodeBounds = true;

                FileInputStream inputStream;

                inputStream = new FileInputStream(file);
                BitmapFactory.decodeStream(inputStream, null, options);
                if (inputStream != null) {
                    inputStream.close();
                }

                // Downsample by a power of two only when the image is larger than the target size
                if (options.outHeight > new_height || options.outWidth > new_height) {
                    // Picks the smallest power of two at least as large as the longer side divided
                    // by the target. Example: a 1000 px image with target 100 gives ratio 0.1,
                    // log(0.1)/log(0.5) = 3.32, rounded up to 4, so a sample of 16 decodes about
                    // 62 px, which createNewIcon then scales up to 100.
                    options.inSampleSize = (int) Math.pow(2, (int) Math.ceil(Math.log(new_height
                            / (double) Math.max(options.outHeight, options.outWidth)) / Math.log(0.5)));
                } else {
                    options.inSampleSize = 1;
                }
                options.inJustDecodeBounds = false;

                // The first stream was read to its end by the bounds pass, so a new stream is
                // opened for the real decode.
                FileInputStream inputStream1 = new FileInputStream(file);
                bitmap = BitmapFactory.decodeStream(inputStream1, null, options);

                if (inputStream1 != null) {
                    inputStream1.close();
                }
                // A file that is no image decodes to null, which counts as a failed read.
                if (bitmap == null) {
                    return null;
                }

                // Scales the decoded image to fit inside a new_height square while keeping its
                // aspect ratio.
                bitmap = createNewIcon(bitmap, new_height, new_height);

            } else {
                bitmap = BitmapFactory.decodeResource(mContext.getResources(),
                        R.drawable.ic_logo);
                bitmap = createNewIcon(bitmap, new_height, new_height);
            }
            // Redraws onto a new ARGB_8888 bitmap through a Paint with the given alpha (0 to 255),
            // which makes the whole image uniformly translucent; the alpha lives in these pixels
            // rather than in any later draw call.
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();

            paint.setAlpha(opacity);
            canvas.drawBitmap(bitmap, 0, 0, paint);
        } catch (IOException | ArithmeticException e) {
            result = null;
        }
        return result;
    }

    /**
     * Matrix.ScaleToFit.CENTER scales uniformly so the whole source fits in the target box.
     * Bitmap.createBitmap sizes its result to the scaled content rather than the box, so 400x200
     * into 100x100 yields 100x50. The true flag enables filtering while scaling.
     */
    private Bitmap createNewIcon(Bitmap old, int thumbnailWidth,
                                 int thumbnailHeight) {
        Matrix scaleMatrix = new Matrix();
        RectF src = new RectF(0, 0, old.getWidth(), old.getHeight());
        RectF dst = new RectF(0, 0, thumbnailWidth, thumbnailHeight);
        scaleMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);

        Bitmap newIcon = Bitmap.createBitmap(old, 0, 0, old.getWidth(),
                old.getHeight(), scaleMatrix, true);
        return newIcon;
    }

    /**
     * Decodes at full resolution with default options; the result is null when the path cannot be
     * decoded.
     */
    private Bitmap createBitmapImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap myBitmap = BitmapFactory.decodeFile(path, options);
        return myBitmap;
    }

    /**
     * Stretches to exactly the requested size, ignoring aspect ratio; filtering is off, so pixels
     * are sampled without smoothing.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bm, newWidth, newHeight, false);
        return resizedBitmap;

    }

    /**
     * Shows a non-cancelable rating dialog that only its buttons can close. On the positive
     * button, 1 to 4 stars call LicenseCheck.R(false), show a thank-you message and close the
     * dialog; 0 stars shows a snackbar and keeps it open; 5 stars calls LicenseCheck.R(true) and
     * opens the store page. The negative button calls LicenseCheck.R(false) and closes.
     */
    public void showSayThanksDialog(final Context mContext, String titleText, String msgSayThanks,
                                    int positiveButtonResource, int negativeButtonResource) {

        try {

            View dialogView = View.inflate(mContext, R.layout.dialog_say_thanks, null);
            final AlertDialog mAlertDialog = new AlertDialog.Builder(mContext)
                    .setView(dialogView)
                    .setCancelable(false)
                    .create();

            TextView txtTitle = (TextView) dialogView.findViewById(R.id.txt_rate_title);
            TextView textViewPositive = (TextView) dialogView.findViewById(R.id.textview_positive);
            TextView textViewNegative = (TextView) dialogView.findViewById(R.id.textview_negative);
            TextView textViewMessage = (TextView) dialogView.findViewById(R.id.txt_rate_message);
            mTextViewRatingValue = (TextView) dialogView.findViewById(R.id.textview_rate_app_value);
            rating_bar = (RatingBar) dialogView.findViewById(R.id.rating_bar);

            // Whole-star steps keep the rating at exact values, so the == comparisons with 1 to 5
            // below can match.
            rating_bar.setStepSize(1);

            rating_bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // Reads the rating from the shared rating_bar field rather than the listener's
                    // own argument, which here refer to the same bar.
                    if (rating_bar.getRating() == 1) {
                        mTextViewRatingValue.setText(mContext.getResources().getString(R.string.rate_app_one_star));
                    } else if (rating_bar.getRating() == 2) {
                        mTextViewRatingValue.setText(mContext.getResources().getString(R.string.rate_app_two_star));
                    } else if (rating_bar.getRating() == 3) {
                        mTextViewRatingValue.setText(mContext.getResources().getString(R.string.rate_app_three_star));
                    } else if (rating_bar.getRating() == 4) {
                        mTextViewRatingValue.setText(mContext.getResources().getString(R.string.rate_app_four_star));
                    } else if (rating_bar.getRating() == 5) {
                        mTextViewRatingValue.setText(mContext.getResources().getString(R.string.rate_app_five_star));
                    }
                }
            });


            // Tints the third layer, the filled stars of a standard RatingBar, with the primary
            // colour. If the drawable is not a LayerDrawable, the cast throws and the outer catch
            // skips showing the dialog.
            LayerDrawable stars = (LayerDrawable) rating_bar.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);


            setTypefacefromassets(mContext, textViewMessage, "ROBOTO_MEDIUM.TTF");
            setTypefacefromassets(mContext, txtTitle, "ROBOTO_MEDIUM.TTF");

            textViewMessage.setText(msgSayThanks);
            txtTitle.setText(titleText);

            textViewPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Ratings are whole numbers after setStepSize(1), so this range covers exactly
                    // 1 to 4 stars and the final else covers 5.
                    if (rating_bar.getRating() >= 1 && rating_bar.getRating() < 5) {
                        LicenseCheck.R(false);
                        AlertDialog thanksDialog = new AlertDialog.Builder(mContext).setCancelable(false).setMessage("Thank you for your valuable rating.")
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create();
                        thanksDialog.show();
                        mAlertDialog.dismiss();
                    } else if (rating_bar.getRating() == 0) {
                        showSnackBar(dialogView, "" + mContext.getResources().getString(R.string.rate_app_zero_star));
                    } else {
                        LicenseCheck.R(true);
                        showRateDialog(mContext);
                        mAlertDialog.dismiss();
                    }

                }
            });

            textViewNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LicenseCheck.R(false);
                    mAlertDialog.dismiss();
                }
            });

            mAlertDialog.show();


        } catch (Exception e) {
            Log.e("LLLL", e.getMessage());
        }

    }

    private void showRateDialog(Context mContext) {

        String packageName = mContext.getPackageName();
        if (mConnectionDetector.check_internet(mContext)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + packageName));
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                mContext.startActivity(intent);
            }
        } else {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.offline_message), Toast.LENGTH_LONG).show();
        }
    }

    public void showSimpleDialog(Context context, String title, String msg) {

        AlertDialog.Builder mDialog = new AlertDialog.Builder(context);
        mDialog.setTitle(title);
        mDialog.setMessage(msg);

        // show() builds the dialog from the builder's state at that moment, so the positive button
        // added after this create() call is still included.
        mDialog.create();
        mDialog.setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        mDialog.setCancelable(true);
        mDialog.show();

    }

    /**
     * Opens an email draft with a report built from a rating, permissions, stamp settings and
     * device details. The user's msg appears in the body only when rating is above 5; otherwise
     * the body starts with the rating line instead.
     */
    public void reportBug(Context context, String email, String appName, String msg, float rating) {


        AppPreferences preferences = new AppPreferences(context);

        String credit = "\n\n\n";
        // The string form of NativeAdGate.P() is placed in the INFORMATION header line of the
        // body.
        String isAdsOn = "" + NativeAdGate.P();

        String deviceName = Build.MANUFACTURER + " " + Build.MODEL + Build.PRODUCT;
        String versionRelease = Build.VERSION.RELEASE;
        int sdkVersion = Build.VERSION.SDK_INT;

        String country = "";
        try {
            String CountryID = "";
            // Converts the network country code into a country name in the default locale, for
            // example "us" to "United States". Any failure is logged and leaves country empty.
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            CountryID = manager.getNetworkCountryIso();
            Locale loc = new Locale("", CountryID);
            country = loc.getDisplayCountry();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Permission
        String permissionStatus = "";
        PackageManager pm = context.getPackageManager();

        HashMap<String, Boolean> mapPermission = new HashMap<>();
        try {
            // Reads the permissions requested in the manifest so each can be checked for its
            // current grant state.
            PackageInfo packageInfo = pm.getPackageInfo(context.getApplicationContext().getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] permissions = packageInfo.requestedPermissions;

            if (permissions != null) {
                // Joining with trailing commas then splitting returns the same names, because
                // split drops the final empty piece: {"a","b"} becomes "a,b," and then {"a","b"}
                // again.
                String[] permissionsArr = getPermissions(permissions).split(",");
                for (String permission : permissionsArr) {
                    boolean status = checkPermission(context, permission);
                    // Several permissions share one label, so the map keeps one entry per label
                    // and the last permission checked overwrites earlier ones. If
                    // READ_EXTERNAL_STORAGE is granted but WRITE_EXTERNAL_STORAGE is checked later
                    // and denied, Storage shows NO. Unlisted permissions produce an empty key.
                    mapPermission.put(getPermissionType(permission).replace(",", ""), status);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String aEmailSubject = appName + " : " + context.getResources().getString(R.string.app_name_subject);
        String[] aEmailList = {email};

        Intent aEmail = new Intent(Intent.ACTION_SEND);
        aEmail.setType("message/rfc822");
        aEmail.putExtra(Intent.EXTRA_EMAIL, aEmailList);
        aEmail.putExtra(Intent.EXTRA_SUBJECT, aEmailSubject);

        for (Map.Entry<String, Boolean> entry : mapPermission.entrySet()) {
            // Drops the empty key from unlisted permissions. HashMap iteration order is
            // unspecified, so the line order of the permission list can vary.
            if (!(entry.getKey() == null) && !entry.getKey().isEmpty() && !(entry.getKey().length() == 0) && !entry.getKey().equals("null")) {
                permissionStatus = permissionStatus + entry.getKey() + " : " + (entry.getValue() ? "YES" : "NO") + "\n";
            }
        }

        String secondaryPERMISION = "";
        if (preferences.getBoolean(HelperClass.SECONDARY_STORAGE_PERMISSION, false)) {
            secondaryPERMISION = " YES";
        } else {
            secondaryPERMISION = " NO";
        }

        String current_sign = "";
        current_sign = NativeFlag.S() ? " ON \n" : " OFF \n";
        // The size line adds 7 to FontSelectionStore.S(). The colour is printed as eight uppercase
        // hex digits of the int, so -16777216 shows as #FF000000.
        String signatureStampdetails = "[Format :" + NativeAdGate.H() + " ]\n[Size :" + (FontSelectionStore.S() + 7) + " ]\n[Format :" + FontLevel.S() + " ]\n[Position :" + FontSizeSettings.P() + " ]\n[color :" + String.format("#%08X", AdImpressionReporter.A()) + " ]\n\n";

        if (rating > 5) {
            aEmail.putExtra(Intent.EXTRA_TEXT, msg + credit +
                    "****** INFORMATION " + isAdsOn + " *********" + "\n" +
                    "Permission Status:" + "\n" +
                    permissionStatus + "\n" +
                    "Secondary Storage Permission:" + secondaryPERMISION + "\n" +
                    "Signature Stamp Enabled:" + current_sign + signatureStampdetails
                    + "\n\n" +
                    "Device Information:" + "\n" +
                    context.getResources().getString(R.string.app_name) + "\n" +
                    "Version : " + BuildConfig.VERSION_NAME + "\n" +
                    "Device Name : " + deviceName + "\n" +
                    "Android API : " + sdkVersion + "\n" +
                    "Android Version : " + versionRelease + "\n" +
                    "Country : " + country);
        } else {
            aEmail.putExtra(Intent.EXTRA_TEXT, "\n" + "Rating : " + rating + "\n\n" +
                    "****** INFORMATION " + isAdsOn + " *********" + "\n" +
                    "Permission Status:" + "\n" +
                    permissionStatus + "\n" +
                    "Secondary Storage Permission:" + secondaryPERMISION + "\n" +
                    "Signature Stamp Toggle Enabled:" + current_sign + signatureStampdetails
                    + "\n\n" +
                    "Device Information:" + "\n" +
                    context.getResources().getString(R.string.app_name) + "\n" +
                    "Version : " + BuildConfig.VERSION_NAME + "\n" +
                    "Device Name : " + deviceName + "\n" +
                    "Android API : " + sdkVersion + "\n" +
                    "Android Version : " + versionRelease + "\n" +
                    "Country : " + country);
        }

        try {

            // Without an email app the chooser cannot start, and a toast explains why instead.
            context
                    .startActivity(Intent
                            .createChooser(
                                    aEmail,
                                    context.getResources().getString(
                                            R.string.email_choose_from_client)));

        } catch (ActivityNotFoundException ex) {

            Toast.makeText(context, context.getResources()
                            .getString(R.string.email_no_client),
                    Toast.LENGTH_LONG).show();

        }

    }

    /**
     * Checks the grant state of the named permission for this app's own process.
     */
    private boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Joins names with a comma after each one, including the last: {"a","b"} gives "a,b,".
     */
    private String getPermissions(String[] permissionsArr) {
        String permissions = "";
        for (String permission : permissionsArr) {
            permissions = permissions + permission + ",";
        }
        return permissions;
    }


    // Maps a permission name to the group label shown in the bug report
    private static String getPermissionType(String permission) {
        // Each group is checked on its own and adds its label with a trailing comma; with these
        // lists a name matches at most one group, e.g. CAMERA gives "Camera Permission,", and an
        // unlisted name gives "".
        String type = "";

        if (permission.equals("android.permission.READ_EXTERNAL_STORAGE")
                || permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
            type = type + "Storage Permission" + ",";
        }

        if (permission.equals("android.permission.CAMERA")) {
            type = type + "Camera Permission" + ",";
        }

        if (permission.equals("com.android.vending.CHECK_LICENSE")
                || permission.equals("android.permission.ACCESS_NETWORK_STATE")
                || permission.equals("android.permission.INTERNET")
                || permission.equals("android.permission.ACCESS_WIFI_STATE")
                || permission.equals("android.permission.SYSTEM_ALERT_WINDOW")
                || permission.equals("android.permission.WAKE_LOCK")
                || permission.equals("android.permission.WRITE_SETTINGS")
                || permission.equals("com.android.vending.BILLING")
                || permission.equals("com.ebizzinfotech.DateTimeSignatureStampOnPhotos.gcm.permission.C2D_MESSAGE")
                || permission.equals("com.google.android.c2dm.permission.RECEIVE")
                || permission.equals("com.ralremex.autosignaturestamponphotos.permission.C2D_MESSAGE")
                || permission.equals("android.permission.RECEIVE_BOOT_COMPLETED")) {
            type = type + "Other App Capabilities" + ",";
        }
        return type;
    }

    private Boolean isAnyPackagePurchased(Context context) {
        return false;
    }


    /**
     * Returns "<lat> N|S <long> E|W", showing absolute values and taking the hemisphere from the
     * sign. Format 1 gives degrees and decimal minutes, 2 gives degrees, minutes and seconds, and
     * 0 or any other value gives decimal degrees to at most five places. For example, latitude
     * -12.5 in format 0 becomes "12.5° S".
     */
    public String getLatLong(int mLatLongFormat, double latitude, double longitude, boolean showZero) {

        StringBuilder latStringBuilder = new StringBuilder();
        StringBuilder longStringBuilder = new StringBuilder();

        double LATITUDE = latitude;
        double LONGITUDE = longitude;

        // Double.compare treats -0.0 as different from 0.0, so only an exact 0.0 for both
        // coordinates returns "0".
        if(showZero)
            if (Double.compare(LATITUDE, tmp) == 0 && Double.compare(LONGITUDE, tmp) == 0) {
                return "0";
            }


        if (mLatLongFormat == 0) {
            DecimalFormat df = new DecimalFormat("###.#####");
            latStringBuilder.append(df.format(Math.abs(LATITUDE)));
            latStringBuilder.append("\u00B0");
            longStringBuilder.append(df.format(Math.abs(LONGITUDE)));
            longStringBuilder.append("\u00B0");
        } else if (mLatLongFormat == 1) {

            // Location.convert returns colon-separated parts, e.g. 12.5 in minutes format gives
            // "12:30", shown as "12° 30'".
            String latitude_min_sec[] = Location.convert(Math.abs(LATITUDE), Location.FORMAT_MINUTES).split(":");
            String longitude_min_sec[] = Location.convert(Math.abs(LONGITUDE), Location.FORMAT_MINUTES).split(":");

            DecimalFormat df = new DecimalFormat("###.###");

            latStringBuilder.append(latitude_min_sec[0]);
            latStringBuilder.append("\u00B0 ");
            latStringBuilder.append(latitude_min_sec[1]);
            latStringBuilder.append("'");

            longStringBuilder.append(longitude_min_sec[0]);
            longStringBuilder.append("\u00B0 ");
            longStringBuilder.append(longitude_min_sec[1]);
            longStringBuilder.append("'");

        } else if (mLatLongFormat == 2) {

            // In seconds format the text has three parts (degrees, minutes, seconds), so indexes 0
            // to 2 are all present.
            String latitude_min_sec[] = Location.convert(Math.abs(LATITUDE), Location.FORMAT_SECONDS).split(":");
            String longitude_min_sec[] = Location.convert(Math.abs(LONGITUDE), Location.FORMAT_SECONDS).split(":");

            DecimalFormat df = new DecimalFormat("###.#");

            latStringBuilder.append(latitude_min_sec[0]);
            latStringBuilder.append("\u00B0 ");
            latStringBuilder.append(latitude_min_sec[1]);
            latStringBuilder.append("' ");
            latStringBuilder.append(latitude_min_sec[2]);
            latStringBuilder.append("\"");

            longStringBuilder.append(longitude_min_sec[0]);
            longStringBuilder.append("\u00B0 ");
            longStringBuilder.append(longitude_min_sec[1]);
            longStringBuilder.append("' ");
            longStringBuilder.append(longitude_min_sec[2]);
            longStringBuilder.append("\"");

        } else {
            DecimalFormat df = new DecimalFormat("###.#####");
            latStringBuilder.append(df.format(Math.abs(LATITUDE)));
            latStringBuilder.append("\u00B0");
            longStringBuilder.append(df.format(Math.abs(LONGITUDE)));
            longStringBuilder.append("\u00B0");
        }

        // A coordinate of exactly 0 is not negative, so the equator and prime meridian are
        // labelled N and E.
        if (LATITUDE < 0) {
            latStringBuilder.append(" S");
        } else {
            latStringBuilder.append(" N");
        }

        if (LONGITUDE < 0) {
            longStringBuilder.append(" W");
        } else {
            longStringBuilder.append(" E");
        }

        return ("" + latStringBuilder + " " + longStringBuilder);
    }
}
