/*
 * Starts InternalBrowserActivity, either from the help screen's about-us row or directly with an
 * address as the intent's data, and reads back the URL the WebView's shadow last loaded. The
 * offline case clears the active network before the activity is created and checks that the
 * WebView is hidden and the no-internet view shown. It then restores the saved network, taps try
 * again and checks that the address loads.
 */
package com.ralremex.autosignaturestamponphotos.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The in-app browser of the help rows, and its offline view with retry. */
@RunWith(RobolectricTestRunner.class)
public class InternalBrowserActivityTest {

    @Test
    public void aboutUsLoadsItsPageInTheWebView() throws Exception {
        Activity home = TestSupport.launchApp();
        Activity help = TestSupport.start(TestSupport.startedBy(() -> TestSupport.selectDrawerItem(home, R.id.nav_help_support)));
        Activity browser = TestSupport.start(TestSupport.startedBy(() -> help.findViewById(R.id.relativelayout_aboutus).performClick()));

        WebView webView = browser.findViewById(R.id.webview_internal);
        // Robolectric's WebView shadow records the URL passed to loadUrl without fetching it, so
        // this check needs no network.
        assertEquals("http://www.vendor.example/about-us-app", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    @Test
    public void theHelpFragmentsPolicyLinkWithTheRootPathLoadsAsGiven() throws Exception {
        // An address with a bare root path must reach the WebView exactly as given, trailing slash
        // included.
        Activity browser = TestSupport.start(new Intent(RuntimeEnvironment.getApplication(), InternalBrowserActivity.class)
                .setData(Uri.parse("https://policy.example/")));
        assertEquals("https://policy.example/", shadowOf((WebView) browser.findViewById(R.id.webview_internal)).getLastLoadedUrl());
    }

    @Test
    public void offlineShowsTheRetryViewAndTryAgainLoadsThePageOnceOnline() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved for restoring later. Setting null makes the activity
        // find no connection while it is created.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity browser = TestSupport.start(new Intent(RuntimeEnvironment.getApplication(), InternalBrowserActivity.class)
                .setData(Uri.parse("https://sites.google.com/view/example-apps")));
        WebView webView = browser.findViewById(R.id.webview_internal);
        // While offline, the WebView stays hidden and the no-internet view takes its place.
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(View.VISIBLE, browser.findViewById(R.id.include_no_internet).getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // With the network restored, try again must hide the no-internet view and load the
        // intent's address.
        browser.findViewById(R.id.textview_try_again).performClick();

        assertEquals(View.GONE, browser.findViewById(R.id.include_no_internet).getVisibility());
        assertEquals("https://sites.google.com/view/example-apps", shadowOf(webView).getLastLoadedUrl());
    }
}
