/*
 * Settings screen with one switch, plus a banner ad and Analytics screen tracking below Android O.
 * On every resume the switch is set from NativeFlag.N(), and settingToggle passes its checked
 * state to NativeOfferTime.T. onCreate sets up the tracker and views and may hide the banner until
 * one loads. onResume first calls NativeSetup.V(this), then requests the banner, updates the
 * title, logs the screen, syncs the switch and attaches the switch and row listeners.
 */
package com.ralremex.autosignaturestamponphotos.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ralremex.autosignaturestamponphotos.AutoStamperApplication;
import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.model.SingleItemListModel;
import com.ralremex.autosignaturestamponphotos.nativehandle.NativeSetup;
import com.ralremex.autosignaturestamponphotos.nativehandle.NativeAdGate;
import com.ralremex.autosignaturestamponphotos.nativehandle.NativeOfferTime;
import com.ralremex.autosignaturestamponphotos.nativehandle.AdImpressionReporter;
import com.ralremex.autosignaturestamponphotos.network.ConnectionDetector;
import com.ralremex.autosignaturestamponphotos.utilitis.AppPreferences;
import com.ralremex.autosignaturestamponphotos.utilitis.CommonFunction;

import java.util.ArrayList;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    ConnectionDetector mConnectionDetector;
    private CommonFunction mCommonFunction;
    private ImageView mToolbarImageViewNav;
    RelativeLayout rel_lay_upload_picture;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mToggle;
    private TextView mTextViewToolbarTitle;
    private AdView mAdView;
    private SwitchCompat mSwitchToggle;
    private ArrayList<SingleItemListModel> singleItemListModels = new ArrayList<>();
    private TextView mToggleText;
    private AppPreferences settingsHelper;
    private Tracker mTracker = null;

    /**
     * Shared by all instances; impressions are reported only while it is 1.
     */
    public static int isLoaded = 1;
    static {
        System.loadLibrary("Native");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Looked up before init because the gate check at the end of onCreate may hide it.
        mAdView = (AdView) findViewById(R.id.adView);
        mConnectionDetector = new ConnectionDetector();

        // The tracker exists only below API 26; elsewhere mTracker stays null and screen logging
        // is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            AutoStamperApplication application = (AutoStamperApplication) getApplication();
            mTracker = application.getDefaultTracker();
        }
        init();
        // Runs only at creation. The banner is hidden here when NativeAdGate.O() is true and the
        // device is online, until the banner requested in onResume loads; otherwise the layout
        // visibility stays.
        if (NativeAdGate.O()) {
            if (mConnectionDetector.check_internet(SettingActivity.this)) {
                mAdView.setVisibility(View.GONE);
            }
        }
    }
    private void init() {
        mTextViewToolbarTitle = findViewById(R.id.toolbar_title);
        mSwitchToggle = findViewById(R.id.switch_on_off);
        mToolbarImageViewNav = findViewById(R.id.toolbar_back);
        // The back listener is attached once here, while the switch and row listeners are attached
        // in onResume.
        mToolbarImageViewNav.setOnClickListener(this);
        rel_lay_upload_picture = findViewById(R.id.rel_lay_upload_picture);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called at the start of every resume, before the ad request and before the switch is
        // read.
        NativeSetup.V(this);

        if (mConnectionDetector.check_internet(this ) && NativeAdGate.O()) {
            mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                    if (isLoaded==1){
                        AdImpressionReporter.L();
                    }
                }
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    mAdView.setVisibility(View.GONE);
                }
            });
            mAdView.loadAd(adRequest);
        }
        mTextViewToolbarTitle.setText(getResources().getString(R.string.settings));
        if (mTracker != null) {
            mTracker.setScreenName(getResources().getString(R.string.setting_fragment));
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
        mCommonFunction = new CommonFunction();
        // Resets the switch from NativeFlag.N() on each resume, and settingToggle then passes that
        // same value back to NativeOfferTime.T.
        mSwitchToggle.setChecked(com.ralremex.autosignaturestamponphotos.nativehandle.NativeFlag.N());
        settingToggle();
        mSwitchToggle.setOnClickListener(this);
        rel_lay_upload_picture.setOnClickListener(this);
    }
    private void settingToggle() {
        // Equivalent to passing isChecked() directly: true gives T(true), false gives T(false).
        if (mSwitchToggle.isChecked()) {
            NativeOfferTime.T(true);
        } else {
            NativeOfferTime.T(false);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            // A SwitchCompat flips its checked state before the click listener runs, so the new
            // state is sent. For example, tapping a checked switch makes it unchecked and calls
            // T(false).
            case R.id.switch_on_off:
                settingToggle();
                break;
            // Tapping the row does not change the switch; it only sends the current state again.
            case R.id.rel_lay_upload_picture:
                settingToggle();

                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The banner is released with the screen.
        mAdView.destroy();
        super.onDestroy();
    }
}
