/*
 * Opens the alarm host detail page through the module's inner service, then calls the page's
 * shutter-dialog entry directly and checks the countdown fragment's title, its starting seconds
 * digit, and that it removes itself once three seconds of main-looper time have passed.
 * Robolectric keeps the main looper paused, so posted work runs only when the test drains it. That
 * is why each step is followed by idle() or idleFor().
 */
package hik.common.os.axalarmmodule.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ezpm.service.ServiceLocator;
import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.api.model.AlarmHostDevice;
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService;
import hik.common.os.axalarmmodule.main.AlarmMainActivity;

/** The shutter countdown, shown on the host page when a shutter relay starts moving up for 3 s: titled "door up", it counts down 0:03 and closes itself at zero. */
@RunWith(RobolectricTestRunner.class)
public class CountDownDialogTest {

    @Test
    public void countsDownAndCloses() throws Exception {
        // Runs the shared login setup before any page is opened, so the detail page starts from a
        // logged-in state.
        SavedLogin.logInAtStart();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Under Robolectric the service's start request is only recorded on the host. The recorded
        // intent is then read with getNextStartedActivity and built into a real activity.
        ServiceLocator.getService(AlarmModuleInnerService.class).goToAlarmHostPage(
                AlarmModuleInnerService.AlarmHostPage.Alarm_Detail_page, host,
                new AlarmHostDevice("Q12345678", "Q12345678", "Hub", "DS-PWA96", "V1.2.0", null, null, null),
                null, null, null, null);
        AlarmMainActivity page = Robolectric.buildActivity(AlarmMainActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Drains the work the page posted during setup so it is settled before the dialog is
        // requested.
        shadowOf(Looper.getMainLooper()).idle();

        // SwitchShutterRelaySubscriber: presenter.view.showShutterDialog(durationTime ?: 0, isUp)
        page.showShutterDialog(3, true);
        // The dialog is added by a fragment transaction, which commits asynchronously; without
        // this drain the "shutter" tag lookup would return null.
        shadowOf(Looper.getMainLooper()).idle();
        CountDownDialog dialog = (CountDownDialog) page.getSupportFragmentManager().findFragmentByTag("shutter");
        assertEquals(page.getString(R.string.ax_alarm_shutter_door_up),
                ((TextView) dialog.getDialog().findViewById(R.id.tv_title)).getText().toString());
        // With 3 seconds requested the second-digit view reads "3", which is the 0:03 start.
        assertEquals("3", ((TextView) dialog.getDialog().findViewById(R.id.tv_sec2)).getText().toString());

        // Moves the looper's clock forward by the full 3 s so the countdown reaches zero; after
        // that no fragment with the "shutter" tag remains.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(page.getSupportFragmentManager().findFragmentByTag("shutter"));
    }
}
