/*
 * Drives the contact-support screen, either through the home drawer and the help screen or by
 * starting it directly, and checks what its send button starts. A 12-character message starts a
 * chooser wrapping an ACTION_SEND email. An 11-character message starts nothing and shows a
 * snackbar hint. TestSupport.startedBy discards intents started before each step, so every result
 * belongs to the tap just made.
 */
package com.ralremex.autosignaturestamponphotos.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Help → contact support, and its 12-character limit. */
@RunWith(RobolectricTestRunner.class)
public class ContactSupportsActivityTest {

    @Test
    public void aMessageOfTwelveCharactersOpensAnEmailToSupport() throws Exception {
        Activity home = TestSupport.launchApp();
        Activity help = TestSupport.start(TestSupport.startedBy(() -> TestSupport.selectDrawerItem(home, R.id.nav_help_support)));
        Activity contact = TestSupport.start(TestSupport.startedBy(() -> help.findViewById(R.id.relativelayout_contact_support).performClick()));
        ((EditText) contact.findViewById(R.id.edittext_contact_support)).setText("Please help!");

        // startedBy returns the chooser intent that the send action launched.
        Intent chooser = TestSupport.startedBy(() -> contact.findViewById(R.id.toolbar_select).performClick());

        // The chooser carries the email intent in EXTRA_INTENT, so the recipient, subject and body
        // are read from that inner intent.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertArrayEquals(new String[]{contact.getString(R.string.app_recipient)}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Contact support : Support", email.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the body's first line is compared, so whatever the app appends on later lines does
        // not affect the check.
        assertEquals("Contact Support Message :Please help!", email.getStringExtra(Intent.EXTRA_TEXT).split("\n")[0]);
    }

    @Test
    public void elevenCharactersShowTheHintAndSendNothing() throws Exception {
        // The screen is started directly, without launchApp, since only the length check is under
        // test.
        Activity contact = TestSupport.start(new Intent(RuntimeEnvironment.getApplication(), ContactSupportsActivity.class));
        ((EditText) contact.findViewById(R.id.edittext_contact_support)).setText("Please help");

        // "Please help" is 11 characters, one short of the limit. So no intent starts and the
        // send-error hint appears in a snackbar.
        assertNull(TestSupport.startedBy(() -> contact.findViewById(R.id.toolbar_select).performClick()));
        assertEquals(contact.getString(R.string.txt_send_error_message), TestSupport.snackbarText(contact.getWindow().getDecorView()));
    }
}
