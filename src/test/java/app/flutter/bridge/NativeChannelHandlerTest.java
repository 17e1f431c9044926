package app.flutter.bridge;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

import hik.business.os.convergence.app.FlutterPageStart;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The public channel of a Flutter page opened before login; Dart asks for the phone's time zone. */
@RunWith(RobolectricTestRunner.class)
public class NativeChannelHandlerTest {

    @Test
    public void getLocalTimezoneAnswersThePhonesTimeAndZone() {
        FlutterEngine engine = FlutterPageStart.beforeLogin();

        AtomicReference<Object> answer = new AtomicReference<>();
        new MethodChannel(engine.getDartExecutor(), "ep2_public_method_channel").invokeMethod("getLocalTimezone", null,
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
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(String.valueOf(answer.get()), answer.get() instanceof Map);
        Map<?, ?> time = (Map<?, ?>) answer.get();
        assertTrue(time.toString(), time.get("localTime") != null && time.get("timeZone") != null);
    }
}
