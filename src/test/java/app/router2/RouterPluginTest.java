package app.router2;

import static org.junit.Assert.assertEquals;

import hik.business.os.convergence.app.ChannelAnswer;
import hik.common.os.universalrouter.UniversalRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The router plugin added to an engine; Dart asks for the route table to start with. */
@RunWith(RobolectricTestRunner.class)
public class RouterPluginTest {

    @Test
    public void getInitRoutePathAnswersTheUniversalRoutersTable() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        // as a plugin registrant adds it (no file registers it: see the report)
        engine.getPlugins().add(new RouterPlugin());

        ChannelAnswer answer = new ChannelAnswer();
        new MethodChannel(engine.getDartExecutor(), "c_os_routerplugin").invokeMethod("getInitRoutePath", null,
                answer);

        // routes.json, loaded by the universal router at the start
        assertEquals(UniversalRouter.INSTANCE.getRouteMap(), answer.get());
    }
}
