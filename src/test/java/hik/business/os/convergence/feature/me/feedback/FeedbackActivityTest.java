/*
 * Opens the settings screen, clicks its feedback row and builds the feedback form from the exact
 * intent that click recorded, so the form gets whatever extras the settings screen passes. It then
 * checks the starting type and the disabled submit button. After a contact and a comment are
 * typed, it checks that submit becomes enabled and that the counter updates.
 */
package hik.business.os.convergence.feature.me.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SettingsStart;
import hik.business.os.convergence.feature.me.account.SettingsActivity;

/** The feedback form, opened from the settings' feedback row, starts as "Other" and allows submit once the comment is long enough. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void theFormEnablesSubmitForALongEnoughComment() throws Exception {
        // SettingsActivity's feedback row (not an EP account): FeedbackActivity.start(this, true)
        SettingsActivity settings = SettingsStart.open();
        settings.findViewById(R.id.feedback).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The type row starts on FeedbackType.OTHER's description; comparing through getDesc keeps
        // the test tied to that text.
        assertEquals(FeedbackType.OTHER.getDesc(), ((TextView) feedback.findViewById(R.id.typeTv)).getText().toString());
        assertFalse(feedback.findViewById(R.id.submitBtn).isEnabled());

        ((EditText) feedback.findViewById(R.id.contactEt)).setText("installer@example.com");
        ((EditText) feedback.findViewById(R.id.commentsEt)).setText("The live view stops after a minute.");
        // Text watchers may post their updates, so draining the looper lets the button state and
        // the counter settle before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(feedback.findViewById(R.id.submitBtn).isEnabled());
        // "The live view stops after a minute." is 35 characters, so the counter reads 35 of a 500
        // limit; the 21-character contact does not count toward it.
        assertEquals("35/500", ((TextView) feedback.findViewById(R.id.remainBytesTv)).getText().toString());
    }
}
