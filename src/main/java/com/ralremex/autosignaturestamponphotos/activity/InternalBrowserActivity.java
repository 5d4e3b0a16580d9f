/*
 * Shows a web address passed as intent data in a WebView, with a progress bar and a no-connection
 * view. onCreate finds the views and calls handleIntent, and onNewIntent calls it again so that a
 * reused instance shows the newest address. handleIntent keeps the address in mUrl, sets the
 * toolbar and WebView clients, then calls loadUrl. loadUrl shows either the WebView or the
 * no-connection view, depending on the connection. WebChromeClientDemo moves the progress bar as
 * pages load.
 */
package com.ralremex.autosignaturestamponphotos.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.network.ConnectionDetector;

public class InternalBrowserActivity extends Activity implements View.OnClickListener {

    private static final String ARG_URL_TITLE = "urltitle";
    private static final String ARG_URL_LINK = "urllink";

    private ProgressBar mProgressBar;
    private WebView mWebViewInternalBrowser;
    /**
     * The last address read from intent data; the try-again button loads it again. It stays null
     * when the first intent carries no data.
     */
    private String mUrl;
    private ImageView mToolbarImageViewBack;
    private TextView mTextViewToolbarTitle;
    private View mViewNoInternet;
    static {
        System.loadLibrary("Native");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_web_browser);
        mToolbarImageViewBack = (ImageView) findViewById(R.id.toolbar_back);
        // Replaces the back icon from the layout with a black arrow drawable.
        mToolbarImageViewBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_back_black));
        mTextViewToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        mWebViewInternalBrowser = (WebView) findViewById(R.id.webview_internal);
        mViewNoInternet = findViewById(R.id.include_no_internet);
        // Called after every view is found, because handleIntent uses them all.
        handleIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // handleIntent reads getIntent(), so the new intent must be stored first.
        setIntent(intent);
        handleIntent();
    }

    /**
     * Handle the incoming intent by reading the URL from its data
     * and loading it in the internal browser.
     */
    private void handleIntent() {
        Intent mIntent = getIntent();
        Uri mData = mIntent.getData();
        // With no data, mUrl keeps its earlier value and the rest of the method still runs.
        if (mData != null) {
            String mDataPath = mData.getPath();
            mUrl = mData.toString();
            // Example: "/about-us-app" becomes "/about-us ", then "/about us ", then "about us ",
            // then "About us ". A path shorter than two characters, such as "/", stays as it is.
            mDataPath = mDataPath.replace("-app", " ");
            mDataPath = mDataPath.replace("-", " ");
            if (mDataPath.length() > 1) {
                mDataPath = mDataPath.substring(1);
                mDataPath = mDataPath.substring(0, 1).toUpperCase() + mDataPath.substring(1);
            }
        }
        // The toolbar shows the same string resource for every address.
        mTextViewToolbarTitle.setText(getResources().getString(R.string.help_privacy_policy));

        mToolbarImageViewBack.setOnClickListener(this);
        // Both clients are set before the first load, so that page's progress reaches the bar and
        // its links stay in this WebView.
        mWebViewInternalBrowser.setWebViewClient(new WebViewClientDemo());
        mWebViewInternalBrowser.setWebChromeClient(new WebChromeClientDemo());
        loadUrl(mUrl);
        // The try-again listener is set again on each handleIntent and always reloads the current
        // mUrl.
        TextView mTextViewTryAgain = (TextView) mViewNoInternet.findViewById(R.id.textview_try_again);
        mTextViewTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadUrl(mUrl);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The page is loaded in onCreate and onNewIntent, so a resume keeps the page the user is on.

    }

    private void loadUrl(String url) {
        // The connection is checked once, at each call, before the load starts.
        if (new ConnectionDetector().check_internet(InternalBrowserActivity.this)) {
            mViewNoInternet.setVisibility(View.GONE);
            mWebViewInternalBrowser.setVisibility(View.VISIBLE);
            mWebViewInternalBrowser.loadUrl(url);
        } else {
            mWebViewInternalBrowser.setVisibility(View.GONE);
            mViewNoInternet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                // Behaves like the system back button, which closes this screen; the WebView's
                // page history is not stepped back.
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private class WebViewClientDemo extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning false lets the WebView load the clicked link itself, so navigation stays
            // inside this screen.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }

    private class WebChromeClientDemo extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100. The bar is hidden at exactly 100 and shown for any
            // lower value; for example, 40 shows it at 40, and the next page's start shows it
            // again.
            mProgressBar.setProgress(newProgress);
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);

            } else {
                mProgressBar.setVisibility(View.VISIBLE);
            }

        }
    }
}
