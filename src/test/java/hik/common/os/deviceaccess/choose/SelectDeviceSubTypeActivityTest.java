/*
 * Asks the type-choose helper to open the sub-type chooser for MAIN_WIRELESS_IPC from the main
 * screen, then checks that the recorded intent targets that chooser. It builds the chooser from
 * that intent and checks its data: WIRELESS_IPC comes first, and the recycler view's adapter holds
 * as many items as the list.
 */
package hik.common.os.deviceaccess.choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType;

/**
 * The sub-type chooser, as SerialNumSearchActivity opens it for a wireless camera without AP support
 * (DeviceTypeChooseHelper.navigateToChooseSubDevices(MAIN_WIRELESS_IPC)): it lists the wireless camera kinds.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectDeviceSubTypeActivityTest {

    @Test
    public void listsTheWirelessCameraKinds() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        hik.business.os.ep2.activity.MainFlutterActivity home =
                Robolectric.buildActivity(hik.business.os.ep2.activity.MainFlutterActivity.class, main).setup().get();
        // what the main screen opened on its own (e.g. an agreement page) is not the job's
        shadowOf(Looper.getMainLooper()).idle();
        // Empties the recorded-start queue so that the intent read after the helper call is the
        // helper's own.
        while (shadowOf(home).getNextStartedActivity() != null) { }
        DeviceTypeChooseHelper.INSTANCE.navigateToChooseSubDevices(home, AddDeviceType.MAIN_WIRELESS_IPC);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectDeviceSubTypeActivity.class.getName(), intent.getComponent().getClassName());

        SelectDeviceSubTypeActivity page = Robolectric.buildActivity(SelectDeviceSubTypeActivity.class, intent).setup().get();
        // The page must stay open with the intent the helper built.
        assertFalse(page.isFinishing());
        assertEquals(AddDeviceType.WIRELESS_IPC, page.dataList.get(0));
        // Comparing against dataList.size rather than a fixed count ties the check to whatever
        // list the page built, and only requires the adapter to show all of it.
        assertEquals(page.dataList.size(), ((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
