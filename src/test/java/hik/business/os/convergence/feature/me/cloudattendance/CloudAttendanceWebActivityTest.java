package hik.business.os.convergence.feature.me.cloudattendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import hik.business.os.convergence.R;
import hik.common.os.commonwidget.dialog.LoadingDialog;

/**
 * The cloud attendance page asks the app to send the "not supported" e-mail (the page's "app"
 * object is the screen itself). Logged out there is no user to send it for: the screen shows its
 * send-failure toast and drops the loading dialog. The screen is attached, not created (it needs
 * a login).
 */
@RunWith(RobolectricTestRunner.class)
public class CloudAttendanceWebActivityTest {

    @Test
    public void loggedOutTheEmailIsNotSent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudAttendanceWebActivity.class);
        CloudAttendanceWebActivity activity = Robolectric.buildActivity(CloudAttendanceWebActivity.class, intent).get();

        activity.handleSendEmail();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotNull(loading);
        assertEquals(LoadingDialog.class, loading.getClass());
        assertFalse(loading.isShowing());
        Toast toast = ShadowToast.getLatestToast();
        TextView text = toast.getView().findViewById(R.id.toast_text);
        assertEquals(activity.getString(R.string.kOSCVGSendFailure), text.getText().toString());
    }
}
