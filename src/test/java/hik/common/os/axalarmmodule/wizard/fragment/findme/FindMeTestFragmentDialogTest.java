package hik.common.os.axalarmmodule.wizard.fragment.findme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.AxAlarmStart;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.wizard.fragment.DeviceOperateFragmentDialog;

/** A siren's "find me" row opens the operate sheet with the find-me test, which starts the test at once; a start that fails (offline) shows the retry page with the failure text. */
@RunWith(RobolectricTestRunner.class)
public class FindMeTestFragmentDialogTest {

    @Test
    public void aFailedStartOffersARetry() throws Exception {
        DeviceOperateFragmentDialog sheet = AxAlarmStart.sirenSheet("S200", R.id.findme_test);
        View test = sheet.getChildFragmentManager().findFragmentById(R.id.operate_container).requireView();
        View retry = test.findViewById(R.id.find_me_retry_layout);
        for (int i = 0; i < 200 && retry.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(sheet.getString(R.string.ax_alarm_find_me_test_fail), ((TextView) retry.findViewById(R.id.tv_wizard_retry)).getText().toString());
        assertEquals(View.GONE, test.findViewById(R.id.find_me_loading_layout).getVisibility());
    }
}
