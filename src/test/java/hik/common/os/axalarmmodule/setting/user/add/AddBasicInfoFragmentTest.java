/*
 * Launches AddUserActivity through its launcher from a bare host activity and replays the recorded
 * intent into a real activity. It then finds the AddBasicInfoFragment among the support fragment
 * manager's fragments. Pressing Next on the untouched form must put a showing PromptDialog into
 * that fragment's child fragment manager. It must also leave the fragment visible and Next still
 * shown.
 */
package hik.common.os.axalarmmodule.setting.user.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.model.DeviceId;
import hik.common.os.commonwidget.fragment.PromptDialog;

/** The add-user page's first step (basic info), opened by the user list's add for request 1007: Next with no user name shows the "required information" error and keeps step one. */
@RunWith(RobolectricTestRunner.class)
public class AddBasicInfoFragmentTest {

    @Test
    public void nextWithoutANameAsksForIt() throws Exception {
        SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // UserListActivity: AddUserActivity.enter(this, 1007, deviceId = deviceIdObj)
        AddUserActivity.Companion.enter(host, 1007, null, new DeviceId("Q12345678", "Q12345678"));
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(1007, started.requestCode);
        AddUserActivity page = Robolectric.buildActivity(AddUserActivity.class, started.intent).setup().get();
        // Idling the main looper lets pending fragment transactions commit before the fragment
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();
        AddBasicInfoFragment basic = null;
        // The loop keeps the last match, so if several AddBasicInfoFragment instances were
        // present, the checks below would use the last one.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof AddBasicInfoFragment) basic = (AddBasicInfoFragment) f;
        }
        assertNotNull(basic);

        page.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        PromptDialog prompt = null;
        // The prompt is looked for only in the fragment's child manager. A dialog added through
        // the activity's manager would leave prompt null and fail the next assertion.
        for (Fragment f : basic.getChildFragmentManager().getFragments()) {
            if (f instanceof PromptDialog) prompt = (PromptDialog) f;
        }
        assertNotNull(prompt);
        assertTrue(prompt.getDialog().isShowing());
        // Staying on step one is checked two ways: the basic-info fragment is not hidden, and Next
        // is still visible.
        assertFalse(basic.isHidden());
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_next).getVisibility());
    }
}
