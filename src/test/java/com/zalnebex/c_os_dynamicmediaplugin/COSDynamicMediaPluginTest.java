package com.zalnebex.c_os_dynamicmediaplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The dynamic media plugin added to an engine; Dart asks for a media file that cannot be downloaded. */
@RunWith(RobolectricTestRunner.class)
public class COSDynamicMediaPluginTest {

    @Test
    public void downloadFileAnswersAFailureWhenTheFileCannotBeFetched() throws Exception {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        // as a plugin registrant adds it (no file registers it: see the report)
        engine.getPlugins().add(new COSDynamicMediaPlugin());

        AtomicReference<Object> answer = new AtomicReference<>();
        new MethodChannel(engine.getDartExecutor(), "c_os_dynamicmediaplugin").invokeMethod("downloadFile", Collections.singletonMap("url", "https://media.cloud-portal.example/banner.mp4"),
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
        // the answer comes from a background thread or through the main thread
        for (int i = 0; i < 600 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        // no network: the download fails and the answer says so
        assertTrue(String.valueOf(answer.get()), answer.get() instanceof Map);
        assertEquals(Boolean.FALSE, ((Map<?, ?>) answer.get()).get("success"));
    }
}
