/*
 * Checks the purchase screen from two entry points. One is the home's get-premium row, whose
 * intent carries category 3. The other is an offer pushed through
 * OneSignalNotificationReceivedHandler before the app starts, then opened from the home's offer
 * banner. In both cases tapping buy shows the billing status text.
 */
package com.ralremex.autosignaturestamponphotos.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationPayload;
import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.TestSupport;
import com.ralremex.autosignaturestamponphotos.nativehandle.I;
import com.ralremex.autosignaturestamponphotos.notification.OneSignalNotificationReceivedHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The premium screen and the offer; billing answers unpaid and nothing unlocks. */
@RunWith(RobolectricTestRunner.class)
public class InAppBillingActivityTest {

    @Test
    public void getPremiumOpensThePremiumScreenWhoseBuyFindsNoBilling() throws Exception {
        Activity home = TestSupport.launchApp();
        Intent upgrade = TestSupport.startedBy(() -> home.findViewById(R.id.linearlayout_get_premium).performClick());
        // getIntExtra's default of 0 makes this check fail when the category extra is missing.
        assertEquals(3, upgrade.getIntExtra("category", 0));
        Activity premium = TestSupport.start(upgrade);

        premium.findViewById(R.id.button_buy).performClick();

        assertEquals(View.VISIBLE, premium.findViewById(R.id.textview_billing_status).getVisibility());
        // After the failed buy, I.B() must still return 0.
        assertEquals(0, I.B());
    }

    @Test
    public void aPushedOfferOpensTheOfferScreenForItsId() throws Exception {
        OSNotification push = new OSNotification();
        push.payload = new OSNotificationPayload();
        // Only additionalData is filled in. Its offer_inapp_id is the id the offer screen is
        // expected to show.
        push.payload.additionalData = new JSONObject("{\"title\":\"Half price\",\"offer_inapp_id\":\"offer_7\"}");
        // The push is handled before launchApp, so the home screen is created after the offer has
        // arrived.
        new OneSignalNotificationReceivedHandler().notificationReceived(push);
        Activity home = TestSupport.launchApp();

        // the tap on the home's offer banner (which no code of the app shows yet)
        Activity offer = TestSupport.start(TestSupport.startedBy(() -> home.findViewById(R.id.layout_offer_noti).performClick()));

        // The message must be the offer_description string formatted with the pushed id, offer_7.
        assertEquals(offer.getString(R.string.offer_description, "offer_7"), ((TextView) offer.findViewById(R.id.textview_billing_message)).getText().toString());
        offer.findViewById(R.id.button_buy).performClick();
        assertEquals(View.VISIBLE, offer.findViewById(R.id.textview_billing_status).getVisibility());
    }
}
