package app.zalsanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.json.JSONArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.ChannelAnswer;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The language-resource plugin added to an engine; Dart asks for the app's languages. */
@RunWith(RobolectricTestRunner.class)
public class ZalsaNorPluginTest {

    @Test
    public void getLanResourceAnswersOneEntryPerLanguageOfTheBundledTable() throws Exception {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        // as a plugin registrant adds it (no file registers it: see the report)
        engine.getPlugins().add(new ZalsaNorPlugin());

        ChannelAnswer answer = new ChannelAnswer();
        new MethodChannel(engine.getDartExecutor(), "b_os_lan_transfer_plugin").invokeMethod("getLanResource", null,
                answer);

        // App.onCreate loads language_match.json into the registry that the plugin reads
        JSONArray table = new JSONArray(new String(RuntimeEnvironment.getApplication().getAssets().open("language_match.json").readAllBytes(), "UTF-8"));
        assertTrue(String.valueOf(answer.get()), answer.get() instanceof List);
        assertEquals(table.length(), ((List<?>) answer.get()).size());
    }
}
