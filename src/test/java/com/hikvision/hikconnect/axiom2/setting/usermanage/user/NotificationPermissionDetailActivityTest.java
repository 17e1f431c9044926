/*
 * Builds the notification permission screen directly, with a two-entry permission list in its
 * intent, and checks the title and the row count. It then presses the title bar's save view and
 * reads back the result that the shadow activity recorded. The list goes out under the same extra
 * key it came in on, so the calling screen and this one must agree on that key string.
 */
package com.hikvision.hikconnect.axiom2.setting.usermanage.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.http.bean.constant.UserPermissionEnum;
import com.hikvision.hikconnect.axiom2.setting.usermanage.model.Axiom2UserPermissionInfo;
import hik.business.os.convergence.app.SavedLogin;

/** The notification permissions, opened from the permission screen's notification row with its list: confirming hands the list back as a result that the permission screen applies (RESULT_OK). */
@RunWith(RobolectricTestRunner.class)
public class NotificationPermissionDetailActivityTest {

    @Test
    public void confirmingHandsTheListBack() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        Application application = RuntimeEnvironment.getApplication();
        ArrayList<Axiom2UserPermissionInfo> list = new ArrayList<>();
        // The first entry is built with its first flag true and the second with it false, so the
        // incoming list is not uniform. The test only checks that both entries come back, not
        // their flags.
        list.add(new Axiom2UserPermissionInfo(UserPermissionEnum.ARM, "Arm", true, true, false, null));
        list.add(new Axiom2UserPermissionInfo(UserPermissionEnum.DISARM, "Disarm", false, true, false, null));
        // UserPermissionClickListener mode 0: putParcelableArrayListExtra("notification_permission_list_key", list), for result 2001
        Intent intent = new Intent(application, NotificationPermissionDetailActivity.class)
                .putParcelableArrayListExtra("notification_permission_list_key", list);
        NotificationPermissionDetailActivity activity = Robolectric.buildActivity(NotificationPermissionDetailActivity.class, intent)
                .setup().get();
        assertEquals(activity.getString(R.string.tab_message), activity.binding.titleBar.titleText.getText().toString());
        // the select-all row heads the two permissions
        assertEquals(3, activity.binding.recyclerView.getAdapter().getItemCount());

        // The assertions right after this click rely on save setting the result and calling finish
        // synchronously, since no looper idling happens in between.
        activity.binding.titleBar.findViewById(R.id.title_bar_right_save).performClick();
        // UserPermissionSettingActivity.onActivityResult applies it only for requestCode 2001 and RESULT_OK
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<Axiom2UserPermissionInfo> back = shadowOf(activity).getResultIntent()
                .getParcelableArrayListExtra("notification_permission_list_key");
        // Two entries go in and two come out: the select-all row counted by the adapter is not
        // part of the returned list.
        assertEquals(2, back.size());
        assertTrue(activity.isFinishing());
    }
}
