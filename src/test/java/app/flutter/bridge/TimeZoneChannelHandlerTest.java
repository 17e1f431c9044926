package app.flutter.bridge;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

import ezpm.utils.AppUtils2;
import hik.business.os.ep2.activity.CommonFlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The HCB time-zone channel of a Flutter page opened before login; Dart asks for the cloud's time-zone list. */
@RunWith(RobolectricTestRunner.class)
public class TimeZoneChannelHandlerTest {

    @Test
    public void fetchTimeZoneAnswersAnErrorWhenTheCloudCannotBeReached() throws InterruptedException {
        // as MainPageManager.openFlutterPage starts a page opened before login
        Intent intent = AppUtils2.Companion.createFlutterIntent(RuntimeEnvironment.getApplication(),
                "account_unfreeze_page", Collections.singletonMap("isBeforeLogin", true)).putExtra("isBeforeLogin", true);
        CommonFlutterActivity page = Robolectric.buildActivity(CommonFlutterActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FlutterEngine engine = page.getFlutterEngine();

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
