/*
 * Shows a form where the user types a support message and sends it through
 * CommonFunction.reportBug. onCreate inflates the layout, binds the views in init and keeps the
 * banner view. On devices older than Android O, init also gets the analytics tracker from the
 * application. Each onResume sends a screen-view hit, may load the banner, wires the toolbar
 * clicks and sets the title. onClick either closes the screen or checks the message length and
 * connectivity before sending, and onDestroy destroys the banner.
 */
package com.ralremex.autosignaturestamponphotos.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ralremex.autosignaturestamponphotos.AutoStamperApplication;
import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.nativehandle.F;
import com.ralremex.autosignaturestamponphotos.nativehandle.V;
import com.ralremex.autosignaturestamponphotos.network.ConnectionDetector;
import com.ralremex.autosignaturestamponphotos.utilitis.CommonFunction;

/**
 * This class is display Contact Support or Report Bug.
 */

public class ContactSupportsActivity extends AppCompatActivity implements View.OnClickListener {


    private EditText mEditTextContactSupport;
    private ImageView mToolbarImageViewSelect, mToolbarImageViewBack;
    private TextView mTextViewToolbarTitle;
    /**
     * Created with the activity and used both for snackbars and for handing the message to
     * reportBug.
     */
    private CommonFunction mCommonFunction = new CommonFunction();

    private AdView mAdView;
    /**
     * Stays null on Android O and later because init only fetches it below O, so onResume must
     * null-check it before sending hits.
     */
    private Tracker mTracker = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_supports);
        init();
        // Looked up here as well as in onResume, so onDestroy has a view to destroy even when no
        // ad was requested.
        mAdView = (AdView) findViewById(R.id.adView);
    }

    /**
     * Contact Support: Find View Id's
     */
    private void init() {
        mTextViewToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mEditTextContactSupport = (EditText) findViewById(R.id.edittext_contact_support);
        mToolbarImageViewBack = (ImageView) findViewById(R.id.toolbar_back);
        mToolbarImageViewSelect = (ImageView) findViewById(R.id.toolbar_select);
        // The select icon is made visible because it acts as the send button on this screen.
        mToolbarImageViewSelect.setVisibility(View.VISIBLE);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            AutoStamperApplication application = (AutoStamperApplication) getApplication();
            mTracker = application.getDefaultTracker();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mTracker != null) {
            mTracker.setScreenName(getResources().getString(R.string.contact_support_fragment));
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        // banner ads load only when online and the native check allows it
        if (new ConnectionDetector().check_internet(this)) {
            if (F.O()) {
                mAdView = (AdView) findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        mAdView.setVisibility(View.VISIBLE);
                        // isLoaded starts at 1, so V.L() runs after every successful load unless
                        // other code changes the field.
                        if (isLoaded == 1) {
                            V.L();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // A failed load hides the banner so it takes no space in the layout.
                        mAdView.setVisibility(View.GONE);
                    }
                });
                mAdView.loadAd(adRequest);
            }
        }

        //click listener
        mToolbarImageViewBack.setOnClickListener(this);
        // Reassigned on every resume; setOnClickListener replaces the previous listener, so the
        // clicks are not duplicated.
        mToolbarImageViewSelect.setOnClickListener(this);
        mTextViewToolbarTitle.setText(getResources().getString(R.string.email_subject_contact_support));
    }

    static {
        // Runs once, when the class is first initialized, so the "Native" library is loaded before
        // onResume calls F.O().
        System.loadLibrary("Native");
    }

    /**
     * Public and static, so it is shared by every instance and read inside the ad callback.
     */
    public static int isLoaded = 1;

    @Override
    public void onClick(View view) {
        // Fetched for both branches because each one hides the keyboard before finishing or
        // showing a snackbar.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (view.getId()) {
            case R.id.toolbar_back:
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                finish();
                break;
            case R.id.toolbar_select:
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // Messages under 12 characters are rejected; for example, "Need help" (9
                // characters) gets the error snackbar, while a 12-character message goes on to the
                // connectivity check.
                if (mEditTextContactSupport.length() < 12) {
                    mCommonFunction.showSnackBar(mEditTextContactSupport, getResources().getString(R.string.txt_send_error_message));
                } else {
                    if (new ConnectionDetector().check_internet(this)) {
                        // The recipient and subject come from string resources, and the typed text
                        // is prefixed with "Contact Support Message :"; 10f is passed through to
                        // reportBug unchanged.
                        mCommonFunction.reportBug(this, getResources().getString(R.string.app_recipient), getResources().getString(R.string.email_subject_contact_support),
                                "Contact Support Message :" + mEditTextContactSupport.getText().toString(), 10f);
                    } else {
                        mCommonFunction.showSnackBar(view, getResources().getString(R.string.no_internet_available));
                    }
                }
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
