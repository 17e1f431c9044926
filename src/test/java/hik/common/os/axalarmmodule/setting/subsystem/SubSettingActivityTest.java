/*
 * Opens SubSettingActivity for result 1013, as the subsystem list does, for subsystem id 2 named
 * "Garage" and marked armed. The test checks the request code and the name the page shows. It then
 * expects a tap on the name row to bring up the armed toast.
 */
package hik.common.os.axalarmmodule.setting.subsystem;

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
import org.robolectric.shadows.ShadowToast;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.model.DeviceId;

/** A subsystem's settings, opened for request 1013 as the subsystem list opens them: the name is shown, and renaming an armed subsystem is refused with the armed toast. */
@RunWith(RobolectricTestRunner.class)
public class SubSettingActivityTest {

    @Test
    public void anArmedSubsystemCannotBeRenamed() throws Exception {
        SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // SubSystemFragment: SubSettingActivity.startActivityForResult(context, item.id, item.name, armed, 1013, deviceId = deviceIdObj)
        SubSettingActivity.Companion.startActivityForResult(host, 2, "Garage", true, 1013, false,
                new DeviceId("Q12345678", "Q12345678"));
        // getNextStartedActivityForResult returns both the intent and its request code.
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(1013, request.requestCode);

        SubSettingActivity page = Robolectric.buildActivity(SubSettingActivity.class, request.intent).setup().get();
        // Lets setup's posted work fill the views before the name is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Garage", ((TextView) page.findViewById(R.id.sub_sys_name_tv)).getText().toString());

        page.findViewById(R.id.sub_sys_name_ll).performClick();
        // No looper drain comes after the click, so the toast must be shown synchronously in the
        // click handler.
        assertEquals(page.getString(R.string.ax_alarm_host_organizedefence), ShadowToast.getTextOfLatestToast());
    }
}
