/*
 * Creates a PermissionUtils request for one media permission and records which result callback
 * fires. Because the permission is not granted, checkPermissions starts the permission screen from
 * the application. The test builds that screen from the started intent and checks which permission
 * it asks for. It then grants the permission, delivers the result, and expects only onAllGranted,
 * with the screen finishing.
 */
package hik.business.os.convergence.component.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The permission screen that PermissionUtils opens: it asks for the ungranted permission, and once it is granted the requester hears onAllGranted, once, and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    @Test
    public void asksAndReportsAllGrantedOnce() {
        // This records callback names in call order, so a second or a wrong callback shows up as
        // extra entries.
        List<String> heard = new ArrayList<>();
        // As the photo pickers ask (FeedbackActivity, PermissionKind.PHOTO).
        PermissionUtils request = new PermissionUtils("android.permission.READ_MEDIA_IMAGES");
        // The callback is set before checkPermissions, which is what sends the outcome to it.
        request.resultCallback = new PermissionUtils.PermissionResultCallback() {
            @Override
            public void onAllGranted() {
                heard.add("granted");
            }

            @Override
            public void onDenied(ArrayList<String> permanentlyDenied, ArrayList<String> denied) {
                heard.add("denied");
            }
        };
        // Robolectric grants nothing by default, so the check finds the permission missing. The
        // activity start it makes is recorded on the application's shadow.
        request.checkPermissions();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PermissionUtils.PermissionActivity.class.getName(), started.getComponent().getClassName());

        // Built from the recorded intent, the screen receives exactly the extras PermissionUtils
        // put on it.
        PermissionUtils.PermissionActivity screen =
                Robolectric.buildActivity(PermissionUtils.PermissionActivity.class, started).setup().get();
        // This reads back what the screen passed to requestPermissions during setup.
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[] {"android.permission.READ_MEDIA_IMAGES"}, asked);

        // The grant comes before the result, so any permission check made while handling the
        // result sees it as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Robolectric does not call back on its own; the result is delivered by hand with request
        // code 1.
        screen.onRequestPermissionsResult(1, asked, new int[] {PackageManager.PERMISSION_GRANTED});
        // Idling runs anything the result handling posted, such as the callback or the finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("granted"), heard);
        assertTrue(screen.isFinishing());
    }
}
