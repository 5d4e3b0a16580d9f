/*
 * Builds a help-and-support screen whose rows open other screens of the app, open a page in the
 * in-app browser, or hand a web address to the system through an ACTION_VIEW intent. onCreate
 * inflates the layout and calls init, which finds the views, shows the version name, wires the
 * privacy row and fetches the analytics tracker below API 26. Each onResume reports a screen view
 * when a tracker exists, and requests a banner ad when there is a connection and F.O() returns
 * true. It then sets the toolbar title and makes this activity the click listener of the other
 * rows, and onClick routes clicks by view id.
 */
package com.ralremex.autosignaturestamponphotos.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ralremex.autosignaturestamponphotos.AutoStamperApplication;
import com.ralremex.autosignaturestamponphotos.BuildConfig;
import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.nativehandle.F;
import com.ralremex.autosignaturestamponphotos.nativehandle.V;
import com.ralremex.autosignaturestamponphotos.network.ConnectionDetector;
import com.ralremex.autosignaturestamponphotos.utilitis.SingleClickListener;

public class HelpSupportsActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView mToolbarImageViewNav;
    private RelativeLayout mRelativeLayoutAboutUs, mRelativeLayoutTermsCondition, mRelativeLayoutPrivacyPolicy, mRelativeLayoutWebsite, mRelativeLayoutFaq, mRelativeLayoutContactSupport, mRelativeLayoutSendError;
    private TextView mTextViewToolbarTitle;
    /**
     * Stays null from API 26 (O) upward, because init only fetches it below that level; onResume
     * checks for null before sending a hit.
     */
    private Tracker mTracker = null;
    /**
     * Taken from the layout in onCreate, so onDestroy has a view to destroy even when onResume
     * never requests an ad.
     */
    private AdView mAdView;


    /**
     * Starts at 1; onAdLoaded calls V.L() only while it still equals 1.
     */
    public static int isLoaded = 1;

    static {
        // Runs once, when the class is first initialized, before any instance exists; a missing
        // library makes it throw UnsatisfiedLinkError.
        System.loadLibrary("Native");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_supports);
        // Must follow setContentView, because init looks up views that exist only after the layout
        // is inflated.
        init();
        mAdView = findViewById(R.id.adView);

    }

    private void init() {
        mToolbarImageViewNav = (ImageView) findViewById(R.id.toolbar_back);
        mRelativeLayoutWebsite = (RelativeLayout) findViewById(R.id.relativelayout_website);
        mRelativeLayoutFaq = (RelativeLayout) findViewById(R.id.relativelayout_faq);
        mRelativeLayoutContactSupport = (RelativeLayout) findViewById(R.id.relativelayout_contact_support);
        mRelativeLayoutSendError = (RelativeLayout) findViewById(R.id.relativelayout_senderror);
        mRelativeLayoutAboutUs = (RelativeLayout) findViewById(R.id.relativelayout_aboutus);
        mRelativeLayoutPrivacyPolicy = (RelativeLayout) findViewById(R.id.relativelayout_privacy_policy);
        // The privacy row gets its own SingleClickListener here, once, and is not among the rows
        // given this activity as listener, so its clicks never reach the switch in onClick.
        mRelativeLayoutPrivacyPolicy.setOnClickListener(new SingleClickListener() {
            @Override
            public void performClick(View v) {
                callBrowser("https://sites.google.com/view/example-apps");
            }
        });
        mRelativeLayoutTermsCondition = (RelativeLayout) findViewById(R.id.relativelayout_terms_condition);
        mTextViewToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        TextView mTextViewVersionValue = (TextView) findViewById(R.id.textview_version_value);
        // Shows the versionName baked into BuildConfig at build time.
        mTextViewVersionValue.setText(BuildConfig.VERSION_NAME);
        // Obtain the shared Tracker instance.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // The cast needs the Application object to be an AutoStamperApplication, or it throws
            // ClassCastException.
            mTracker = ((AutoStamperApplication) getApplication()).getDefaultTracker();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped on API 26 and above, where init never sets the tracker.
        if (mTracker != null) {
            mTracker.setScreenName(getResources().getString(R.string.help_support_fragment));
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
        // Offline, no ad request is made on this resume.
        if (new ConnectionDetector().check_internet(this)) {

            if (F.O()) {


                // Only the view inflated from the layout gets the listener and the request.
                mAdView = (AdView) findViewById(R.id.adView);
                // A fresh request is built on every resume, so coming back to this screen asks for
                // another ad.
                final AdRequest adRequest = new AdRequest.Builder().build();
                // The listener is set again on every resume and replaces the previous one.
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        mAdView.setVisibility(View.VISIBLE);
                        // V.L() runs only after a successful load, and only while the static flag
                        // still holds 1.
                        if (isLoaded == 1) {

                            V.L();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Code to be executed when an ad request fails.
                        super.onAdFailedToLoad(adError);
                        // The banner stays GONE until a later load succeeds.
                        mAdView.setVisibility(View.GONE);
                    }
                });
                // The request is sent after the listener is set, so both load callbacks reach it.
                mAdView.loadAd(adRequest);
            }
        }
        mTextViewToolbarTitle.setText(getResources().getString(R.string.nav_help_support));
        // Runs on every resume; a view keeps one click listener, so repeated calls replace it and
        // don't stack handlers.
        mToolbarImageViewNav.setOnClickListener(this);
        mRelativeLayoutWebsite.setOnClickListener(this);
        mRelativeLayoutFaq.setOnClickListener(this);
        mRelativeLayoutContactSupport.setOnClickListener(this);
        mRelativeLayoutSendError.setOnClickListener(this);
        mRelativeLayoutAboutUs.setOnClickListener(this);
        mRelativeLayoutTermsCondition.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // An id not listed here, such as the privacy row's, does nothing.
        switch (view.getId()) {
            case R.id.toolbar_back:
                // Closes only this screen, returning to whatever screen opened it.
                HelpSupportsActivity.this.finish();
                break;
            case R.id.relativelayout_website:
                // Unlike the about-us row, the website opens in whatever app handles the link; if
                // none does, startActivity throws ActivityNotFoundException.
                Intent mIntent = new Intent(Intent.ACTION_VIEW);
                mIntent.setData(Uri.parse("http://www.vendor.example/"));
                startActivity(mIntent);
                break;
            case R.id.relativelayout_faq:
                startActivity(new Intent(HelpSupportsActivity.this, FrequentAnswerQuestionActivity.class));
                break;
            case R.id.relativelayout_contact_support:
                startActivity(new Intent(HelpSupportsActivity.this, ContactSupportsActivity.class));
                break;
            case R.id.relativelayout_senderror:
                startActivity(new Intent(HelpSupportsActivity.this, SendAnErrorActivity.class));
                break;
            case R.id.relativelayout_aboutus:
                callBrowser("http://www.vendor.example/about-us-app");
                break;
            case R.id.relativelayout_terms_condition:
                // Terms and privacy open the same address.
                callBrowser("https://sites.google.com/view/example-apps");
                break;
        }
    }

    /**
     * Sends the URL as intent data. InternalBrowserActivity loads it as given.
     */
    private void callBrowser(String url) {
        // An explicit intent; the receiving activity reads the address back with getData().
        Intent mIntent = new Intent(HelpSupportsActivity.this, InternalBrowserActivity.class);
        mIntent.setData(Uri.parse(url));
        startActivity(mIntent);
    }

    @Override
    protected void onDestroy() {
        // The banner is released with the screen.
        mAdView.destroy();
        // The banner is destroyed before super.onDestroy() runs.
        super.onDestroy();
    }
}
