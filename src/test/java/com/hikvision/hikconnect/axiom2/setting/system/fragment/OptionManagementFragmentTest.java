/*
 * Opens the management tab of the system options page. It checks that clicking the ATP delay row
 * shows a picker titled with the ATP delay string, with its third column visible. It then creates
 * a separate management fragment that is never attached, with a SystemManageCapResp placed in the
 * shared capability cache under its class name. setUserVisibleHint is called before any view
 * exists, and the test checks the hint is kept. The cache entry is removed afterwards, so later
 * tests do not see it.
 */
package com.hikvision.hikconnect.axiom2.setting.system.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.setting.system.SystemOptionActivity;
import hik.business.os.convergence.app.SavedLogin;

/** The system options' management tab: the ATP fault-report delay row opens the hour/minute/second delay picker under its title. */
@RunWith(RobolectricTestRunner.class)
public class OptionManagementFragmentTest {

    @Test
    public void theAtpDelayRowOpensItsPicker() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // SettingItemListener, SettingTypeEnum.SystemOption
        SystemOptionActivity options = Robolectric.buildActivity(SystemOptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SystemOptionActivity.class)
                        .putExtra("intent_only_support_sys_volume", false)).setup().get();
        ((TabLayout) options.findViewById(R.id.tab_layout)).getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The cast expects index 0 of the activity's fragment list to be the fragment behind tab
        // 0.
        OptionManagementFragment page = (OptionManagementFragment) options.getFragments().get(0);

        page.requireView().findViewById(R.id.ly_atp_delay_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // the picker's bar: cancel, title, confirm; three columns (no capability loaded offline: up to 15000 s)
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // The first child of root is the bar, and its second child holds the columns.
        ViewGroup bar = (ViewGroup) root.getChildAt(0);
        assertEquals(options.getString(R.string.ax2_atp_delay_time), ((TextView) bar.getChildAt(1)).getText().toString());
        // Child 2 of the column row is the third of the three columns, and it must be visible.
        assertEquals(View.VISIBLE, ((ViewGroup) root.getChildAt(1)).getChildAt(2).getVisibility());

        // a new management page told it is visible before its view exists, with the system-manage capability cached
        String capKey = com.hikvision.hikconnect.axiom2.http.bean.SystemManageCapResp.class.getName();
        // The cache is keyed by the full class name of the response, the same key built just
        // above.
        app.model.DeviceCapStore.INSTANCE.getCapsByClassName().put(capKey, new com.hikvision.hikconnect.axiom2.http.bean.SystemManageCapResp());
        OptionManagementFragment unshown = new OptionManagementFragment();
        // The fragment has no host and no view here. The call must therefore succeed on an
        // unattached fragment while the capability is cached.
        unshown.setUserVisibleHint(true);
        assertTrue(unshown.getUserVisibleHint());
        // The cache lives in a singleton object that outlasts this test, so the entry is taken out
        // again.
        app.model.DeviceCapStore.INSTANCE.getCapsByClassName().remove(capKey);
    }
}
