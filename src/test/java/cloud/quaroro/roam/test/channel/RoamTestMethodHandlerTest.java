package cloud.quaroro.roam.test.channel;

import static org.junit.Assert.assertTrue;

import org.json.JSONObject;

import ezpm.roamplugin.RoamPlugin;
import ezpm.roam.RoamTestHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.ChannelAnswer;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The roaming test's method handler, as RoamPlugin attaches it; Dart starts a roaming test. */
@RunWith(RobolectricTestRunner.class)
public class RoamTestMethodHandlerTest {

    @Test
    public void startRoamTestAnswersTheStartInfoWithTheCurrentConnection() throws Exception {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        // as a plugin registrant adds its plugin (no file registers RoamPlugin: see the report)
        engine.getPlugins().add(new RoamPlugin());

        ChannelAnswer answer = new ChannelAnswer();
        new MethodChannel(engine.getDartExecutor(), "cloud.quaroro/roam_method").invokeMethod("startRoamTest", "{\"ssid\":\"office\",\"testInterval\":\"400\",\"ping\":\"gateway.cloud-portal.example\",\"apDeviceInfos\":[]}",
                answer);

        assertTrue(String.valueOf(answer.get()), String.valueOf(answer.get()).startsWith("{"));
        JSONObject start = new JSONObject(String.valueOf(answer.get()));
        assertTrue(start.toString(), start.has("connectionInfo") && start.getLong("time") > 0);
        assertTrue(RoamTestHolder.roamTestImpl.running);
        // ends the test's schedulers, as Dart does when the user stops the test
        new MethodChannel(engine.getDartExecutor(), "cloud.quaroro/roam_method").invokeMethod("stopRoamTest", null);
    }
}
