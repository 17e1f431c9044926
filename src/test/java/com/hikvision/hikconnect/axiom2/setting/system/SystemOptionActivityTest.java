/*
 * Builds the system options page with intent_only_support_sys_volume set to false and checks its
 * title and tab strip. With that flag false, exactly four tabs are expected in a fixed order, so
 * adding, removing or moving a tab changes the asserted indexes. The title and tabs are read right
 * after setup without idling the looper, so they must be in place once setup returns.
 */
package com.hikvision.hikconnect.axiom2.setting.system;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import hik.business.os.convergence.app.SavedLogin;

/** The host settings' system-options row (not volume-only) opens the options page with its four tabs: management, fault query, arming options, register mode. */
@RunWith(RobolectricTestRunner.class)
public class SystemOptionActivityTest {

    @Test
    public void theOptionsPageShowsItsFourTabs() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // SettingItemListener, SettingTypeEnum.SystemOption: the presenter's volumeConfigEnabled under intent_only_support_sys_volume
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SystemOptionActivity.class)
                .putExtra("intent_only_support_sys_volume", false);

        SystemOptionActivity activity = Robolectric.buildActivity(SystemOptionActivity.class, intent).setup().get();

        // TitleBar exposes titleText as a field, and the test reads it directly.
        assertEquals(activity.getString(R.string.axiom_SystemOptions),
                ((TitleBar) activity.findViewById(R.id.title_bar)).titleText.getText().toString());
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // The count is checked before the labels, so an extra or missing tab fails here rather
        // than showing up as a wrong label.
        assertEquals(4, tabs.getTabCount());
        assertEquals(activity.getString(R.string.ax2_alarm_system_management), tabs.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.ax2_queryfault), tabs.getTabAt(1).getText().toString());
        assertEquals(activity.getString(R.string.ax2_arming_options), tabs.getTabAt(2).getText().toString());
        assertEquals(activity.getString(R.string.axiom_RegisterMode), tabs.getTabAt(3).getText().toString());
    }
}
