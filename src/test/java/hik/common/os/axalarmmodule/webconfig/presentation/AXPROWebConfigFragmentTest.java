/*
 * Opens the host status page through AxAlarmStart and finds the AXPROWebConfigFragment by its tag.
 * The fragment must be resumed, with its container shown and the status container gone. One back
 * press followed by a main-looper idle must swap the two containers' visibility while the activity
 * keeps running.
 */
package hik.common.os.axalarmmodule.webconfig.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.AxAlarmStart;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.main.device.AlarmDeviceStatusActivity;

/** The host status page's embedded web configuration: with no device info it opens over the status page, and back in its first page closes it, showing the status page again. */
@RunWith(RobolectricTestRunner.class)
public class AXPROWebConfigFragmentTest {

    @Test
    public void backClosesTheEmbeddedPage() throws Exception {
        AlarmDeviceStatusActivity page = AxAlarmStart.statusPage();

        AXPROWebConfigFragment web = (AXPROWebConfigFragment) page.getSupportFragmentManager().findFragmentByTag("AXPROWebConfigFragment");
        assertTrue(web.isResumed());
        assertEquals(View.VISIBLE, page.findViewById(R.id.web_config_fragment_container).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.status_page_container).getVisibility());

        page.onBackPressed();
        // Idling after back lets the fragment removal and any visibility changes it posts run
        // before the containers are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, page.findViewById(R.id.web_config_fragment_container).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.status_page_container).getVisibility());
        // The back press closes the embedded page, and the activity must not also finish.
        assertFalse(page.isFinishing());
    }
}
