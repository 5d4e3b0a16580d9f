/*
 * Shows one preview image per font file name and marks the selected font, the fonts that still
 * need downloading and the ones that are locked. The selected name lives in mPosValue: the
 * constructor reads it from SP under "FONYYTPEFACEC" (falling back to the DEFAULTFONT string),
 * saveTempData replaces it and redraws every row, and callers read it back through
 * getSelectedFontName. A tap does one of three things, depending on I.B() and the row index: it
 * selects a font that is usable now, it starts a DownloadFileFromURL task that saves the file
 * under files/font/ and then selects it, or it opens InAppBillingActivity.
 */
package com.ralremex.autosignaturestamponphotos.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.activity.InAppBillingActivity;
import com.ralremex.autosignaturestamponphotos.activity.SP;
import com.ralremex.autosignaturestamponphotos.nativehandle.I;
import com.ralremex.autosignaturestamponphotos.nativehandle.X;
import com.ralremex.autosignaturestamponphotos.network.ConnectionDetector;
import com.ralremex.autosignaturestamponphotos.utilitis.CommonFunction;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class StampStyleAdapter extends RecyclerView.Adapter<StampStyleAdapter.SingleListItemHolder> {
    public static final String TAG = "FontStyleAdapter";
    /**
     * Font file names, one per row; index i also picks the preview in font_image_array and the
     * file files/font/<name>.
     */
    private String[] mFontList;
    /**
     * Row last tapped or last finished download; starts as X.S() and is returned by getPosition.
     */
    private int pos = 0;
    private Context context;
    private TypedArray font_image_array;
    private int selectionNumber;
    /**
     * Selected font file name; rows compare their own name to it with equals to decide on the
     * check mark.
     */
    private String mPosValue;
    ConnectionDetector connectionDetector;
    CommonFunction mCommonFunction;
    SP preferenceStore;


    public StampStyleAdapter(Context context, String[] fontList, int selectionNumber) {
        this.context = context;
        mFontList = fontList;
        this.selectionNumber = selectionNumber;
        pos = X.S();
        connectionDetector = new ConnectionDetector();
        mCommonFunction = new CommonFunction();
        font_image_array = context.getResources().obtainTypedArray(R.array.font_image_array);
        preferenceStore=new SP(context);
        mPosValue =preferenceStore.getString(context,"FONYYTPEFACEC",context.getResources().getString(R.string.DEFAULTFONT));
        Log.e("MPOSVALUE", "MVAPUEPOSSHSH" + mPosValue);


    }

    @Override
    public SingleListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View photoView = inflater.inflate(R.layout.font_new, parent, false);
        return new SingleListItemHolder(photoView);
    }

    @Override
    public void onBindViewHolder(final SingleListItemHolder holder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        if (position >= 0 && position < font_image_array.length())
            holder.mItemDate.setImageResource(font_image_array.getResourceId(position, 0));
        // The first five rows (0-4) count as usable without a file; later rows need
        // files/font/<name>, so row 6 with no file takes this branch.
        if ((!new File(context.getFilesDir(), "font/" + mFontList[position]).exists() && position > 4)) {


            // When I.B() is 1 or 4 a missing font shows the download icon over a preview dimmed to
            // 40%; otherwise the icon is hidden and tv_pro is shown.
            if ((I.B()) == 1 || I.B() == 4) {
                holder.isChecked.setVisibility(View.VISIBLE);
                holder.tv_pro.setVisibility(View.GONE);
                holder.isChecked.setImageResource(R.drawable.ic_file_download_black_24dp);
                holder.mItemDate.setAlpha(0.4f);
            } else {

                holder.isChecked.setVisibility(View.GONE);
                holder.tv_pro.setVisibility(View.VISIBLE);
            }
        } else {
            if (position < 5) {
                holder.tv_pro.setVisibility(View.GONE);
            }
            if ((I.B()) == 1 || I.B() == 4) {
                holder.tv_pro.setVisibility(View.GONE);
            }
            holder.mItemDate.setAlpha(1f);
            // Only the row whose name equals mPosValue shows the check; INVISIBLE rather than GONE
            // keeps the row's layout the same.
            if (mPosValue.equals(mFontList[position])) {

                holder.isChecked.setImageResource(R.mipmap.g_check);
                holder.isChecked.setVisibility(View.VISIBLE);
            } else {
                holder.isChecked.setVisibility(View.INVISIBLE);

            }


        }

    }


    @Override
    public int getItemCount() {
        return mFontList.length;
    }

    public String getSelectedFontName() {

        return mPosValue;
    }

    public int getPosition() {

        return pos;
    }

    public class SingleListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView mItemDate, isChecked;
        private ProgressBar progress;
        TextView tv_pro;


        SingleListItemHolder(View itemView) {
            super(itemView);


            mItemDate = itemView.findViewById(R.id.img_font);
            isChecked = itemView.findViewById(R.id.img_select);

            progress = itemView.findViewById(R.id.font_progress);
            tv_pro = itemView.findViewById(R.id.tv_pro);

            // set the onClick Listener on the item view
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(final View view) {
            // A tap on a row without an adapter position (-1, e.g. before the list is redrawn)
            // changes nothing.
            if (getAdapterPosition() < 0 || getAdapterPosition() >= mFontList.length) {
                return;
            } else {
                // pos is set before any branch, so it records the tap even when the row opens
                // billing or fails offline.
                pos = getAdapterPosition();
                File mUrl;
                mUrl = new File(context.getFilesDir(), "font/" + mFontList[pos]);
                // When I.B() is 1 or 4, row 0 and fonts already on disk are selected at once; any
                // other row, including rows 1-4 without a file, is downloaded first.
                if (((I.B()) == 1) || (I.B() == 4)) {
                    if (mUrl.exists() || getAdapterPosition() == 0) {
                        saveTempData();
                    } else {
                        if (connectionDetector.check_internet(context)) {
                            // The task captures this holder's spinner, icon and row index, so the
                            // finished download selects its own row even if other rows were tapped
                            // meanwhile.
                            new DownloadFileFromURL(mFontList[pos], progress, isChecked, getAdapterPosition()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else {
                            mCommonFunction.showSnackBar(view, context.getResources().getString(R.string.no_internet_available));


                        }

                    }

                } else {
                    // Otherwise only the first five rows can be selected; later rows open the
                    // billing screen with category extra 3, or show a snackbar when offline.
                    if (getAdapterPosition() < 5) {
                        saveTempData();
                    } else {
                        isChecked.setVisibility(View.GONE);
                        if (connectionDetector.check_internet(context)) {

                            Intent addDownload = new Intent(context, InAppBillingActivity.class);
                            addDownload.putExtra("category", 3);
                            context.startActivity(addDownload);
                        } else {
                            mCommonFunction.showSnackBar(view, context.getResources().getString(R.string.no_internet_available));


                        }
                    }


                }

            }

        }
    }

    /**
     * Sets the selection to the name at pos, so pos must be set first, then redraws all rows so
     * the old check mark clears; nothing is written to SP here.
     */
    private void saveTempData() {
        mPosValue = mFontList[pos];
        Log.e("MPOSVALUE", "MVAPUEPOS" + mPosValue);

        notifyDataSetChanged();

    }

    /**
     * Downloads one font file into files/font/ on the thread pool, then hides the spinner and
     * selects that font once it is complete.
     */
    private class DownloadFileFromURL extends AsyncTask<Void, Integer, String> {
        String fontName;
        public static final String TAG = "DownloadFileFromURL";
        ProgressBar progress;
        ImageView isChecked;

        int position;


        private DownloadFileFromURL(String fontName, ProgressBar progress, ImageView isChecked, int position) {
            this.fontName = fontName;
            if (progress != null)
                this.progress = progress;
            if (isChecked != null)
                this.isChecked = isChecked;
            this.position = position;

        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            if (isChecked != null)
                isChecked.setVisibility(View.GONE);
            // The spinner appears only for rows after the first five; onPostExecute hides it
            // either way.
            if (progress != null && position > 4)
                progress.setVisibility(View.VISIBLE);


        }

        @Override
        protected String doInBackground(Void... f_url) {
            String mEndpoint = "https://fonts.example/apps/signturestamp/fonts/";
            int count;

            // Connectivity is checked again on the worker thread; when offline it returns null and
            // nothing gets selected.
            if (connectionDetector.check_internet(context)) {
                InputStream input = null;
                OutputStream output = null;
                try {
                    URL url = new URL(mEndpoint + fontName);
                    URLConnection connection = url.openConnection();
                    connection.connect();
                    // this will be useful so that you can show a typical 0-100%
                    // progress bar
                    int lenghtOfFile = connection.getContentLength();

                    // downlod the file
                    input = new BufferedInputStream(url.openStream());
                    // Writes to files/font/<fontName>, the same path onBindViewHolder and onClick
                    // test with exists().
                    output = new FileOutputStream(context.getFilesDir().toString()
                            + "/font/" + fontName);

                    byte data[] = new byte[1024];

                    long total = 0;

                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // publishing the progress....
                        // After this onProgressUpdate will be called
                        publishProgress((int) ((total * 100) / lenghtOfFile));

                        // writing data to file
                        output.write(data, 0, count);
                    }

                    // flushing output
                    output.flush();

                    // closing streams
                    output.close();
                    input.close();
                    return fontName;
                } catch (Exception e) {
                    // A broken download is closed and its partial file removed, so the font does
                    // not count as present.
                    try {
                        if (input != null)
                            input.close();
                        if (output != null)
                            output.close();
                    } catch (Exception ignored) {
                    }
                    if (output != null)
                        new File(context.getFilesDir(), "font/" + fontName).delete();
                }
                return null;


            } else {
                return null;
            }
        }


        /**
         * After completing background task hide the progress bar and select the font
         **/
        @Override
        protected void onPostExecute(String file_url) {


            // The icon is restored and the spinner hidden after success and failure alike.
            if (isChecked != null)
                isChecked.setVisibility(View.VISIBLE);
            if (progress != null)
                progress.setVisibility(View.GONE);

            // doInBackground returns the font name only when the whole file was written. The
            // downloaded font is selected, not the row tapped last.
            if (file_url != null) {
                pos = position;
                saveTempData();
            }


        }


    }
}
