/*
 * Lists FAQ entries fetched from the server and opens a detail screen for the one tapped.
 * onCreateView binds the list, progress bar, no-internet view and toolbar. onResume sets the
 * title, wires back and the try-again link, and calls retriveData, which checks connectivity and
 * starts getFAQList. The Retrofit success callback replaces faqDatas and installs an adapter whose
 * row taps post a FrequentQuestionAnswerEvent. This fragment is registered on the EventBus between
 * onAttach and onDetach; it receives the event on the main thread and swaps in the detail fragment
 * for that position, adding the swap to the back stack.
 */
package com.ralremex.autosignaturestamponphotos.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ralremex.autosignaturestamponphotos.AutoStamperApplication;
import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.WebService.FAQData;
import com.ralremex.autosignaturestamponphotos.WebService.GenericArrayResponse;
import com.ralremex.autosignaturestamponphotos.activity.onRecyclerClickListener;
import com.ralremex.autosignaturestamponphotos.adapter.SingleListItemFAQAdapter;
import com.ralremex.autosignaturestamponphotos.events.FrequentQuestionAnswerEvent;
import com.ralremex.autosignaturestamponphotos.network.ConnectionDetector;
import com.ralremex.autosignaturestamponphotos.network.RestClient;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FrequentAnswerQuestionFragment extends Fragment implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;
    private SingleListItemFAQAdapter mSingleListItemFAQAdapter;
    /**
     * Starts empty and is reassigned by the callbacks. onEvent indexes into it, and the success
     * callback builds the adapter over this same list, so row positions match its entries.
     */
    private ArrayList<FAQData> faqDatas = new ArrayList<>();
    private View mViewNoInternet;
    private ImageView mToolbarImageViewBack;
    private TextView mTextViewToolbarTitle;
    private Tracker mTracker = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View partialFragmentRecyclerViewSingleItem = View.inflate(getActivity(), R.layout.partial_recyclerview_single_item, null);
        TextView headerTitle = partialFragmentRecyclerViewSingleItem.findViewById(R.id.tv_recycler_view_list_header);
        mRecyclerView = partialFragmentRecyclerViewSingleItem.findViewById(R.id.recycler_view_single_item);
        mProgressBar = partialFragmentRecyclerViewSingleItem.findViewById(R.id.progress_bar);
        // Visible from creation; only the offline branch of retriveData or a request callback
        // hides it.
        mProgressBar.setVisibility(View.VISIBLE);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mViewNoInternet = partialFragmentRecyclerViewSingleItem.findViewById(R.id.include_no_internet);
        mTextViewToolbarTitle = partialFragmentRecyclerViewSingleItem.findViewById(R.id.toolbar_title);
        mToolbarImageViewBack = partialFragmentRecyclerViewSingleItem.findViewById(R.id.toolbar_back);
        headerTitle.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            AutoStamperApplication application = (AutoStamperApplication) getActivity().getApplication();
            mTracker = application.getDefaultTracker();
        }
        return partialFragmentRecyclerViewSingleItem;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Paired with the unregister in onDetach, so events reach this fragment only while it is
        // attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FrequentQuestionAnswerEvent frequentQuestionAnswerEvent) {

        // The event carries the tapped row's position, so a tap on the third row opens
        // faqDatas.get(2); a position past the list's end throws IndexOutOfBoundsException.
        callFragment(FrequentAnswerQuestionDetailFragment.newInstance(faqDatas.get(frequentQuestionAnswerEvent.getPosition())), "frequentAnswerQuestionDetailFragment");
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mTracker != null) {
            mTracker.setScreenName(getContext().getResources().getString(R.string.faq_details));
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        mTextViewToolbarTitle.setText(getContext().getResources().getString(R.string.help_faq));
        mToolbarImageViewBack.setOnClickListener(this);

        // Looked up on each resume; the listener simply reruns retriveData.
        TextView mTextViewTryAgain = mViewNoInternet.findViewById(R.id.textview_try_again);
        mTextViewTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retriveData();
            }
        });

        // Runs on every resume, so coming back from the detail screen fetches the list again.
        retriveData();
    }

    private void retriveData() {

        // Offline, the progress bar is hidden and the no-internet view shown, and the recycler's
        // visibility is left as it was.
        if (new ConnectionDetector().check_internet(getContext())) {
            mViewNoInternet.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // getFAQList returns before the request completes, so this assigns the list as it
            // stands; the callbacks overwrite the field once the response arrives.
            faqDatas = getFAQList();
        } else {
            mProgressBar.setVisibility(View.GONE);
            mViewNoInternet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.toolbar_back) {
            getActivity().onBackPressed();
        }
    }

    /**
     * replace removes the current fragment from the container, and addToBackStack(null) lets back
     * return to this list, which then resumes and fetches again.
     */
    private void callFragment(Fragment fragment, String tag) {

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, fragment, tag);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Returns at once with the current faqDatas; fresh data arrives only through the callbacks,
     * which reassign the field and set the recycler's adapter.
     */
    public ArrayList<FAQData> getFAQList() {

        RestClient.service().getFAQ(new Callback<GenericArrayResponse<FAQData>>() {
            @Override
            public void success(GenericArrayResponse<FAQData> faqDataGenericArrayResponse, Response response) {
                faqDatas = faqDataGenericArrayResponse.getValue();
                // The adapter is built over the new list; a row tap goes the way of an item tap.
                mSingleListItemFAQAdapter = new SingleListItemFAQAdapter(getContext(), faqDatas, new onRecyclerClickListener() {
                    @Override
                    public void setOnItemClickListener(int position, View view) {
                        EventBus.getDefault().post(new FrequentQuestionAnswerEvent(position));
                    }
                });
                mRecyclerView.setAdapter(mSingleListItemFAQAdapter);
                // Hiding the progress bar last means it stays up until the new adapter is in
                // place.
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the list and its rows are emptied, so no item events can index into
                // old entries.
                faqDatas = new ArrayList<>();
                mRecyclerView.setAdapter(null);
                mProgressBar.setVisibility(View.GONE);
            }
        });

        return faqDatas;
    }
}
