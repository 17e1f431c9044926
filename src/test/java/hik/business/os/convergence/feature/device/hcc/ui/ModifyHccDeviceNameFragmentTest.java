/*
 * Checks the HCC rename sheet. A pre-delivery list page is built with a work order.
 * ConfigActionSelectListener is then driven directly with a device and a one-entry action list,
 * and entry 0, MODIFY_DEVICE_NAME, is selected. The sheet found among the page's fragments must
 * show the device's name, and its close view must remove it.
 */
package hik.business.os.convergence.feature.device.hcc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ezpm.hcc.device.ui.ConfigActionSelectListener;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.device.add.model.AddToHccParamInfo;
import hik.business.os.convergence.feature.device.hcc.model.PreDeliverToHccDeviceModel;

/** The HCC rename sheet, opened by picking "Modify device name" in a device's action sheet on the pre-delivery list: it shows the device's current name; its close button closes it. */
@RunWith(RobolectricTestRunner.class)
public class ModifyHccDeviceNameFragmentTest {

    @Test
    public void showsTheCurrentNameAndCloses() throws Exception {
        SavedLogin.logInAtStart();
        AddToHccParamInfo info = new AddToHccParamInfo();
        info.setWorkId("work-1");
        // The page is given the "add_to_hcc_device_info" extra, with only the work id set on it.
        PreDeliverToHccDeviceListActivity page = Robolectric.buildActivity(PreDeliverToHccDeviceListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PreDeliverToHccDeviceListActivity.class)
                        .putExtra("add_to_hcc_device_info", info)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // a row of the list, as the HCC answer fills it
        PreDeliverToHccDeviceModel device = new PreDeliverToHccDeviceModel();
        device.setDeviceId("dev-1");
        device.setDeviceName("Lobby camera");
        // The action list holds only MODIFY_DEVICE_NAME, so onSelect(0) picks it; the index is a
        // position in this list.
        ArrayList<ConfigAction> actions = new ArrayList<>();
        actions.add(ConfigAction.MODIFY_DEVICE_NAME);

        // The listener is built directly instead of opening the action sheet. The page is its
        // host, so the sheet lands in the page's fragment manager.
        new ConfigActionSelectListener(page, device, actions).onSelect(0);
        shadowOf(Looper.getMainLooper()).idle();
        ModifyHccDeviceNameFragment sheet = null;
        // The loop keeps the last matching fragment. If no sheet was shown, sheet stays null and
        // the next line throws NullPointerException.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof ModifyHccDeviceNameFragment) sheet = (ModifyHccDeviceNameFragment) f;
        }
        assertEquals("Lobby camera", sheet.getContentEditText().getTextContent());

        // close_tv is looked up in the sheet's own view, and idling lets the dismiss transaction
        // run before isAdded is checked.
        sheet.getView().findViewById(R.id.close_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isAdded());
    }
}
