/*
 * Shows a single-choice list for one signature setting and stores the chosen entry when the user
 * confirms. newInstance puts the list models, a list type and a selection number into the
 * arguments. onAttach reads them in setListItem and builds one adapter: the models feed the type
 * "1" adapter, and the font name array feeds the type "2" adapter. onCreateView then inflates the
 * views, and onResume attaches that adapter and scrolls it. On back, changesAny compares the
 * stored value with the adapter position and may offer a save dialog. saveData writes the position
 * and leaves, and a background task can fetch missing font files into the app's font folder with a
 * progress dialog.
 */
package com.ralremex.autosignaturestamponphotos.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralremex.autosignaturestamponphotos.AutoStamperApplication;
import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.WebService.FontData;
import com.ralremex.autosignaturestamponphotos.activity.SP;
import com.ralremex.autosignaturestamponphotos.activity.SignatureStamperActivity;
import com.ralremex.autosignaturestamponphotos.adapter.SingleListItemFontAdapter;
import com.ralremex.autosignaturestamponphotos.adapter.SingleListItemFontStyleAdapter;
import com.ralremex.autosignaturestamponphotos.database.FontDataBase;
import com.ralremex.autosignaturestamponphotos.model.SingleItemListModel;
import com.ralremex.autosignaturestamponphotos.nativehandle.A;
import com.ralremex.autosignaturestamponphotos.nativehandle.U;
import com.ralremex.autosignaturestamponphotos.nativehandle.X;
import com.ralremex.autosignaturestamponphotos.network.ConnectionDetector;
import com.ralremex.autosignaturestamponphotos.utilitis.AK;
import com.ralremex.autosignaturestamponphotos.utilitis.CommonFunction;
import com.ralremex.autosignaturestamponphotos.utilitis.HelperClass;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class SingleItemListFragment extends Fragment implements View.OnClickListener {
    View view;
    /**
     * Bundle keys shared by newInstance and setListItem. Renaming one without the other leaves the
     * list, type or selection number unread.
     */
    public static final String ARG_LIST_ITEM_ARRAY = "listitemarray";
    public static final String TAG = SingleItemListFragment.class.getSimpleName();
    public final static String ARG_LIST_ITEM_TYPE = "listitemtype";
    private static final String ARG_SECTION_LIST_NUMBER = "section_list_number";
    private SignatureStamperActivity.OnBackPressedListener onBackPressedListener;
    private RecyclerView mRecyclerView;
    private SingleListItemFontAdapter mSingleListItemFontAdapter;
    private SingleListItemFontStyleAdapter mSingleListItemFontStyleAdapter;
    private ArrayList<SingleItemListModel> singleItemListModels = new ArrayList<>();
    private String listType;
    private Tracker mTracker = null;
    private TextView mTextViewListHeader;
    private TextView mTextViewToolbarTitle;
    private ImageView mToolbarImageViewBack, mToolbarImageViewSelect;
    /**
     * Copied from the arguments in setListItem. Only the value 2 makes changesAny or saveData act;
     * every other value is a no-op in both.
     */
    private int selctionNumber;
    DrawerLayout mDrawerLayout;

    // Native helpers used by the nativehandle classes
    static {
        System.loadLibrary("Native");
    }

    /**
     * The list type must be "1" or "2" for an adapter to be built. Any other type leaves both
     * adapters null, and onResume then attaches nothing.
     */
    public static SingleItemListFragment newInstance(ArrayList<SingleItemListModel> singleItemListModelArrayList,
                                                     String listItemType, int number) {
        SingleItemListFragment fragment = new SingleItemListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_LIST_ITEM_ARRAY, singleItemListModelArrayList);
        args.putString(ARG_LIST_ITEM_TYPE, listItemType);
        args.putInt(ARG_SECTION_LIST_NUMBER, number);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Result holder for changesAny. It is reset to false in saveData too, so a save never leaves a
     * stale true behind.
     */
    private boolean flag = false;
    private ConnectionDetector mConnectionDetector = new ConnectionDetector();
    /**
     * Only cancelled here, in onClick and in saveData; the null checks let those paths run when no
     * download was started.
     */
    private DownloadFileFromURL downloadFileFromURL;
    private CommonFunction mCommonFunction;
    String fontname[];
    private AK appPreferences;

    private ArrayList<FontData> fontDatas;

    public SingleItemListFragment() {
    }

    /**
     * Runs after onAttach, so setListItem has already built the adapter that onResume later
     * attaches. Any exception while binding views returns null, which leaves the fragment without
     * a view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Inflated without a parent, so the layout's root params are not applied from the
            // container.
            View rootView = View.inflate(getActivity(), R.layout.partial_recyclerview_single_item, null);
            view = rootView;
            mTextViewListHeader = (TextView) rootView.findViewById(R.id.tv_recycler_view_list_header);
            mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view_single_item);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mTextViewToolbarTitle = (TextView) rootView.findViewById(R.id.toolbar_title);
            mToolbarImageViewBack = (ImageView) rootView.findViewById(R.id.toolbar_back);
            mToolbarImageViewSelect = (ImageView) rootView.findViewById(R.id.toolbar_select);
            mToolbarImageViewSelect.setVisibility(View.VISIBLE);
            // The tracker is only fetched below Android O; on newer versions mTracker stays null,
            // and onResume skips the screen hit.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                AutoStamperApplication application = (AutoStamperApplication) getActivity().getApplication();
                mTracker = application.getDefaultTracker();
            }
            mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
            // Locks the activity's drawer closed while this list is shown, so a swipe cannot open
            // it.
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            fontname = getResources().getStringArray(R.array.font_name_array);
            // fontDataBase is set when the fragment object is constructed, so it is ready here
            // before any view is shown.
            fontDataBase.openConnection(getContext());
            return rootView;
        } catch (Exception e) {
        }

        return null;
    }
AdView mAdView;
    /**
     * Uses the root view stored in onCreateView, so it must not run before the view exists. It is
     * called on every resume and loads a fresh ad request each time.
     */
    private void loadadpBanner() {
        mAdView =  view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onResume() {

        super.onResume();
        if (isAdded()) {
            try {
                loadadpBanner();
                if (mTracker != null) {
                    mTracker.setScreenName(getContext().getResources().getString(R.string.signature_foramt_fragment));
                    mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                }
                // Helpers are rebuilt on each resume; mCommonFunction must exist before the
                // download task's onPreExecute uses it to create the dialog.
                appPreferences = new AK(getActivity());

                A.V(getContext());
                mCommonFunction = new CommonFunction();
                mTextViewToolbarTitle.setText(getContext().getResources().getString(R.string.signature));
                mToolbarImageViewBack.setOnClickListener(this);
                mToolbarImageViewSelect.setOnClickListener(this);
                FloatingActionButton fabActionButton = (FloatingActionButton) getActivity().findViewById(R.id.fab);
                fabActionButton.setVisibility(View.GONE);
                // The scroll rule keeps the chosen row visible: position 7 scrolls to row 7, while
                // position 2 or 3 stays at the top (row 0).
                switch (listType) {
                    case "1":
                        mRecyclerView.setAdapter(mSingleListItemFontAdapter);
                        if (mSingleListItemFontAdapter.getPosition() > 3) {
                            mRecyclerView.scrollToPosition(mSingleListItemFontAdapter.getPosition());
                        } else {
                            mRecyclerView.scrollToPosition(0);
                        }
                        mTextViewListHeader.setText(getContext().getResources().getString(R.string.date_time_font_size));
                        break;
                    case "2":
                        mRecyclerView.setAdapter(mSingleListItemFontStyleAdapter);
                        if (mSingleListItemFontStyleAdapter.getPosition() > 3) {
                            mRecyclerView.scrollToPosition(mSingleListItemFontStyleAdapter.getPosition());
                        } else {
                            mRecyclerView.scrollToPosition(0);
                        }
                        mTextViewListHeader.setText(getContext().getResources().getString(R.string.date_time_font_format));
                        break;

                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            setListItem();
            // Registered with the activity for back presses. With unsaved changes it asks first;
            // otherwise it pops this fragment off the back stack.
            onBackPressedListener = new SignatureStamperActivity.OnBackPressedListener() {
                @Override
                public void doBack() {
                    if (changesAny()) {
                        discardDialog();
                    } else {
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                }
            };
            ((SignatureStamperActivity) getActivity()).setOnBackPressedListener(onBackPressedListener);
        } catch (IndexOutOfBoundsException e) {
            // Runs if setListItem or the listener setup throws an IndexOutOfBoundsException, and
            // clears the list's recycled row views.
            mRecyclerView.getRecycledViewPool().clear();
        }

    }

    /**
     * The yes button keeps the change: it calls saveData, which stores the position and leaves.
     * The no button pops the fragment without storing anything.
     */
    public void discardDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getContext().getResources().getString(R.string.discard_message));
        builder.setPositiveButton(getContext().getResources().getString(R.string.yes_c), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                saveData();

            }
        });
        builder.setNegativeButton(getContext().getResources().getString(R.string.no_c), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        builder.create().show();
    }


    @Override
    public void onDetach() {
        try {
            // Clears the activity's reference so back presses after detach no longer reach this
            // fragment's listener.
            onBackPressedListener = null;
            ((SignatureStamperActivity) getActivity()).setOnBackPressedListener(onBackPressedListener);
        } catch (Exception e) {

        }

        super.onDetach();

    }

    private boolean changesAny() {
        try {
            // Starts from false on each call, so a change undone since the last back asks nothing.
            flag = false;
            // Only selection number 2 can yield true; cases 0, 1 and 3 to 6, and the default, all
            // return false.
            switch (selctionNumber) {
                case 0:
                    flag = false;
                    break;
                case 1:
                    flag = false;
                    break;
                case 2:
                    if (listType != null)
                        switch (listType) {
                            case "1":
                                // A change means the value returned by U.S() differs from the font
                                // adapter's current position.
                                if (U.S() != mSingleListItemFontAdapter.getPosition()) {
                                    flag = true;
                                }
                                break;

                            case "2":
                                if (X.S() != mSingleListItemFontStyleAdapter.getPosition()) {
                                    flag = true;
                                }
                                // Besides comparing, this branch reattaches the style adapter and
                                // repeats onResume's scroll rule (above 3 scrolls to the row, else
                                // to the top).
                                mRecyclerView.setAdapter(mSingleListItemFontStyleAdapter);
                                if (mSingleListItemFontStyleAdapter.getPosition() > 3) {
                                    mRecyclerView.scrollToPosition(mSingleListItemFontStyleAdapter.getPosition());
                                } else {
                                    mRecyclerView.scrollToPosition(0);
                                }
                                break;

                            default:
                                flag = false;
                                break;

                        }
                    break;
                case 3:
                    flag = false;
                    break;
                case 4:
                    flag = false;
                    break;
                case 5:
                    flag = false;
                    break;
                case 6:
                    flag = false;
                    break;
                default:
                    flag = false;
                    break;
            }
        } catch (Exception e) {
        }
        return flag;
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.toolbar_back:
                    // Stops a running font download before leaving, so the task does not keep
                    // writing files behind a closed screen.
                    if (downloadFileFromURL != null) {
                        downloadFileFromURL.cancel(true);
                    }
                    getActivity().onBackPressed();
                    break;

                case R.id.toolbar_select:
                    saveData();
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
        }
    }

    private void saveData() {
        Log.e("Fragment LOG", "FRAGMETLOG1234" + selctionNumber + listType);
        flag = false;
        if (downloadFileFromURL != null) {
            downloadFileFromURL.cancel(true);
        }
        // Only selection number 2 stores anything. Type "1" passes the font adapter position to
        // U.Z. Type "2" passes the style adapter position to X.Z and also saves the selected font
        // name.
        switch (selctionNumber) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                if (listType != null)
                    switch (listType) {
                        case "1":
                            U.Z(mSingleListItemFontAdapter.getPosition());
                            break;
                        case "2":
                            X.Z(mSingleListItemFontStyleAdapter.getPosition());
                            Log.e("Fragment LOG", "FRAGMETLOG" + mSingleListItemFontStyleAdapter.getSelectedFontName());
                            // Stores the selected font name under the "FONYYTPEFACEC" key,
                            // alongside the position stored through X.Z.
                            new SP(getContext()).setString(getContext(),"FONYYTPEFACEC",mSingleListItemFontStyleAdapter.getSelectedFontName());

                            break;
                    }
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
            case 6:
                break;
            case 7:


        }
        // Leaves through the activity's back handling rather than popping the back stack directly.
        getActivity().onBackPressed();

    }

    private FontDataBase fontDataBase = FontDataBase.getDatabaseConn();

    /**
     * Any exception here is swallowed, which leaves listType or the adapters unset for onResume.
     */
    private void setListItem() {
        try {
            Bundle bundle = this.getArguments();
            singleItemListModels = bundle.getParcelableArrayList(ARG_LIST_ITEM_ARRAY);
            if (bundle != null) {
                listType = bundle.getString(ARG_LIST_ITEM_TYPE);
                selctionNumber = bundle.getInt(ARG_SECTION_LIST_NUMBER);

                // Creates the font folder under the app's files dir; the download task writes each
                // font file into it.
                File Internalfile = new File(getActivity().getFilesDir(), "font");
                if (!Internalfile.exists()) {
                    Internalfile.mkdir();
                }
                if (listType != null)
                    switch (listType) {
                        case "1":
                            mSingleListItemFontAdapter = new SingleListItemFontAdapter(getActivity(), singleItemListModels, selctionNumber);
                            break;
                        case "2":
                            // Reloads the same array read in onCreateView, because onAttach runs
                            // first and fontname is still null at this point.
                            fontname = getResources().getStringArray(R.array.font_name_array);
                            Log.e("::Font_Array::", "setListItem: " + fontname.length);
                            mSingleListItemFontStyleAdapter = new SingleListItemFontStyleAdapter(getActivity(), fontname, selctionNumber);
                            break;
                    }

            }

        } catch (Exception e) {
        }
    }

    /**
     * Downloads each listed font whose file is not already in the font folder, showing progress in
     * the dialog from mCommonFunction.
     */
    private class DownloadFileFromURL extends AsyncTask<Void, Integer, String> {
        /**
         * current is the zero-based index of the file in progress and total is the number of
         * files, both read by onProgressUpdate for the dialog title.
         */
        int current = 0;
        int total = 0;

        public final String TAG = DownloadFileFromURL.class
                .getSimpleName();
        Context context;
        ArrayList<FontData> f_url;

        private DownloadFileFromURL(ArrayList<FontData> f_url, Context context) {
            this.context = context;
            this.f_url = f_url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                A.V(context);
                // The dialog must be created here so that onProgressUpdate and onPostExecute find
                // pDownloadDialog set.
                mCommonFunction.createDownloadDialog(context);

            } catch (Exception e) {
                Log.e(TAG, "onPreExecute: " + e.getMessage());
            }

        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                int read_byte = 0;
                // Files are fetched one after another; an IOException or NullPointerException on
                // any file ends the loop, so the files after it are not attempted.
                for (int i = 0; i < f_url.size(); i++) {
                    String name = f_url.get(i).getFontName();

                    File rFile = new File(getContext().getFilesDir(), "font/" + name
                    );
                    current = i;
                    total = f_url.size();
                    // Files that already exist are skipped, so a repeat run only fetches the
                    // missing ones.
                    if (!rFile.exists()) {
                        // Records the name of the font being fetched; it is cleared to an empty
                        // string after the last item.
                        appPreferences.setString(HelperClass.CURRENT_DOWNLOAGING_FONT, name, false);
                        URL f_url_full = new URL("http://downloads.example/apps/signturestamp/fonts/" + f_url.get(i).getFontName());
                        HttpURLConnection connection = (HttpURLConnection) f_url_full.openConnection();
                        // this will be useful so that you can show a typical 0-100%
                        // progress bar
                        int fileLength = connection.getContentLength();
                        try {
                            // download the file
                            InputStream input = new BufferedInputStream(
                                    connection.getInputStream());
                            OutputStream output = new FileOutputStream(getActivity().getFilesDir().toString() + "/font/" + name);
                            byte data[] = new byte[1024];
                            long total = 0;
                            while ((read_byte = input.read(data)) != -1) {
                                total += read_byte;
                                // publishing the progress....
                                // After this onProgressUpdate will be called
                                publishProgress((int) ((total * 100) / fileLength));
                                output.write(data, 0, read_byte);
                            }
                            // flushing output
                            output.flush();
                            // closing streams
                            output.close();
                            input.close();
                            // 101 is outside the 0 to 100 percent range and marks one finished
                            // file; onProgressUpdate then refreshes the list instead of the bar.
                            publishProgress(101);
                        } finally {
                            connection.disconnect();
                        }
                    }
                    // Runs on the last index whether or not that file was downloaded. For
                    // selection number 2 it sets the all-fonts flag once, then clears the
                    // current-font name.
                    if (i == (f_url.size() - 1)) {
                        if (selctionNumber == 2 && !appPreferences.getBoolean(HelperClass.IS_ALL_SIGNATURE_FONT_DOWNLOADED, false)) {
                            appPreferences.setBoolean(HelperClass.IS_ALL_SIGNATURE_FONT_DOWNLOADED, true);
                        }
                        appPreferences.setString(HelperClass.CURRENT_DOWNLOAGING_FONT, "", false);

                    }

                }
            } catch (IOException | NullPointerException e) {
                Log.e(TAG, "doInBackground: " + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            try {
                // The percentage sets the bar, and the title uses the file index and count, so the
                // first of three files shows "Downloading.. 0/3".
                if (progress[0] != 101) {
                    if (mCommonFunction.pDownloadDialog != null) {
                        mCommonFunction.pDownloadDialog.setProgress(progress[0]);
                        mCommonFunction.pDownloadDialog.setTitle("Downloading.. " + current + "/" + total);
                    }
                } else {
                    mSingleListItemFontStyleAdapter.notifyDataSetChanged();
                }

            } catch (Exception e) {
                Log.e(TAG, "onProgressUpdate: " + e.getMessage());
            }
        }

        @Override
        protected void onPostExecute(String message) {
            try {
                if (mCommonFunction.pDownloadDialog != null) {
                    mCommonFunction.pDownloadDialog.dismiss();
                }
                // Refreshes the style list once more so rows for newly downloaded fonts are
                // redrawn after the dialog closes.
                mSingleListItemFontStyleAdapter.notifyDataSetChanged();

            } catch (Exception e) {
                Log.e(TAG, "onPostExecute: " + e.getMessage());
            }
        }

    }


}
