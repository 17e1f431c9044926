/*
 * Seeds a host capability that reports UK certification, then opens the system options page and
 * expects a fifth tab for regional certification. The host settings are opened first so that the
 * capability database exists. The capability is then saved on a separate thread and joined. Only
 * after that is the options page built, so the saved capability is present when the page builds
 * its tabs. Finally the test clicks a binding view of the certification fragment and checks the
 * title of the picker that opens.
 */
package com.hikvision.hikconnect.axiom2.setting.system.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp;
import com.hikvision.hikconnect.axiom2.setting.Axiom2SettingActivity;
import com.hikvision.hikconnect.axiom2.setting.system.SystemOptionActivity;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.alarmhost.service.HostConfigCapSaver;

/** The system options' regional-certification tab (host reports UK certification): its ATP delay row opens the delay picker under its title. */
@RunWith(RobolectricTestRunner.class)
public class RegionalCertificationFragmentTest {

    @Test
    public void theAtpDelayRowOpensItsPicker() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // The host's settings open the host's capability database (DeviceCapStore.getDatabase)
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The router call on a throwaway activity records the start of the host settings. The next
        // line builds Axiom2SettingActivity from that recorded intent.
        ARouter.getInstance().navigation(com.hikvision.hikconnect.axiom2.arouter.Axiom2Service.class).Axiom2MainTitleRightButtonClick(host, new View(host));
        Robolectric.buildActivity(Axiom2SettingActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        // what the host capability load leaves (HostConfigCapCall: doOnNext HostConfigCapSaver, off the main thread)
        final HostConfigCapResp cap = new HostConfigCapResp();
        cap.setHostConfigCap(new HostConfigCapResp.HostConfigCapInfo());
        // Only setSptUKCertification is set, and the tab check below expects it to add the fifth
        // tab.
        cap.getHostConfigCap().setSptUKCertification(true);
        // join blocks until the save ends, so the options page built below cannot race it.
        Thread load = new Thread(() -> HostConfigCapSaver.INSTANCE.invoke(cap));
        load.start();
        load.join();
        // SettingItemListener, SettingTypeEnum.SystemOption
        SystemOptionActivity options = Robolectric.buildActivity(SystemOptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SystemOptionActivity.class)
                        .putExtra("intent_only_support_sys_volume", false)).setup().get();
        TabLayout tabs = options.findViewById(R.id.tab_layout);
        // Index 4 is a fifth tab, after the four that the options page shows without this
        // capability.
        assertEquals(options.getString(R.string.ax2_regional_certification), tabs.getTabAt(4).getText().toString());
        tabs.getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The cast expects index 4 of the activity's fragment list to be the certification
        // fragment.
        RegionalCertificationFragment page = (RegionalCertificationFragment) options.getFragments().get(4);

        page.getBinding().c.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        // getLatestDialog returns null when no dialog was shown. The null check comes first so
        // that case fails the assertion rather than throwing.
        assertTrue(picker != null && picker.isShowing());
        // The bar is the first child of the content view's first child, and child 1 of the bar is
        // the title.
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals(options.getString(R.string.ax2_atp_delay_time), ((TextView) bar.getChildAt(1)).getText().toString());
    }
}
