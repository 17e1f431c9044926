package com.hikvision.hikconnect.axiom2.main;

import static org.junit.Assert.assertFalse;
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

import com.hikvision.hikconnect.axiom2.main.sudevice.DeviceFragment;
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.PullToRefreshRecyclerView;
import ezpm.launcher.ActivityLauncher;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.alarmhost.service.Ax2DeviceHelper;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;

/** The host page: a pull on its device list with no network ends the refresh once the reload and the status request have failed. */
@RunWith(RobolectricTestRunner.class)
public class Axiom2MainActivityStartTest {

    @Test
    public void aPullOfflineEndsTheRefresh() throws Exception {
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
        DeviceFragment devices = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceFragment) devices = (DeviceFragment) f;
        }
        PullToRefreshRecyclerView pull = devices.getPullToRefreshRecyclerView$convergence();

        pull.setRefreshing(true);
        // the header scrolls into sight, the reload runs and fails, then the status request fails
        for (int i = 0; i < 400 && pull.isRefreshing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }

        assertFalse(pull.isRefreshing());
    }
}
