/*
 * Runs the manual P2P add flow against a local server that CloudServerStart points the app at,
 * using two canned answers: the device-access token and the open platform's device search. The
 * manual add page is opened with the phone marked as on validated Wi-Fi, a serial is typed and add
 * is pressed. The recorded intent must open the serial search page, which is then built and left
 * to run. The test waits for either of two outcomes, then requires the verification-code input,
 * the stored model and the right search body.
 */
package hik.business.os.convergence.feature.device.add.deviceaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.webview2.DeviceAccessManager;
import cloudserver.CloudServerStandIn;
import hik.business.os.convergence.app.CloudServerStart;
import hik.business.os.convergence.app.ManualAddStart;
import hik.business.os.convergence.databinding.AddDeviceByHikconnectFragmentBinding;
import hik.business.os.convergence.feature.device.add.manual.ManualAddDeviceActivity;
import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.search.SerialNumSearchActivity;

/**
 * The platform search (route /add/access/platform) as the serial search page asks it after "add" on
 * the manual P2P tab: the cloud answers the device-access token, the open platform on the token's
 * area domain answers the search, and the page takes the device as found and asks for its
 * verification code.
 */
@RunWith(RobolectricTestRunner.class)
public class HPPDeviceAccessSearchServiceTest {

    @Test
    public void theSearchedDeviceIsFound() throws Exception {
        // try-with-resources closes the server when the test ends, also after a failed assertion.
        try (CloudServerStandIn server = CloudServerStart.pointTheAppAtIt()) {
            // Cuts one trailing character off server.url(). The areaDomain in the token answer
            // therefore sends the platform search back to this same server.
            String platform = server.url().substring(0, server.url().length() - 1);
            // The token answer's areaDomain is the trimmed server address, so the following search
            // request lands on the second canned path.
            server.answer("/hpp/deviceaccess/v1/token/get", "{\"errorCode\":\"0\",\"data\":{\"accessToken\":\"token-7\","
                    + "\"appKey\":\"key-7\",\"areaDomain\":\"" + platform + "\",\"expireTime\":0,\"iterateNum\":1,\"challenge\":\"c\"}}");
            // The model in this answer is what the final checks read back from addDeviceModel.
            server.answer("/api/device/searchDeviceInfo", "{\"result\":{\"code\":\"200\",\"message\":\"\",\"data\":"
                    + "{\"model\":\"DS-2CD2143G2-I\",\"category\":\"IPC\",\"status\":1,\"supportExt\":null}}}");
            Intent open = ManualAddStart.addEntry("site-1", null);
            // the phone is on a validated Wi-Fi
            ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
            NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
            shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            // The capabilities are set on the active network before the page is built, so the page
            // sees Wi-Fi with the internet and validated flags from the start.
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
            ManualAddDeviceActivity page = Robolectric.buildActivity(ManualAddDeviceActivity.class, open).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // The binding is cast to the P2P tab's type, so this line fails if the page opens on a
            // different tab.
            AddDeviceByHikconnectFragmentBinding tab = (AddDeviceByHikconnectFragmentBinding) page.currentFragment.getBinding();
            tab.serialNo.getSubTitleEditText().setText("Q12345678");
            // The click starts the serial search page. The idle lets posted work finish before the
            // started intent is read.
            tab.addDeviceButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();

            Intent search = shadowOf(page).getNextStartedActivity();
            assertEquals(SerialNumSearchActivity.class.getName(), search.getComponent().getClassName());
            SerialNumSearchActivity result = Robolectric.buildActivity(SerialNumSearchActivity.class, search).setup().get();
            View verifyCode = result.findViewById(R.id.ll_input_verify_code);
            // The wait stops on either outcome, so a failed search ends it early instead of
            // running it out; the assertions below then say which outcome happened.
            CloudServerStart.waitFor(() -> verifyCode.getVisibility() == View.VISIBLE
                    || result.findViewById(R.id.errorPage).getVisibility() == View.VISIBLE);

            assertEquals(View.VISIBLE, verifyCode.getVisibility());
            assertEquals(View.GONE, result.findViewById(R.id.errorPage).getVisibility());
            // addDeviceModel is a static field, so the found model is read from shared state that
            // the search page filled.
            assertEquals("DS-2CD2143G2-I", DeviceAccessManager.addDeviceModel.getDeviceModel());
            // Takes the first request recorded on the search path; its body holds form-style
            // key=value pairs.
            String asked = server.requests("/api/device/searchDeviceInfo").get(0).body;
            // deviceType= only has to be present, and its value may be empty. The body itself is
            // the failure message.
            assertTrue(asked, asked.contains("deviceSerial=Q12345678") && asked.contains("deviceType="));
        }
    }
}
