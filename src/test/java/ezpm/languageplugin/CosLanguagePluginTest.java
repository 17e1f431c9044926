package ezpm.languageplugin;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

        AtomicReference<Object> answer = new AtomicReference<>();
        new MethodChannel(engine.getDartExecutor(), "c_os_languageplugin").invokeMethod("getLanguageName", null, new MethodChannel.Result() {
            @Override public void success(Object value) { answer.set(value); }
            @Override public void error(String code, String message, Object details) { answer.set("error " + code); }
            @Override public void notImplemented() { answer.set("notImplemented"); }
        });

        assertEquals("en", answer.get());
    }
}
