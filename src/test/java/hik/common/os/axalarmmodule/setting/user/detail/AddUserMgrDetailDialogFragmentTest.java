/*
 * Seeds the device's data manager with one capability for a local, normal operator whose remote
 * permission carries a user-management item. It then opens the operator detail page through
 * AxAlarmStart. Clicking the user-management row must show the dialog tagged
 * "linked_checkbox_dialog". Its selection counter is compared with the format string with {1}
 * replaced: first by 0, then by 1 after the select-all box is clicked.
 */
package hik.common.os.axalarmmodule.setting.user.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.AxAlarmStart;
import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry;
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO;
import hik.common.os.axalarmmodule.http.resp.UserPermissionCapResp;

/** A local operator's detail page whose remote capability offers user management: the user-management row opens the user-management sheet (nothing selected); select-all selects the one offered item. */
@RunWith(RobolectricTestRunner.class)
public class AddUserMgrDetailDialogFragmentTest {

    @Test
    public void theRowOpensTheSheetAndSelectAllCounts() throws Exception {
        SavedLogin.logInAtStart();
        // what the permission capability load leaves (UserManager: dataManager.setUserPermissionCapList)
        UserPermissionCapResp cap = new UserPermissionCapResp();
        cap.setUserType("operator");
        cap.setUserScope("local");
        cap.setUserDuration("normal");
        // Both permission objects are set and the local one stays empty, so only the remote side
        // offers a user-management item.
        cap.setLocalPermission(new UserPermissionDTO());
        cap.setRemotePermission(new UserPermissionDTO());
        cap.getRemotePermission().setUserMgrItem(new UserPermissionDTO.UserMgrItemDTO(true, null, null));
        // The data manager is keyed by the serial "Q12345678", the same serial used for every
        // DeviceId in these tests.
        AlarmDeviceRuntimeRegistry.INSTANCE.dataManager("Q12345678").setUserPermissionCapList(Collections.singletonList(cap));

        UserDetailActivity page = AxAlarmStart.operatorPage();

        page.findViewById(R.id.layout_user_manage_detail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AddUserMgrDetailDialogFragment<?> sheet =
                (AddUserMgrDetailDialogFragment<?>) page.getSupportFragmentManager().findFragmentByTag("linked_checkbox_dialog");
        assertTrue(sheet.getDialog().isShowing());
        TextView count = sheet.getDialog().findViewById(R.id.select_device_num);
        // The expected text is built from the same resource by replacing {1}, so the check holds
        // whatever the locale's wording.
        assertEquals(page.getString(R.string.ax_alarm_select_number_format).replace("{1}", "0"), count.getText().toString());

        ((CompoundButton) sheet.getDialog().findViewById(R.id.all_select_box)).performClick();
        // Idling lets the count update triggered by select-all reach the TextView before it is
        // read again through the same reference.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.ax_alarm_select_number_format).replace("{1}", "1"), count.getText().toString());
    }
}
