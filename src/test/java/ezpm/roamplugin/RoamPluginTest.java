package ezpm.roamplugin;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.ChannelAnswer;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The roam plugin, added to an engine as a Flutter plugin, answers Flutter's stop of the roam test with the success code. */
@RunWith(RobolectricTestRunner.class)
public class RoamPluginTest {

    @Test
    public void flutterStopsTheRoamTestAndGetsTheSuccessCode() {
        Application application = RuntimeEnvironment.getApplication();
        FlutterEngine engine = new FlutterEngine(application);
        engine.getPlugins().add(new RoamPlugin());

        ChannelAnswer answer = new ChannelAnswer();
        new MethodChannel(engine.getDartExecutor(), "cloud.quaroro/roam_method").invokeMethod("stopRoamTest", null, answer);

        assertEquals("2", answer.get());
    }
}
