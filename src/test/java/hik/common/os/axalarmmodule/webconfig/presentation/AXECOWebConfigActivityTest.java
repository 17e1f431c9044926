/*
 * Follows a real navigation chain. The maintenance page is launched from a bare host and rebuilt
 * from the recorded intent. Clicking its restore row records an AXECOWebConfigActivity start
 * carrying the reset path. The connectivity shadow's active network is cleared before that intent
 * is replayed, so the web config page starts offline. It must then toast the offline warning and
 * finish.
 */
package hik.common.os.axalarmmodule.webconfig.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.model.DeviceId;
import hik.common.os.axalarmmodule.setting.maintenance.MaintenanceActivity;

/** The device web config, opened by the maintenance page's factory-reset row: with the phone offline it says so and closes. */
@RunWith(RobolectricTestRunner.class)
public class AXECOWebConfigActivityTest {

    @Test
    public void offlineItSaysSoAndCloses() throws Exception {
        SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MaintenanceActivity.Companion.startActivity(host, new DeviceId("Q12345678", "Q12345678"));
        MaintenanceActivity maintenance = Robolectric.buildActivity(MaintenanceActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        maintenance.findViewById(R.id.layout_restore).performClick();
        // The next started activity is read from the maintenance page's shadow, not the host's,
        // because the click launches from the maintenance page.
        Intent intent = shadowOf(maintenance).getNextStartedActivity();
        assertEquals(AXECOWebConfigActivity.class.getName(), intent.getComponent().getClassName());
        // INTENT_URL holds a relative path, not a full address.
        assertEquals("/operations/maintain/reset", intent.getStringExtra("INTENT_URL"));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network before the page is built means the page is offline from its
        // first lifecycle call.
        shadowOf(cm).setActiveNetworkInfo(null);
        AXECOWebConfigActivity page = Robolectric.buildActivity(AXECOWebConfigActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // ShadowToast reports only the latest toast, so a later toast from the page would replace
        // the expected one and fail this check.
        assertEquals(page.getString(R.string.offline_warn_text), ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }
}
