package hik.business.os.convergence.feature.me.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SettingsStart;
import hik.business.os.convergence.feature.me.modifypassword.RetrievePasswordActivity;

/** The settings page, as the "me" page's menu opens it (HPCEntryImpl.openHpcMenu): for an account of this app, "modify password" opens the password form. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void modifyPasswordOpensThePasswordForm() throws Exception {
        SettingsActivity activity = SettingsStart.open();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.modify_password).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RetrievePasswordActivity.class.getName(), next.getComponent().getClassName());
    }
}
