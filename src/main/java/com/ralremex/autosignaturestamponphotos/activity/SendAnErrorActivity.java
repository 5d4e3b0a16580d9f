/*
 * Lets a user type an error description and send it through CommonFunction.reportBug, with a
 * banner ad and Analytics screen tracking below Android O. onCreate inflates the layout and init
 * looks up the views. Click listeners are attached only in onResume, which also sets the title,
 * logs the screen and requests the banner. The toolbar send icon leads to SendMail, which checks
 * the text length and connectivity before sending.
 */
package com.ralremex.autosignaturestamponphotos.activity;

import android.app.Activity;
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
import com.ralremex.autosignaturestamponphotos.nativehandle.NativeAdGate;
import com.ralremex.autosignaturestamponphotos.nativehandle.AdImpressionReporter;
import com.ralremex.autosignaturestamponphotos.network.ConnectionDetector;
import com.ralremex.autosignaturestamponphotos.utilitis.CommonFunction;

//this page is use manually send an error report from an end user to an Developer....//
public class SendAnErrorActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Shared by all instances; impressions are reported only while it is 1.
     */
    public static int isLoaded = 1;
    static {
        System.loadLibrary("Native");
    }
    private ImageView mToolbarImageViewSelect;
    private ImageView mToolbarImageViewBack;
    private TextView mTextViewToolbarTitle;
    private AdView mAdView;
    private EditText mEditTextErrorMessage;
    private CommonFunction mCommonFunction = new CommonFunction();
    //Declare GoogleAnalytics Tracker
    private Tracker mTracker = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_an_error);
        init();
        // onResume looks up the same view again before requesting the ad.
        mAdView=(AdView)findViewById(R.id.adView);
    }

    //This method is use to initialize variable and layout object.//
    private void init() {
        mEditTextErrorMessage = (EditText) findViewById(R.id.edittext_error_message);
        mTextViewToolbarTitle = findViewById(R.id.toolbar_title);
        mToolbarImageViewBack = findViewById(R.id.toolbar_back);
        //Showing send button in toolbar for sending mail.
        mToolbarImageViewSelect = findViewById(R.id.toolbar_select);
        mToolbarImageViewSelect.setVisibility(View.VISIBLE);
        // Below API 26 the Analytics tracker is taken from the application. On newer devices
        // mTracker stays null and onResume skips screen logging.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            AutoStamperApplication application = (AutoStamperApplication) getApplication();
            mTracker = application.getDefaultTracker();
        }
    }
    @Override
    public void onClick(View v) {
        // Fetched once per click and passed into SendMail, so both the back path and the send path
        // can close the keyboard.
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        switch (v.getId()) {
            case R.id.toolbar_back:
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                this.finish();
                break;
            case R.id.toolbar_select:
                SendMail(v, imm);
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();

        //Setting screen name in analytics.
        if (mTracker != null) {
            mTracker.setScreenName(getResources().getString(R.string.send_error_fragment));
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        ConnectionDetector connectionDetector = new ConnectionDetector();

        // There is no else branch, so when offline or when NativeAdGate.O() is false the banner
        // keeps the visibility set in the layout.
        if (connectionDetector.check_internet(this) && NativeAdGate.O()) {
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
        mTextViewToolbarTitle.setText(getResources().getString(R.string.menu_send_error));
        // Set on every resume, so taps before the first resume have no handler.
        mToolbarImageViewBack.setOnClickListener(this);
        mToolbarImageViewSelect.setOnClickListener(this);
    }
    //Sending mail to support when an user sends the errors in the app.//
    private void SendMail(final View v, InputMethodManager imm) {
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        // Whitespace is stripped before counting. "Error in app" becomes "Errorinapp" (10
        // characters) and gets the snackbar, while "app crashes on save" counts 16 and goes on.
        // The text actually sent is only trimmed, so its inner spaces are kept.
        if (mEditTextErrorMessage.getText().toString().replaceAll("\\s+", "").length() < 12) {
            mCommonFunction.showSnackBar(mEditTextErrorMessage, getResources().getString(R.string.txt_send_error_message));
        } else {
            ConnectionDetector connectionDetector = new ConnectionDetector();
            if (connectionDetector.check_internet(this)) {
                // The body is the user's text prefixed with "Error message :". The recipient and
                // subject come from string resources.
                mCommonFunction.reportBug(this, getResources().getString(R.string.app_recipient),
                        getResources().getString(R.string.email_subject_send_error_title), "Error message :" + mEditTextErrorMessage.getText().toString().trim(), 10.0F);
            } else {
                // When offline the report is not sent, and the snackbar is anchored to the tapped
                // send icon.
                mCommonFunction.showSnackBar(v, getResources().getString(R.string.no_internet_available));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The banner is released with the screen.
        mAdView.destroy();
        super.onDestroy();
    }
}
