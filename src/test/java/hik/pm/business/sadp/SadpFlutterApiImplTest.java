package hik.pm.business.sadp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.router.RouterFacade;
import app.ui.core.SadpFlutterPlugin;
import hik.pm.business.sadp.api.SadpFlutterApi;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

/** The SADP API, reached through its plugin as the Dart side's "getAllSadpDevices" reaches it: with no device found on the LAN it answers an empty JSON list. */
@RunWith(RobolectricTestRunner.class)
public class SadpFlutterApiImplTest {

    @Test
    public void getAllSadpDevicesAnswersTheFoundDevicesAsJson() {
        // SadpFlutterPlugin.onMethodCall: RouterFacade.findProvider(SadpFlutterApi::class.java)
        assertTrue(RouterFacade.findProvider(SadpFlutterApi.class) instanceof SadpFlutterApiImpl);

        DartExecutor messenger = new DartExecutor();
        new SadpFlutterPlugin().onAttachedToEngine(
                new FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger));
        List<Object> answers = new ArrayList<>();
        // the Dart side's call on the plugin's channel
        new MethodChannel(messenger, "c_os_sadpplugin").invokeMethod("getAllSadpDevices", null, new MethodChannel.Result() {
            @Override public void success(Object result) { answers.add(result); }
            @Override public void error(String code, String message, Object details) { answers.add("error " + code + " " + message); }
            @Override public void notImplemented() { answers.add("notImplemented"); }
        });
        assertEquals(1, answers.size());
        assertEquals("[]", answers.get(0));
    }
}
