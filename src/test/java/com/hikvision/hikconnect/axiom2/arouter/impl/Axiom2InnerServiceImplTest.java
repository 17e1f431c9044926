/*
 * Resolves the inner service from ServiceLocator and checks that it is Axiom2InnerServiceImpl. It
 * then calls gotoRemoteLog on a FragmentActivity launched with isBeforeLogin true. The activity
 * started for a result must target RemoteLogCollectionActivity, carry request code 1018 and put
 * the serial in device_serial.
 */
package com.hikvision.hikconnect.axiom2.arouter.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.hikvision.hikconnect.axiom2.setting.remotelog.RemoteLogCollectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import ezpm.service.ServiceLocator;
import hik.common.os.axalarmmodule.api.service.Axiom2InnerService;

/** The Axiom2 inner service, found as AXPROWebConfigActivity finds it: the remote-log entry opens the remote-log screen for the device, for a result. */
@RunWith(RobolectricTestRunner.class)
public class Axiom2InnerServiceImplTest {

    @Test
    public void gotoRemoteLogOpensTheRemoteLogScreenForAResult() {
        FragmentActivity webConfig = Robolectric.buildActivity(FragmentActivity.class,
                new Intent().putExtra("isBeforeLogin", true)).setup().get();

        // AXPROWebConfigActivity: ServiceLocator.getService(Axiom2InnerService::class.java).gotoRemoteLog(this, 1018, deviceId.deviceSerial)
        Axiom2InnerService service = ServiceLocator.getService(Axiom2InnerService.class);
        assertTrue(service instanceof Axiom2InnerServiceImpl);
        // Both arguments are expected to pass through unchanged: 1018 as the request code and
        // "E12345678" as device_serial.
        service.gotoRemoteLog(webConfig, 1018, "E12345678");

        // If the service used a plain startActivity, this returns null and the next line throws.
        ShadowActivity.IntentForResult started = shadowOf(webConfig).getNextStartedActivityForResult();
        assertEquals(RemoteLogCollectionActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1018, started.requestCode);
        assertEquals("E12345678", started.intent.getStringExtra("device_serial"));
    }
}
