package com.dalsabex.c_os_usersubmitlogplugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ezpm.utils.AppUtils2;
import hik.business.os.ep2.activity.CommonFlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The log plugin on a Flutter page's engine: Dart asks to upload this launch's logs; offline the upload address request fails and the answer is that request's error code, no retry. */
@RunWith(RobolectricTestRunner.class)
public class UserSubmitLogFlutterPluginTest {

    @Test
    public void anOfflineUploadAnswersTheRequestsError() throws Exception {
        // as MainPageManager.openFlutterPage starts a page opened before login
        Intent intent = AppUtils2.Companion.createFlutterIntent(RuntimeEnvironment.getApplication(),
                "account_unfreeze_page", Collections.singletonMap("isBeforeLogin", true)).putExtra("isBeforeLogin", true);
        CommonFlutterActivity page = Robolectric.buildActivity(CommonFlutterActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FlutterEngine engine = page.getFlutterEngine();
        // the page's engine holds the plugin through GeneratedPluginRegistrant

        AtomicReference<String> answer = new AtomicReference<>();
        new MethodChannel(engine.getDartExecutor(), "c_os_usersubmitlogplugin").invokeMethod("uploadCurrentAppLaunchLogs", null,
                new MethodChannel.Result() {
                    @Override public void success(Object result) { answer.set("success " + result); }
                    @Override public void error(String code, String message, Object details) { answer.set(code + " " + details); }
                    @Override public void notImplemented() { answer.set("notImplemented"); }
                });
        for (int i = 0; i < 100 && answer.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // the platform client's interceptor turns the unreachable server into errorCode OSCVG000007
        assertEquals("OSCVG000007 false", answer.get());

        // a log call is answered, so Dart's future completes
        HashMap<String, Object> log = new HashMap<>();
        log.put("tag", "t");
        log.put("msg", "m");
        AtomicReference<String> logged = new AtomicReference<>();
        new MethodChannel(engine.getDartExecutor(), "c_os_usersubmitlogplugin").invokeMethod("log_debug", log,
                new MethodChannel.Result() {
                    @Override public void success(Object result) { logged.set("success " + result); }
                    @Override public void error(String code, String message, Object details) { logged.set(code + " " + details); }
                    @Override public void notImplemented() { logged.set("notImplemented"); }
                });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("success null", logged.get());
    }
}
