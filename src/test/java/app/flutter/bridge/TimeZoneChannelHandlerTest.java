package app.flutter.bridge;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.ChannelAnswer;
import hik.business.os.convergence.app.FlutterPageStart;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The HCB time-zone channel of a Flutter page opened before login; Dart asks for the cloud's time-zone list. */
@RunWith(RobolectricTestRunner.class)
public class TimeZoneChannelHandlerTest {

    @Test
    public void fetchTimeZoneAnswersAnErrorWhenTheCloudCannotBeReached() throws InterruptedException {
        FlutterEngine engine = FlutterPageStart.beforeLogin();

        ChannelAnswer answer = new ChannelAnswer();
        new MethodChannel(engine.getDartExecutor(), "HCBTimeZoneMethodChannel").invokeMethod("fetchTimeZone", null, answer);
        // no network: the request fails on the io thread, the answer comes on the main thread
        answer.await();

        assertEquals("error fetchHCBTimeZone failed: fetchHCBTimeZone failed", answer.get());
    }
}
