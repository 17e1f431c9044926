package hik.common.os.axalarmmodule.wizard.fragment.signaltest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.AxAlarmStart;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.http.resp.DetectionResp;
import hik.common.os.axalarmmodule.wizard.fragment.DeviceOperateFragmentDialog;

/** A siren's "signal test" row opens the operate sheet with the signal test, which starts at once; a start that fails (offline) shows the retry page with the start-failure text and no test content. */
@RunWith(RobolectricTestRunner.class)
public class WizardSignalTestFragmentDialogTest {

    @Test
    public void aFailedStartOffersARetry() throws Exception {
        DeviceOperateFragmentDialog sheet = AxAlarmStart.sirenSheet("S200", R.id.signal_test);
        Fragment test = sheet.getChildFragmentManager().findFragmentById(R.id.operate_container);
        assertEquals(WizardSignalTestFragmentDialog.class, test.getClass());
        View retry = test.requireView().findViewById(R.id.fragment_signal_retry_layout);
        for (int i = 0; i < 200 && retry.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(sheet.getString(R.string.ax_alarm_signal_start_failure), ((TextView) retry.findViewById(R.id.tv_wizard_retry)).getText().toString());
        assertEquals(View.GONE, test.requireView().findViewById(R.id.scroll_signal_test).getVisibility());

        // a keep that failed, then one that succeeds: the test content shows again
        WizardSignalTestFragmentDialog signal = (WizardSignalTestFragmentDialog) test;
        signal.onKeepSignalResult(null);
        signal.onKeepSignalResult(new DetectionResp());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(View.VISIBLE, test.requireView().findViewById(R.id.scroll_signal_test).getVisibility());
    }
}
