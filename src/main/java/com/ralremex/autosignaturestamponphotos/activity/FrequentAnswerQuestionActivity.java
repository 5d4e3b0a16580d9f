/*
 * Lists FAQ entries fetched from the server through RestClient's getFAQ call and opens a detail
 * screen for the one tapped. init sets up a vertical RecyclerView, shows the progress spinner,
 * hides the list header and gets the tracker on pre-O devices. Each onResume records a screen
 * view, may load the banner, wires the back icon and the "try again" view, then calls retriveData.
 * retriveData starts the fetch when online; otherwise it hides the spinner and shows the
 * no-internet view, whose "try again" button repeats the call. The detail screen is given only the
 * tapped position and refetches the list itself, so both screens rely on the server returning the
 * entries in the same order.
 */
package com.ralremex.autosignaturestamponphotos.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ralremex.autosignaturestamponphotos.AutoStamperApplication;
import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.WebService.FAQData;
import com.ralremex.autosignaturestamponphotos.WebService.GenericArrayResponse;
import com.ralremex.autosignaturestamponphotos.adapter.SingleListItemFAQAdapter;
import com.ralremex.autosignaturestamponphotos.nativehandle.F;
import com.ralremex.autosignaturestamponphotos.nativehandle.V;
import com.ralremex.autosignaturestamponphotos.network.ConnectionDetector;
import com.ralremex.autosignaturestamponphotos.network.RestClient;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FrequentAnswerQuestionActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView mTextViewToolbarTitle;
    private ImageView mToolbarImageViewBack;
    /**
     * Starts empty and is replaced by the request callbacks; the assignment from getFAQList's
     * return value sees only what the field already holds at that moment.
     */
    private ArrayList<FAQData> faqDatas = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private SingleListItemFAQAdapter mSingleListItemFAQAdapter;
    private View mViewNoInternet;
    private ProgressBar mProgressBar;


    private AdView mAdView;
    private Tracker mTracker = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frequent_answer_question);
        init();
        mAdView = (AdView) findViewById(R.id.adView);
    }

    /**
     * Initialize All Views
     */
    private void init() {
        TextView listHeaderView = (TextView) findViewById(R.id.tv_recycler_view_list_header);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_single_item);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // Shown from the start; only the offline branch of retriveData or a request callback hides
        // it.
        mProgressBar.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mViewNoInternet = findViewById(R.id.include_no_internet);
        mTextViewToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mToolbarImageViewBack = (ImageView) findViewById(R.id.toolbar_back);
        listHeaderView.setVisibility(View.GONE);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            AutoStamperApplication application = (AutoStamperApplication) getApplication();
            mTracker = application.getDefaultTracker();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back icon routes here; the "try again" view has its own anonymous listener.
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mTracker != null) {
            mTracker.setScreenName(getResources().getString(R.string.faq_details));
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

        mTextViewToolbarTitle.setText(getResources().getString(R.string.help_faq));
        mToolbarImageViewBack.setOnClickListener(this);
        // The button lives inside the included no-internet layout, so it has to be found through
        // that view rather than the activity.
        TextView textViewTryAgain = (TextView) mViewNoInternet.findViewById(R.id.textview_try_again);
        textViewTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                retriveData();
            }
        });
        // Runs on every resume, so coming back from the detail screen fetches and rebuilds the
        // list again.
        retriveData();
    }

    /**
     * Retrive FAQ Data From Server.
     */
    private void retriveData() {
        if (new ConnectionDetector().check_internet(this)) {
            // Online: the no-internet view from an earlier failure is hidden and the list shown
            // before the request starts.
            mViewNoInternet.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // getFAQ takes a Retrofit Callback and returns before the response arrives, so this
            // assigns the list as it stood when the call was made; the callbacks overwrite the
            // field later.
            faqDatas = getFAQList();
        } else {
            mProgressBar.setVisibility(View.GONE);
            mViewNoInternet.setVisibility(View.VISIBLE);
        }
    }

    static {
        System.loadLibrary("Native");
    }

    /**
     * Public and static, so it is shared across instances and read inside the ad callback.
     */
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
                // The server's list replaces the field, and the adapter below is built on this
                // same list.
                faqDatas = faqDatas1.getValue();
                // A new adapter is built and attached on each successful fetch, so every resume
                // replaces the previous list contents.
                mSingleListItemFAQAdapter = new SingleListItemFAQAdapter(FrequentAnswerQuestionActivity.this, faqDatas, new onRecyclerClickListener() {
                    @Override
                    public void setOnItemClickListener(int position, View view) {
                        Intent faqIntent = new Intent(FrequentAnswerQuestionActivity.this, FrequentAnswerQuestionDetailActivity.class);
                        // The key must match the getIntExtra call in the detail activity; position
                        // is the row's index in the list built above, which the detail screen uses
                        // to index its own fetched copy.
                        faqIntent.putExtra("QUESTIONPOS", position);
                        startActivity(faqIntent);
                    }
                });
                mRecyclerView.setAdapter(mSingleListItemFAQAdapter);
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the list is emptied, the spinner hidden and the retry view shown; the
                // adapter already set stays in place.
                faqDatas = new ArrayList<>();
                mProgressBar.setVisibility(View.GONE);
                mViewNoInternet.setVisibility(View.VISIBLE);
            }
        });
        // Returns the field immediately, before either callback has run, so the caller gets the
        // previous list, or the initial empty one on the first call.
        return faqDatas;
    }

    @Override
    protected void onDestroy() {
        // The banner is released with the screen.
        mAdView.destroy();
        super.onDestroy();
    }
}
