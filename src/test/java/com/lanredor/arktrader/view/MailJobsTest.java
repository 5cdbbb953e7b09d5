/*
 * Drives the mail section of a logged-in demo session under Robolectric. Each test logs in, opens
 * the list with showMail, finds rows by subject with row, and checks what those rows and the
 * started screens show. The @Before step clears the repositories' shared LiveData so each test
 * starts from a fresh login. row lays the list out itself and reads only the rows bound at that
 * moment, so it is called again after every data change. Composer errors are read from the latest
 * AlertDialog, so each check sees only the dialog raised by the tap just before it.
 */
package com.lanredor.arktrader.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.forextapp.forext.R;
import com.lanredor.arktrader.AppTest;
import com.lanredor.arktrader.data.repository.TradeRepository;
import com.lanredor.arktrader.data.repository.UserRepository;
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.DrawerIds;

/** The mail box of the demo user: list, read, compose and send, mark read or unread. */
public class MailJobsTest extends AppTest {

    /** The statics keep the previous test's login, which the login screen would hand on at once. */
    @Before
    public void forgetLastLogin() {
        // The repositories are INSTANCE singletons that outlive a test in the same JVM, so both
        // values are reset to null before every test.
        TradeRepository.INSTANCE.getAccountLiveData().setValue(null);
        UserRepository.INSTANCE.getLoginResponse().setValue(null);
    }

    /** Shows the mail section (from another section, so it loads afresh); its list. */
    private static RecyclerView showMail(MainActivity main) {
        // The cast gives access to setSelection, which selects an item by its drawer identifier.
        MaterialDrawerSliderView drawer = (MaterialDrawerSliderView) main.binding.slider;
        // Selecting another section first means the following MAIL selection replaces the fragment
        // and does not reselect the one already shown. The true argument fires the selection
        // listener, as a tap would.
        drawer.setSelection(DrawerIds.ALERTS, true);
        drawer.setSelection(DrawerIds.MAIL, true);
        // The boolean is ignored here. If the view never appears, the cast below returns null and
        // the caller fails at its first use.
        idleUntil(() -> main.getMailFragment().getView() != null);
        // The mail fragment's root view is the RecyclerView itself.
        return (RecyclerView) main.getMailFragment().getView();
    }

    /** The row of the mail with [subject], laid out, or null. */
    private static View row(RecyclerView list, String subject) {
        // Exact 1080 by 4000 specs bind a tall run of rows. A mail whose row falls beyond that
        // height is not a child and is not found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Only attached children are scanned, which means bound rows and not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The subject must match exactly. With duplicate subjects, the first bound row wins.
            if (((TextView) row.findViewById(R.id.tv_subject)).getText().toString().equals(subject)) return row;
        }
        return null;
    }

    /** Whether the row of [subject] shows its mail as read (no unread dot). */
    private static boolean shownRead(RecyclerView list, String subject) {
        // The dot is hidden through image alpha 0 and not through visibility. The row must exist,
        // or this throws a NullPointerException.
        return ((ImageView) row(list, subject).findViewById(R.id.img_status)).getImageAlpha() == 0;
    }

    /**
     * Returns null when no AlertDialog has been shown. String.valueOf turns a null message into
     * the text "null", so the equality checks then fail.
     */
    private static String lastError() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? null : String.valueOf(shadowOf(d).getMessage());
    }

    @Test
    public void inboxListsMailsAndReadingOneMarksItRead() {
        MainActivity main = logIn(loginScreen(), "demo", "demo123");
        RecyclerView list = showMail(main);
        // The mails load asynchronously, so the test polls until the Welcome row is bound.
        assertTrue(idleUntil(() -> row(list, "Welcome") != null));
        // The sender is expected in upper case, as DEALER.
        assertEquals("DEALER", ((TextView) row(list, "Welcome").findViewById(R.id.tv_from)).getText().toString());
        row(list, "Welcome").performClick();
        // Robolectric records started activities without launching them, so the test builds
        // ReadMailActivity from the captured intent. setup() runs its lifecycle up to resumed.
        Intent open = shadowOf(main).getNextStartedActivity();
        ReadMailActivity read = Robolectric.buildActivity(ReadMailActivity.class, open).setup().get();
        assertEquals("Welcome to Ark Demo.", read.binding.tvBody.getText().toString());
        settle();
        // showMail switches sections and back, so the list reloads and reflects the mark set by
        // reading.
        RecyclerView again = showMail(main);
        assertTrue(idleUntil(() -> row(again, "Welcome") != null && shownRead(again, "Welcome")));
    }

    @Test
    public void composerRefusesEmptyFieldsAndSends() {
        MainActivity main = logIn(loginScreen(), "demo", "demo123");
        showMail(main);
        // The write_mail item is clicked while the mail section is shown. The composer is then
        // built from the intent that the click recorded.
        shadowOf(main).clickMenuItem(R.id.write_mail);
        MailComposerActivity composer = Robolectric.buildActivity(MailComposerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Each press fills one more field. Only the first missing field is reported, in the order
        // recipients, subject, content.
        composer.binding.btnSend.performClick();
        assertEquals(composer.getString(R.string.composer_error_recipients), lastError());
        composer.binding.recipients.setText("demo");
        composer.binding.btnSend.performClick();
        assertEquals(composer.getString(R.string.composer_error_subject), lastError());
        composer.binding.subject.setText("Margin");
        composer.binding.btnSend.performClick();
        assertEquals(composer.getString(R.string.composer_error_content), lastError());
        // The two UTF-16 escapes form a single code point, 0x1F600 = 128512. The stored text
        // therefore holds one entity, not one per char.
        composer.binding.content.setText("Please call me \uD83D\uDE00");
        composer.binding.btnSend.performClick();
        // The composer finishing is taken as the sign that the send succeeded.
        assertTrue(idleUntil(composer::isFinishing));
        RecyclerView list = showMail(main);
        assertTrue(idleUntil(() -> row(list, "Margin") != null));
        // A mail written by the demo user shows its sender as DEMO, in upper case.
        assertEquals("DEMO", ((TextView) row(list, "Margin").findViewById(R.id.tv_from)).getText().toString());
        // the emoji goes out as one HTML entity of its code point
        assertTrue(server.list("mails").toString().contains("Please call me &#128512;"));
    }

    @Test
    public void mailIsMarkedReadAndUnread() {
        MainActivity main = logIn(loginScreen(), "demo", "demo123");
        RecyclerView list = showMail(main);
        assertTrue(idleUntil(() -> row(list, "Welcome") != null));
        // Two toggles take the mail to the other state and back. This holds whichever state it
        // starts in.
        for (int i = 0; i < 2; i++) {
            boolean wasRead = shownRead(list, "Welcome");
            row(list, "Welcome").performLongClick();
            Dialog options = ShadowDialog.getLatestDialog();
            assertNotNull(options.findViewById(R.id.ll_read));
            // The option label depends on the current state: a read mail offers mark as unread,
            // and an unread mail offers mark as read.
            assertEquals(main.getString(wasRead ? R.string.mark_as_unread : R.string.mark_as_read),
                    ((TextView) options.findViewById(R.id.tv_mark_read)).getText().toString());
            options.findViewById(R.id.ll_read).performClick();
            // The update is asynchronous, so the test polls until the row shows the opposite of
            // wasRead.
            assertTrue(idleUntil(() -> shownRead(list, "Welcome") != wasRead));
        }
    }
}
