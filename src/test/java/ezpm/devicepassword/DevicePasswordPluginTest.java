/*
 * Adds the password plugin to a fresh engine, saves a password and verification code for one
 * serial over its channel, waits for success, then asks for that serial and checks both values
 * come back in a map. The save must finish first, so each call is followed by a latch wait of at
 * most ten seconds.
 */
package ezpm.devicepassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The device password plugin, added to an engine as a Flutter plugin: a password that Flutter saves for a device comes back when Flutter asks for it. */
@RunWith(RobolectricTestRunner.class)
public class DevicePasswordPluginTest {

    @Test
    public void aSavedDevicePasswordComesBackToFlutter() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        FlutterEngine engine = new FlutterEngine(application);
        engine.getPlugins().add(new DevicePasswordPlugin());
        MethodChannel dart = new MethodChannel(engine.getDartExecutor(), "component_c_device_password");

        Map<String, Object> save = new HashMap<>();
        save.put("deviceSerial", "Q12345678");
        save.put("password", "abc12345");
        save.put("verificationCode", "XYZABC");
        // Only success counts down, so a save that errors or isn't implemented shows up as a
        // timeout.
        CountDownLatch saved = new CountDownLatch(1);
        dart.invokeMethod("saveDevicePassword", save, new MethodChannel.Result() {
            @Override public void success(Object value) { saved.countDown(); }
            @Override public void error(String code, String message, Object details) { }
            @Override public void notImplemented() { }
        });
        // The timed await returns false instead of hanging when no reply comes.
        assertTrue(saved.await(10, TimeUnit.SECONDS));

        CountDownLatch answered = new CountDownLatch(1);
        AtomicReference<Object> answer = new AtomicReference<>();
        Map<String, Object> get = new HashMap<>();
        // Only the serial is sent; the lookup must find what the save stored under it.
        get.put("deviceSerial", "Q12345678");
        // Every path counts down, so a failing get ends the wait at once; an error leaves its code
        // string in answer, and the Map cast below then throws rather than asserting.
        dart.invokeMethod("getDevicePassword", get, new MethodChannel.Result() {
            @Override public void success(Object value) { answer.set(value); answered.countDown(); }
            @Override public void error(String code, String message, Object details) { answer.set(code); answered.countDown(); }
            @Override public void notImplemented() { answer.set("notImplemented"); answered.countDown(); }
        });

        assertTrue(answered.await(10, TimeUnit.SECONDS));
        Map<?, ?> credential = (Map<?, ?>) answer.get();
        assertEquals("abc12345", credential.get("password"));
        assertEquals("XYZABC", credential.get("verificationCode"));
    }
}
