/*
 * Checks the pre-delivery list, built with an AddToHccParamInfo extra that carries work, system
 * and message ids. getParamInfo must return the work and system ids, and the title bar must read
 * the kOSCVGDevice string. The title bar's left image must finish the page.
 */
package hik.business.os.convergence.feature.device.hcc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.databinding.ActivityPreDeliverToHccDeviceListBinding;
import hik.business.os.convergence.feature.device.add.model.AddToHccParamInfo;

/** The HCC pre-delivery device list, opened with the work order that the batch-add page's bridge hands over (HccNavTask): it keeps the order, titles itself "Device", and its back arrow closes it. */
@RunWith(RobolectricTestRunner.class)
public class PreDeliverToHccDeviceListActivityTest {

    @Test
    public void keepsTheWorkOrderAndBackCloses() throws Exception {
        SavedLogin.logInAtStart();
        // HccNavTask: {"data":{"workId":..,"systemId":..,"msgId":..}} -> AddToHccParamInfo extra
        AddToHccParamInfo info = new AddToHccParamInfo();
        info.setWorkId("work-1");
        info.setHccSystemId("system-1");
        info.setMsgId("msg-1");
        // The extra key must match the one the activity reads; under another key, getParamInfo
        // would not carry these ids.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreDeliverToHccDeviceListActivity.class)
                .putExtra("add_to_hcc_device_info", info);

        PreDeliverToHccDeviceListActivity page =
                Robolectric.buildActivity(PreDeliverToHccDeviceListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The message id is set but not asserted; only the work and system ids are checked.
        assertEquals("work-1", page.getParamInfo().getWorkId());
        assertEquals("system-1", page.getParamInfo().getHccSystemId());
        ActivityPreDeliverToHccDeviceListBinding binding = page.getBinding();
        assertEquals(page.getString(R.string.kOSCVGDevice), binding.titleBar.titleText.getText().toString());
        // isFinishing is checked before the tap, so the later true comes from the back arrow and
        // not from setup.
        assertFalse(page.isFinishing());
        // The click marks the page as finishing at once, so no looper idle is needed before the
        // check.
        binding.titleBar.leftImage.performClick();
        assertTrue(page.isFinishing());
    }
}
