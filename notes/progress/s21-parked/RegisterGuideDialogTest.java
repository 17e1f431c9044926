package hik.common.os.axalarmmodule.add.registermode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.model.DeviceId;

/** The registration guide, opened by the register-mode page's "add method" link: a bottom sheet titled "add device" with the guide reminder shown. */
@RunWith(RobolectricTestRunner.class)
public class RegisterGuideDialogTest {

    @Test
    public void addMethodOpensTheGuide() throws Exception {
        SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // ExtDeviceSelectAddDialogFragment: RegisterModeActivity.enter(it, deviceId), for result 1016
        RegisterModeActivity.Companion.enter(host, new DeviceId("Q12345678", "Q12345678"));
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(1016, started.requestCode);
        RegisterModeActivity page = Robolectric.buildActivity(RegisterModeActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        page.findViewById(R.id.tv_add_method).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RegisterGuideDialog guide = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof RegisterGuideDialog) guide = (RegisterGuideDialog) f;
        }
        assertNotNull(guide);
        assertTrue(guide.getDialog().isShowing());
        assertEquals(page.getString(R.string.ax_alarm_add_device), guide.getBaseBinding().tvTitle.getText().toString());
        assertEquals(View.VISIBLE, guide.getDialog().findViewById(R.id.ext_add_guide_remind_view).getVisibility());
    }
}
