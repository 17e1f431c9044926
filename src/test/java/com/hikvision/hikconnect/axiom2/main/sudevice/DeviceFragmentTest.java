package com.hikvision.hikconnect.axiom2.main.sudevice;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.hikvision.hikconnect.axiom2.main.AXProMainPresenter;
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity;
import ezpm.launcher.ActivityLauncher;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.alarmhost.service.Ax2DeviceHelper;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;

/** The host page's device tab: a pull on its list reloads the host data through the main page (the load starts again once the first one has ended). */
@RunWith(RobolectricTestRunner.class)
public class DeviceFragmentTest {

    @Test
    public void aPullReloadsTheHostData() throws Exception {
        SavedLogin.logInAtStart();
        SiteDeviceModel device = new SiteDeviceModel();
        device.setSiteId("site-1");
        device.setDeviceSerial("Q12345678");
        device.setDeviceName("Front hall panel");
        Ax2DeviceHelper.INSTANCE.setupDevice(device);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openMainTab(host, 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        Axiom2MainActivity page = Robolectric.buildActivity(Axiom2MainActivity.class, intent).setup().get();
        AXProMainPresenter presenter = page.getMainPresenter();
        // the first load and the status request it starts end (offline, with their errors)
        for (int i = 0; i < 300 && !(presenter.getRefreshReady() && presenter.getResumed()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(presenter.getRefreshReady());
        DeviceFragment devices = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceFragment) devices = (DeviceFragment) f;
        }

        devices.getPullToRefreshRecyclerView$convergence().setRefreshing(true);
        // the header scrolls into sight (looper time only), then the pull listener runs
        boolean reloading = false;
        for (int i = 0; i < 100 && !reloading; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            reloading = !presenter.getRefreshReady();
        }

        assertTrue(reloading);
    }
}
