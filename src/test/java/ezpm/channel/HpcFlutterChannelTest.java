package ezpm.channel;

import static org.junit.Assert.assertEquals;

import app.adapter2.TaggedDispatcher;
import app.flutter.bridge.PluginConfig;
import ezpm.util6.SystemUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.ChannelAnswer;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The HPC channel of a Flutter host; Dart asks for the app's current language. */
@RunWith(RobolectricTestRunner.class)
public class HpcFlutterChannelTest {

    @Test
    public void getAppCurrentLanguageAnswersTheAppsLanguage() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        // BaseFlutterActivity.configureFlutterEngine
        TaggedDispatcher.setUpChannels(PluginConfig.getPlugins(), engine.getDartExecutor());

        ChannelAnswer answer = new ChannelAnswer();
        new MethodChannel(engine.getDartExecutor(), "hpc_method_channel").invokeMethod("getAppCurrentLanguage", null,
                answer);

        // the bundled language table (language_match.json) maps no server language: the app's own code
        assertEquals(SystemUtils.getLanguageCode(), answer.get());
        // a Lithuanian tag gives the app's Lithuanian code
        assertEquals("lt", SystemUtils.INSTANCE.mapLanguageTag("lt-rLT"));
    }
}
