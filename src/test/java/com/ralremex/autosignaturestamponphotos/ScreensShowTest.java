/*
 * Checks that screens are created without error in two ways, both starting from
 * TestSupport.launchApp. One test takes the activity list the package manager reports for the app
 * and starts each activity with TestSupport.start. The other taps each home row and idles the main
 * looper. It then checks that a resumed fragment other than HomeFragment fills frame_container.
 * Finally it pops the back stack and checks that HomeFragment is back.
 */
package com.ralremex.autosignaturestamponphotos;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralremex.autosignaturestamponphotos.activity.InterStitialAds;
import com.ralremex.autosignaturestamponphotos.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Every activity of the manifest, and every screen the home rows open, is created and shown
 * without an exception.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensShowTest {

    @Test
    public void everyActivityOfTheManifestIsShown() throws Exception {
        Activity home = TestSupport.launchApp();
        ActivityInfo[] activities = home.getPackageManager()
                .getPackageInfo(home.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // The floor of 14 fails the test when the package manager reports too few activities,
        // instead of letting an almost empty loop pass.
        assertTrue(activities.length >= 14);
        for (ActivityInfo info : activities) {
            // InterStitialAds ends the process when it pauses: it is created last, and left running
            if (info.name.equals(InterStitialAds.class.getName())) {
                continue;
            }
            // Every activity gets the same intent, with a web address as its data, so screens that
            // read getData have an address to work with.
            Intent intent = new Intent().setComponent(new ComponentName(home, info.name))
                    .setData(Uri.parse("https://www.photoapp.example/about-us-app"));
            Activity activity = TestSupport.start(intent);
            assertNotNull(info.name, activity.getWindow().getDecorView().getRootView());
        }
        // InterStitialAds is built outside the loop, after all the others, and is never paused. It
        // is only checked for not finishing right after setup.
        assertFalse(Robolectric.buildActivity(InterStitialAds.class).setup().get().isFinishing());
    }

    @Test
    public void everyScreenTheHomeRowsOpenIsShown() throws Exception {
        FragmentActivity home = (FragmentActivity) TestSupport.launchApp();
        for (int row : new int[]{R.id.rel_lay_format, R.id.rel_lay_font_size, R.id.rel_lay_stamp_position,
                R.id.rel_lay_color_platte, R.id.linear_preview}) {
            // The click posts the fragment transaction. Idling the main looper runs it before the
            // fragment manager is queried.
            home.findViewById(row).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.frame_container);
            // The row's resource entry name is the failure message, so a failure names the row
            // that left HomeFragment in place.
            assertFalse(home.getResources().getResourceEntryName(row), shown instanceof HomeFragment);
            assertTrue(shown.isResumed());
            // Popping the back stack, then idling, puts HomeFragment back, so each next row is
            // tapped on the home screen again.
            home.getSupportFragmentManager().popBackStack();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof HomeFragment);
        }
    }
}
