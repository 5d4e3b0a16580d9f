/*
 * Shows one FAQ question and answer, chosen by the position passed in "QUESTIONPOS", and lets the
 * user mark it helpful or not. init binds the views and reads the position, defaulting to 0.
 * onResume creates the helper objects, records the screen, may load the banner, sets the title and
 * calls retriveData. retriveData refetches the whole FAQ list through getFAQ, and on success fills
 * the texts from the entry at that position. Yes and No call sendFAQFeedback with a string
 * resource and the entry's id parsed as an int, and the progress layout stays visible until that
 * request's callback hides it.
 */
package com.ralremex.autosignaturestamponphotos.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.snackbar.Snackbar;
import com.ralremex.autosignaturestamponphotos.AutoStamperApplication;
import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.WebService.FAQData;
import com.ralremex.autosignaturestamponphotos.WebService.GenericArrayResponse;
import com.ralremex.autosignaturestamponphotos.WebService.SingleMessageData;
import com.ralremex.autosignaturestamponphotos.nativehandle.F;
import com.ralremex.autosignaturestamponphotos.nativehandle.V;
import com.ralremex.autosignaturestamponphotos.network.ConnectionDetector;
import com.ralremex.autosignaturestamponphotos.network.RestClient;
import com.ralremex.autosignaturestamponphotos.utilitis.CommonFunction;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * This class is for Show Frequent Answer And Question Details.
 */

public class FrequentAnswerQuestionDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String ARG_FAQ_QUESTION = "faq_question";
    private TextView mTextViewToolbarTitle, mTextViewFaqQuestion, mTextViewFaqAnswer;
    private AppCompatButton mButtonYes, mButtonNo;
    /**
     * Made visible when a feedback request starts and hidden in both of its callbacks.
     */
    private LinearLayout mLinearLayoutProgress;
    private ImageView mToolbarImageViewBack;
    private FAQData mFaqData;
    /**
     * Created in onResume rather than here; onClick can only run after onResume, so both are set
     * by the time a button is tapped.
     */
    private CommonFunction mCommonFunction;
    private ConnectionDetector mConnectionDetector;

    private AdView mAdView;
    private Tracker mTracker = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frequent_answer_question_detail);
        init();
        mAdView = (AdView) findViewById(R.id.adView);
    }

    private void init() {
        mToolbarImageViewBack = (ImageView) findViewById(R.id.toolbar_back);
        mTextViewToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mTextViewFaqQuestion = (TextView) findViewById(R.id.textview_faq_question);
        mTextViewFaqAnswer = (TextView) findViewById(R.id.textview_faq_answer);
        mButtonYes = (AppCompatButton) findViewById(R.id.button_yes);
        mButtonNo = (AppCompatButton) findViewById(R.id.button_no);
        mLinearLayoutProgress = (LinearLayout) findViewById(R.id.linearlayout_progress);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            AutoStamperApplication application = (AutoStamperApplication) getApplication();
            mTracker = application.getDefaultTracker();
        }
        // A missing extra gives position 0, the first entry of the fetched list.
        questionPosition = getIntent().getIntExtra("QUESTIONPOS", 0);
        Log.e("Answerrr", "Answerkl" + questionPosition);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.button_yes:
                // Tapping Yes with no connection shows a snackbar and sends nothing.
                if (mConnectionDetector.check_internet(this)) {
                    // Until the entry has been fetched there is nothing to send feedback on.
                    if (faqDatas.size() <= questionPosition) {
                        break;
                    }
                    mLinearLayoutProgress.setVisibility(View.VISIBLE);
                    // The id string must parse as an int or parseInt throws.
                    sendFAQFeedback(getResources().getString(R.string.yes_c), Integer.parseInt(faqDatas.get(questionPosition).getId()), view);
                } else {
                    mCommonFunction.showSnackBar(view, getResources().getString(R.string.no_internet_available));
                }
                break;
            case R.id.button_no:
                if (mConnectionDetector.check_internet(this)) {
                    // Same guard as for Yes; for example, position 3 with only 3 entries (indices
                    // 0–2) leaves without a request or progress overlay.
                    if (faqDatas.size() <= questionPosition) {
                        break;
                    }
                    mLinearLayoutProgress.setVisibility(View.VISIBLE);
                    // Same request as Yes, but with the no_c string as the answer.
                    sendFAQFeedback(getResources().getString(R.string.no_c), Integer.parseInt(faqDatas.get(questionPosition).getId()), view);
                } else {
                    mCommonFunction.showSnackBar(view, getResources().getString(R.string.no_internet_available));
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fresh instances are made on each resume, replacing any from an earlier one.
        mCommonFunction = new CommonFunction();
        mConnectionDetector = new ConnectionDetector();

        if (mTracker != null) {
            mTracker.setScreenName(getResources().getString(R.string.faq_detail_fragment));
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
                        if (isLoaded == 1) {
                            V.L();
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
        }

        mTextViewToolbarTitle.setText(getResources().getString(R.string.faq_details));
        // The fetch is asynchronous, so the button listeners below are wired before the texts are
        // filled; until the list arrives, the size guard in onClick stops any feedback.
        retriveData();
        mToolbarImageViewBack.setOnClickListener(this);
        mButtonYes.setOnClickListener(this);
        mButtonNo.setOnClickListener(this);
    }

    /**
     * This Method For retrieve Frequent Answer / Question Data From Server.
     */
    private void retriveData() {
        if (new ConnectionDetector().check_internet(this)) {
            // As on the list screen, this assigns the list as it stands when getFAQ returns, and
            // the callbacks overwrite it later.
            faqDatas = getFAQList();
        } else {
            // The snackbar is anchored to the back icon because no clicked view exists here.
            Snackbar.make(mToolbarImageViewBack, R.string.no_internet_available, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Set once in init and used both to fill the texts and to pick the id sent with the feedback.
     */
    int questionPosition;
    /**
     * Stays empty until a successful fetch, which is what the size checks in onClick test against.
     */
    private ArrayList<FAQData> faqDatas = new ArrayList<>();

    static {
        System.loadLibrary("Native");
    }

    public static int isLoaded = 1;

    /**
     * This Method is for get List Of FAQ.
     *
     * @return faqDatas
     */
    public ArrayList<FAQData> getFAQList() {
        RestClient.service().getFAQ(new Callback<GenericArrayResponse<FAQData>>() {

            @Override
            public void success(GenericArrayResponse<FAQData> faqDatas1, Response response) {
                faqDatas = faqDatas1.getValue();
                // Indexes the server's list with the position from the list screen, so the same
                // entry shows only if both fetches return the same order.
                mTextViewFaqQuestion.setText(faqDatas.get(questionPosition).getQuestion());
                mTextViewFaqAnswer.setText(faqDatas.get(questionPosition).getAnswer());
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the list is emptied, the texts keep what they had and the server
                // message shows.
                faqDatas = new ArrayList<>();
                Snackbar.make(mToolbarImageViewBack, R.string.server_message, Snackbar.LENGTH_SHORT).show();

            }
        });
        // Returns the field before the callback runs, so the caller gets the previous list.
        return faqDatas;
    }

    /**
     * This method for whether In Frequent Answer/ Question is helpful Or
     * unhelpful
     *
     * @param answer
     * @param faqId
     * @param view
     */
    public void sendFAQFeedback(String answer, int faqId, final View view) {
        // Sends the chosen answer string and the entry id; on success the snackbar shows the
        // message text from the server's reply.
        RestClient.service().sendFAQFeedback(answer, faqId, new Callback<SingleMessageData>() {

            @Override
            public void success(SingleMessageData singleMessageData, Response response) {
                mCommonFunction.showSnackBar(view, singleMessageData.getMessage());
                mLinearLayoutProgress.setVisibility(View.GONE);
            }

            @Override
            public void failure(RetrofitError error) {
                mCommonFunction.showSnackBar(view, getResources().getString(R.string.server_message));
                // The progress layout is hidden on failure as well as on success, so the overlay
                // never stays up after the request ends.
                mLinearLayoutProgress.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The banner is released with the screen.
        mAdView.destroy();
        super.onDestroy();
    }
}
