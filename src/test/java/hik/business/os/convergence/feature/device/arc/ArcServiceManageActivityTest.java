/*
 * Navigates the router path "/site/arc" with the site id as a JSON string parameter. It reads the
 * intent that navigation started from the application's shadow and builds the ARC service page
 * from it. A tap on the notification icon must then add a DialogFragment, found by scanning the
 * fragment manager.
 */
package hik.business.os.convergence.feature.device.arc;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.SavedLogin;

/** The site's ARC service page, reached as the universal router's native routes reach it ("/site/arc" with its params). */
@RunWith(RobolectricTestRunner.class)
public class ArcServiceManageActivityTest {

    @Test
    public void theRouteOpensThePageAndTheTipIconExplainsTheDeviceTypes() throws Exception {
        SavedLogin.logInAtStart();

        ARouter.getInstance().build("/site/arc")
                .withString("UNIVERSAL_EXTRA_PARAMS_STR", "{\"siteId\":\"site-1\"}").navigation();
        // navigation() is called with no activity, so the started intent is recorded on the
        // application's shadow rather than on an activity's.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ArcServiceManageActivity.class.getName(), intent.getComponent().getClassName());
        ArcServiceManageActivity activity = Robolectric.buildActivity(ArcServiceManageActivity.class, intent).setup().get();

        activity.binding.notificationIv.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment tip = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The loop keeps the last DialogFragment it finds. The check only needs one to be
            // present, whatever its exact type.
            if (f instanceof DialogFragment) {
                tip = (DialogFragment) f;
            }
        }
        assertNotNull(tip);
    }
}
