/*
 * Checks the non-forced update prompt from start to finish. hostSetUp prepares the host, and the
 * inner service shows the dialog on a bare FragmentActivity. The main looper is idled after each
 * step so fragment transactions settle. The test compares the tip text with a string resource,
 * clicks the close view, and then checks the version table from CommonUtils3 to see that the
 * serial passed in is in currentModel.
 */
package com.hikvision.hikconnect.axiom2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util4.CommonUtils3;
import com.hikvision.hikconnect.axiom2.R;
import ezpm.service.ServiceLocator;
import hik.business.os.convergence.app.Axiom2Start;
import hik.common.os.axalarmmodule.api.service.Axiom2InnerService;

/** The host's critical-update prompt, shown through the inner service for the device set up: it tells of the update; closing it records the device (not to ask again) and dismisses it. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTipsDialogTest {

    @Test
    public void closingThePromptRecordsTheDevice() throws Exception {
        // This runs before the activity and the dialog exist, so the host state it prepares is in
        // place when the dialog is shown. The null argument is passed as it stands.
        Axiom2Start.hostSetUp(null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        ServiceLocator.getService(Axiom2InnerService.class)
                .showDeviceUpgradeDialog(host, "Q12345678", 2, host.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        UpgradeTipsDialog dialog = (UpgradeTipsDialog) host.getSupportFragmentManager().findFragmentByTag("UpgradeTipsDialog");
        // requireView throws if the dialog has no view yet, which is why the idle above comes
        // first.
        View root = dialog.requireView();
        assertEquals(host.getString(R.string.ax_panel_critical_update_title_old),
                ((TextView) root.findViewById(R.id.tv_tip)).getText().toString());

        root.findViewById(R.id.iv_close).performClick();
        // The click's dismissal is posted, so the looper is drained before the tag lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("UpgradeTipsDialog"));
        // contains also holds if the serial was already present, so this proves only that the
        // record exists after closing.
        assertTrue(CommonUtils3.getVersionTable().currentModel.contains("Q12345678"));
    }
}
