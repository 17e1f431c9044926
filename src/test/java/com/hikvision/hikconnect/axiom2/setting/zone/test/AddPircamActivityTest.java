package com.hikvision.hikconnect.axiom2.setting.zone.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.constant.ExtDevType;
import com.hikvision.hikconnect.axiom2.external.DetectorStatusActivity;
import hik.business.os.convergence.app.Axiom2Start;
import hik.business.os.convergence.app.PhoneScreen;

/** A PIR-camera detector's "add camera" on its status page opens the add-camera page for that zone, titled "add camera". */
@RunWith(RobolectricTestRunner.class)
public class AddPircamActivityTest {

    @Test
    public void addCameraOpensTheAddCameraPageForTheZone() throws Exception {
        // TaggedCallback.onItemClick (WiredExtDevActivity's list): a detector opens DetectorStatusActivity
        DetectorStatusActivity status = Axiom2Start.wiredDevicePage(DetectorStatusActivity.class, ExtDevType.Detector, 5, "Yard PIR camera", "DS-PDPC12P-EG2-WE");

        // ZoneClickListener kind 1 on the add-camera text of the status list's header
        RecyclerView list = status.binding.settingRv.getRefreshableView();
        PhoneScreen.layOut(list);
        list.findViewById(R.id.tv_external_add_camera).performClick();
        Intent add = shadowOf(status).getNextStartedActivity();
        assertEquals(AddPircamActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(5, add.getIntExtra("com.hikvision.hikconnectEXTRA_ZONE_ID", -1));

        AddPircamActivity activity = Robolectric.buildActivity(AddPircamActivity.class, add).setup().get();
        assertEquals(activity.getString(R.string.ax2_add_camera), activity.binding.e.titleText.getText().toString());
    }
}
