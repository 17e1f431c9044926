package com.example.scan_pda_broadcast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.ChannelAnswer;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The PDA scan plugin added to an engine; Dart sends the broadcast that starts a PDA scan. */
@RunWith(RobolectricTestRunner.class)
public class ScanPdaBroadcastPluginTest {

    @Test
    public void simpleSendScanBroadcastSendsTheNamedBroadcast() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        // as a plugin registrant adds it (no file registers it: see the report)
        engine.getPlugins().add(new ScanPdaBroadcastPlugin());

        ChannelAnswer answer = new ChannelAnswer();
        new MethodChannel(engine.getDartExecutor(), "scan_pda_broadcast").invokeMethod("simpleSendScanBroadcast", Collections.singletonMap("name", "com.example.pda.START_SCAN"),
                answer);

        assertEquals("", answer.get());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("com.example.pda.START_SCAN", sent.get(sent.size() - 1).getAction());
    }
}
