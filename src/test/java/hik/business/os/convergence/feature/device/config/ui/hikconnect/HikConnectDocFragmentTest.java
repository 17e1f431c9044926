/*
 * Opens the network-config screen for device "Kq7Zt2Wm", reaches the open-Hik-Connect page through
 * DeviceConfigStart.openHikConnect and clicks its agreement link. The container must then show
 * HikConnectDocFragment, with the service-agreement title and a web view whose last loaded URL
 * equals the fragment's termsUrl. Clicking the title bar's left image must bring
 * OpenHikConnectFragment back into the container.
 */
package hik.business.os.convergence.feature.device.config.ui.hikconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.DeviceConfigStart;
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity;

/** The service-agreement page: the "open Hik-Connect" page's agreement link pushes HikConnectDocFragment, titled as the agreement, loading the terms page; its back arrow returns to the open page. */
@RunWith(RobolectricTestRunner.class)
public class HikConnectDocFragmentTest {

    @Test
    public void theAgreementLinkShowsTheTerms() throws Exception {
        DeviceConfigActivity page = DeviceConfigStart.open(DeviceConfigStart.device("Kq7Zt2Wm"), false, 0);

        DeviceConfigStart.openHikConnect(page).requireView().findViewById(R.id.hik_connect_link).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Fragment doc = page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container);
        assertTrue(doc instanceof HikConnectDocFragment);
        assertEquals(page.getString(R.string.kOSCVGServiceAgreement),
                ((TextView) doc.requireView().findViewById(R.id.title_bar).findViewById(R.id.hi_portal_title_text)).getText().toString());
        // Comparing with the fragment's own termsUrl keeps the check independent of how that URL
        // is built; it proves only that the web view loaded what the fragment chose.
        assertEquals(((HikConnectDocFragment) doc).termsUrl, shadowOf(((HikConnectDocFragment) doc).webView).getLastLoadedUrl());

        doc.requireView().findViewById(R.id.title_bar).findViewById(R.id.hi_portal_title_left_image).performClick();
        // Going back is also a fragment transaction, so the clock is advanced again before the
        // container is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container) instanceof OpenHikConnectFragment);
    }
}
