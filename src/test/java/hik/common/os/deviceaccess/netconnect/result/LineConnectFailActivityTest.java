package hik.common.os.deviceaccess.netconnect.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.deviceaccess.R;

/** The wired-connection failure page, with the intent SmartAddCameraActivity's timeout builds (the device's sub-category): for a PLC NVR the help link is hidden, and retry returns 1002 (back to the device's Wi-Fi set-up). */
@RunWith(RobolectricTestRunner.class)
public class LineConnectFailActivityTest {

    @Test
    public void retryReturnsTheRetryCode() throws Exception {
        SavedLogin.logInAtStart();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LineConnectFailActivity.class)
                .putExtra(LineConnectFailActivity.DEVICE_SUB_CATEGORY, "PLC-NVS");
        LineConnectFailActivity page = Robolectric.buildActivity(LineConnectFailActivity.class, intent).setup().get();

        assertEquals(View.INVISIBLE, page.findViewById(R.id.view_help).getVisibility());
        page.findViewById(R.id.btnRetry).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.isFinishing());
        assertEquals(LineConnectFailActivity.RESULT_CODE_RETRY, shadowOf(page).getResultCode());
    }
}
