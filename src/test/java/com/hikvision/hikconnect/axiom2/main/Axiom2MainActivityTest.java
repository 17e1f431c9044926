package com.hikvision.hikconnect.axiom2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.hikvision.hikconnect.axiom2.main.sudevice.DeviceFragment;
import ezpm.launcher.ActivityLauncher;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.alarmhost.service.Ax2DeviceHelper;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;

/** The host's main page, opened on its device tab as goToAxProMainByTab opens it: it gets past its first draw and shows the device page. */
@RunWith(RobolectricTestRunner.class)
public class Axiom2MainActivityTest {

    @Test
    public void theDeviceTabShowsAfterTheFirstDraw() throws Exception {
        SavedLogin.logInAtStart();
        SiteDeviceModel device = new SiteDeviceModel();
        device.setSiteId("site-1");
        device.setDeviceSerial("Q12345678");
        device.setDeviceName("Front hall panel");
        Ax2DeviceHelper.INSTANCE.setupDevice(device);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openMainTab(host, 0);
        Intent intent = shadowOf(host).getNextStartedActivity();

        Axiom2MainActivity activity = Robolectric.buildActivity(Axiom2MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, activity.binding.viewPager.getCurrentItem());
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DeviceFragment && f.isAdded()));
    }
}
