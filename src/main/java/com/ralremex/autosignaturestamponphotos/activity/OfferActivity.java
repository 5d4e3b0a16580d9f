package com.ralremex.autosignaturestamponphotos.activity;

import android.os.Bundle;

import com.ralremex.autosignaturestamponphotos.R;

/**
 * The offer of a notification (extra "offer_inapp_id"): the premium screen with the offer's text
 * and the same Buy path.
 */
public class OfferActivity extends InAppBillingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTextViewDescription.setText(getResources().getString(R.string.offer_description, getIntent().getStringExtra("offer_inapp_id")));
    }
}
