/*
 * Reaches the font list from the home row, taps a row and confirms with the toolbar button. It
 * then checks the stored choice twice, through X.S() and through the SP lookup of FONYYTPEFACEC.
 * Finally it checks the typeface home shows after resuming, read from Robolectric's typeface
 * shadow.
 */
package com.ralremex.autosignaturestamponphotos.activity;

import static com.ralremex.autosignaturestamponphotos.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.TestSupport;
import com.ralremex.autosignaturestamponphotos.nativehandle.X;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

/** The home "font style" row's StampStyleActivity; fonts 0-4 are free, 5 on are locked. */
@RunWith(RobolectricTestRunner.class)
public class StampStyleActivityTest {

    @Test
    public void freeFontIsStoredWithItsPreferenceAndHomeShowsItsTypeface() throws Exception {
        Activity home = TestSupport.launchApp();
        Activity style = open(home);

        ((RecyclerView) style.findViewById(R.id.recycler_view_single_item)).getChildAt(2).performClick();
        style.findViewById(R.id.toolbar_select).performClick();
        // Idling lets the confirm step complete before isFinishing is read and before home is
        // resumed.
        idle();
        assertTrue(style.isFinishing());
        TestSupport.returnTo(home);

        assertEquals(2, X.S());
        assertEquals("Mono.ttf", new SP(home).getString(home, "FONYYTPEFACEC", ""));
        ShadowLegacyTypeface shown = Shadow.extract(((TextView) home.findViewById(R.id.textview_font_style_value)).getTypeface());
        // The shadow keeps the asset path the typeface was built from, so the home row must have
        // loaded fonts/Mono.ttf, the file behind row 2.
        assertEquals("fonts/Mono.ttf", shown.getFontDescription().getFamilyName());
    }

    @Test
    public void tapBeforeTheListIsRedrawnKeepsTheFontChosenFirst() throws Exception {
        Activity home = TestSupport.launchApp();
        Activity style = open(home);

        RecyclerView list = style.findViewById(R.id.recycler_view_single_item);
        list.getChildAt(2).performClick();
        // The second tap comes with no idling in between, while the list still shows the first
        // choice, and the test expects that second tap to be ignored.
        list.getChildAt(3).performClick();
        style.findViewById(R.id.toolbar_select).performClick();
        idle();
        TestSupport.returnTo(home);

        assertEquals(2, X.S());
        assertEquals("Mono.ttf", new SP(home).getString(home, "FONYYTPEFACEC", ""));
    }

    @Test
    public void lockedFontOpensThePremiumScreenAndStoresNothing() throws Exception {
        Activity home = TestSupport.launchApp();
        Activity style = open(home);

        ((RecyclerView) style.findViewById(R.id.recycler_view_single_item)).getChildAt(5).performClick();
        Intent premium = shadowOf(style).getNextStartedActivity();
        assertEquals(InAppBillingActivity.class.getName(), premium.getComponent().getClassName());
        // The premium screen gets category 3 as an int extra, and nothing was kept: X.S() stays at
        // 0 and the SP lookup falls back to its empty default.
        assertEquals(3, premium.getIntExtra("category", 0));
        assertEquals(0, X.S());
        assertEquals("", new SP(home).getString(home, "FONYYTPEFACEC", ""));
    }

    /**
     * Clicks the home font-style row, idles so the start is recorded, then brings the recorded
     * intent up as a live activity.
     */
    private static Activity open(Activity home) throws Exception {
        home.findViewById(R.id.rel_lay_font_style).performClick();
        idle();
        return TestSupport.start(shadowOf(home).getNextStartedActivity());
    }
}
