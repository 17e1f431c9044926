/*
 * Builds the ARC list for a site with no list arriving. It waits about three seconds by sleeping
 * and draining the main looper thirty times, so any background load can post back. It then checks
 * the site id the page kept, that the adapter is still empty, and that the title's left image
 * closes the page.
 */
package hik.business.os.convergence.feature.device.arc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

import hik.business.os.convergence.app.SavedLogin;

/** The ARC list, as the ARC service page opens it when no centre is bound (ArcServiceManageClickListener). */
@RunWith(RobolectricTestRunner.class)
public class ArcListActivityTest {

    @Test
    public void offlineTheListStaysEmptyAndBackCloses() throws Exception {
        SavedLogin.logInAtStart();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArcListActivity.class)
                .putExtra("site_id", "site-1");
        ArcListActivity activity = Robolectric.buildActivity(ArcListActivity.class, intent).setup().get();
        // Sleeping alone would not run posted callbacks. Each idle after a sleep runs whatever
        // background work has posted to the main looper by then.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("site-1", activity.siteId);
        assertEquals(0, activity.arcListAdapter.getItemCount());

        activity.findViewById(hik.business.os.convergence.R.id.titleLayout)
                .findViewById(hik.business.os.convergence.R.id.hi_portal_title_left_image).performClick();
        assertTrue(activity.isFinishing());
    }
}
