/*
 * Opens the arming-options tab and hands its fragment an AdvancedParameter with the arming process
 * off, as the config load would. It then clicks the arming switch. The click must change that same
 * object to armProcessEnabled true, hide one view and show the fault-check section. No answer from
 * the host is needed, because the config is set directly.
 */
package com.hikvision.hikconnect.axiom2.setting.system.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.http.bean.AdvancedParameter;
import com.hikvision.hikconnect.axiom2.setting.system.SystemOptionActivity;
import hik.business.os.convergence.app.SavedLogin;

/** The system options' arming-options tab: with the host's config loaded (arming process off), its switch turns the arming process on and shows the fault-check section. */
@RunWith(RobolectricTestRunner.class)
public class SystemIndicatorFragmentTest {

    @Test
    public void theSwitchTurnsTheArmingProcessOn() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // SettingItemListener, SettingTypeEnum.SystemOption
        SystemOptionActivity options = Robolectric.buildActivity(SystemOptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SystemOptionActivity.class)
                        .putExtra("intent_only_support_sys_volume", false)).setup().get();
        ((TabLayout) options.findViewById(R.id.tab_layout)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The cast expects index 2 of the activity's fragment list to be the fragment behind tab
        // 2.
        SystemIndicatorFragment page = (SystemIndicatorFragment) options.getFragments().get(2);
        // what the load's answer leaves (LoadConfigCallback.onNext, AdvanceConfigInfo): the host's config
        AdvancedParameter config = new AdvancedParameter();
        // Starting from false makes the single click a turn-on. Starting from true would exercise
        // the other branch.
        config.setArmProcessEnabled(false);
        // The assertion below reads config itself, so it needs the click to change the very object
        // passed in here.
        page.setAdvancedParameter(config);

        page.binding.armStopIv.performClick();

        assertEquals(Boolean.TRUE, config.getArmProcessEnabled());
        assertEquals(View.GONE, page.binding.tvArmProcessEn.getVisibility());
        // The two visibility checks together pin the switched-on layout: one view is hidden and
        // the fault-check section is shown.
        assertEquals(View.VISIBLE, page.binding.rlyFaultCheck.getVisibility());
    }
}
