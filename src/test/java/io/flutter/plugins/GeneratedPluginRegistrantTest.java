package io.flutter.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ezpm.languageplugin.CosLanguagePlugin;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.ep2.activity.MainFlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The main screen's engine gets the app's Flutter plugins, and Dart's calls reach them. */
@RunWith(RobolectricTestRunner.class)
public class GeneratedPluginRegistrantTest {

    @Test
    public void theMainScreensEngineAnswersOnThePluginsChannels() throws Exception {
        MainFlutterActivity main = Robolectric.buildActivity(MainFlutterActivity.class, SavedLogin.logInAtStart())
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FlutterEngine engine = main.getFlutterEngine();
        assertTrue(engine.getPlugins().has(CosLanguagePlugin.class));

        AtomicReference<Object> answer = new AtomicReference<>();
        new MethodChannel(engine.getDartExecutor(), "c_os_languageplugin").invokeMethod("getLanguageName", null,
                new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        answer.set(result);
                    }

                    @Override
                    public void error(String code, String message, Object details) {
                        answer.set("error " + code);
                    }

                    @Override
                    public void notImplemented() {
                        answer.set("not implemented");
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("en", answer.get());
    }
}
