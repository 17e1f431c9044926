/*
 * Drives a Flutter page from launch to close. The onboarding screen's register action queues an
 * intent, that intent builds the Flutter activity, and a method call on the router channel then
 * pops it. The test reads back the activity's result code and result intent, turning the intent
 * back into JSON to check the value that the call carried.
 */
package hik.common.os.universalrouter.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.feature.account.login.DemoActivity;
import hik.business.os.convergence.feature.manager.view.BusinessViewManager;
import hik.business.os.ep2.activity.CommonFlutterActivity;
import hik.common.os.universalrouter.UniversalRouter;
import io.flutter.plugin.common.MethodChannel;

/** The router channel of a Flutter page (opened before login): Flutter pops the page with a result, and the screen closes handing that result back. */
@RunWith(RobolectricTestRunner.class)
public class FlutterRouteHandlerTest {

    @Test
    public void flutterPopsThePageWithAResult() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // The onboarding screen opens the register page (a Flutter page allowed before login).
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class, new Intent(application, DemoActivity.class)).setup().get();
        BusinessViewManager.openAccountRegister(demo);
        // getNextStartedActivity takes the queued intent off the shadow, so the Flutter activity
        // is built with exactly the extras that openAccountRegister put on it.
        Intent intent = shadowOf(demo).getNextStartedActivity();
        CommonFlutterActivity activity = Robolectric.buildActivity(CommonFlutterActivity.class, intent).setup().get();

        // The one-entry map {registered: true} is the result the pop carries, and the last lines
        // read it back.
        new MethodChannel(activity.getFlutterEngine().getDartExecutor(), "c_os_router_public_channel")
                .invokeMethod("flutterPopResult", Collections.singletonMap("registered", true));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // getResult pulls the result string out of the returned intent. It parses as JSON, so the
        // map sent above comes back as {"registered":true}.
        String result = UniversalRouter.INSTANCE.getResult(shadowOf(activity).getResultIntent());
        assertEquals(true, new JSONObject(result).getBoolean("registered"));
    }
}
