package com.hikvision.hikconnect.axiom2.setting.system.select;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.hikvision.hikconnect.axiom2.R;
import hik.business.os.convergence.app.Axiom2Start;

/** The receiver picker, opened by the manual add form for a detector (list type 2): receiver-module title and tip, one-to-one list replaced by the grouped one. */
@RunWith(RobolectricTestRunner.class)
public class WirelessReceiverSelectActivityTest {

    @Test
    public void aDetectorOpensTheReceiverModuleChoice() throws Exception {
        // ActionDispatcher.startWirelessReceiverSelect(2, activity, deviceId, deviceModel, deviceType = "Detector", fromSingleAlarm)
        WirelessReceiverSelectActivity activity = Axiom2Start.page(WirelessReceiverSelectActivity.class, new Intent()
                .putExtra("com.hikvision.hikconnectEXTRA_LIST_TYPE", 2)
                .putExtra("device_id_key", "E12345678")
                .putExtra("device_model_key", (String) null)
                .putExtra("device_type_key", "Detector")
                .putExtra("INTENT_FROM_SINGLE_ALARM", false));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.ax2_choose_receiver_module), activity.binding.titleBar.titleText.getText().toString());
        assertEquals(activity.getString(R.string.ax2_choose_receiver_module_tip), activity.binding.tvTip.getText().toString());
        assertEquals(activity.groupAdapter, activity.binding.wirelessRecyclerView.getAdapter());
    }
}
