/*
 * Shows a layout and then ends the app: after 3000 ms, or sooner when the activity pauses, it
 * requests garbage collection, finishes every activity in the task's affinity and exits the
 * process.
 */
package com.ralremex.autosignaturestamponphotos.activity;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.ralremex.autosignaturestamponphotos.R;

public class InterStitialAds extends AppCompatActivity {
    Handler h;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inter_stitial_ads);
        h = new Handler();
        h.postDelayed(new Runnable() {
            public void run() {
                System.gc();
                finishAffinity();
                System.exit(0);
            }
        }, 3000);


    }

    @Override
    protected void onPause() {
        super.onPause();
        System.gc();
        finishAffinity();
        System.exit(0);
    }
}
