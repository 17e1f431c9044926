/*
 * Seeds two shared stores before opening the operator detail page. The device's data manager gets
 * one capability whose local permission has a user-management item. CloudUserManager's user map
 * gets a signed-in user with both manager flags set. Clicking the user-management row must show a
 * ChangeUserMgrDetailDialogFragment whose recycler lists exactly one row. Checking that row's box
 * must grow the list to two.
 */
package hik.common.os.axalarmmodule.setting.user.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.AxAlarmStart;
import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry;
import hik.common.os.axalarmmodule.home.CloudUserManager;
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO;
import hik.common.os.axalarmmodule.http.resp.UserPermissionCapResp;
import hik.common.os.axalarmmodule.setting.user.model.UserInfo;

/** A local operator's detail page opened by a user who may manage local users: the user-management row opens the change sheet with the manager choice alone; choosing it offers keypad code management too. */
@RunWith(RobolectricTestRunner.class)
public class ChangeUserMgrDetailDialogFragmentTest {

    @Test
    public void choosingLocalUserMgrOffersKeypadCodes() throws Exception {
        SavedLogin.logInAtStart();
        // what the permission capability load leaves (UserManager: dataManager.setUserPermissionCapList)
        UserPermissionCapResp cap = new UserPermissionCapResp();
        cap.setUserType("operator");
        cap.setUserScope("local");
        cap.setUserDuration("normal");
        cap.setLocalPermission(new UserPermissionDTO());
        // This time the item sits on the local permission, with its first and third arguments true
        // and the middle one null, and no remote permission is set.
        cap.getLocalPermission().setUserMgrItem(new UserPermissionDTO.UserMgrItemDTO(true, null, true));
        AlarmDeviceRuntimeRegistry.INSTANCE.dataManager("Q12345678").setUserPermissionCapList(Collections.singletonList(cap));
        // what the signed-in user's load leaves (CloudUserManager.onUserListLoaded: userInfoMap)
        UserInfo me = new UserInfo();
        me.setUsername("owner");
        me.setUserMgr(true);
        me.setLocalUserMgr(true);
        // The signed-in user is stored under the same serial as the capability above, so the page
        // finds both for one device.
        CloudUserManager.INSTANCE.getUserInfoMap().put("Q12345678", me);

        UserDetailActivity page = AxAlarmStart.operatorPage();

        page.findViewById(R.id.layout_user_manage_detail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ChangeUserMgrDetailDialogFragment sheet = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            // The last matching fragment is kept. If none is found, sheet stays null and the next
            // line throws NullPointerException rather than failing an assertion.
            if (f instanceof ChangeUserMgrDetailDialogFragment) sheet = (ChangeUserMgrDetailDialogFragment) f;
        }
        assertTrue(sheet.getDialog().isShowing());
        RecyclerView rows = sheet.getDialog().findViewById(R.id.recycler_view);
        // getItemCount reads the adapter's data, so the count does not depend on how many rows are
        // laid out.
        assertEquals(1, rows.getAdapter().getItemCount());

        // findViewHolderForAdapterPosition returns null for a row with no bound view holder, so
        // this click needs row 0 to have been laid out by the preceding idle.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.check_box).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The count must move from 1 to 2 once the only row is checked.
        assertEquals(2, rows.getAdapter().getItemCount());
    }
}
