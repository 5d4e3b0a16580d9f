/*
 * Drives the rating dialog that CommonFunction.showSayThanksDialog shows. With no stars, pressing
 * rate-now keeps the dialog open and shows a hint in a snackbar. After four stars are set, the
 * value label changes, pressing rate-now closes the dialog, and a separate thank-you AlertDialog
 * appears.
 */
package com.ralremex.autosignaturestamponphotos.utilitis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CommonFunctionTest {

    @Test
    public void noStarKeepsTheRatingOpenWithAHintAndOneToFourStarsThank() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new CommonFunction().showSayThanksDialog(activity, "Rate", "How do you like it?", R.string.rate_now, R.string.later);
        // The rating dialog is the newest dialog the call showed, so its views are looked up on it
        // and not on the activity.
        Dialog rating = ShadowDialog.getLatestDialog();
        TextView rateNow = rating.findViewById(R.id.textview_positive);

        // The rating is still zero at this point, so the click must leave the dialog showing and
        // put the zero-star hint in a snackbar under the dialog's own decor view, which is where
        // the snackbar lookup searches.
        rateNow.performClick();
        assertTrue(rating.isShowing());
        assertEquals(activity.getString(R.string.rate_app_zero_star), TestSupport.snackbarText(rating.getWindow().getDecorView()));

        ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(4);
        // Setting four stars alone updates the value label, before rate-now is pressed again.
        assertEquals(activity.getString(R.string.rate_app_four_star), ((TextView) rating.findViewById(R.id.textview_rate_app_value)).getText().toString());
        rateNow.performClick();
        assertFalse(rating.isShowing());
        // The newest AlertDialog must be a different object from the rating dialog, which shows
        // the thank-you message comes from a new dialog.
        AlertDialog thanks = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(rating, thanks);
        assertEquals("Thank you for your valuable rating.", ((TextView) thanks.findViewById(android.R.id.message)).getText().toString());
    }
}
