/*
 * Checks the device service's inspection task. The service is fetched from ARouter by the path
 * "/flutter/DeviceService" and started for one serial and its name on a plain FragmentActivity
 * host. The test then waits for InspectionFailedDialogFragment to appear in the host's fragments,
 * and the dialog's list must hold exactly one row.
 */
package hik.business.os.convergence.feature.device.health;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.DialogHelper;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.flutter.service.DeviceServiceImpl;
import hik.business.os.convergence.model.bean.param.DeviceSerialNameParam;

/** The failed-inspection list, as the device service's inspection task shows it when a device's inspection fails. */
@RunWith(RobolectricTestRunner.class)
public class InspectionFailedDialogFragmentTest {

    @Test
    public void aFailedInspectionListsTheDevice() throws Exception {
        SavedLogin.logInAtStart();

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The route must resolve to DeviceServiceImpl; otherwise the cast throws
        // ClassCastException.
        DeviceServiceImpl service = (DeviceServiceImpl) ARouter.getInstance().build("/flutter/DeviceService").navigation();
        ArrayList<String> serials = new ArrayList<>();
        serials.add("Q12345678");
        ArrayList<DeviceSerialNameParam> devices = new ArrayList<>();
        devices.add(new DeviceSerialNameParam("Q12345678", "Hall camera"));
        // DialogHelper wraps the host, and both the serial list and the serial-name pairs carry
        // the same single device.
        service.startInspectionTask(new DialogHelper(host), host, serials, devices);

        InspectionFailedDialogFragment dialog = null;
        // The task finishes asynchronously, so the test polls up to 100 times, 100 ms apart. Each
        // round idles the main looper so the dialog's transaction can run, then scans the
        // fragments, and the loop stops once the dialog is found.
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                if (f instanceof InspectionFailedDialogFragment) {
                    dialog = (InspectionFailedDialogFragment) f;
                }
            }
        }
        // dialog stays null if no failure dialog appeared within about ten seconds.
        assertNotNull(dialog);
        RecyclerView list = dialog.requireView().findViewById(hik.business.os.convergence.R.id.inspection_failed_rv);
        // One row, matching the single device passed in.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
