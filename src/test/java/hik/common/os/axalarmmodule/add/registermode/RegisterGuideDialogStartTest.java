/*
 * Launches the register-mode page from the intent its enter helper records, clicks the add-method
 * link and finds the guide sheet among the page's fragments. The guide is checked twice. Right
 * after its transaction runs, it shows the add-device title and the reminder view. After the main
 * looper is idled, no guide fragment remains, because the offline model load ends by closing it. A
 * second guide with a null device id is then shown on the same page to check that it still
 * inflates its title.
 */
package hik.common.os.axalarmmodule.add.registermode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.model.DeviceId;

/** The registration guide, opened by the register-mode page's "add method" link: a sheet titled "add device" with the guide reminder, which loads the host's device models; offline that load fails and the sheet closes. */
@RunWith(RobolectricTestRunner.class)
public class RegisterGuideDialogStartTest {

    @Test
    public void addMethodOpensTheGuideUntilTheLoadFails() throws Exception {
        SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // ExtDeviceSelectAddDialogFragment: RegisterModeActivity.enter(it, deviceId), for result 1016
        RegisterModeActivity.Companion.enter(host, new DeviceId("Q12345678", "Q12345678"));
        // This pops the start recorded by enter, so the page receives exactly the extras enter put
        // in.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        RegisterModeActivity page = Robolectric.buildActivity(RegisterModeActivity.class, started.intent).setup().get();
        // Idling runs the work the page posted during setup before its link is clicked.
        shadowOf(Looper.getMainLooper()).idle();

        page.findViewById(R.id.tv_add_method).performClick();
        // executePendingTransactions runs the show without draining the looper, so the guide is
        // inspected before its load result is delivered.
        page.getSupportFragmentManager().executePendingTransactions();
        // The loop keeps the last RegisterGuideDialog found; guide stays null if none was shown.
        RegisterGuideDialog guide = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof RegisterGuideDialog) guide = (RegisterGuideDialog) f;
        }
        assertNotNull(guide);
        assertEquals(page.getString(R.string.ax_alarm_add_device),
                ((TextView) guide.getDialog().findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, guide.getDialog().findViewById(R.id.ext_add_guide_remind_view).getVisibility());

        // Idling now delivers the failed load, which dismisses the guide; the checks above must
        // come before this.
        shadowOf(Looper.getMainLooper()).idle();
        RegisterGuideDialog after = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof RegisterGuideDialog) after = (RegisterGuideDialog) f;
        }
        // A null result means the guide's dismissal removed it from the fragment manager.
        assertNull(after);

        // newInstance() with its default null device id opens the guide instead of crashing
        RegisterGuideDialog bare = RegisterGuideDialog.Companion.newInstance(null);
        // The separate tag keeps this guide apart from the one shown and closed above.
        bare.show(page.getSupportFragmentManager(), "bare");
        // The show is run at once so getDialog() is ready for the title check.
        page.getSupportFragmentManager().executePendingTransactions();
        assertEquals(page.getString(R.string.ax_alarm_add_device),
                ((TextView) bare.getDialog().findViewById(R.id.tv_title)).getText().toString());
    }
}
