/*
 * Builds the error-report e-mail by way of the help screen and checks the intent wrapped in the
 * chooser. It also checks the length rule that blocks a short message. The expected report lines
 * hold the stamp settings of a freshly launched app.
 */
package com.ralremex.autosignaturestamponphotos.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Help → send an error, an e-mail with the message and the report of reportBug. */
@RunWith(RobolectricTestRunner.class)
public class SendAnErrorActivityTest {

    @Test
    public void theErrorEmailCarriesTheMessageAndTheReport() throws Exception {
        Activity home = TestSupport.launchApp();
        Activity help = TestSupport.start(TestSupport.startedBy(() -> TestSupport.selectDrawerItem(home, R.id.nav_help_support)));
        Activity error = TestSupport.start(TestSupport.startedBy(() -> help.findViewById(R.id.relativelayout_senderror).performClick()));
        ((EditText) error.findViewById(R.id.edittext_error_message)).setText("  Saving a photo stops the app  ");

        Intent chooser = TestSupport.startedBy(() -> error.findViewById(R.id.toolbar_select).performClick());

        // The chooser carries the real e-mail intent as EXTRA_INTENT; the recipients, subject and
        // text are all read from that inner intent.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{error.getString(R.string.app_recipient)}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Error report : Support", email.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = email.getStringExtra(Intent.EXTRA_TEXT);
        // The leading and trailing spaces must be gone: the message starts right after the colon
        // and ends at the newline.
        assertTrue(text, text.startsWith("Error message :Saving a photo stops the app\n"));
        assertTrue(text, text.contains("Signature Stamp Enabled: ON \n[Format :Signature Stamp ]\n[Size :19 ]\n"));
        assertTrue(text, text.contains("[Position :4 ]\n[color :#FFFFFFFF ]\n"));
        // Robolectric runs SDK 35 here, so the report's API line reads 35.
        assertTrue(text, text.contains("Android API : 35\n"));
    }

    @Test
    public void spacesDoNotCountTowardsTheTwelveCharacters() throws Exception {
        Activity error = TestSupport.start(new Intent(RuntimeEnvironment.getApplication(), SendAnErrorActivity.class));
        ((EditText) error.findViewById(R.id.edittext_error_message)).setText("app   crashed");

        // Without its three spaces, "app   crashed" has 10 characters, fewer than 12, so the tap
        // starts nothing.
        assertNull(TestSupport.startedBy(() -> error.findViewById(R.id.toolbar_select).performClick()));
        assertEquals(error.getString(R.string.txt_send_error_message), TestSupport.snackbarText(error.getWindow().getDecorView()));
    }
}
