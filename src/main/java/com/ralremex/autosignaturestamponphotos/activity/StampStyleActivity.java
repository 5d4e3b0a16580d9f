/*
 * Shows a vertical list of stamp font names for the user to pick, and saves the choice when they
 * confirm. init sets up the views, creates a font folder under the app's files directory and
 * builds the StampStyleAdapter. The select button calls saveData. Back goes through changesAny,
 * which compares the adapter's position with X.S(); if they differ, discardDialog asks whether to
 * save. saveData passes the position to X.Z, stores the font name as a preference and finishes.
 * onResume requests a banner ad only when ConnectionDetector reports a connection and F.O()
 * returns true.
 */
package com.ralremex.autosignaturestamponphotos.activity;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.adapter.StampStyleAdapter;
import com.ralremex.autosignaturestamponphotos.nativehandle.F;
import com.ralremex.autosignaturestamponphotos.nativehandle.V;
import com.ralremex.autosignaturestamponphotos.nativehandle.X;
import com.ralremex.autosignaturestamponphotos.network.ConnectionDetector;

import java.io.File;

public class StampStyleActivity extends AppCompatActivity {

    StampStyleAdapter mStampStyleAdapter;
    RecyclerView mRecyclerView;
    TextView mTextViewListHeader;
    String[] fontname;
    PreferenceStore mSP;
    ImageView mToolbarImageViewBack, toolbar_select;
    ConnectionDetector mConnectionDetector;
    private AdView mAdView;
    /**
     * Set to true by changesAny when the positions differ; nothing in this class sets it back to
     * false.
     */
    boolean flag = false;
    /**
     * Public and static, so every instance shares it; onAdLoaded calls V.L() only while it holds
     * 1.
     */
    public static int isLoaded = 1;

    static {
        // Runs once when the class is initialised, so the library is loaded before any X, F or V
        // call below.
        System.loadLibrary("Native");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stamp_style);

        // init must run before onResume, because it creates mConnectionDetector and the adapter
        // that later callbacks read.
        init();
        mAdView = findViewById(R.id.adView);

        // onCreate already runs on the main thread, so this runnable runs at once and replaces the
        // PreferenceStore made in init.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSP = new PreferenceStore(StampStyleActivity.this);
            }
        });

    }

    private void init() {
        // Context.getColor(int) exists only from API 23 (M), so the status-bar colour is set only
        // on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            w.setStatusBarColor(getColor(R.color.colorPrimaryDark));
        }
        mSP = new PreferenceStore(this);
        mConnectionDetector = new ConnectionDetector();
        mTextViewListHeader = findViewById(R.id.tv_recycler_view_list_header);
        mRecyclerView = findViewById(R.id.recycler_view_single_item);
        toolbar_select = findViewById(R.id.toolbar_select);
        toolbar_select.setVisibility(View.VISIBLE);
        mToolbarImageViewBack = findViewById(R.id.toolbar_back);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mTextViewListHeader.setText(getResources().getString(R.string.signature_font_format));
        // mkdir creates just this one level, which is enough because getFilesDir already exists.
        File f = new File(getFilesDir(), "font");
        if (!f.exists()) {
            f.mkdir();
        }

        toolbar_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveData();
            }
        });

        mToolbarImageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Called last, so mRecyclerView already has its layout manager when the adapter is
        // attached.
        setAdapter();
    }


    /**
     * Returns whether the chosen position differs from X.S(), and scrolls the list as a side
     * effect. Example: position 5 scrolls to row 5, while positions 0 to 3 scroll to the top.
     */
    private boolean changesAny() {
        if (X.S() != mStampStyleAdapter.getPosition()) {
            flag = true;
        }
        /*
         * scroll so that the selected item is visible on screen
         * */
        if (mStampStyleAdapter.getPosition() > 3) {
            mRecyclerView
                    .scrollToPosition(mStampStyleAdapter.getPosition());
        } else {
            mRecyclerView.scrollToPosition(0);
        }
        return flag;
    }

    /**
     * Both buttons dismiss the dialog first. Yes saves through saveData, and No finishes without
     * storing anything.
     */
    public void discardDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(getResources().getString(R.string.discard_message));
        builder.setPositiveButton(getResources().getString(R.string.yes_c),
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                        saveData();

                    }
                }
        );
        /* click on no option to discard any changes made */
        builder.setNegativeButton(getResources().getString(R.string.no_c),
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }
        );
        builder.create().show();
    }

    /**
     * Both the position and the font name come from the adapter's current selection. Anything that
     * reads this preference must use the exact key FONYYTPEFACEC.
     */
    private void saveData() {
        X.Z(mStampStyleAdapter.getPosition());
        mSP.setString(this, "FONYYTPEFACEC", mStampStyleAdapter.getSelectedFontName());
        finish();
    }

    @Override
    public void onBackPressed() {
        if (changesAny()) {
            discardDialog();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // With no connection, or with F.O() false, the banner is hidden and no request is made.
        if (!mConnectionDetector.check_internet(this) || !F.O()) {
            mAdView.setVisibility(View.GONE);
        } else {
            mAdView = findViewById(R.id.adView);

            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);

                    if (isLoaded == 1) {
                        // call native function
                        V.L();
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // A failed load hides the banner, so no empty ad space is left.
                    mAdView.setVisibility(View.GONE);
                }

            });
            // Each onResume sends a new request and replaces the previous listener.
            mAdView.loadAd(adRequest);

        }

    }


    private void setAdapter() {

        fontname = getResources().getStringArray(R.array.font_name_array);
        Log.e("FONTNAMEDEFAULT", "FONTNAME" + fontname);
        mStampStyleAdapter = new StampStyleAdapter(this, fontname, 0);
        mRecyclerView.setAdapter(mStampStyleAdapter);
    }

    @Override
    protected void onDestroy() {
        // The banner is released with the screen.
        mAdView.destroy();
        super.onDestroy();
    }
}
