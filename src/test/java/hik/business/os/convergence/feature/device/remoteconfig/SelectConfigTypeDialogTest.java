package hik.business.os.convergence.feature.device.remoteconfig;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloudserver.CloudServerStandIn;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.CloudServerStart;
import hik.business.os.convergence.app.ServerLogin;
import hik.business.os.ep2.activity.MainFlutterActivity;
import io.flutter.plugin.common.MethodChannel;

/**
 * A company with zero configuration (ability 271 set to "1" in the abilities answer) is asked how
 * to configure a camera of a recent firmware (build 240115 or later) that Flutter's
 * "showRemoteConfig" opens: the config-type sheet offers the phone and the PC.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectConfigTypeDialogTest {

    @Test
    public void zeroConfigurationAsksForTheConfigType() throws Exception {
        try (CloudServerStandIn server = CloudServerStart.pointTheAppAtIt()) {
            MainFlutterActivity home = ServerLogin.mainScreen(server, "", "[{\"type\":271,\"value\":\"1\",\"ability\":\"zero\"}]");
            Map<String, Object> camera = new HashMap<>();
            camera.put("siteId", "");
            camera.put("deviceSerial", "DS-2CD0001");
            camera.put("deviceCategory", "1");
            camera.put("sadpDeviceModel", "{\"serialNo\":\"DS-2CD0001\",\"deviceType\":\"DS-2CD2143G2-I\","
                    + "\"softwareVersion\":\"V5.7.3 build 240115\",\"ipv4Address\":\"192.0.2.10\",\"httpPort\":80,\"isActived\":true}");
            new MethodChannel(home.getFlutterEngine().getDartExecutor(), "hpc_method_channel").invokeMethod("showRemoteConfig", camera);

            SelectConfigTypeDialog sheet = ServerLogin.shown(home, SelectConfigTypeDialog.class);
            assertEquals(View.VISIBLE, sheet.dialogView.findViewById(R.id.option_one).getVisibility());
            assertEquals(View.VISIBLE, sheet.dialogView.findViewById(R.id.option_two).getVisibility());
        }
    }
}
