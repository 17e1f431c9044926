package ezpm.channel;

import static org.junit.Assert.assertEquals;

import app.adapter2.TaggedDispatcher;
import app.flutter.bridge.PluginConfig;
import ezpm.util6.SystemUtils;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

        AtomicReference<Object> answer = new AtomicReference<>();
        new MethodChannel(engine.getDartExecutor(), "hpc_method_channel").invokeMethod("getAppCurrentLanguage", null,
                new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        answer.set(result);
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        answer.set("error " + errorCode + ": " + errorMessage);
                    }

                    @Override
                    public void notImplemented() {
                        answer.set("notImplemented");
                    }
                });

        // the bundled language table (language_match.json) maps no server language: the app's own code
        assertEquals(SystemUtils.getLanguageCode(), answer.get());
    }
}
