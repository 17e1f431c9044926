/*
 * Reaches the change-password form the way a user does: SettingsStart.open gives the settings
 * screen, clicking its modify-password row starts an intent, and that intent builds
 * RetrievePasswordActivity. The form must show the change-password title and the logged-in
 * account's email. Its complete button must stay disabled until the original-password field has
 * text. No looper idle follows the setText, so enabling must happen synchronously on the text
 * change.
 */
package hik.business.os.convergence.feature.me.modifypassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SettingsStart;
import hik.business.os.convergence.feature.me.account.SettingsActivity;

/** The change-password form, from the settings' "modify password" row: the account's email, and "complete" waits for the current password. */
@RunWith(RobolectricTestRunner.class)
public class RetrievePasswordActivityTest {

    @Test
    public void showsTheEmailAndWaitsForThePassword() throws Exception {
        SettingsActivity settings = SettingsStart.open();
        settings.findViewById(R.id.modify_password).performClick();
        // The intent is whatever the settings row put together, so the form receives the same
        // extras it would in the app.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        RetrievePasswordActivity activity = Robolectric.buildActivity(RetrievePasswordActivity.class, intent).setup().get();
        // Idling lets work posted during setup, such as filling the email, finish before the
        // fields are read.
        shadowOf(Looper.getMainLooper()).idle();

        TextView title = activity.findViewById(R.id.me_retrieve_password_title).findViewById(R.id.hi_portal_title_text);
        assertEquals(activity.getString(R.string.kOSCVGChangePassword), title.getText().toString());
        assertEquals("installer@example.com", ((TextView) activity.findViewById(R.id.retrieve_email_et)).getText().toString());
        // LoadingButton enables its inner button
        View complete = activity.findViewById(R.id.retrieve_password_complete_btn).findViewById(R.id.button);
        // With the original-password field empty, the inner button starts disabled.
        assertFalse(complete.isEnabled());

        ((EditText) activity.findViewById(R.id.retrieve_password_original_et)).setText("Secret-123");
        assertTrue(complete.isEnabled());
    }
}
