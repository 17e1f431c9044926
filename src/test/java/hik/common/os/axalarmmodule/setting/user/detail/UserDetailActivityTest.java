/*
 * Starts UserDetailActivity through its launcher for a local user named "ann" with id 3 and
 * duration "single". It checks the recorded request code and builds the real page from that
 * intent. After one main-looper idle, it reads the name and property text views. They are compared
 * with the user name and the ax_alarm_one_time string.
 */
package hik.common.os.axalarmmodule.setting.user.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.model.DeviceId;
import hik.common.os.axalarmmodule.setting.user.model.UserInfo;

/** A user's detail page, opened for request 1011 as the user list's row opens it: it shows the user's name and that the user is a one-time user. */
@RunWith(RobolectricTestRunner.class)
public class UserDetailActivityTest {

    @Test
    public void showsTheUserAndTheirDuration() throws Exception {
        SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfo user = new UserInfo();
        user.setUserId(3);
        user.setUsername("ann");
        user.setUserScope("local");
        // Duration "single" is the input expected to show as the one-time text checked below.
        user.setUserDuration("single");
        // UserListActivity's row: UserDetailActivity.enter(this, it, deviceIdObj)
        UserDetailActivity.Companion.enter(host, user, new DeviceId("Q12345678", "Q12345678"));
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(1011, request.requestCode);

        UserDetailActivity page = Robolectric.buildActivity(UserDetailActivity.class, request.intent).setup().get();
        // One idle runs whatever the page posted during setup before its views are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("ann", ((TextView) page.findViewById(R.id.tv_user_name)).getText().toString());
        // The expected text comes from the page's own resources, so the check holds in any locale.
        assertEquals(page.getString(R.string.ax_alarm_one_time), ((TextView) page.findViewById(R.id.tv_user_property)).getText().toString());
    }
}
