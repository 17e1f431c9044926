/*
 * Logs in and navigates the ARouter path "/device/hcService" with a JSON params string. It takes
 * the intent that navigation started and builds CloudServiceManageActivity from it, checking that
 * the site id and the cloud-enabled flag came through from the JSON. It then turns the switch off
 * and checks that a DialogFragment appears.
 */
package hik.business.os.convergence.feature.device.cloud.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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

/** The site's cloud service switch, reached as the universal router's native routes reach it ("/device/hcService" with its params). */
@RunWith(RobolectricTestRunner.class)
public class CloudServiceManageActivityTest {

    @Test
    public void theRouteOpensItOnAndSwitchingOffAsksFirst() throws Exception {
        SavedLogin.logInAtStart();

        ARouter.getInstance().build("/device/hcService")
                .withString("UNIVERSAL_EXTRA_PARAMS_STR", "{\"siteId\":\"site-1\",\"cloudEnabled\":true}").navigation();
        // Robolectric does not launch the screen on navigation; it records the started intent,
        // which is read here and replayed into buildActivity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CloudServiceManageActivity.class.getName(), intent.getComponent().getClassName());
        CloudServiceManageActivity activity = Robolectric.buildActivity(CloudServiceManageActivity.class, intent).setup().get();
        assertEquals("site-1", activity.siteId);
        assertTrue(activity.cloudSwitch.isChecked());

        activity.cloudSwitch.setChecked(false);
        // Idling runs the fragment transaction posted by the switch change before the fragment
        // list is searched; the loop keeps the last DialogFragment it meets.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment prompt = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                prompt = (DialogFragment) f;
            }
        }
        assertNotNull(prompt);
    }
}
