/*
 * Follows the support robot route in two hops. ARouter's path navigation starts the route
 * activity, and that activity, once created, starts the web view with the chat address and title
 * and finishes. Both started intents are read in order from the application's shadow, because the
 * navigation uses the application as its context.
 */
package hik.business.os.convergence.feature.web.universalpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.hpc.webview.HPCWebViewActivity;

/** The support robot's route ("universalRouter://support/robot" from the app menu) opens the robot's chat page in the web view and closes itself. */
@RunWith(RobolectricTestRunner.class)
public class UniversalSupportRobotActivityTest {

    @Test
    public void theRobotRouteOpensTheRobotChatInTheWebView() throws Exception {
        // The returned intent is not used; only the logged-in state matters here.
        Intent main = SavedLogin.logInAtStart();
        // AppMenuDelegateImpl: UniversalRouter.push(activity, "universalRouter://support/robot") -> ARouter "/support/robot"
        ARouter.getInstance().build("/support/robot").navigation(RuntimeEnvironment.getApplication());
        // Idles so that the activity started by the navigation is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UniversalSupportRobotActivity.class.getName(), route.getComponent().getClassName());

        // Only create() runs, so the web view intent and the finish must both come from onCreate.
        UniversalSupportRobotActivity robot = Robolectric.buildActivity(UniversalSupportRobotActivity.class, route).create().get();

        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HPCWebViewActivity.class.getName(), web.getComponent().getClassName());
        // Only the address up to the sysNum query name is checked, not the value after it.
        assertTrue(web.getStringExtra("url").startsWith("https://robot.example/robot/h5chat.html?sysNum="));
        assertEquals(robot.getString(R.string.kOSCVGAutoRobot), web.getStringExtra("nativeTitleText"));
        // The route screen finishes itself once it has started the web view.
        assertTrue(robot.isFinishing());
    }
}
