/*
 * Opens the reconfiguration screen the way its caller does, through the router and the recorded
 * intent. It then checks three visible effects of a successful search. The main fragment is in the
 * content container, the latest toast contains the success text, and the activity has set
 * RESULT_OK and is finishing.
 */
package hik.common.os.deviceaccess.netconnect.reconfig.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter;
import hik.common.os.deviceaccess.netconnect.reconfig.activity.ReconfigNetworkActivity;

/** The reconfiguring page, opened as SwitchStationActivity opens the reconfiguration (DeviceAccessRouter.startReconfigNetwork): its remote search asks the app's device-access search service, which reports the device online, so the page shows the success toast and closes its screen with RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
public class ReconfigNetworkMainFragmentTest {

    @Test
    public void anOnlineDeviceEndsTheReconfigurationWithSuccess() throws Exception {
        SavedLogin.logInAtStart();
        FragmentActivity switchStation = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeviceAccessRouter.INSTANCE.startReconfigNetwork(switchStation, "E12345678", false, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(switchStation).getNextStartedActivity();

        ReconfigNetworkActivity page = Robolectric.buildActivity(ReconfigNetworkActivity.class, next).setup().get();
        // Idling after setup lets the fragment's search complete, which is what shows the toast
        // and ends the page.
        shadowOf(Looper.getMainLooper()).idle();

        // findFragmentById gives null for an empty container, and instanceof on null is false, so
        // an empty container fails here.
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.content_fragment) instanceof ReconfigNetworkMainFragment);
        ArrayList<View> success = new ArrayList<>();
        // Each view in the latest toast whose rendered text contains the localized success string,
        // ignoring case, is added to the list.
        ShadowToast.getLatestToast().getView().findViewsWithText(success, page.getString(R.string.param_success), View.FIND_VIEWS_WITH_TEXT);
        assertFalse(success.isEmpty());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }
}
