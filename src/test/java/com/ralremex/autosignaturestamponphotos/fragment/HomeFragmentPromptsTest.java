/*
 * Primes the open counters through opened, launches the app and checks which dialog, if any, home
 * shows at start. Nine earlier opens plus this launch make the tenth open, which brings the share
 * prompt. When S.N(1) is set first, the same tenth open brings the rating dialog instead. Two
 * further tests check that the remote config update and transfer entries, both as defaults and as
 * empty lists, show nothing.
 */
package com.ralremex.autosignaturestamponphotos.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.TestSupport;
import com.ralremex.autosignaturestamponphotos.nativehandle.A;
import com.ralremex.autosignaturestamponphotos.nativehandle.S;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The prompts HomeFragment.checkAppOpen counts opens for, and remote config's update / transfer entries. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentPromptsTest {

    /** Counts opens (and rate-prompt opens) already made, before the app starts again. */
    private static void opened(int opens, int rateOpens) {
        A.V(RuntimeEnvironment.getApplication());
        for (int i = 0; i < opens; i++) {
            S.C(true);
        }
        for (int i = 0; i < rateOpens; i++) {
            S.R(true);
        }
    }

    @Test
    public void theTenthOpenAsksToShareTheApp() throws Exception {
        opened(9, 9);

        Activity home = TestSupport.launchApp();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(home.getString(R.string.nav_share_app), shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void theRatePromptComesAtTheTenthRateOpenOnceShareWasAnsweredAndNotAtTheThirteenth() throws Exception {
        opened(9, 9);
        S.N(1);
        Activity home = TestSupport.launchApp();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertNotNull(rating.findViewById(R.id.rating_bar));
        rating.findViewById(R.id.textview_negative).performClick();

        // the prompt set the rate count back to 0: twelve more opens make the next one the 13th
        opened(0, 12);
        // Selecting the home drawer item runs the open check again without a new launch, and
        // idling the main looper lets any dialog that check posts appear.
        TestSupport.selectDrawerItem(home, R.id.nav_home);
        shadowOf(Looper.getMainLooper()).idle();

        // The latest dialog is still the first rating dialog, so the 13th rate open brings no
        // prompt.
        assertSame(rating, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theFirstOpenShowsNoDialogAndTheRemoteConfigDefaultsAskForNoUpdateOrTransfer() throws Exception {
        TestSupport.launchApp();

        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void emptyUpdateAndTransferListsFromRemoteConfigOpenNoDialog() throws Exception {
        TestSupport.startProcess();
        // startProcess runs first so that these values are already in place before launchApp
        // brings up home; each value holds an empty array under its key.
        FirebaseRemoteConfig.getInstance().serve("update_1", "{\"update\":[]}");
        FirebaseRemoteConfig.getInstance().serve("transfer_1", "{\"transfer\":[]}");

        TestSupport.launchApp();

        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }
}
