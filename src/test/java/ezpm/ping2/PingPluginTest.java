package ezpm.ping2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ezpm.utils.AppUtils2;
import hik.business.os.convergence.app.ChannelAnswer;
import hik.business.os.ep2.activity.CommonFlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** Dart's precise IP scan on a Flutter page: an address with 443 closed but a service on 8080 is found online by the fallback probes and listed in the answer. */
@RunWith(RobolectricTestRunner.class)
public class PingPluginTest {

    @Test
    public void anAddressAnsweringOn8080IsListedOnline() throws Exception {
        // a LAN host with 443 closed and a service on 8080 that accepts and closes at once
        ServerSocket host = new ServerSocket(8080, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            try {
                while (true) { Socket s = host.accept(); s.close(); }
            } catch (Exception ignored) { }
        });
        acceptor.start();
        String ip = InetAddress.getLoopbackAddress().getHostAddress();

        // as MainPageManager.openFlutterPage starts a page opened before login; GeneratedPluginRegistrant adds the plugin
        Intent intent = AppUtils2.Companion.createFlutterIntent(RuntimeEnvironment.getApplication(),
                "account_unfreeze_page", Collections.singletonMap("isBeforeLogin", true)).putExtra("isBeforeLogin", true);
        CommonFlutterActivity page = Robolectric.buildActivity(CommonFlutterActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FlutterEngine engine = page.getFlutterEngine();
        MethodChannel channel = new MethodChannel(engine.getDartExecutor(), "c_os_pingplugin");

        Map<String, Object> args = new HashMap<>();
        args.put("uuid", "scan-1");
        args.put("ips", Collections.singletonList(ip));
        args.put("timeoutMs", 1000);
        args.put("scanMode", "precise");
        ChannelAnswer answer = new ChannelAnswer();
        channel.invokeMethod("scanIpOnline", args, answer);
        for (int i = 0; i < 200 && answer.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        host.close();

        assertEquals(Collections.singletonList(ip), answer.get());

        // Dart stops the scan by its uuid and waits for the answer
        List<String> stopAnswers = new ArrayList<>();
        channel.invokeMethod("stopPing", "scan-1", new MethodChannel.Result() {
            @Override public void success(Object result) { stopAnswers.add("success"); }
            @Override public void error(String code, String message, Object details) { stopAnswers.add("error " + code); }
            @Override public void notImplemented() { stopAnswers.add("notImplemented"); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("success"), stopAnswers);
    }
}
