/*
 * Lets the user type an error report and send it by mail, using a toolbar with a back button and a
 * select button. onCreateView inflates the form and makes the select button visible; onResume sets
 * the title and registers this fragment for both buttons. A tap on select hides the keyboard,
 * rejects messages shorter than twelve characters, checks connectivity, and then passes the
 * recipient, subject and message to CommonFunction.reportBug.
 */
package com.ralremex.autosignaturestamponphotos.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ralremex.autosignaturestamponphotos.AutoStamperApplication;
import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.network.ConnectionDetector;
import com.ralremex.autosignaturestamponphotos.utilitis.CommonFunction;

public class SendErrorFragment extends Fragment implements View.OnClickListener {

    private TextView mTextViewToolbarTitle;
    private ImageView mToolbarImageViewBack, mToolbarImageViewSelect;
    private EditText mEditTextErrorMessage;

    private CommonFunction mCommonFunction = new CommonFunction();
    private Tracker mTracker = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_send_an_error, null);
        mEditTextErrorMessage = view.findViewById(R.id.edittext_error_message);
        mTextViewToolbarTitle = view.findViewById(R.id.toolbar_title);
        mToolbarImageViewBack = view.findViewById(R.id.toolbar_back);
        mToolbarImageViewSelect = view.findViewById(R.id.toolbar_select);
        // Made visible here because this screen uses the select button as its send button.
        mToolbarImageViewSelect.setVisibility(View.VISIBLE);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mTracker = ((AutoStamperApplication) getActivity().getApplication()).getDefaultTracker();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mTracker != null) {
            mTracker.setScreenName(getContext().getResources().getString(R.string.send_error_fragment));
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
        mTextViewToolbarTitle.setText(getContext().getResources().getString(R.string.menu_send_error));
        mToolbarImageViewBack.setOnClickListener(this);
        mToolbarImageViewSelect.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The input method manager is fetched on every click and passed to SendMail, so both paths
        // can hide the keyboard.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (v.getId()) {
            case R.id.toolbar_select:
                SendMail(v, imm);
                break;
            case R.id.toolbar_back:
                // The keyboard is hidden before onBackPressed so it does not stay open over the
                // previous screen.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                getActivity().onBackPressed();
                break;
        }
    }

    private void SendMail(View view, InputMethodManager imm) {
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // EditText.length counts the characters of the current text. With 11 characters a snackbar
        // appears on the field and nothing is sent; with 12 or more the code goes on to the
        // connectivity check.
        if (mEditTextErrorMessage.length() < 12) {
            mCommonFunction.showSnackBar(mEditTextErrorMessage, getContext().getResources().getString(R.string.txt_send_error_message));
        } else {
            ConnectionDetector mcd = new ConnectionDetector();
            boolean checkInternet = mcd.check_internet(getContext());
            if (checkInternet) {
                // The field is not cleared afterwards, so tapping select again sends the same text
                // again.
                mCommonFunction.reportBug(getContext(), getContext().getResources().getString(R.string.app_recipient),
                        getContext().getResources().getString(R.string.email_subject_send_error_title),
                        "Error message :" + mEditTextErrorMessage.getText().toString(), 10.0F);
            } else {
                // Without a connection nothing is sent, and the typed text stays in the field for
                // a later try.
                mCommonFunction.showSnackBar(view, getContext().getResources().getString(R.string.no_internet_available));
            }
        }
    }
}
