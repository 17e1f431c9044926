/*
 * Takes the main Flutter screen after a saved login and checks that its engine holds the language
 * plugin. It then calls getLanguageName on that plugin's channel through the engine's Dart
 * executor and expects the answer "en".
 */
package io.flutter.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ezpm.languageplugin.CosLanguagePlugin;
import hik.business.os.convergence.app.ChannelAnswer;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.ep2.activity.MainFlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The main screen's engine gets the app's Flutter plugins, and Dart's calls reach them. */
@RunWith(RobolectricTestRunner.class)
public class GeneratedPluginRegistrantTest {

    @Test
    public void theMainScreensEngineAnswersOnThePluginsChannels() throws Exception {
        MainFlutterActivity main = SavedLogin.mainScreen();
        FlutterEngine engine = main.getFlutterEngine();
        assertTrue(engine.getPlugins().has(CosLanguagePlugin.class));

        ChannelAnswer answer = new ChannelAnswer();
        // Sent through this engine's Dart executor, the call reaches the handlers registered on
        // that engine.
        new MethodChannel(engine.getDartExecutor(), "c_os_languageplugin").invokeMethod("getLanguageName", null, answer);
        // Drains the main looper, so a reply posted there reaches the answer before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("en", answer.get());
    }
}
