/*
 * Opens the device type grid through the router from the main screen and builds it from the
 * recorded intent. It then checks the adapter data: W2S is absent. Once the ALARM_BOX item is
 * scrolled to and laid out, clicking it must start the alarm box hint page.
 */
package hik.common.os.deviceaccess.choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import hik.business.os.convergence.app.PhoneScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter;
import hik.common.os.deviceaccess.devices.alarmbox.AlarmBoxDeviceHintActivity;
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType;

/**
 * The device type grid, as SerialNumSearchActivity opens it (DeviceAccessRouter.startDeviceTypeChoose): W2S is
 * not offered, and tapping the alarm box opens its hint page.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectDeviceTypeActivityTest {

    @Test
    public void theAlarmBoxOpensItsHint() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        hik.business.os.ep2.activity.MainFlutterActivity home =
                Robolectric.buildActivity(hik.business.os.ep2.activity.MainFlutterActivity.class, main).setup().get();
        // what the main screen opened on its own (e.g. an agreement page) is not the job's
        shadowOf(Looper.getMainLooper()).idle();
        // Empties the recorded-start queue so that the intent read after the router call is the
        // router's own.
        while (shadowOf(home).getNextStartedActivity() != null) { }
        DeviceAccessRouter.INSTANCE.startDeviceTypeChoose(home, new android.os.Bundle(), null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectDeviceTypeActivity.class.getName(), intent.getComponent().getClassName());

        SelectDeviceTypeActivity page = Robolectric.buildActivity(SelectDeviceTypeActivity.class, intent).setup().get();
        assertFalse(page.adapter.getDataList().contains(AddDeviceType.W2S));
        // The position in the adapter's list is used both for scrolling and for the view-holder
        // lookup, so the list must contain ALARM_BOX.
        int alarmBox = page.adapter.getDataList().indexOf(AddDeviceType.ALARM_BOX);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Only laid-out positions have view holders, so the list is scrolled there and then laid
        // out through PhoneScreen.layOut before the lookup; without this
        // findViewHolderForAdapterPosition can return null.
        list.scrollToPosition(alarmBox);
        PhoneScreen.layOut(list);
        // Clicks the item view itself, the same target a tap would hit.
        list.findViewHolderForAdapterPosition(alarmBox).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The hint page is the next start recorded on the grid page, not on the main screen.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(AlarmBoxDeviceHintActivity.class.getName(), next.getComponent().getClassName());
    }
}
