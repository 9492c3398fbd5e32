/*
 * Tests the report form that a detail screen's email button opens. One test sends a report from
 * the anime screen and checks the recorded SMTP mail: its envelope sender and recipient, and its
 * escaped body. The other sends three times from the TV screen with one bad field each, and checks
 * which TextInputLayout shows an error. fill types into all three fields and clicks send, and
 * error reads one layout's error text. Both tests call configure before launching, so the screen
 * reads the configuration saved to MyPref.
 */
package com.brirato.indoxxi.layarkaca21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.brirato.indoxxi.layarkaca21.Activity.ActivityTiviDetail;
import com.brirato.indoxxi.layarkaca21.Activity.AnimDetailActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;

/** The report mail of the detail screens' FAB menu: sent to the SMTP stand-in, and the form's checks. */
public class ReportMailTest extends TestSupport {

    private static void fill(Dialog form, String email, String name, String message) {
        ((TextView) form.findViewById(R.id.support_input_email)).setText(email);
        ((TextView) form.findViewById(R.id.support_input_name)).setText(name);
        ((TextView) form.findViewById(R.id.support_input_message)).setText(message);
        // Clicking the send layout runs the form's checks on the text just set; each call to fill
        // is one send attempt.
        form.findViewById(R.id.relative_layout_support_activity_send).performClick();
    }

    private static CharSequence error(Dialog form, int layout) {
        return ((TextInputLayout) form.findViewById(layout)).getError();
    }

    /** The anime screen's report reaches the mail server, from the configured sender, with the input HTML-escaped. */
    @Test
    public void aReportMailReachesTheMailServer() throws Exception {
        configure();
        // startSmtp sets the mail.smtp.host and mail.smtp.port system properties to the local
        // receiver, so it has to run before the send.
        backend.startSmtp();
        AnimDetailActivity screen = launch(AnimDetailActivity.class, DetailScreensTest.anime()).get();
        screen.fab_email.performClick();
        Dialog form = dialog();
        fill(form, "ann@mail.example", "Ann <b>", "Episode 2 <b>stops</b> early");
        assertFalse(form.isShowing());
        // The send finishes off the main thread, so the test waits up to 10 s for the receiver to
        // record a mail.
        assertTrue(idleUntil(() -> !backend.mails.isEmpty()));
        String mail = backend.mails.get(0);
        // The receiver stores the MAIL and RCPT lines ahead of the message, so the recorded text
        // begins with the envelope.
        assertTrue(mail, mail.startsWith("MAIL FROM:<reports@mail.example>"));
        assertTrue(mail, mail.contains("RCPT TO:<feedback@mail.example>"));
        assertTrue(mail, mail.contains("From : Ann &lt;b&gt;<br/>Email : ann@mail.example<br/>"));
        assertTrue(mail, mail.contains("Episode 2 &lt;b&gt;stops&lt;/b&gt; early"));
        // Only the text after the first blank line following Subject: is searched, so headers are
        // skipped and no raw tag may remain in the body.
        assertFalse(mail, mail.substring(mail.indexOf("\r\n\r\n", mail.indexOf("Subject:"))).contains("<b>"));
    }

    /** Email, then name, then message: each send stops at the first bad field and marks only it. */
    @Test
    public void theFormChecksEmailNameMessageInThatOrder() throws Exception {
        configure();
        ActivityTiviDetail screen = launch(ActivityTiviDetail.class, DetailScreensTest.channel()).get();
        screen.fab_email.performClick();
        Dialog form = dialog();
        String badMail = screen.getString(R.string.error_mail_valide), tooShort = screen.getString(R.string.error_short_value);

        // The empty name and message would also fail, but only the email is marked, which shows
        // that checking stops at the first bad field.
        fill(form, "ann@", "", "");
        assertEquals(badMail, error(form, R.id.support_input_layout_email).toString());
        assertNull(error(form, R.id.support_input_layout_name));
        assertNull(error(form, R.id.support_input_layout_message));

        fill(form, "ann@mail.example", "An", "");
        // A field that now passes loses the error it showed on the previous send.
        assertNull(error(form, R.id.support_input_layout_email));
        // "An" has 2 characters and fails, while "Ann" passes below.
        assertEquals(tooShort, error(form, R.id.support_input_layout_name).toString());
        assertNull(error(form, R.id.support_input_layout_message));

        fill(form, "ann@mail.example", "Ann", "ab");
        assertNull(error(form, R.id.support_input_layout_name));
        assertEquals(tooShort, error(form, R.id.support_input_layout_message).toString());
        // The form stays open while any field fails.
        assertTrue(form.isShowing());
    }
}
