/*
 * Exercises three home-screen actions under Robolectric: the rating dialog behind the drawer's
 * say-thanks item, the share chooser, and leaving through back. Each test checks the intent its
 * action starts, read through TestSupport.startedBy.
 */
package com.ralremex.autosignaturestamponphotos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.RatingBar;

import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The home screen's drawer "say thanks" and "share", and back to exit. */
@RunWith(RobolectricTestRunner.class)
public class SignatureStamperActivityTest {

    @Test
    public void sayThanksWithFiveStarsOpensTheStorePage() throws Exception {
        Activity home = TestSupport.launchApp();
        // Say-thanks opens a dialog rather than an activity, so nothing is started at this step
        // and the dialog is taken as the latest one shown.
        assertNull(TestSupport.startedBy(() -> TestSupport.selectDrawerItem(home, R.id.nav_say_thanks)));
        Dialog rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(5);

        // At five stars, the positive button starts a view of the store details URI for this app's
        // own package and also closes the dialog.
        Intent store = TestSupport.startedBy(() -> rating.findViewById(R.id.textview_positive).performClick());

        assertEquals(Intent.ACTION_VIEW + " market://details?id=" + home.getPackageName(), store.getAction() + " " + store.getDataString());
        assertFalse(rating.isShowing());
    }

    @Test
    public void shareOpensTheChooserWithTheShareText() throws Exception {
        Activity home = TestSupport.launchApp();

        // Sharing goes through a chooser, and the send intent carrying the share text is its
        // EXTRA_INTENT.
        Intent chooser = TestSupport.startedBy(() -> TestSupport.selectDrawerItem(home, R.id.nav_share_app));

        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(home.getString(R.string.share_txt), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backOnHomeFinishesItAndStartsTheClosingScreen() throws Exception {
        Activity home = TestSupport.launchApp();
        // the exit interstitial's load, 200 ms after the start, fails
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // InterStitialAds itself calls System.exit: only its intent is checked
        Intent closing = TestSupport.startedBy(home::onBackPressed);

        // Only the target class name is compared; the closing screen itself is never run.
        assertEquals(InterStitialAds.class.getName(), closing.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
