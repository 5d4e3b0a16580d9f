/*
 * Splash screen that starts the background stamping work (a scheduled job on API 24 and above, a
 * started service below) and shows the version name. Each onCreate also increments the int
 * preference stored under fBanner. On every onResume it either loads an interstitial and, after
 * 5000 ms, shows it if it is ready, or simply waits 3000 ms; after either path, continueExecution
 * opens SignatureStamperActivity and finishes. onPause cancels any pending delayed runnable, and
 * the back key is ignored.
 */
package com.ralremex.autosignaturestamponphotos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ralremex.autosignaturestamponphotos.BuildConfig;
import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.nativehandle.NativeSetup;
import com.ralremex.autosignaturestamponphotos.nativehandle.NativeAdGate;
import com.ralremex.autosignaturestamponphotos.network.ConnectionDetector;
import com.ralremex.autosignaturestamponphotos.services.ImageStampingService;
import com.ralremex.autosignaturestamponphotos.services.JobSchedulerService;
import com.ralremex.autosignaturestamponphotos.utilitis.AppPreferences;
import com.ralremex.autosignaturestamponphotos.utilitis.SharePref;

public class SplashScreenActivity extends AppCompatActivity {
    SharePref moSharePref;
    /**
     * Main-thread handler for the delayed hand-off; onPause clears it.
     */
    Handler h = new Handler();
    private Activity mActivity;
    private InterstitialAd interstitialAd;
    ProgressBar splash_ProgressBar;
    private ConnectionDetector mConnectionDetector = new ConnectionDetector();
    private AppPreferences appPreferences;
    private int AppCount=0;
    static {
        // Loads the "Native" JNI library before NativeSetup is called in onCreate.
        System.loadLibrary("Native");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        splash_ProgressBar = findViewById(R.id.prograss_splash);
        mActivity = this;
        moSharePref = new SharePref(SplashScreenActivity.this);
        // API 24 and above schedule the job through JobSchedulerService; older versions start
        // ImageStampingService directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            JobSchedulerService.scheduleJob(this);
        } else {
            startService(new Intent(this, ImageStampingService.class));
        }

        TextView text_version_code = findViewById(R.id.text_version_code);
        text_version_code.setText("Version : " + BuildConfig.VERSION_NAME);
        // This first visibility setting is based only on connectivity; onResume sets it again
        // using NativeAdGate.O() as well.
        if (mConnectionDetector.check_internet(this)){
            splash_ProgressBar.setVisibility(View.VISIBLE);
        }else {
            splash_ProgressBar.setVisibility(View.GONE);
        }
        // Defaults to 0 when the key is missing, so the first run stores 1; a stored 4 becomes 5.
        AppCount=moSharePref.getIntPrefWD("fBanner",0);
        AppCount=AppCount+1;
        moSharePref.setIntPref("fBanner",AppCount);
        NativeSetup.V(mActivity);

    }
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loads the INTRESTITIAL_ID unit asynchronously; if it arrives within the 5000 ms wait in
        // onResume, it gets shown.
        InterstitialAd.load(this, getResources().getString(R.string.INTRESTITIAL_ID), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd mInterstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        interstitialAd = mInterstitialAd;
                        Log.e("ADDA12", "onAdLoaded");
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Once the ad is closed or fails to show, the app moves on to the
                                // main screen.
                                interstitialAd = null;
                                Log.e("ADDA12", "The ad was dismissed.");
                                continueExecution();
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitialAd = null;
                                Log.e("ADDA12", "The ad failed to show.");
                                continueExecution();
                            }
                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.e("ADDA12", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.e("ADDA12 11", loadAdError.getMessage());
                        // The field stays null, so when the 5000 ms timer fires it calls
                        // continueExecution without an ad.
                        interstitialAd = null;
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();

        splash_ProgressBar = findViewById(R.id.prograss_splash);
        // The ad path runs only when NativeAdGate.O() is true and the device is online; every
        // other case waits 3000 ms and moves on.
        if (NativeAdGate.O()) {
            if (mConnectionDetector.check_internet(this)) {
                splash_ProgressBar.setVisibility(View.VISIBLE);
                loadAd();

                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If the ad has not loaded after 5000 ms, the app continues without it.
                        if (interstitialAd != null) {

                            interstitialAd.show(SplashScreenActivity.this);
                        } else {
                            continueExecution();

                        }
                    }
                }, 5000);
            } else {
                splash_ProgressBar.setVisibility(View.GONE);
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        continueExecution();
                    }
                }, 3000);
            }

        } else {
            splash_ProgressBar.setVisibility(View.GONE);
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    continueExecution();
                }
            }, 3000);

        }
    }

    private void continueExecution() {
        // Opens the main screen, then finishes this one so that back from the main screen does not
        // return here.
        startActivity(new Intent(mActivity, SignatureStamperActivity.class));
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears every pending runnable on h, so no hand-off fires while the screen is in the
        // background; the next onResume posts a new one.
        h.removeCallbacksAndMessages(null);

    }

    /**
     * Left empty so the back key cannot skip or end the splash wait.
     */
    @Override
    public void onBackPressed() {
    }
}
