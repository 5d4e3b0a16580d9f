/*
 * Screen where the user types a support message and sends it from the toolbar's select icon.
 * onCreateView inflates the layout, binds the toolbar and text field, and shows the select icon.
 * Once the fragment is added, onResume reports a screen view, points both toolbar icons at onClick
 * and sets the title. onClick hides the keyboard, then either goes back or checks the message
 * length and connectivity before handing the text to CommonFunction.reportBug.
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

public class ContactSupportFragment extends Fragment implements View.OnClickListener {

    private TextView mTextViewToolbarTitle;
    private EditText mEditTextContactSupport;
    private ImageView mToolbarImageViewBack, mToolbarImageViewSelect;
    private CommonFunction mCommonFunction = new CommonFunction();
    /**
     * Stays null on Android O and later, because onCreateView fetches the application's tracker
     * only below that level; onResume checks for null before sending a hit.
     */
    private Tracker mTracker = null;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        View viewContactSupport = layoutInflater.inflate(R.layout.fragment_contact_support, viewGroup, false);

        mTextViewToolbarTitle = viewContactSupport.findViewById(R.id.toolbar_title);
        mEditTextContactSupport = viewContactSupport.findViewById(R.id.edittext_contact_support);
        mToolbarImageViewBack = viewContactSupport.findViewById(R.id.toolbar_back);
        mToolbarImageViewSelect = viewContactSupport.findViewById(R.id.toolbar_select);
        // Made visible here because this screen uses the icon as its send action.
        mToolbarImageViewSelect.setVisibility(View.VISIBLE);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            AutoStamperApplication application = (AutoStamperApplication) getActivity().getApplication();
            mTracker = application.getDefaultTracker();
        }

        return viewContactSupport;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The getContext() calls below need an attached fragment; isAdded keeps them from running
        // while detached.
        if (isAdded()) {
            if (mTracker != null) {
                mTracker.setScreenName(getContext().getResources().getString(R.string.contact_support_fragment));
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }

            // Listeners are reassigned on every resume, which replaces the same listener and has
            // no other effect.
            mToolbarImageViewBack.setOnClickListener(this);
            mToolbarImageViewSelect.setOnClickListener(this);
            mTextViewToolbarTitle.setText(getContext().getResources().getString(R.string.email_subject_contact_support));
        }
    }

    @Override
    public void onClick(View view) {

        // Fetched before the switch because both branches hide the keyboard using the clicked
        // view's window token.
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (view.getId()) {
            case R.id.toolbar_back:

                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                getActivity().onBackPressed();

                break;
            case R.id.toolbar_select:

                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // length() counts the characters in the field, so "help me now" (11 characters)
                // gets the error snackbar, while 12 or more characters go on to the connectivity
                // check.
                if (mEditTextContactSupport.length() < 12) {

                    mCommonFunction.showSnackBar(mEditTextContactSupport, getContext().getResources().getString(R.string.txt_send_error_message));

                } else {

                    if (new ConnectionDetector().check_internet(getContext())) {
                        // The typed text is prefixed with a fixed label before it becomes the body
                        // passed to reportBug.
                        mCommonFunction.reportBug(getContext(), getContext().getResources().getString(R.string.app_recipient), getContext().getResources().getString(R.string.email_subject_contact_support), "Contact Support Message :" + mEditTextContactSupport.getText().toString(), 10f);
                    } else {
                        // Offline, the snackbar is anchored on the clicked icon rather than on the
                        // text field.
                        mCommonFunction.showSnackBar(view, getContext().getResources().getString(R.string.no_internet_available));
                    }
                }

                break;
        }
    }
}
