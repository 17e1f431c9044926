package com.zalnebex.c_os_dynamicmediaplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.ChannelAnswer;
import hik.business.os.convergence.app.FlutterPageStart;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The dynamic media plugin added to an engine; Dart asks for a media file that cannot be downloaded. */
@RunWith(RobolectricTestRunner.class)
public class COSDynamicMediaPluginTest {

    @Test
    public void downloadFileAnswersAFailureWhenTheFileCannotBeFetched() throws Exception {
        // no file registers it: see the report
        FlutterEngine engine = FlutterPageStart.withPlugin(new COSDynamicMediaPlugin());

        ChannelAnswer answer = new ChannelAnswer();
        new MethodChannel(engine.getDartExecutor(), "c_os_dynamicmediaplugin").invokeMethod("downloadFile", Collections.singletonMap("url", "https://media.cloud-portal.example/banner.mp4"), answer);
        // the answer comes from a background thread or through the main thread
        answer.await();

        // no network: the download fails and the answer says so
        assertTrue(String.valueOf(answer.get()), answer.get() instanceof Map);
        assertEquals(Boolean.FALSE, ((Map<?, ?>) answer.get()).get("success"));
    }
}
