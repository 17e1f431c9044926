package com.hikvision.hikconnect.axiom2.add.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import ezpm.launcher.ActivityLauncher;
import hik.business.os.convergence.app.SavedLogin;

/** The wired devices page's add entry opens the add-wired page for its module (ActivityLauncher.startAddWiredDevice): it asks the host for that module's capabilities and, offline, ends the wait with no device type offered. */
@RunWith(RobolectricTestRunner.class)
public class AddWiredDeviceActivityTest {

    @Test
    public void aFailedCapabilityLoadEndsTheWait() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).get();
        // WiredDeviceClickListener 0: the module's type and id, mask 8
        ActivityLauncher.startAddWiredDevice(host, "localZone", 1, 8);
        Intent intent = shadowOf(host).getNextStartedActivity();

        AddWiredDeviceActivity activity = Robolectric.buildActivity(AddWiredDeviceActivity.class, intent).setup().get();
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertNotNull(waiting);
        for (int i = 0; i < 200 && waiting.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(activity.getString(R.string.ax2_add_wired),
                ((TitleBar) activity.findViewById(R.id.title_bar)).titleText.getText().toString());
        assertFalse(waiting.isShowing());

        // with a device type chosen, the add button sends the add request (a new wait) instead of opening the channel picker
        java.lang.reflect.Field type = AddWiredDeviceActivity.class.getDeclaredField("deviceType");
        type.setAccessible(true);
        type.set(activity, "zone");
        activity.findViewById(R.id.btn_add).performClick();
        Dialog adding = ShadowDialog.getLatestDialog();
        assertNotSame(waiting, adding);
        assertTrue(adding.isShowing());
        for (int i = 0; i < 200 && adding.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
