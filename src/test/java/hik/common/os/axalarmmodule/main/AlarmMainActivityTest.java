/*
 * Runs the alarm host page end to end under Robolectric. A local cloud server object answers the
 * host-status property request. A saved login, a site and a host are registered, and the module
 * service's route starts the page from a plain host activity. The recorded intent is then replayed
 * into AlarmMainActivity, whose tabs and fault count are checked once the main looper drains and
 * the asynchronous status load fills the count. The second half exercises the zone copy helpers on
 * ExtDeviceInfo directly, without any page.
 */
package hik.common.os.axalarmmodule.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cloudserver.CloudServerStandIn;
import ezpm.service.ServiceLocator;
import hik.business.os.convergence.app.AxAlarmStart;
import hik.business.os.convergence.app.CloudServerStart;
import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.api.model.AlarmHostDevice;
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService;
import hik.common.os.axalarmmodule.common.model.DeviceId;
import hik.pm.business.hppfoundation.device.SiteDeviceSubType;
import hik.common.os.axalarmmodule.http.resp.ZoneStatusResp;
import hik.common.os.axalarmmodule.ktx.ExtDeviceInfoKtxKt;
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo;

/**
 * The host's main page, opened through the module service's Alarm_Detail_page route as the site's device click opens it: it carries the
 * host's id, shows its three tabs (devices, subsystems, scenes) and the host status that its first load gets from the cloud, through the
 * HPP platform client that the app's start sets up.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmMainActivityTest {

    @Test
    public void opensWithItsThreeTabsAndTheHostStatusFromTheCloud() throws Exception {
        // The server is opened before the login and host are registered so the page's first load
        // reaches it, and try-with-resources closes it even when an assertion fails. Its handler
        // answers only request bodies that ask for HostStatus and returns null for all others.
        try (CloudServerStandIn server = CloudServerStart.pointTheAppAtIt()) {
            // The host's shadow for the overview request (the OTAP SaaS envelope; a property's value is the host's JSON)
            server.answer("/hpp/deviceaccess/v4/transparent/site1/api/v3/device/otap/multi/prop/get/by/shadow", request ->
                    !request.body.contains("\"HostStatus\"") ? null : "{\"meta\":{\"code\":200},\"errorCode\":\"0\",\"data\":[{\"deviceSerial\":\"Q12345678\","
                            + "\"propResps\":[{\"deviceSerial\":\"Q12345678\",\"domainId\":\"AlarmSystemMgr\",\"propId\":\"HostStatus\",\"localIndex\":\"0\","
                            + "\"resourceCategory\":\"global\",\"value\":{\"faultNum\":3}}]}]}");
            // Login, then site, then host: the host is registered into site1, so the site has to
            // exist first.
            SavedLogin.logInAtStart();
            SavedLogin.site("site1", "Shop");
            // Type and version match the AlarmHostDevice passed to the route below, so the page
            // opens on the same host.
            AxAlarmStart.hostInSite(SiteDeviceSubType.AX_PRO, "AX-ECO", "V1.0.0");
            // A bare activity acts as the caller, so the intent that the route starts is recorded
            // by its shadow instead of really launching.
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            AlarmModuleInnerService service = ServiceLocator.getService(AlarmModuleInnerService.class);
            // Ax2DeviceHelper: goToAlarmHostPage(Alarm_Detail_page, activity, AlarmHostDevice(serial, configId, name, type, version, templateId))
            service.goToAlarmHostPage(AlarmModuleInnerService.AlarmHostPage.Alarm_Detail_page, host,
                    new AlarmHostDevice("Q12345678", "Q12345678", "Hall panel", "AX-ECO", "V1.0.0", null, null, null),
                    null, null, null, null);
            // This returns and consumes the recorded intent. If the route started nothing, it is
            // null and the next line throws.
            Intent intent = shadowOf(host).getNextStartedActivity();
            assertEquals(AlarmMainActivity.class.getName(), intent.getComponent().getClassName());
            // The id is built from the serial and the config id, which are both "Q12345678" here,
            // and is compared by equality.
            assertEquals(new DeviceId("Q12345678", "Q12345678"), intent.getParcelableExtra("INTENT_DEVICE_ID"));

            // setup drives the page through create, start and resume before any view is looked up.
            AlarmMainActivity page = Robolectric.buildActivity(AlarmMainActivity.class, intent).setup().get();
            // Draining the main looper runs posted fragment transactions, so the tab layout is
            // filled before it is counted.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(3, ((TabLayout) page.findViewById(R.id.tab_layout)).getTabCount());
            TextView faults = page.findViewById(R.id.tv_fault_num);
            // The status arrives from the server off the main thread, so this polls until the view
            // turns visible. The answer's faultNum 3 then reads as "3".
            CloudServerStart.waitFor(() -> faults.getVisibility() == View.VISIBLE);
            assertEquals("3", faults.getText().toString());

            // SubDeviceListProcessor: baseInfo.copyZone(localIndex, zoneStatusData, zonePropData)
            ZoneStatusResp zoneStatus = new ZoneStatusResp();
            // The reported status is "offline", but the detection result is "connect", and the
            // copy below yields "online". So the online value is taken from the detection result.
            zoneStatus.setOnlineStatus("offline");
            zoneStatus.setChanDetectResult("connect");
            zoneStatus.setVideoRecheckStatus("recheckSuccess");
            // The zone copy uses local index "1" and null property data, so only the status fields
            // feed the result.
            ExtDeviceInfo zone = ExtDeviceInfoKtxKt.copyZone(ExtDeviceInfo.create(), "1", zoneStatus, null);
            assertEquals("online", zone.getOnlineStatus());
            assertEquals("recheckSuccess", zone.getVideoRecheckStatus());
            zone.setSirenType("indoor");
            zone.setAssociated(true);
            // The copy carries over fields set after the zone copy: siren type "indoor" and
            // associated true.
            ExtDeviceInfo copied = ExtDeviceInfoKtxKt.copy(zone);
            assertEquals("indoor", copied.getSirenType());
            assertEquals(Boolean.TRUE, copied.getAssociated());
        }
    }
}
