/*
 * Launches the user detail screen with a user name from the device config cache and the type
 * string "Operator", then clicks the edit view. The shadow activity captures the for-result intent
 * instead of starting it, so the test can inspect that intent. The string type in the launch
 * intent must come out as an integer level ordinal in the next intent.
 */
package com.hikvision.hikconnect.axiom2.setting.usermanage.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.util4.DeviceConfigCache;
import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.http.bean.constant.UserLevelEnum;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import hik.business.os.convergence.app.SavedLogin;

/** The operator's own user page, opened from the host settings' user row: titled "user info"; its permission edit opens the permission settings for an operator (request 1004). */
@RunWith(RobolectricTestRunner.class)
public class UserDetailActivityTest {

    @Test
    public void editingPermissionsOpensTheOperatorsPermissionSettings() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // SettingItemListener, SettingTypeEnum.UserManagerOperate: the cached user name, type Operator
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class)
                .putExtra("user_name_key", DeviceConfigCache.getInstance().getDeviceNameOrEmpty())
                .putExtra("user_type_key", "Operator");

        UserDetailActivity activity = Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get();

        assertEquals(activity.getString(R.string.axiom_user_info),
                ((TitleBar) activity.findViewById(R.id.title_bar)).titleText.getText().toString());
        activity.findViewById(R.id.iv_edit).performClick();
        // getNextStartedActivityForResult returns null when the click started nothing. That case
        // would surface as a NullPointerException on requestCode rather than as an assertion
        // message.
        ShadowActivity.IntentForResult permissions = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1004, permissions.requestCode);
        assertEquals(UserPermissionSettingActivity.class.getName(), permissions.intent.getComponent().getClassName());
        // The default of -1 can never equal an enum ordinal, so a missing extra fails this check.
        assertEquals(UserLevelEnum.Operator.ordinal(), permissions.intent.getIntExtra("user_level_key", -1));
    }
}
