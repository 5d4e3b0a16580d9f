/*
 * Shows a web page inside the app in a WebView, with the address and toolbar title passed in as
 * fragment arguments. newInstance packs both into the argument bundle. onResume reads them back,
 * rebinds the drawer toggle, installs the web clients and loads the page, or shows a no-internet
 * view with a retry button when the connectivity check fails. While attached, the fragment gives
 * the host activity a back handler that steps back through the WebView's history first and calls
 * exitApplication only when there is no history left. A progress bar follows page loading through
 * the chrome client and hides when loading completes.
 */
package com.ralremex.autosignaturestamponphotos.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.navigation.NavigationView;
import com.ralremex.autosignaturestamponphotos.AutoStamperApplication;
import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.activity.SignatureStamperActivity;
import com.ralremex.autosignaturestamponphotos.network.ConnectionDetector;

public class InternalWebBrowserFragment extends Fragment implements View.OnClickListener {

    private TextView mTextViewToolbarTitle;
    private ImageView mToolbarImageViewNav;

    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mToggle;
    private WebView mWebViewInternalBrowser;

    private ProgressBar mProgressBar;
    /**
     * Shown in place of the WebView when the connectivity check fails; it holds the try-again
     * button.
     */
    private View mViewNoInternet;

    private Tracker mTracker = null;

    private static final String ARG_URL_LINK = "urllink";
    private static final String ARG_URL_TITLE = "urltitle";

    /**
     * Kept as a field so onDetach can clear the same listener slot on the host activity.
     */
    private com.ralremex.autosignaturestamponphotos.activity.SignatureStamperActivity.OnBackPressedListener onBackPressedListener;

    /**
     * Create the fragment through this factory, not the constructor: onResume calls getArguments()
     * and reads both keys from the bundle set here.
     */
    public static InternalWebBrowserFragment newInstance(String urlLink, String urlTitle) {
        InternalWebBrowserFragment internalWebBrowserFragment = new InternalWebBrowserFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_URL_LINK, urlLink);
        bundle.putString(ARG_URL_TITLE, urlTitle);
        internalWebBrowserFragment.setArguments(bundle);
        return internalWebBrowserFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return getViewInit();
    }

    /**
     * set backpressed
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // doBack steps back one page while the WebView has history, so after following two links,
        // two presses of Back return to the starting page; on that page it calls exitApplication.
        // The cast requires the host to be a SignatureStamperActivity.
        onBackPressedListener = new SignatureStamperActivity.OnBackPressedListener() {
            @Override public void doBack() {
                if (canGoBack()) {
                    webViewGoBack();
                } else {
                    ((SignatureStamperActivity) getActivity()).exitApplication();
                }
            }
        };
        ((SignatureStamperActivity) getActivity()).setOnBackPressedListener(onBackPressedListener);
    }

    @Override
    public void onDetach() {
        // Setting the field to null and passing null to the activity removes this fragment's
        // handler, so Back after detaching no longer calls into it.
        onBackPressedListener = null;
        ((SignatureStamperActivity) getActivity()).setOnBackPressedListener(onBackPressedListener);
        super.onDetach();
    }

    /**
     * get view
     */
    private View getViewInit() {
        // Keeps the views that onResume, loadUrl and the web clients use later; they must be
        // assigned before onResume runs.
        View view = View.inflate(getActivity(), R.layout.fragment_web_browser, null);
        mToolbarImageViewNav = view.findViewById(R.id.toolbar_back);
        mToolbarImageViewNav.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.navigation_icon));

        mTextViewToolbarTitle = view.findViewById(R.id.toolbar_title);
        mWebViewInternalBrowser = view.findViewById(R.id.webview_internal);
        mProgressBar = view.findViewById(R.id.progress_bar);
        mViewNoInternet = view.findViewById(R.id.include_no_internet);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mTracker = ((AutoStamperApplication) getActivity().getApplication()).getDefaultTracker();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mTracker != null) {
            mTracker.setScreenName(getContext().getResources().getString(R.string.internal_web_browser_fragment));
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        // Bundle.getString with a default returns that default when the key is missing or mapped
        // to null, so a null address or title from newInstance falls back to these values. Because
        // the argument address is loaded again on every resume, returning to this fragment reopens
        // the starting page rather than the last page visited.
        final String url = getArguments().getString(ARG_URL_LINK, "http://www.signature-photo.example/");
        String title = getArguments().getString(ARG_URL_TITLE, getActivity().getResources().getString(R.string.app_name_short));
        mTextViewToolbarTitle.setText(title);

        mToolbarImageViewNav.setOnClickListener(this);
        mDrawerLayout = getActivity().findViewById(R.id.drawer_layout);
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        // The toggle of an earlier resume is taken off the drawer before the new one is added.
        if (mToggle != null) {
            mDrawerLayout.removeDrawerListener(mToggle);
        }
        mToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(mToggle);
        mToggle.syncState();

        // New clients are installed on every resume; each setter replaces the client set before.
        WebViewClientDemo webViewClient = new WebViewClientDemo();
        mWebViewInternalBrowser.setWebViewClient(webViewClient);

        WebChromeClientDemo webChromeClient = new WebChromeClientDemo();
        mWebViewInternalBrowser.setWebChromeClient(webChromeClient);

        loadUrl(url);

        // The retry button reuses the same address, and loadUrl repeats the connectivity check on
        // each tap.
        TextView textViewTryAgain = mViewNoInternet.findViewById(R.id.textview_try_again);
        textViewTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadUrl(url);
            }
        });

        NavigationView navigationView = getActivity().findViewById(R.id.nav_view);
        // Marks the fourth drawer menu item (index 3) as checked; this depends on the order of the
        // menu's items.
        navigationView.getMenu().getItem(3).setChecked(true);
    }

    private void webViewGoBack() {
        mWebViewInternalBrowser.goBack();
    }

    /**
     * Switches visibility between the WebView and the no-internet view according to
     * ConnectionDetector.check_internet, and loads the page only when that check returns true.
     */
    private void loadUrl(String urlLink) {
        try {
            ConnectionDetector mcd = new ConnectionDetector();
            boolean checkInternet = mcd.check_internet(getContext());
            if (checkInternet) {
                mViewNoInternet.setVisibility(View.GONE);
                mWebViewInternalBrowser.setVisibility(View.VISIBLE);
                // JavaScript is enabled before loadUrl, so scripts already run on the first page
                // load.
                mWebViewInternalBrowser.getSettings().setJavaScriptEnabled(true);
                mWebViewInternalBrowser.loadUrl(urlLink);
            } else {
                mWebViewInternalBrowser.setVisibility(View.GONE);
                mViewNoInternet.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Reports whether the WebView has history to step back to; the back handler set in onAttach
     * uses this to decide between going back and exiting.
     */
    public boolean canGoBack()
    {
        return mWebViewInternalBrowser.canGoBack();
    }

    @Override
    public void onClick(View view) {
        // Only the toolbar button is registered with this listener; it opens the start-side drawer
        // if closed and closes it if open.
        switch (view.getId()) {
            case R.id.toolbar_back:
                if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    mDrawerLayout.closeDrawer(Gravity.START);
                } else {
                    mDrawerLayout.openDrawer(Gravity.START);
                }
                mToggle.syncState();
                break;
        }
    }

    private class WebViewClientDemo extends WebViewClient {

        /**
         * Because the WebView follows links itself, each followed link adds an entry to the
         * history that canGoBack checks.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return false;// let the WebView load the URL itself
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    private class WebChromeClientDemo extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100. At 40 the bar shows 40 and stays visible; at 100 it
            // is hidden, and the next load shows it again with its first value below 100.
            mProgressBar.setProgress(newProgress);
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
