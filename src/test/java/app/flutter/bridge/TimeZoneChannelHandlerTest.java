package app.flutter.bridge;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

import hik.business.os.convergence.app.FlutterPageStart;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The HCB time-zone channel of a Flutter page opened before login; Dart asks for the cloud's time-zone list. */
@RunWith(RobolectricTestRunner.class)
public class TimeZoneChannelHandlerTest {

    @Test
    public void fetchTimeZoneAnswersAnErrorWhenTheCloudCannotBeReached() throws InterruptedException {
        FlutterEngine engine = FlutterPageStart.beforeLogin();

        AtomicReference<Object> answer = new AtomicReference<>();
        new MethodChannel(engine.getDartExecutor(), "HCBTimeZoneMethodChannel").invokeMethod("fetchTimeZone", null,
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
        // no network: the request fails on the io thread, the answer comes on the main thread
        for (int i = 0; i < 600 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals("error fetchHCBTimeZone failed: fetchHCBTimeZone failed", answer.get());
    }
}
