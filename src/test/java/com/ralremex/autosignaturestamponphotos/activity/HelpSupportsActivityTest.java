/*
 * Opens the help screen from the home drawer, taps each row in turn and checks only the intent
 * each tap starts, without starting it. The website row gives a VIEW intent. FAQ, contact support
 * and error report give their activity classes. About us, privacy policy and terms give
 * InternalBrowserActivity with a fixed address.
 */
package com.ralremex.autosignaturestamponphotos.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Drawer "Help & support", each row opens its screen or page. */
@RunWith(RobolectricTestRunner.class)
public class HelpSupportsActivityTest {

    @Test
    public void eachRowOpensItsScreenOrPage() throws Exception {
        Activity home = TestSupport.launchApp();
        Activity help = TestSupport.start(TestSupport.startedBy(() -> TestSupport.selectDrawerItem(home, R.id.nav_help_support)));

        Intent website = open(help, R.id.relativelayout_website);
        // Action and data are joined into one string, so a mismatch in either shows both values in
        // the failure message.
        assertEquals(Intent.ACTION_VIEW + " http://www.vendor.example/", website.getAction() + " " + website.getDataString());
        assertEquals(FrequentAnswerQuestionActivity.class.getName(), open(help, R.id.relativelayout_faq).getComponent().getClassName());
        assertEquals(ContactSupportsActivity.class.getName(), open(help, R.id.relativelayout_contact_support).getComponent().getClassName());
        assertEquals(SendAnErrorActivity.class.getName(), open(help, R.id.relativelayout_senderror).getComponent().getClassName());
        assertBrowser("http://www.vendor.example/about-us-app", open(help, R.id.relativelayout_aboutus));
        // The privacy-policy and terms rows are expected to open the same address.
        assertBrowser("https://sites.google.com/view/example-apps", open(help, R.id.relativelayout_privacy_policy));
        assertBrowser("https://sites.google.com/view/example-apps", open(help, R.id.relativelayout_terms_condition));
    }

    /**
     * startedBy discards earlier started intents, so this returns only the intent from this row's
     * tap, or null.
     */
    private static Intent open(Activity help, int row) {
        return TestSupport.startedBy(() -> help.findViewById(row).performClick());
    }

    private static void assertBrowser(String url, Intent intent) {
        // Joining the class name and the data address gives one comparison that reports both
        // values when either differs.
        assertEquals(InternalBrowserActivity.class.getName() + " " + url, intent.getComponent().getClassName() + " " + intent.getDataString());
    }
}
