/*
 * Starts NotificationSettingActivity through its launcher for a local user with id 3 and replays
 * the recorded intent into a real page. The main looper is pumped for about 2 s so the list can
 * load. onBackPressed is then called directly, and the result is read from Robolectric's shadow.
 * It must be RESULT_OK with a UserInfo under "INTENT_USER_INFO" whose id is still 3.
 */
package hik.common.os.axalarmmodule.setting.user.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.common.model.DeviceId;
import hik.common.os.axalarmmodule.setting.user.model.UserInfo;

/** A user's notification settings, opened for request 1014 as the user detail page opens them: once the list has loaded, back hands the user's info back to the detail page with RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingActivityTest {

    @Test
    public void backHandsTheUserBack() throws Exception {
        SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfo user = new UserInfo();
        user.setUserId(3);
        user.setUsername("ann");
        user.setUserScope("local");
        // UserDetailActivity: NotificationSettingActivity.enter(this, userInfo, supportPhoneCall, deviceIdObj)
        NotificationSettingActivity.Companion.enter(host, user, true, new DeviceId("Q12345678", "Q12345678"));
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(1014, request.requestCode);

        NotificationSettingActivity page = Robolectric.buildActivity(NotificationSettingActivity.class, request.intent).setup().get();
        // This is a fixed 40 × 50 ms wait with no early exit. If loading took longer, back would
        // run before the list arrived.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        page.onBackPressed();

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // getParcelableExtra returns null when the extra is missing, which would make the next
        // line throw instead of failing an assertion.
        UserInfo back = shadowOf(page).getResultIntent().getParcelableExtra("INTENT_USER_INFO");
        // The user id is compared as a boxed Integer, so the expected value is boxed too and
        // compared with equals.
        assertEquals(Integer.valueOf(3), back.getUserId());
    }
}
