/*
 * Attaches SpeechPlugin to a hand-made engine binding whose messenger records what the plugin
 * sends toward Flutter, and to an activity binding on a CommonFlutterActivity opened from the
 * register flow. Test calls reach the plugin through the handlers it registers on a bare
 * DartExecutor. The event channel is listened to first, and then start is called. Without
 * RECORD_AUDIO, one event with error 1 must be sent and the call must still answer success. After
 * the permission is granted and the plugin is initialized with a noInputTimeout of 1, a start
 * followed by 1.1 s of main-looper time must leave an Error-state event with error 4 as the last
 * message.
 */
package ezpm.speech;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.speech.RecognitionService;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.feature.account.login.DemoActivity;
import hik.business.os.convergence.feature.manager.view.BusinessViewManager;
import hik.business.os.ep2.activity.CommonFlutterActivity;
import hik.common.os.speechrecognition.constants.SpeechRecognitionState;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.embedding.engine.plugins.lifecycle.HiddenLifecycleReference;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMessageCodec;

/** The speech plugin on a Flutter page (opened before login): a start without the microphone permission tells Flutter so on its event stream. */
@RunWith(RobolectricTestRunner.class)
public class SpeechPluginTest {

    @Test
    public void aStartWithoutTheMicrophonePermissionReportsIt() {
        Application application = RuntimeEnvironment.getApplication();
        // The device's speech recognition service.
        ComponentName recognizer = new ComponentName("com.example.speech", "com.example.speech.Recognizer");
        // A service with a RecognitionService.SERVICE_INTERFACE filter lets a query for
        // recognition services on this package manager find one.
        shadowOf(application.getPackageManager()).addServiceIfNotPresent(recognizer);
        shadowOf(application.getPackageManager()).addIntentFilterForService(recognizer, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        // The onboarding screen opens the register page (a Flutter page allowed before login).
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class, new Intent(application, DemoActivity.class)).setup().get();
        BusinessViewManager.openAccountRegister(demo);
        Intent intent = shadowOf(demo).getNextStartedActivity();
        // The started intent is built into the page, so the activity the plugin is given is the
        // one the register flow opens.
        CommonFlutterActivity activity = Robolectric.buildActivity(CommonFlutterActivity.class, intent).setup().get();

        DartExecutor dart = new DartExecutor();
        List<ByteBuffer> toFlutter = new ArrayList<>();
        // The platform side of the engine: what the plugin sends goes to Flutter (recorded here).
        BinaryMessenger platform = new BinaryMessenger() {
            // The reply callback is dropped and each outgoing buffer is only stored, so it can be
            // decoded later.
            @Override public void send(String channel, ByteBuffer message, BinaryReply callback) { toFlutter.add(message); }
            // Handlers are registered on dart, so MethodChannels built on dart below reach the
            // plugin's handlers.
            @Override public void setMessageHandler(String channel, BinaryMessageHandler handler) { dart.setMessageHandler(channel, handler); }
        };
        SpeechPlugin plugin = new SpeechPlugin();
        plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(application, platform));
        plugin.onAttachedToActivity(new ActivityPluginBinding() {
            @Override public Activity getActivity() { return activity; }
            @Override public Object getLifecycle() { return new HiddenLifecycleReference(activity.getLifecycle()); }
        });

        // Listening before start opens the event stream that the start's report is sent on.
        new MethodChannel(dart, "c_os_speechrecognitionplugin/event").invokeMethod("listen", null);
        // Dart awaits the start call, so it must be answered
        List<String> answers = new ArrayList<>();
        new MethodChannel(dart, "c_os_speechrecognitionplugin/method").invokeMethod("start", null, new MethodChannel.Result() {
            @Override public void success(Object result) { answers.add("success"); }
            @Override public void error(String code, String message, Object details) { answers.add("error " + code); }
            @Override public void notImplemented() { answers.add("notImplemented"); }
        });

        // Exactly one message leaves through platform.send after the listen and the start without
        // permission.
        assertEquals(1, toFlutter.size());
        ByteBuffer envelope = toFlutter.get(0).order(ByteOrder.LITTLE_ENDIAN);
        // A leading 0 marks a success envelope in Flutter's standard method codec; get() consumes
        // it, so slice() below starts at the event value.
        assertEquals(0, envelope.get());
        Map<?, ?> event = (Map<?, ?>) StandardMessageCodec.INSTANCE.decodeMessage(envelope.slice());
        // The missing permission shows up in the event map's error, while the start call itself
        // still answers success.
        assertEquals(1, event.get("error"));
        assertEquals(Collections.singletonList("success"), answers);

        // With the microphone allowed and a no-input timeout of 1 s, a start that hears nothing for
        // that second ends in a recognition failure (state Error, error 4) on the event stream.
        shadowOf(application).grantPermissions(Manifest.permission.RECORD_AUDIO);
        new MethodChannel(dart, "c_os_speechrecognitionplugin/method").invokeMethod("initialize", Collections.singletonMap("noInputTimeout", 1));
        new MethodChannel(dart, "c_os_speechrecognitionplugin/method").invokeMethod("start", null);
        // 1100 ms of main-looper time passes the 1 s no-input timeout with 100 ms to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Earlier messages stay in toFlutter, so only the last one is the timeout's report.
        ByteBuffer last = toFlutter.get(toFlutter.size() - 1).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(0, last.get());
        Map<?, ?> timedOut = (Map<?, ?>) StandardMessageCodec.INSTANCE.decodeMessage(last.slice());
        assertEquals(SpeechRecognitionState.Error.ordinal(), timedOut.get("state"));
        assertEquals(4, timedOut.get("error"));
    }
}
