/*
 * Checks that getLocalTimezone, sent on the public method channel of an engine started before
 * login, answers with a map whose localTime and timeZone entries are both non-null. The call goes
 * through a ChannelAnswer, and the main looper is idled so the reply is delivered before it is
 * read.
 */
package app.flutter.bridge;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

import hik.business.os.convergence.app.ChannelAnswer;
import hik.business.os.convergence.app.FlutterPageStart;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The public channel of a Flutter page opened before login; Dart asks for the phone's time zone. */
@RunWith(RobolectricTestRunner.class)
public class NativeChannelHandlerTest {

    @Test
    public void getLocalTimezoneAnswersThePhonesTimeAndZone() {
        FlutterEngine engine = FlutterPageStart.beforeLogin();

        ChannelAnswer answer = new ChannelAnswer();
        new MethodChannel(engine.getDartExecutor(), "ep2_public_method_channel").invokeMethod("getLocalTimezone", null, answer);
        shadowOf(Looper.getMainLooper()).idle();

        // The failure messages print the received answer or map, so a wrong type or a missing key
        // shows what actually came back.
        assertTrue(String.valueOf(answer.get()), answer.get() instanceof Map);
        Map<?, ?> time = (Map<?, ?>) answer.get();
        assertTrue(time.toString(), time.get("localTime") != null && time.get("timeZone") != null);
    }
}
