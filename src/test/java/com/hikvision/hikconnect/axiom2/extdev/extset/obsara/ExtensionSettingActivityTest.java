/*
 * Checks that the extension module settings page, started offline, shows its name, covers its
 * controls and still opens the mounted-device list for the same module. Axiom2Start.page receives
 * the launch intent and returns the built page. The main looper is idled, and the mounted-devices
 * row's click is read from the page's shadow.
 */
package com.hikvision.hikconnect.axiom2.extdev.extset.obsara;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.extdev.extset.mount.MountDeviceListActivity;
import hik.business.os.convergence.app.Axiom2Start;

/** An extension module's settings, opened as the device status page opens them for an offline module: the name shows, the controls are covered, and the mounted-devices row opens that module's device list. */
@RunWith(RobolectricTestRunner.class)
public class ExtensionSettingActivityTest {

    @Test
    public void theMountedDevicesRowOpensTheModuleDeviceList() throws Exception {
        // ExtDeviceStatusActivity, ExtDevType.ExtensionModule
        ExtensionSettingActivity activity = Axiom2Start.page(ExtensionSettingActivity.class, new Intent()
                .putExtra("com.hikvision.hikconnect.EXTRA_ID", 6)
                .putExtra("com.hikvision.hikconnectEXTRA_DEVICE_NAME", "Hall extension")
                .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL", "Q33334444")
                .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_TYPE", "DS-PM1-I8-WE")
                .putExtra("com.hikvision.hikconnectEXTRA_IS_ONLINE", false)
                .putExtra("INTENT_FROM_SINGLE_ALARM", false));
        // The asserted views are read only after startup work posted to the main thread has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hall extension", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        // The cover shows because the online extra is false.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_cover).getVisibility());

        // performClick calls the listener directly and skips touch dispatch, so the visible cover
        // does not block this click.
        activity.findViewById(R.id.subsystem_ai2).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MountDeviceListActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 cannot match the module id 6, so a missing extra fails.
        assertEquals(6, next.getIntExtra("com.hikvision.hikconnect.EXTRA_ID", -1));
    }
}
