/*
 * Shows the help and support screen inside the host activity's frame and drawer, and sends each
 * tapped row to its destination. onCreateView inflates the layout, keeps the row and toolbar
 * views, shows the build's version name, and gets an analytics tracker only below Android O. Each
 * time the screen comes back, onResume sends a screen hit if a tracker exists, binds a fresh
 * drawer toggle to the activity's drawer and toolbar, sets the title, and registers this fragment
 * as the click listener for every row. onClick then opens a page in an outside app or in the
 * in-app browser activity, or swaps in another fragment on the back stack.
 */
package com.ralremex.autosignaturestamponphotos.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.navigation.NavigationView;
import com.ralremex.autosignaturestamponphotos.AutoStamperApplication;
import com.ralremex.autosignaturestamponphotos.BuildConfig;
import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.activity.InternalBrowserActivity;

public class HelpSupportFragment extends Fragment implements View.OnClickListener {

    private TextView mTextViewToolbarTitle;

    private ImageView mToolbarImageViewNav;

    private RelativeLayout mRelativeLayoutWebsite, mRelativeLayoutFaq, mRelativeLayoutContactSupport,
            mRelativeLayoutSendError, mRelativeLayoutAboutUs, mRelativeLayoutPrivacyPolicy, mRelativeLayoutTermsCondition;

    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mToggle;

    /**
     * Stays null on Android O and later, so every use of the tracker sits behind a null check.
     */
    private Tracker mTracker = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root ignores the container's layout params; the fragment manager
        // attaches the returned view itself.
        View view = View.inflate(getContext(), R.layout.fragment_help_support, null);

        mToolbarImageViewNav = view.findViewById(R.id.toolbar_back);
        mToolbarImageViewNav.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.navigation_icon));

        mRelativeLayoutWebsite = view.findViewById(R.id.relativelayout_website);
        mRelativeLayoutFaq = view.findViewById(R.id.relativelayout_faq);
        mRelativeLayoutContactSupport = view.findViewById(R.id.relativelayout_contact_support);
        mRelativeLayoutSendError = view.findViewById(R.id.relativelayout_senderror);
        mRelativeLayoutAboutUs = view.findViewById(R.id.relativelayout_aboutus);
        mRelativeLayoutPrivacyPolicy = view.findViewById(R.id.relativelayout_privacy_policy);
        mRelativeLayoutTermsCondition = view.findViewById(R.id.relativelayout_terms_condition);
        mTextViewToolbarTitle = view.findViewById(R.id.toolbar_title);
        ((TextView) view.findViewById(R.id.textview_version_value)).setText(BuildConfig.VERSION_NAME);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mTracker = ((AutoStamperApplication) getActivity().getApplication()).getDefaultTracker();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isAdded check guards the getActivity and getContext calls below, which need the
        // fragment to be attached.
        if (isAdded()) {
            if(mTracker != null) {
                mTracker.setScreenName(getContext().getResources().getString(R.string.help_support_fragment));
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }

            // The drawer and toolbar belong to the host activity, not to this layout. A new toggle
            // is created and registered on every resume, in place of the one registered before.
            mDrawerLayout = getActivity().findViewById(R.id.drawer_layout);
            Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
            if (mToggle != null) {
                mDrawerLayout.removeDrawerListener(mToggle);
            }
            mToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            mDrawerLayout.addDrawerListener(mToggle);
            mToggle.syncState();

            mTextViewToolbarTitle.setText(getContext().getResources().getString(R.string.nav_help_support));
            // Listeners are registered here rather than in onCreateView, so onClick can rely on
            // mDrawerLayout and mToggle, which were assigned earlier in this same method.
            mToolbarImageViewNav.setOnClickListener(this);
            mRelativeLayoutWebsite.setOnClickListener(this);
            mRelativeLayoutFaq.setOnClickListener(this);
            mRelativeLayoutContactSupport.setOnClickListener(this);
            mRelativeLayoutSendError.setOnClickListener(this);
            mRelativeLayoutAboutUs.setOnClickListener(this);
            mRelativeLayoutPrivacyPolicy.setOnClickListener(this);
            mRelativeLayoutTermsCondition.setOnClickListener(this);
            NavigationView navigationView = getActivity().findViewById(R.id.nav_view);
            // Marks the third drawer menu item (index 2) as checked so the drawer highlights this
            // screen; this depends on the order of the menu's items.
            navigationView.getMenu().getItem(2).setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Each case matches a view id registered in onResume; any other id falls through and
        // nothing happens.
        switch (v.getId()) {
            case R.id.relativelayout_website:
                // ACTION_VIEW with a web address hands the page to whichever app handles web
                // links, outside this app; startActivity throws ActivityNotFoundException if no
                // such app exists.
                Intent intent=new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://www.signature-photo.example/"));
                startActivity(intent);
                break;
            case R.id.relativelayout_faq:
                callFragment(new FrequentAnswerQuestionFragment(), "frequentAnswerQuestionFragment");
                break;
            case R.id.relativelayout_contact_support:
                callFragment(new ContactSupportFragment(), "contactSupportFragment");
                break;
            case R.id.relativelayout_senderror:
                callFragment(new SendErrorFragment(), "sendErrorFragment");
                break;
            // The policy, about and terms rows open in the in-app browser through callBrowser,
            // unlike the website row above.
            case R.id.relativelayout_privacy_policy:
                callBrowser("https://policy.example/");
                break;
            case R.id.relativelayout_aboutus:
                callBrowser("http://www.signature-photo.example/about-us-app");
                break;
            case R.id.relativelayout_terms_condition:
                callBrowser("https://policy.example/");
                break;
            case R.id.toolbar_back:
                // Flips the start-side drawer: if it is open it closes, otherwise it opens;
                // syncState then brings the toggle's indicator in line with the new state.
                if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    mDrawerLayout.closeDrawer(Gravity.START);
                } else {
                    mDrawerLayout.openDrawer(Gravity.START);
                }
                mToggle.syncState();
                break;
        }
    }

    /**
     * Starts InternalBrowserActivity and passes the address as the intent's data URI.
     */
    private void callBrowser(String urlLink) {
        Intent intentBrowser = new Intent(getActivity(), InternalBrowserActivity.class);
        intentBrowser.setData(Uri.parse(urlLink));
        startActivity(intentBrowser);
    }

    /**
     * Replaces whatever fragment sits in frame_container with the given one, registered under
     * tagName so it can later be looked up by tag.
     */
    private void callFragment(Fragment intentFragment, String tagName) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, intentFragment, tagName);
        // Recording the swap on the back stack means Back pops it and restores this help screen,
        // which runs onResume here again.
        fragmentTransaction.addToBackStack(null);
        // commit schedules the transaction on the main thread rather than running it at once.
        fragmentTransaction.commit();
    }
}
