/*
 * Opens the host page and feeds it an installation-mode answer of 600, which shows the page's
 * install tip. Tapping the tip opens the countdown sheet, which shows the tens digit of the
 * minutes left and a visible extend button. With no server answering, pressing extend fails, and
 * the latest toast must carry the extend-failed message.
 */
package hik.common.os.axalarmmodule.main.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ezpm.service.ServiceLocator;
import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.api.model.AlarmHostDevice;
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService;
import hik.common.os.axalarmmodule.main.AlarmMainActivity;

/** The installation-mode sheet, opened from the host page's install-mode tip: it counts down the time left (10 minutes) and offers "extend"; offline the extend request fails with its toast. */
@RunWith(RobolectricTestRunner.class)
public class KeepInstallationFragmentDialogTest {

    @Test
    public void tipOpensTheCountdownSheet() throws Exception {
        // The page reads the saved login when it opens.
        SavedLogin.logInAtStart();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ServiceLocator.getService(AlarmModuleInnerService.class).goToAlarmHostPage(
                AlarmModuleInnerService.AlarmHostPage.Alarm_Detail_page, host,
                new AlarmHostDevice("Q12345678", "Q12345678", "Hub", "DS-PWA96", "V1.2.0", null, null, null),
                null, null, null, null);
        // The page is created from the intent the route recorded on the caller.
        AlarmMainActivity page = Robolectric.buildActivity(AlarmMainActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // GetInstallationModeCfgSubscriber: view.onGetInstallModeInfo(installationTime, eventEnabled, armOrDisarmEnabled)
        page.onGetInstallModeInfo(600, null, null);
        // The tip is visible right after the call, so the view hook updates it synchronously on
        // the main thread.
        View tip = page.findViewById(R.id.ly_hpp_install_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        tip.performClick();
        // The sheet's show transaction is posted, so this drain commits it.
        shadowOf(Looper.getMainLooper()).idle();

        // The last matching fragment wins, and it stays null if the tap opened nothing.
        KeepInstallationFragmentDialog sheet = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof KeepInstallationFragmentDialog) sheet = (KeepInstallationFragmentDialog) f;
        }
        assertNotNull(sheet);
        // 600 seconds is 10 minutes, written as two digits "1" and "0", so the tens field reads
        // "1".
        assertEquals("1", ((TextView) sheet.getDialog().findViewById(R.id.left_time_minute_tens_tv)).getText().toString());
        View keep = sheet.getDialog().findViewById(R.id.btn_keep);
        assertEquals(View.VISIBLE, keep.getVisibility());
        keep.performClick();
        // Lets the extend request fail and post its toast before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        // ShadowToast reports only the most recent toast, so any later toast would replace this
        // text.
        assertEquals(page.getString(R.string.ax_alarm_extend_failed_msg), ShadowToast.getTextOfLatestToast());
    }
}
