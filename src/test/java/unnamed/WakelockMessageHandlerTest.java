package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.WakelockStart;
import io.flutter.plugin.common.BinaryMessenger;

/** The wakelock's isEnabled handler, set up on a Flutter page's engine with that page as the activity: a page that keeps no screen on answers false. */
@RunWith(RobolectricTestRunner.class)
public class WakelockMessageHandlerTest {

    @Test
    public void isEnabledAnswersFalseForAPageThatKeepsNoScreenOn() {
        BinaryMessenger dart = WakelockStart.onRegisterPage().getFlutterEngine().getDartExecutor();

        AtomicReference<Object> answer = new AtomicReference<>();
        dart.send("dev.flutter.pigeon.WakelockPlusApi.isEnabled", null,
                reply -> answer.set(WakelockApi.INSTANCE.getCodec().decodeMessage(reply)));

        assertEquals(Collections.singletonList(new ScanExecutor(false)), answer.get());
    }
}
