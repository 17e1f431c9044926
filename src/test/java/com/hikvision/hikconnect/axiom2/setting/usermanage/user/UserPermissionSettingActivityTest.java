package com.hikvision.hikconnect.axiom2.setting.usermanage.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.http.bean.constant.UserPermissionEnum;
import com.hikvision.hikconnect.axiom2.setting.usermanage.model.Axiom2UserPermissionInfo;
import hik.business.os.convergence.app.PhoneScreen;
import hik.business.os.convergence.app.SavedLogin;

/** The permission screen, opened from a user's detail with its lists: the notification row opens the notification choice, and the choice confirmed there comes back into the row. */
@RunWith(RobolectricTestRunner.class)
public class UserPermissionSettingActivityTest {

    @Test
    public void theConfirmedNotificationChoiceComesBack() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        Application application = RuntimeEnvironment.getApplication();
        ArrayList<Axiom2UserPermissionInfo> permissions = new ArrayList<>();
        permissions.add(new Axiom2UserPermissionInfo(UserPermissionEnum.ARM, "Arm", true, true, false, null));
        permissions.add(new Axiom2UserPermissionInfo(UserPermissionEnum.NOTIFICATION, "Notification", false, true, false, null));
        ArrayList<Axiom2UserPermissionInfo> notifications = new ArrayList<>();
        notifications.add(new Axiom2UserPermissionInfo(UserPermissionEnum.ARM, "Arm", false, true, false, null));
        notifications.add(new Axiom2UserPermissionInfo(UserPermissionEnum.DISARM, "Disarm", false, true, false, null));
        // UserDetailClickListener: the permission lists, id, level, operate type, user id and type, for result 1004
        Intent intent = new Intent(application, UserPermissionSettingActivity.class)
                .putParcelableArrayListExtra("user_permission_list_key", permissions)
                .putExtra("user_permission_id_key", 2).putExtra("user_level_key", 1)
                .putExtra("user_id_key", 2).putExtra("user_type_key", "Operator")
                .putParcelableArrayListExtra("notification_permission_list_key", notifications);
        UserPermissionSettingActivity settings = Robolectric.buildActivity(UserPermissionSettingActivity.class, intent).setup().get();
        // the user scrolls down to the notification row at the list's end
        RecyclerView list = settings.findViewById(R.id.recycler_view);
        layOut(list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        PhoneScreen.layOut(list);
        TextView detail = settings.findViewById(R.id.tv_notification_detail);
        assertEquals(settings.getString(R.string.ax2_none), detail.getText().toString());

        settings.findViewById(R.id.push_detail_layout).performClick();
        ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(2001, started.requestCode);
        NotificationPermissionDetailActivity choice = Robolectric.buildActivity(NotificationPermissionDetailActivity.class,
                delivered(started.intent)).setup().get();
        // the user taps the select-all row, then confirms
        RecyclerView rows = choice.binding.recyclerView;
        layOut(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.permission_item_layout).performClick();
        choice.binding.titleBar.findViewById(R.id.title_bar_right_save).performClick();

        shadowOf(settings).receiveResult(started.intent, shadowOf(choice).getResultCode(), delivered(shadowOf(choice).getResultIntent()));
        assertEquals("Arm, Disarm", detail.getText().toString());
    }

    /** The intent as the system hands it to the other screen: parcelled, so the two screens hold no shared lists. */
    private static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        copy.setExtrasClassLoader(UserPermissionSettingActivityTest.class.getClassLoader());
        return copy;
    }

    /** A screen-sized layout pass, so that the list's rows and footer stand as on a phone. */
    private static void layOut(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        PhoneScreen.layOut(list);
    }
}
