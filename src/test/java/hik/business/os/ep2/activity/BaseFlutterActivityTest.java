package hik.business.os.ep2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.feature.account.login.DemoActivity;
import hik.business.os.convergence.feature.manager.view.BusinessViewManager;
import io.flutter.plugin.common.MethodChannel;

/** A Flutter page's host channel: the page, opened before login, closes its screen when Flutter asks it to. */
@RunWith(RobolectricTestRunner.class)
public class BaseFlutterActivityTest {

    @Test
    public void flutterClosesItsScreenThroughThePageChannel() {
        Application application = RuntimeEnvironment.getApplication();
        // The onboarding screen opens the register page (a Flutter page allowed before login).
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class, new Intent(application, DemoActivity.class)).setup().get();
        BusinessViewManager.openAccountRegister(demo);
        Intent intent = shadowOf(demo).getNextStartedActivity();
        BaseFlutterActivity activity = Robolectric.buildActivity(CommonFlutterActivity.class, intent).setup().get();

        new MethodChannel(activity.getFlutterEngine().getDartExecutor(), "hpc_page_method_channel").invokeMethod("finishActivity", null);

        assertTrue(activity.isFinishing());
    }
}
