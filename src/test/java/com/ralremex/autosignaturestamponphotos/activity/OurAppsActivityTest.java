/*
 * Opens the other-apps screen under Robolectric and checks its two listed names and which intent a
 * tap on the first entry starts. The second test turns activity checking on and lets the package
 * manager resolve one more target before each tap. The taps then show the order in which targets
 * are chosen: nothing, then the store page, then the link, then the installed app.
 */
package com.ralremex.autosignaturestamponphotos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** Drawer "Other apps", the list of remote config our_apps_1 and what a tap opens. */
@RunWith(RobolectricTestRunner.class)
public class OurAppsActivityTest {

    private static final String PACKAGE = "com.ebizzinfotech.datetimestampphoto";
    /**
     * Expected data of the first entry's view intent; the second test registers a resolver for
     * exactly this URI.
     */
    private static final String LINK = "https://photoapp.example/apps/datetimestampphoto";

    @Test
    public void theListComesFromRemoteConfigAndATapOpensTheAppsLink() throws Exception {
        Activity home = TestSupport.launchApp();
        Activity apps = TestSupport.start(TestSupport.startedBy(() -> TestSupport.selectDrawerItem(home, R.id.otherapps)));
        RecyclerView list = apps.findViewById(R.id.recycler_other_apps);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Date and Time Stamper", ((TextView) list.getChildAt(0).findViewById(R.id.textview_app_name)).getText().toString());
        assertEquals("Gallery Photo Stamper", ((TextView) list.getChildAt(1).findViewById(R.id.textview_app_name)).getText().toString());
        // Activity checks are off in this test, so the link's view intent is recorded even though
        // nothing resolves it.
        Intent opened = TestSupport.startedBy(() -> list.getChildAt(0).performClick());
        assertEquals(Intent.ACTION_VIEW + " " + LINK, opened.getAction() + " " + opened.getDataString());
    }

    @Test
    public void aTapOpensTheInstalledAppElseItsLinkElseItsStorePage() throws Exception {
        Activity apps = TestSupport.start(new Intent(TestSupport.startProcess(), OurAppsActivity.class));
        RecyclerView list = apps.findViewById(R.id.recycler_other_apps);
        ShadowPackageManager packages = shadowOf(apps.getPackageManager());
        // From here on, Robolectric throws ActivityNotFoundException for any intent that no
        // activity resolves, so a target counts only once it is registered below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        // Nothing resolves yet, so the screen starts nothing and shows the
        // application_not_available snackbar instead.
        assertNull(TestSupport.startedBy(() -> list.getChildAt(0).performClick()));
        assertEquals(apps.getString(R.string.application_not_available), TestSupport.snackbarText(apps.getWindow().getDecorView()));

        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE)), new ResolveInfo());
        assertEquals("market://details?id=" + PACKAGE, TestSupport.startedBy(() -> list.getChildAt(0).performClick()).getDataString());

        // Once both the store URI and the link resolve, the link wins.
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)), new ResolveInfo());
        assertEquals(LINK, TestSupport.startedBy(() -> list.getChildAt(0).performClick()).getDataString());

        // An activity with a MAIN/LAUNCHER filter in the package makes the app count as installed,
        // and that component is then started ahead of the link.
        ComponentName launcher = new ComponentName(PACKAGE, PACKAGE + ".MainActivity");
        packages.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(launcher, filter);
        assertEquals(launcher, TestSupport.startedBy(() -> list.getChildAt(0).performClick()).getComponent());
    }
}
