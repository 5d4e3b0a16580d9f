/*
 * Lists font typefaces by file name, each row with a preview image, and keeps the chosen name in
 * mPosValue. A font counts as available when filesDir/font/<name> exists. Tapping an available row
 * selects it at once, while tapping a missing one runs DownloadFileFromURL, which selects the row
 * only after the whole file is written. Rows past index 4 stay locked unless
 * AppPurchaseState.getPurchaseState() returns 1 or 4. Binding row 0 while its file is missing and
 * a connection is present starts an automatic download that only redraws the list. mPosValue
 * starts from the stored preference and is read back through getSelectedFontName.
 */
package com.ralremex.autosignaturestamponphotos.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.activity.PreferenceStore;
import com.ralremex.autosignaturestamponphotos.nativehandle.NativeSetup;
import com.ralremex.autosignaturestamponphotos.nativehandle.AppPurchaseState;
import com.ralremex.autosignaturestamponphotos.nativehandle.FontSizeSettings;
import com.ralremex.autosignaturestamponphotos.nativehandle.FontLevel;
import com.ralremex.autosignaturestamponphotos.network.ConnectionDetector;
import com.ralremex.autosignaturestamponphotos.utilitis.AppPreferences;
import com.ralremex.autosignaturestamponphotos.utilitis.CommonFunction;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class SingleListItemFontStyleAdapter extends RecyclerView.Adapter<SingleListItemFontStyleAdapter.SingleListItemHolder> {
    PreferenceStore sharedPrefs;
    /**
     * Set when a locked-branch row is tapped or a tapped download finishes; getPosition exposes
     * it.
     */
    private int pos;
    private Context context;
    private AppPreferences appConfig;
    String[] fontname;
    public static final String TAG = "FontStyleAdapter";
    ConnectionDetector connectionDetector;
    private TypedArray font_image_array;

    /**
     * Name of the selected font. A row is checked only when this equals its fontname entry
     * exactly, so the stored preference must match an array entry for any check to show.
     */
    private String mPosValue;

    private CommonFunction mCommonFunction;

    static {
        System.loadLibrary("Native");
    }

    public int getPosition() {
        return pos;
    }

    /**
     * Returns the in-memory choice, which saveTempData updates; this adapter writes nothing back
     * to preferences.
     */
    public String getSelectedFontName()
    {
        return mPosValue;
    }

    public SingleListItemFontStyleAdapter(Context mContext, String[] fontName, int mPostion) {
        this.context = mContext;
        NativeSetup.init(context);
        mCommonFunction=new CommonFunction();
        this.fontname = fontName;
        // pos comes from FontLevel's saved position, while mPosValue comes from preferences; the
        // two are read separately.
        pos = FontLevel.getSavedPosition();
        connectionDetector=new ConnectionDetector();
        sharedPrefs = new PreferenceStore(context);
        mPosValue = sharedPrefs.getString(context,"FONYYTPEFACEC", context.getResources().getString(R.string.DEFAULTFONT));
        // Preview images are looked up by row index, so entry i of this array pairs with
        // fontname[i].
        font_image_array = context.getResources().obtainTypedArray(R.array.font_image_array);
        Log.e("mposVLUE","mPOSVALUE"+mPosValue);
    }

    @NonNull
    @Override
    public SingleListItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_font_type, viewGroup, false);
        return new SingleListItemHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull SingleListItemHolder singleListItemHolder, int i) {
        NativeSetup.init(context);

        // fontname may be longer than the image array. Rows beyond it get no setImageResource call
        // here, which avoids an index error from the TypedArray.
        if(i>=0&&i<font_image_array.length()) {
            singleListItemHolder.img_font.setImageResource(font_image_array.getResourceId(i,0));
        }

        // This is the same path the download writes to, so a finished download makes this check
        // pass on the next bind.
        File file = new File(context.getFilesDir(), "font/" + fontname[i]);

        // Rows 0–4 are never gated and hide both mlinear and the pro badge. Rows 5 and up show the
        // badge and hide the check unless the purchase state is 1 or 4.
        if(i>4) {
            if ((AppPurchaseState.getPurchaseState() ==1) ||(AppPurchaseState.getPurchaseState() ==4)) {
                singleListItemHolder.imgPro.setVisibility(View.GONE);
            } else {
                singleListItemHolder.imgPro.setVisibility(View.VISIBLE);
                singleListItemHolder.isChecked.setVisibility(View.GONE);

            }
        }else

        {
            singleListItemHolder.mlinear.setVisibility(View.GONE);
            singleListItemHolder.imgPro.setVisibility(View.GONE);
        }
        // Once a file exists, mlinear is hidden whatever the row's purchase gate, and the check
        // depends only on whether the name matches mPosValue.
        if (file.exists()) {
            singleListItemHolder.mlinear.setVisibility(View.GONE);

            Log.e("FONTNAME", "FONTNAMEINSIDESeletionOUTSIDE: " + mPosValue + " ::: array value::: " + fontname[i] + " ::Position:: " + i);
            if (mPosValue.equals(fontname[i])) {
                Log.e("FONTNAME", "FONTNAMEINSIDESeletion12356: " + mPosValue + fontname[i]);
                singleListItemHolder.isChecked.setImageResource(R.mipmap.g_check);
                singleListItemHolder.isChecked.setVisibility(View.VISIBLE);
            } else {
                singleListItemHolder.isChecked.setVisibility(View.INVISIBLE);

            }
        } else {

            Log.e("FONTNAME", "FONTNAME"+mPosValue+"::::");

            // Row 0 is fetched automatically with execute(). Null views are passed, so
            // onPostExecute does not select it and only triggers a redraw, which then finds the
            // file.
            if (i==0&&!file.exists()&&connectionDetector.check_internet(context)) {
                new DownloadFileFromURL(fontname[i],null,null,i).execute();

            }

        }
    }

    @Override
    public int getItemCount() {
        return fontname.length;
    }

    /**
     * Records only the name for the given row; pos is set separately by each caller.
     */
    private void saveTempData(int pos)
    {
        mPosValue=fontname[pos];

    }



    class SingleListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView isChecked;
        private LinearLayout mlinear;
        private ImageView img_font;
        TextView imgPro;
        RelativeLayout rel_main;
        private ProgressBar progress;


        SingleListItemHolder(View itemView) {
            super(itemView);
            isChecked = (ImageView)
                    itemView.findViewById(R.id.chk_recycler_view_list_item_selected);
            img_font = (ImageView)
                    itemView.findViewById(R.id.img_font);
            imgPro = (TextView)
                    itemView.findViewById(R.id.tv_pro);
            rel_main=(RelativeLayout)
                    itemView.findViewById(R.id.rel_main);
            mlinear = (LinearLayout) itemView.findViewById(R.id.linear_layout_font_format);
            progress = (ProgressBar) itemView.findViewById(R.id.font_progress);
            mlinear.setOnClickListener(this);
            itemView.setOnClickListener(this);
            // Holders are kept out of the recycle pool, so the progress and check views handed to
            // a download keep belonging to that row.
            this.setIsRecyclable(false);
            // Replaces the listener set on itemView just above. Taps on mlinear still go to this
            // holder's own onClick.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                 public void onClick(View v) {

                    // Rows 5 to length-1 are gated by purchase state. Every other row is selected
                    // at once when its font file is present, else downloaded first.
                    if (getAdapterPosition() > 4&&getAdapterPosition()<fontname.length) {
                            if ((AppPurchaseState.getPurchaseState() ==1) ||(AppPurchaseState.getPurchaseState() ==4)) {
                                // The download carries this row, so onPostExecute selects it
                                // once the whole file has arrived.
                                pos = getAdapterPosition();
                                // pos is already set to the tapped row here, even if the download
                                // that follows fails.
                                File file = new File(context.getFilesDir(), "font/" + fontname[pos]);
                                if (file.exists()) {
                                    saveTempData(getAdapterPosition());
                                    notifyDataSetChanged();
                                } else {

                                    if (connectionDetector.check_internet(context)) {
                                        // The thread-pool executor lets this download run
                                        // alongside others instead of waiting behind the row-0
                                        // fetch on the serial executor.
                                        new DownloadFileFromURL(fontname[pos],progress,isChecked,pos).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                                    } else {
                                        mCommonFunction.showSnackBar(v, context.getResources().getString(R.string.no_internet_available));
                                    }
                                }
                            } else {
                                // A locked row hides its check and hands off to
                                // FontSizeSettings.promptUpgrade; neither pos nor mPosValue
                                // changes.
                                isChecked.setVisibility(View.GONE);
                                FontSizeSettings.promptUpgrade(context);

                            }
                    }
                    else if (getAdapterPosition() >= 0)
                    {
                        // A tap without an adapter position (-1) changes nothing.
                        File file = new File(context.getFilesDir(), "font/" + fontname[getAdapterPosition()]);
                        if (file.exists()) {
                            saveTempData(getAdapterPosition());
                            notifyDataSetChanged();
                        } else if (connectionDetector.check_internet(context)) {
                            // Unlike the locked branch, pos is not set before the download;
                            // onPostExecute sets it once the file is complete.
                            new DownloadFileFromURL(fontname[getAdapterPosition()],progress,isChecked,getAdapterPosition()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else {
                            mCommonFunction.showSnackBar(v, context.getResources().getString(R.string.no_internet_available));
                        }

                    }
                }
            });
        }

        @Override
        public void onClick(View view) {
        }

    }
    /**
     * Downloads one font into filesDir/font/<fontName>, the font of row position. The progress and
     * check views are optional and are null when started from binding.
     */
    private class DownloadFileFromURL extends AsyncTask<Void ,Integer,String>
    {
        String fontName;
        ImageView isChecked;
        private ProgressBar progress;
        /**
         * Row whose font this task fetches; it becomes pos only after a tapped download succeeds.
         */
        int position;
        public static final String TAG = "DownloadFileFromURL";
        public DownloadFileFromURL(String fontName,ProgressBar progress,ImageView isChecked,int position) {
            this.fontName=fontName;
            this.position=position;
            // A missing view stays null, and every UI step below checks for null before touching
            // it.
            if(progress!=null)
            {
                this.progress=progress;
            }
            if(isChecked!=null)
            {
                this.isChecked=isChecked;
            }

        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the background work, swapping the row's check for the
            // spinner.
            if(isChecked!=null) {
                isChecked.setVisibility(View.GONE);
            }
            if(progress!=null) {
                progress.setVisibility(View.VISIBLE);
            }


        }

        @Override
        protected String doInBackground(Void... params) {

                URL url = null;
                // The connection is checked again on the worker thread; when offline the task
                // skips the fetch and returns null.
                if (connectionDetector.check_internet(context)) {
                    try {
                        // The font name is appended unchanged to a fixed base address.
                        url = new URL("https://fonts.example/apps/signturestamp/fonts/" + fontName);

                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    HttpURLConnection urlConnection = null;
                    if (url != null) {
                        try {
                            urlConnection = (HttpURLConnection) url.openConnection();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                    // The try/finally ensures the connection is disconnected however the copy
                    // ends.
                    try {
                        InputStream in = null;
                        if (urlConnection != null) {
                            try {
                                in = new BufferedInputStream(urlConnection.getInputStream());

                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                        OutputStream os = null;


                        // No file is created without a stream to fill it.
                        if (in != null && context != null && context.getFilesDir() != null) {
                            try {
                                // Writes to the same filesDir/font/<name> path that binding and
                                // tapping check for.
                                os = new FileOutputStream(context.getFilesDir().toString() + "/font/" +
                                        fontName);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }


                        int bytesRead = -1;
                        // Copies in 1024-byte chunks; read returns -1 at end of stream, which ends
                        // the loop.
                        byte[] buffer = new byte[1024];
                        try {

                            if (in != null) {

                                while ((bytesRead = in.read(buffer)) != -1) {
                                    os.write(buffer, 0, bytesRead);
                                }
                                // The output is flushed and both streams are closed before the
                                // name is returned, so a non-null result means the file is
                                // complete on disk.
                                os.flush();
                                os.close();
                                in.close();
                                return fontName;

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A broken copy is closed and its partial file removed, so the font
                            // does not count as downloaded.
                            try {
                                in.close();
                                if (os != null) {
                                    os.close();
                                }
                            } catch (IOException ignored) {
                            }
                            if (os != null) {
                                new File(context.getFilesDir(), "font/" + fontName).delete();
                            }
                        }

                    } finally {

                        // Releases the HTTP connection on every path through the try above.
                        urlConnection.disconnect();
                    }
                }


            // The font name is returned only when the whole file was written.
            return null;
        }


        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

        }

        @Override
        protected void onPostExecute(String o) {

            if(isChecked!=null) {
                // Runs on the UI thread whether or not the download worked, restoring the check
                // and hiding the spinner.
                isChecked.setVisibility(View.VISIBLE);
            }
            if(progress!=null) {
                progress.setVisibility(View.GONE);
            }
            // A tapped download selects its own font once the whole file is written. The
            // automatic row-0 fetch only redraws.
            if (o != null && isChecked != null) {
                pos = position;
                saveTempData(position);
            }
            // A redraw rebinds every row; a row whose file now exists hides mlinear and shows its
            // check if it matches mPosValue.
            notifyDataSetChanged();


        }
    }

}
