/*
 * Opens the system options page, switches to its second tab and exercises the fault-query
 * fragment's delay row. The click shows a picker dialog. The test reaches into the dialog's
 * content view by child position to check the title and press confirm. It then expects the row to
 * show the formatted duration of the preselected value, which relies on the default range and
 * selection kept when no capability is loaded.
 */
package com.hikvision.hikconnect.axiom2.setting.system.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.util4.CommonUtils2;
import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.setting.system.SystemOptionActivity;
import hik.business.os.convergence.app.SavedLogin;

/** The system options' fault-query tab: the AC power failure delay row opens the delay picker; its confirm shows the picked delay in the row. */
@RunWith(RobolectricTestRunner.class)
public class FaultDetectFragmentTest {

    @Test
    public void theDelayRowShowsThePickedDelay() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // SettingItemListener, SettingTypeEnum.SystemOption
        SystemOptionActivity options = Robolectric.buildActivity(SystemOptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SystemOptionActivity.class)
                        .putExtra("intent_only_support_sys_volume", false)).setup().get();
        ((TabLayout) options.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Selecting the tab only posts the change. Idling lets the fragment at index 1 be created
        // before it is cast.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast expects the activity's fragment at index 1 to be the one behind tab 1.
        FaultDetectFragment page = (FaultDetectFragment) options.getFragments().get(1);

        page.requireView().findViewById(R.id.acPowerFailureDetectTimeLl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // the picker's bar: cancel, title, confirm (no capability loaded offline: 0-30 s, 1 s preselected)
        ViewGroup bar = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // The bar sits two levels below the content view, so changing the nesting of the picker
        // layout breaks these casts.
        bar = (ViewGroup) bar.getChildAt(0);
        assertEquals(options.getString(R.string.ax2_report_delay_time), ((TextView) bar.getChildAt(1)).getText().toString());
        // Confirm is pressed without scrolling, so the committed value is the preselected one.
        bar.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The expected text is built with CommonUtils2.formatDuration(1) rather than a literal, so
        // it follows that formatter's wording.
        assertEquals(CommonUtils2.INSTANCE.formatDuration(1),
                ((TextView) page.requireView().findViewById(R.id.acPowerFailureDetectTimeTv)).getText().toString());
    }
}
