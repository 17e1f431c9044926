package hik.business.os.convergence.feature.device.add.deviceaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import ezpm.service.ServiceLocator;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.databinding.AddDeviceByHikconnectFragmentBinding;
import hik.business.os.convergence.entry.IHPCEntry;
import hik.business.os.convergence.feature.device.add.manual.ManualAddDeviceActivity;
import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.search.SerialNumSearchActivity;

/** The platform search (route /add/access/platform) as the serial search page asks it after "add" on the manual P2P tab: with no server to answer, the page leaves its querying state for the error page with a retry. */
@RunWith(RobolectricTestRunner.class)
public class HPPDeviceAccessSearchServiceTest {

    @Test
    public void anUnansweredSearchShowsTheErrorPage() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        hik.business.os.ep2.activity.MainFlutterActivity home =
                Robolectric.buildActivity(hik.business.os.ep2.activity.MainFlutterActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(home).getNextStartedActivity() != null) { }
        // the phone is on a validated Wi-Fi (the machine itself has no network: the cloud never answers)
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        Map<String, Object> args = new HashMap<>();
        args.put("siteId", "site-1");
        args.put("onlyP2P", true);
        ((IHPCEntry) ServiceLocator.getService(IHPCEntry.class)).openHpcSelect(home, args);
        ManualAddDeviceActivity page = Robolectric.buildActivity(ManualAddDeviceActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AddDeviceByHikconnectFragmentBinding tab = (AddDeviceByHikconnectFragmentBinding) page.currentFragment.getBinding();
        tab.serialNo.getSubTitleEditText().setText("Q12345678");
        tab.addDeviceButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(SerialNumSearchActivity.class.getName(), open.getComponent().getClassName());
        SerialNumSearchActivity search = Robolectric.buildActivity(SerialNumSearchActivity.class, open).setup().get();
        View errorPage = search.findViewById(R.id.errorPage);
        for (int i = 0; i < 100 && errorPage.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, errorPage.getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.queryingCameraRyt).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.btn_error_retry).getVisibility());
        // the page shows the platform's failure, not its own "no network" notice
        assertNotEquals(search.getString(R.string.query_camera_fail_network_exception_or_server_exception),
                ((TextView) search.findViewById(R.id.failedMsg)).getText().toString());
    }
}
