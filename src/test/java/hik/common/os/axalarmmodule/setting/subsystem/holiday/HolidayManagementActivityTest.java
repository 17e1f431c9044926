/*
 * Builds HolidayManagementActivity twice from hand-made intents that carry the extras the
 * subsystem detail page passes. With params "{}" and no holidays, the add prompt is visible and
 * the content is gone. Tapping add must start HolidaySettingActivity for request 1002, passing on
 * the device id and the same params string. The second instance has no params extra: it adds,
 * receives a cancelled result, and is backed out, and it must finish with RESULT_CANCELED.
 */
package hik.common.os.axalarmmodule.setting.subsystem.holiday;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.model.DeviceId;
import android.app.Activity;

/** The holiday list, opened as the subsystem detail's holiday row opens it with the loaded arm/disarm params: no holidays -> the add prompt; add opens the holiday editor for request 1002 with the same params. */
@RunWith(RobolectricTestRunner.class)
public class HolidayManagementActivityTest {

    @Test
    public void noHolidaysOffersAddWhichOpensTheEditor() throws Exception {
        SavedLogin.logInAtStart();
        // One DeviceId is shared by both intents and the equality checks.
        DeviceId deviceId = new DeviceId("Q12345678", "Q12345678");
        // SubsystemDetailFragment, ll_holiday_exception_time: INTENT_AUTO_ARM_DISARM_PARAM, INTENT_SUB_SYSTEM_USER_PERMISSION, INTENT_DEVICE_ID; request 1024
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HolidayManagementActivity.class)
                .putExtra("INTENT_AUTO_ARM_DISARM_PARAM", "{}")
                .putExtra("INTENT_SUB_SYSTEM_USER_PERMISSION", false)
                .putExtra("INTENT_DEVICE_ID", deviceId);
        // "{}" is an empty JSON object, so the list starts with no holidays.
        HolidayManagementActivity page = Robolectric.buildActivity(HolidayManagementActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_add).getVisibility());
        // With nothing to show, the content layout is gone and only the add entry remains.
        assertEquals(View.GONE, page.findViewById(R.id.ly_content).getVisibility());

        page.findViewById(R.id.tv_add).performClick();
        // Read from the page's own shadow, since the page itself starts the editor.
        ShadowActivity.IntentForResult request = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(HolidaySettingActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(1002, request.requestCode);
        assertEquals(deviceId, request.intent.getParcelableExtra("INTENT_DEVICE_ID"));
        // The params string must reach the editor unchanged.
        assertEquals("{}", request.intent.getStringExtra("INTENT_AUTO_ARM_DISARM_PARAM"));

        // Opened before the params have loaded (no INTENT_AUTO_ARM_DISARM_PARAM): add, cancel the editor, then back.
        Intent bare = new Intent(RuntimeEnvironment.getApplication(), HolidayManagementActivity.class)
                .putExtra("INTENT_DEVICE_ID", deviceId);
        // No looper drain runs here; add is tapped directly after setup.
        HolidayManagementActivity early = Robolectric.buildActivity(HolidayManagementActivity.class, bare).setup().get();
        early.findViewById(R.id.tv_add).performClick();
        ShadowActivity.IntentForResult addRequest = shadowOf(early).getNextStartedActivityForResult();
        // receiveResult delivers a cancel with null data for the request the page just made.
        shadowOf(early).receiveResult(addRequest.intent, Activity.RESULT_CANCELED, null);
        early.onBackPressed();
        assertTrue(early.isFinishing());
        // RESULT_CANCELED is also an Activity's default result code, so this holds even if the
        // page never calls setResult.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(early).getResultCode());
    }
}
