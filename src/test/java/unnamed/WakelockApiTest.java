package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.WindowManager;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.feature.account.login.DemoActivity;
import hik.business.os.convergence.feature.manager.view.BusinessViewManager;
import ezpm.wakelock.WakelockController;
import hik.business.os.ep2.activity.CommonFlutterActivity;
import io.flutter.plugin.common.BinaryMessenger;

/** The wakelock channels, set up on a Flutter page's engine with that page as the activity: Flutter's toggle keeps the page's screen on. */
@RunWith(RobolectricTestRunner.class)
public class WakelockApiTest {

    @Test
    public void flutterKeepsTheScreenOn() {
        Application application = RuntimeEnvironment.getApplication();
        // The onboarding screen opens the register page (a Flutter page allowed before login).
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class, new Intent(application, DemoActivity.class)).setup().get();
        BusinessViewManager.openAccountRegister(demo);
        Intent intent = shadowOf(demo).getNextStartedActivity();
        CommonFlutterActivity activity = Robolectric.buildActivity(CommonFlutterActivity.class, intent).setup().get();
        BinaryMessenger dart = activity.getFlutterEngine().getDartExecutor();
        WakelockController controller = new WakelockController();
        controller.setActivityHolder(new WakelockController.ActivityRef(activity));
        WakelockApi.setUp(dart, controller);

        AtomicReference<Object> answer = new AtomicReference<>();
        ByteBuffer toggle = WakelockApi.INSTANCE.getCodec().encodeMessage(Collections.singletonList(new ScanOwner(true)));
        dart.send("dev.flutter.pigeon.WakelockPlusApi.toggle", toggle,
                reply -> answer.set(WakelockApi.INSTANCE.getCodec().decodeMessage(reply)));

        assertEquals(Collections.singletonList(null), answer.get());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }
}
