/*
 * Robolectric tests that build OneSignal notification objects by hand and pass them to the app's
 * received and opened handlers. They check the static fields the received handler fills and the
 * activity the opened handler starts.
 */
package com.ralremex.autosignaturestamponphotos.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.ralremex.autosignaturestamponphotos.BuildConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OneSignalHandlersTest {

    /**
     * Only payload.additionalData is filled from the JSON; the handlers read their keys from
     * there.
     */
    private static OSNotification push(String json) throws Exception {
        OSNotification notification = new OSNotification();
        notification.payload = new OSNotificationPayload();
        notification.payload.additionalData = new JSONObject(json);
        return notification;
    }

    @Test
    public void aReceivedOfferIsKeptAndAPushWithoutOneLeavesIt() throws Exception {
        OneSignalNotificationReceivedHandler handler = new OneSignalNotificationReceivedHandler();
        handler.notificationReceived(push("{\"title\":\"Half price\",\"offer_inapp_id\":\"offer_7\",\"expire_date\":\"2030-01-01\"}"));
        handler.notificationReceived(push("{\"type\":\"message\"}"));

        assertEquals("Half price", OneSignalNotificationReceivedHandler.notiTitle);
        assertEquals("offer_7", OneSignalNotificationReceivedHandler.notiOfferId);
        assertEquals("2030-01-01", OneSignalNotificationReceivedHandler.notiExpireDate);
    }

    @Test
    public void anOpenedPushStartsTheStartScreenWithItsType() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = push("{\"type\":\"offer\"}");

        new OneSignalNotificationOpenedHandler(app).notificationOpened(result);

        // getNextStartedActivity takes the next intent from Robolectric's queue of activities the
        // application started.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageName() + ".activity.SplashScreenActivity", started.getComponent().getClassName());
        assertEquals("offer", started.getStringExtra(BuildConfig.IS_FROM_NOTIFICATION_type));
    }
}
