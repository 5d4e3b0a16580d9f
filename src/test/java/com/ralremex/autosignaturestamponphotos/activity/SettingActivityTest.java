/*
 * Opens the settings screen from the home drawer and checks that its switch starts checked. It
 * then checks that after one click NativeFlag.N() returns false.
 */
package com.ralremex.autosignaturestamponphotos.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.appcompat.widget.SwitchCompat;

import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.TestSupport;
import com.ralremex.autosignaturestamponphotos.nativehandle.NativeFlag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Drawer "Settings", the stamp-notification switch. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void theSwitchShowsAndStoresTheStampNotificationFlag() throws Exception {
        Activity home = TestSupport.launchApp();
        Activity settings = TestSupport.start(TestSupport.startedBy(() -> TestSupport.selectDrawerItem(home, R.id.nav_setting)));
        SwitchCompat toggle = settings.findViewById(R.id.switch_on_off);

        // the first start turns the notification on
        assertTrue(toggle.isChecked());
        // The click alone must produce the new value, because no looper idling happens before
        // NativeFlag.N() is read.
        toggle.performClick();
        assertFalse(NativeFlag.N());
    }
}
