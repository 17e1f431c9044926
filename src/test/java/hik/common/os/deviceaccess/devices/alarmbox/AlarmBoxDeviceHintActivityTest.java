package hik.common.os.deviceaccess.devices.alarmbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import hik.business.os.convergence.app.PhoneScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter;
import hik.common.os.deviceaccess.choose.SelectDeviceTypeActivity;
import hik.common.os.deviceaccess.core.AddDeviceDataInstance;
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType;

/** The alarm box hint, as the device type grid opens it for the alarm box (the chosen type kept for the flow): "OK" closes it. */
@RunWith(RobolectricTestRunner.class)
public class AlarmBoxDeviceHintActivityTest {

    @Test
    public void okClosesTheHint() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        hik.business.os.ep2.activity.MainFlutterActivity home =
                Robolectric.buildActivity(hik.business.os.ep2.activity.MainFlutterActivity.class, main).setup().get();
        // what the main screen opened on its own (e.g. an agreement page) is not the job's
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(home).getNextStartedActivity() != null) { }
        DeviceAccessRouter.INSTANCE.startDeviceTypeChoose(home, new android.os.Bundle(), null);
        shadowOf(Looper.getMainLooper()).idle();
        SelectDeviceTypeActivity grid = Robolectric.buildActivity(SelectDeviceTypeActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        int alarmBox = grid.adapter.getDataList().indexOf(AddDeviceType.ALARM_BOX);
        RecyclerView list = grid.findViewById(R.id.recycler_view);
        list.scrollToPosition(alarmBox);
        PhoneScreen.layOut(list);
        list.findViewHolderForAdapterPosition(alarmBox).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AlarmBoxDeviceHintActivity page = Robolectric.buildActivity(AlarmBoxDeviceHintActivity.class,
                shadowOf(grid).getNextStartedActivity()).setup().get();
        // ALARM_BOX has no introduction of its own (0): the layout's text stays
        assertEquals(AddDeviceType.ALARM_BOX, AddDeviceDataInstance.getInstance().getAddDeviceType());
        assertEquals(View.VISIBLE, page.findViewById(R.id.init_device_introduce_tv).getVisibility());
        page.findViewById(R.id.sure_btn).performClick();
        assertTrue(page.isFinishing());
    }
}
