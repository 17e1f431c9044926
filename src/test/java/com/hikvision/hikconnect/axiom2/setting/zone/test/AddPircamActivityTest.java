package com.hikvision.hikconnect.axiom2.setting.zone.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.constant.ExtDevType;
import com.hikvision.hikconnect.axiom2.external.DetectorStatusActivity;
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo;
import hik.business.os.convergence.app.SavedLogin;

/** A PIR-camera detector's "add camera" on its status page opens the add-camera page for that zone, titled "add camera". */
@RunWith(RobolectricTestRunner.class)
public class AddPircamActivityTest {

    @Test
    public void addCameraOpensTheAddCameraPageForTheZone() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        DeviceInfo detector = new DeviceInfo(ExtDevType.Detector, 5, "Yard PIR camera");
        detector.setModel("DS-PDPC12P-EG2-WE");
        detector.setStatus("online");
        // TaggedCallback.onItemClick (WiredExtDevActivity's list): a detector opens DetectorStatusActivity
        DetectorStatusActivity status = Robolectric.buildActivity(DetectorStatusActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetectorStatusActivity.class)
                        .putExtra("intent_external_device_info", detector)).setup().get();

        // ZoneClickListener kind 1 on the add-camera text of the status list's header
        RecyclerView list = status.binding.settingRv.getRefreshableView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewById(R.id.tv_external_add_camera).performClick();
        Intent add = shadowOf(status).getNextStartedActivity();
        assertEquals(AddPircamActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(5, add.getIntExtra("com.hikvision.hikconnectEXTRA_ZONE_ID", -1));

        AddPircamActivity activity = Robolectric.buildActivity(AddPircamActivity.class, add).setup().get();
        assertEquals(activity.getString(R.string.ax2_add_camera), activity.binding.e.titleText.getText().toString());
    }
}
