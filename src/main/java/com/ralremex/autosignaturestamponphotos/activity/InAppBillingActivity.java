/*
 * Shows the premium screen with a description, a hidden status line and a Buy button, and owns one
 * IabHelper for the whole life of the activity. onCreate wires the toolbar back arrow and the Buy
 * button to the single onClick, which tells them apart by view id. Buy starts the helper's setup,
 * and when setup reports failure the status line becomes visible. The helper is created in
 * onCreate and disposed in onDestroy, so it exists only while the activity does.
 */
package com.ralremex.autosignaturestamponphotos.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.util.IabHelper;
import com.ralremex.autosignaturestamponphotos.util.IabResult;

/**
 * The premium screen: what premium gives, and a Buy button that goes through the billing helper.
 * Nothing unlocks unless billing reports a purchase; while billing is unavailable the screen says
 * so.
 */
public class InAppBillingActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Protected so that subclasses such as OfferActivity can replace the description text after
     * super.onCreate.
     */
    protected TextView mTextViewDescription;
    private TextView mTextViewStatus;
    private IabHelper mIabHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app_billing);
        TextView mTextViewToolbarTitle = findViewById(R.id.toolbar_title);
        mTextViewToolbarTitle.setText(getResources().getString(R.string.get_premium));
        ImageView mToolbarImageViewBack = findViewById(R.id.toolbar_back);
        mToolbarImageViewBack.setOnClickListener(this);
        mTextViewDescription = findViewById(R.id.textview_billing_message);
        mTextViewStatus = findViewById(R.id.textview_billing_status);
        findViewById(R.id.button_buy).setOnClickListener(this);
        mIabHelper = new IabHelper(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.button_buy:
                mIabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                    @Override
                    public void onIabSetupFinished(IabResult result) {
                        // Only failure changes the screen; a successful setup leaves it as it is.
                        if (result.isFailure()) {
                            mTextViewStatus.setVisibility(View.VISIBLE);
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIabHelper.dispose();
    }
}
