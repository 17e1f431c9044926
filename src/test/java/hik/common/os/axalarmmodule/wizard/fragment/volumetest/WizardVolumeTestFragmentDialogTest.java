package hik.common.os.axalarmmodule.wizard.fragment.volumetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.AxAlarmStart;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.wizard.fragment.DeviceOperateFragmentDialog;

/** The siren's volume test page, opened by the siren settings' volume-test row inside the device-operate sheet: tapping "low" selects it and asks the siren to sound; offline that test fails and the page offers a retry. */
@RunWith(RobolectricTestRunner.class)
public class WizardVolumeTestFragmentDialogTest {

    @Test
    public void failedTestOffersRetry() throws Exception {
        DeviceOperateFragmentDialog sheet = AxAlarmStart.sirenSheet("S100", R.id.volume_test);
        WizardVolumeTestFragmentDialog volume = null;
        for (Fragment c : sheet.getChildFragmentManager().getFragments()) {
            if (c instanceof WizardVolumeTestFragmentDialog) volume = (WizardVolumeTestFragmentDialog) c;
        }
        assertNotNull(volume);
        View root = volume.requireView();

        root.findViewById(R.id.fl_volume_low).performClick();
        assertTrue(root.findViewById(R.id.tv_volume_low).isSelected());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, root.findViewById(R.id.fragment_volume_retry_layout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.scroll_volume_test).getVisibility());
    }
}
