package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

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

/** The wakelock's isEnabled handler, set up on a Flutter page's engine with that page as the activity: a page that keeps no screen on answers false. */
@RunWith(RobolectricTestRunner.class)
public class WakelockMessageHandlerTest {

    @Test
    public void isEnabledAnswersFalseForAPageThatKeepsNoScreenOn() {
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
        dart.send("dev.flutter.pigeon.WakelockPlusApi.isEnabled", null,
                reply -> answer.set(WakelockApi.INSTANCE.getCodec().decodeMessage(reply)));

        assertEquals(Collections.singletonList(new ScanExecutor(false)), answer.get());
    }
}
