package hik.common.os.axalarmmodule.setting.user.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.model.DeviceId;
import hik.common.os.axalarmmodule.constant.NotificationEventTypeEnum;
import hik.common.os.axalarmmodule.setting.user.model.NotificationDetailPushItemInfo;
import hik.common.os.commonwidget.iosswitch.IOSSwitch;
import android.os.Parcel;

/** A notification type's detail switches, opened for request 1023 as the notification settings open them for a user the viewer may not edit: the type's state is shown on a locked master switch and there is no save. */
@RunWith(RobolectricTestRunner.class)
public class NotificationDetailTypeSettingActivityTest {

    @Test
    public void readOnlyShowsTheStateWithoutSave() throws Exception {
        SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<NotificationDetailPushItemInfo> details = new ArrayList<>();
        details.add(new NotificationDetailPushItemInfo(NotificationEventTypeEnum.PushDetailTypeEnum.ZoneAlarm, true, null, true));
        ArrayList<String> times = new ArrayList<>();
        // NotificationSettingActivity's row: enter(info.pushDetail, info.type, info.subType.ordinal, info.enable, this, supportModify, timeTypeList, deviceId)
        NotificationDetailTypeSettingActivity.Companion.enter(details, 2, 0, true, host, false, times,
                new DeviceId("Q12345678", "Q12345678"));
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(1023, request.requestCode);

        NotificationDetailTypeSettingActivity page =
                Robolectric.buildActivity(NotificationDetailTypeSettingActivity.class, request.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        IOSSwitch master = page.findViewById(R.id.parent_switch);
        assertTrue(master.isOn());
        assertFalse(master.isSwitchEnable());
        assertEquals(View.GONE, page.findViewById(R.id.btn_save).getVisibility());

        // A detail with no type and no interval keeps both null across the page's parcel.
        Parcel parcel = Parcel.obtain();
        new NotificationDetailPushItemInfo(null, true, null, true).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        NotificationDetailPushItemInfo restored = NotificationDetailPushItemInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertNull(restored.getType());
        assertNull(restored.getSelectTime());
    }
}
