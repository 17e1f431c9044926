package hik.business.os.convergence.feature.device.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.dispatch4.SyncRetryTask;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.remoteconfig.RemoteConfigWebViewClient;

/** The alarm host's remote config page, launched as the site's device menu launches it once the AlarmHost module is ready (SyncRetryTask kind 3, cloud type): for a device of a site the phone does not hold it has no token, so it closes at once with RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
public class AlarmHostRemoteConfigActivityTest {

    @Test
    public void withoutTheSiteItClosesWithOk() throws Exception {
        hik.business.os.ep2.activity.MainFlutterActivity home = SavedLogin.mainScreen();
        SiteDeviceModel device = new SiteDeviceModel();
        device.setSiteId("site-1");
        device.setDeviceSerial("Q12345678");

        new SyncRetryTask(RemoteConfigWebViewClient.ConfigType.OBLATIX, device, home, 7, 3).run();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        AlarmHostRemoteConfigActivity page = Robolectric.buildActivity(AlarmHostRemoteConfigActivity.class, started.intent).create().get();
        shadowOf(Looper.getMainLooper()).idle();

        TextView title = page.findViewById(R.id.title_bar).findViewById(R.id.hi_portal_title_text);
        assertEquals(page.getString(R.string.kOSCVGAlarmHostDeviceConfig), title.getText().toString());
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }
}
