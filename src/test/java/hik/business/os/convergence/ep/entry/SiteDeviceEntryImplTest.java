/*
 * Looks up the site/device provider through ARouter and passes it an argument map in which serial,
 * admin password and verify code are all empty. Whatever the wrapped MethodChannel.Result receives
 * is captured for the check.
 */
package hik.business.os.convergence.ep.entry;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ezpm.channel.ResultCallback;
import hik.business.os.convergence.entry.ISiteDeviceEntry;
import io.flutter.plugin.common.MethodChannel;

/** The site/device provider, as NativeChannelHandler's "enableHcService" uses it: a call without a device serial answers false at once. */
@RunWith(RobolectricTestRunner.class)
public class SiteDeviceEntryImplTest {

    @Test
    public void enableHcServiceWithoutASerialAnswersFalse() {
        // The reference starts as "none", so a callback that never fires cannot be mistaken for an
        // answer.
        AtomicReference<Object> answer = new AtomicReference<>("none");
        // Each of the three outcomes writes to the same reference; an error or notImplemented is
        // stored as a string and fails the equality with false.
        MethodChannel.Result result = new MethodChannel.Result() {
            @Override public void success(Object value) { answer.set(value); }
            @Override public void error(String code, String message, Object details) { answer.set("error " + code); }
            @Override public void notImplemented() { answer.set("notImplemented"); }
        };
        Map<String, Object> args = new HashMap<>();
        args.put("deviceSerial", "");
        args.put("adminPwd", "");
        args.put("verifyCode", "");

        ISiteDeviceEntry entry = ARouter.getInstance().navigation(ISiteDeviceEntry.class);
        entry.submitDeviceInfo(args, new ResultCallback(7, result));

        // The answer is read right after the call, so it has to arrive synchronously on this
        // thread.
        assertEquals(false, answer.get());
    }
}
