package ezpm.languageplugin;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.ChannelAnswer;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The language plugin, added to an engine as a Flutter plugin, tells Flutter the app's language: an unsaved choice on an English device gives "en". */
@RunWith(RobolectricTestRunner.class)
public class CosLanguagePluginTest {

    @Test
    public void flutterAsksForTheLanguageNameAndGetsEnglish() {
        Application application = RuntimeEnvironment.getApplication();
        FlutterEngine engine = new FlutterEngine(application);
        engine.getPlugins().add(new CosLanguagePlugin());

        ChannelAnswer answer = new ChannelAnswer();
        new MethodChannel(engine.getDartExecutor(), "c_os_languageplugin").invokeMethod("getLanguageName", null, answer);

        assertEquals("en", answer.get());
    }
}
