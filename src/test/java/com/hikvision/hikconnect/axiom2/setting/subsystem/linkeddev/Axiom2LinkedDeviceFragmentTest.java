/*
 * Drives a subsystem's settings page after seeding the state that the host settings and the
 * subsystem capability load would leave. It then checks that the first tab is the related-devices
 * one and that the linked-device fragment reaches the view state the test waits for. The order
 * matters. Login, opening the host settings and saving the capability all happen before the
 * settings page is built, so they are in place when the page sets up.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem.linkeddev;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service;
import com.hikvision.hikconnect.axiom2.http.bean.OptionListResp;
import com.hikvision.hikconnect.axiom2.http.bean.SubsysCapResp;
import com.hikvision.hikconnect.axiom2.setting.Axiom2SettingActivity;
import com.hikvision.hikconnect.axiom2.setting.subsystem.activity.Axiom2SubSettingActivity;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.alarmhost.service.GetSubsystemCapSaveCap;

/** A subsystem's settings on a host that links peripherals: the related-devices tab comes first; when its device search fails (offline) it shows the empty view in place of the list. */
@RunWith(RobolectricTestRunner.class)
public class Axiom2LinkedDeviceFragmentTest {

    @Test
    public void aFailedSearchShowsTheEmptyView() throws Exception {
        // Logs in first, so every page built below starts under a saved login.
        Intent main = SavedLogin.logInAtStart();
        // The host's settings open the host's capability database (DeviceCapStore.getDatabase)
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The click on a plain host activity only records the start of the host settings. The next
        // line takes that intent from the shadow and builds Axiom2SettingActivity from it, which
        // opens the capability database that the save below writes into.
        ARouter.getInstance().navigation(Axiom2Service.class).Axiom2MainTitleRightButtonClick(host, new View(host));
        Robolectric.buildActivity(Axiom2SettingActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        // what the subsystem capability load leaves (GetSubsystemCapApi: doOnNext GetSubsystemCapSaveCap, off the main thread)
        final SubsysCapResp cap = new SubsysCapResp();
        // The saved capability carries a subsystem part whose linked-device option list is
        // non-null but has nothing set in it.
        cap.setSubSysCap(new SubsysCapResp.SubsysCap());
        cap.getSubSysCap().setLinkageExDevList(new OptionListResp());
        // The save runs on its own thread, matching the load's off-main-thread doOnNext. join
        // blocks until it finishes, so the capability is stored before the settings page is built.
        Thread load = new Thread(() -> GetSubsystemCapSaveCap.INSTANCE.invoke(cap));
        load.start();
        load.join();
        // SubsysSettingObserver.onNext: the subsystem's linked zones, enabled, name and id
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Axiom2SubSettingActivity.class)
                .putExtra("intent_sub_linked_area", new ArrayList<>(Arrays.asList(1, 2)))
                .putExtra("intent_sub_system_enable", true)
                .putExtra("intent_sub_system_name", "Garage")
                .putExtra("intent_sub_system_id", 2);
        Axiom2SubSettingActivity page = Robolectric.buildActivity(Axiom2SubSettingActivity.class, intent).setup().get();
        // Draining the main looper lets the tabs and fragments posted during setup be added before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = page.findViewById(R.id.tab_layout);
        assertEquals(page.getString(R.string.ax_alarm_related_device), tabs.getTabAt(0).getText().toString());

        // The loop keeps the last Axiom2LinkedDeviceFragment among the attached fragments. If none
        // is attached, linked stays null and the polling below throws instead of failing an
        // assertion.
        Axiom2LinkedDeviceFragment linked = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof Axiom2LinkedDeviceFragment) linked = (Axiom2LinkedDeviceFragment) f;
        }
        // The result reaches the view asynchronously, so this polls up to 200 passes of 50 ms,
        // about ten seconds. Each pass idles the main looper so that posted work can run.
        for (int i = 0; i < 200 && linked.getBinding$convergence().d.c.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the wait ran out without the polled view turning visible, this assertion is the one
        // that reports it.
        assertEquals(View.VISIBLE, linked.getBinding$convergence().d.c.getVisibility());
        assertEquals(View.GONE, linked.getBinding$convergence().e.getVisibility());
    }
}
