/*
 * Builds a Flutter page through the register-page start and sends an encoded toggle message on the
 * wakelock pigeon channel of its engine. It then checks the decoded reply and that the page's
 * window now carries the keep-screen-on flag.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.WakelockStart;
import hik.business.os.ep2.activity.CommonFlutterActivity;
import io.flutter.plugin.common.BinaryMessenger;

/** The wakelock channels, set up on a Flutter page's engine with that page as the activity: Flutter's toggle keeps the page's screen on. */
@RunWith(RobolectricTestRunner.class)
public class WakelockApiTest {

    @Test
    public void flutterKeepsTheScreenOn() {
        CommonFlutterActivity activity = WakelockStart.onRegisterPage();
        BinaryMessenger dart = activity.getFlutterEngine().getDartExecutor();

        AtomicReference<Object> answer = new AtomicReference<>();
        // The message is a one-element list holding ScanOwner(true), encoded with the same codec
        // that decodes the reply.
        ByteBuffer toggle = WakelockApi.INSTANCE.getCodec().encodeMessage(Collections.singletonList(new ScanOwner(true)));
        dart.send("dev.flutter.pigeon.WakelockPlusApi.toggle", toggle,
                reply -> answer.set(WakelockApi.INSTANCE.getCodec().decodeMessage(reply)));

        assertEquals(Collections.singletonList(null), answer.get());
        // Masks the window flags with FLAG_KEEP_SCREEN_ON; a nonzero result means the bit is set.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }
}
