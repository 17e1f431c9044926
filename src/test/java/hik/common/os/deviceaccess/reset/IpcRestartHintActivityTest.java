/*
 * Walks from the wireless camera's reset guide to the restart hint, and from there to the Wi-Fi
 * configuration choice. The guide's completion is triggered by calling onCompleteReset directly
 * instead of through a click. Each started intent is read from the shadow of the activity that
 * started it.
 */
package hik.common.os.deviceaccess.reset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.ResetGuideStart;
import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.choose.WirelessDeviceConfigTypeChooseActivity;

/** The restart hint, opened from the wireless camera's reset guide: "restarted" leads a wireless camera on to the choice of Wi-Fi configuration. */
@RunWith(RobolectricTestRunner.class)
public class IpcRestartHintActivityTest {

    @Test
    public void restartedGoesOnToTheConfigChoice() throws Exception {
        HowToResetDeviceAcivity guide = ResetGuideStart.open(null);
        guide.onCompleteReset();
        // There is no idle before this read, so onCompleteReset must start the hint page
        // synchronously.
        Intent restart = shadowOf(guide).getNextStartedActivity();
        assertEquals(IpcRestartHintActivity.class.getName(), restart.getComponent().getClassName());

        IpcRestartHintActivity page = Robolectric.buildActivity(IpcRestartHintActivity.class, restart).setup().get();
        // On this path the animated image is on screen and the static device image is not. isShown
        // also requires every ancestor to be visible.
        assertTrue(page.findViewById(R.id.gif_iv).isShown());
        assertFalse(page.findViewById(R.id.device_image_iv).isShown());
        page.findViewById(R.id.restart_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(WirelessDeviceConfigTypeChooseActivity.class.getName(), next.getComponent().getClassName());
    }
}
