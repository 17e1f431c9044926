package hik.common.os.deviceaccess.base.ap.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.ap.ApBootBlock;
import hik.common.os.deviceaccess.base.ap.ApConfigInfo;

/**
 * The AP flow's Wi-Fi page, as ApBootBlock.startApConfig opens it (ApConfiger) for a device without 5 GHz: the
 * 5 GHz warning shows, and "change Wi-Fi" opens the system Wi-Fi settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ApInputWifiInfoActivityTest {

    @Test
    public void warnsAbout5GAndOpensWifiSettings() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        hik.business.os.ep2.activity.MainFlutterActivity home =
                Robolectric.buildActivity(hik.business.os.ep2.activity.MainFlutterActivity.class, main).setup().get();
        // what the main screen opened on its own (e.g. an agreement page) is not the job's
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(home).getNextStartedActivity() != null) { }
        ApConfigInfo config = new ApConfigInfo.Builder().deviceSN("Q12345678").support5G(false).build();
        ApBootBlock.INSTANCE.startApConfig(home, config);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ApInputWifiInfoActivity.class.getName(), intent.getComponent().getClassName());

        ApInputWifiInfoActivity page = Robolectric.buildActivity(ApInputWifiInfoActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.not_support_5G_tips).getVisibility());

        page.findViewById(R.id.change_wifi_btn).performClick();
        Intent next;
        do {
            next = shadowOf(page).getNextStartedActivity();
        } while (next != null && !Settings.ACTION_WIFI_SETTINGS.equals(next.getAction()));
        assertEquals(Settings.ACTION_WIFI_SETTINGS, next.getAction());
    }
}
