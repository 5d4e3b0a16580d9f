/*
 * Shows one FAQ entry and collects a yes/no vote on whether it helped. newInstance stores the
 * entry as a Parcelable argument. onCreateView binds the views and, below Android O, the analytics
 * tracker. onResume creates the helpers, reads the entry back, fills in the question and answer,
 * and wires the buttons. A vote shows the progress layout and calls sendFAQFeedback, which sends
 * the vote with the entry's numeric id through Retrofit; either callback then shows a snackbar and
 * hides the progress layout again.
 */
package com.ralremex.autosignaturestamponphotos.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ralremex.autosignaturestamponphotos.AutoStamperApplication;
import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.WebService.FAQData;
import com.ralremex.autosignaturestamponphotos.WebService.SingleMessageData;
import com.ralremex.autosignaturestamponphotos.network.ConnectionDetector;
import com.ralremex.autosignaturestamponphotos.network.RestClient;
import com.ralremex.autosignaturestamponphotos.utilitis.CommonFunction;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FrequentAnswerQuestionDetailFragment extends Fragment implements View.OnClickListener {

    private TextView mTextViewToolbarTitle, mTextViewFaqQuestion, mTextViewFaqAnswer;
    private ImageView mToolbarImageViewBack;
    /**
     * Created in onResume rather than at declaration, so onClick and the callbacks rely on
     * onResume having run while the fragment was added.
     */
    private ConnectionDetector mConnectionDetector;
    private CommonFunction mCommonFunction;
    private LinearLayout mLinearLayoutProgress;
    private AppCompatButton mButtonYes, mButtonNo;
    /**
     * Bundle key shared by newInstance, which writes the entry, and onResume, which reads it back.
     */
    private static final String ARG_FAQ_QUESTION = "faq_question";
    private FAQData mFaqData;
    private Tracker mTracker = null;

    /**
     * Placing the entry in the arguments Bundle lets it survive fragment recreation, which a
     * constructor parameter would not.
     */
    public static FrequentAnswerQuestionDetailFragment newInstance(FAQData faqData) {
        FrequentAnswerQuestionDetailFragment fragment = new FrequentAnswerQuestionDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_FAQ_QUESTION, faqData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflated with a null parent, so the root's XML layout parameters are not resolved
        // against the container.
        View view = View.inflate(getActivity(), R.layout.fragment_faq_detail, null);
        mToolbarImageViewBack = view.findViewById(R.id.toolbar_back);
        mTextViewToolbarTitle = view.findViewById(R.id.toolbar_title);
        mTextViewFaqQuestion = view.findViewById(R.id.textview_faq_question);
        mTextViewFaqAnswer = view.findViewById(R.id.textview_faq_answer);
        mButtonYes = view.findViewById(R.id.button_yes);
        mButtonNo = view.findViewById(R.id.button_no);
        mLinearLayoutProgress = view.findViewById(R.id.linearlayout_progress);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            AutoStamperApplication application = (AutoStamperApplication) getActivity().getApplication();
            mTracker = application.getDefaultTracker();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isAdded()) {

            mCommonFunction = new CommonFunction();
            mConnectionDetector = new ConnectionDetector();

            if (mTracker != null) {
                mTracker.setScreenName(getContext().getResources().getString(R.string.faq_detail_fragment));
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
            mTextViewToolbarTitle.setText(getContext().getResources().getString(R.string.faq_details));
            // Read on every resume. If the entry is null, the text views keep their layout text,
            // but the vote buttons still get listeners.
            mFaqData = getArguments().getParcelable(ARG_FAQ_QUESTION);
            mToolbarImageViewBack.setOnClickListener(this);
            mButtonYes.setOnClickListener(this);
            mButtonNo.setOnClickListener(this);
            if (mFaqData != null) {
                mTextViewFaqQuestion.setText(mFaqData.getQuestion());
                mTextViewFaqAnswer.setText(mFaqData.getAnswer());
            }
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.toolbar_back:

                getActivity().onBackPressed();

                break;
            case R.id.button_yes:

                if (mConnectionDetector.check_internet(getContext())) {
                    // The progress layout appears only after the connectivity check passes; each
                    // callback hides it again.
                    mLinearLayoutProgress.setVisibility(View.VISIBLE);
                    // The id is stored as a string: parseInt turns "7" into 7 and throws
                    // NumberFormatException for a non-numeric id.
                    sendFAQFeedback(getContext().getResources().getString(R.string.yes_c), Integer.parseInt(mFaqData.getId()), view);
                } else
                    mCommonFunction.showSnackBar(view, getContext().getResources().getString(R.string.no_internet_available));

                break;
            case R.id.button_no:

                if (mConnectionDetector.check_internet(getContext())) {
                    mLinearLayoutProgress.setVisibility(View.VISIBLE);
                    sendFAQFeedback(getContext().getResources().getString(R.string.no_c), Integer.parseInt(mFaqData.getId()), view);
                } else
                    mCommonFunction.showSnackBar(view, getContext().getResources().getString(R.string.no_internet_available));

                break;
        }
    }

    /**
     * view is final so the anonymous callback can capture it; it anchors the snackbar after the
     * request returns asynchronously.
     */
    public void sendFAQFeedback(String yesNo, int faqId, final View view) {

        RestClient.service().sendFAQFeedback(yesNo, faqId, new Callback<SingleMessageData>() {
            @Override
            public void success(SingleMessageData singleMessage, Response response) {

                // On success, the server's own message text is shown as is.
                mCommonFunction.showSnackBar(view, singleMessage.getMessage());
                mLinearLayoutProgress.setVisibility(View.GONE);
            }

            @Override
            public void failure(RetrofitError error) {

                // The clicked view keeps its context after back has detached this fragment.
                mCommonFunction.showSnackBar(view, view.getContext().getResources().getString(R.string.server_message));
                mLinearLayoutProgress.setVisibility(View.GONE);
            }
        });
    }
}
