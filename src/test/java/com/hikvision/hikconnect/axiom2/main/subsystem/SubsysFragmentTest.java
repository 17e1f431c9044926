package com.hikvision.hikconnect.axiom2.main.subsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.main.AXProMainPresenter;
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity;
import ezpm.launcher.ActivityLauncher;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.alarmhost.service.Ax2DeviceHelper;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.common.os.axalarmmodule.constant.ArmWay;

/** The host page's subsystem tab: the bulk bar's "away" hands an away-arm of all subsystems to the main page's presenter. */
@RunWith(RobolectricTestRunner.class)
public class SubsysFragmentTest {

    @Test
    public void awayArmsAllSubsystems() throws Exception {
        SavedLogin.logInAtStart();
        SiteDeviceModel device = new SiteDeviceModel();
        device.setSiteId("site-1");
        device.setDeviceSerial("Q12345678");
        device.setDeviceName("Front hall panel");
        Ax2DeviceHelper.INSTANCE.setupDevice(device);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openMainTab(host, 1);
        Axiom2MainActivity page = Robolectric.buildActivity(Axiom2MainActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SubsysFragment subsystems = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof SubsysFragment) subsystems = (SubsysFragment) f;
        }

        subsystems.getVerticalSubsysView$convergence().findViewById(R.id.away_ll).performClick();

        AXProMainPresenter presenter = page.getMainPresenter();
        assertEquals(-1, presenter.getSubSysId());
        assertEquals(1, presenter.getPendingOperation());
        assertEquals(ArmWay.AWAY, presenter.getArmWay());
        assertTrue(presenter.getSubSysIdList().isEmpty());
    }
}
