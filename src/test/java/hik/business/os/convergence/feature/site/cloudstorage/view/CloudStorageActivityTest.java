package hik.business.os.convergence.feature.site.cloudstorage.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.SavedLogin;

/** A site's cloud storage page, as the universal router opens it ("/site/cloudStorage" with its params). */
@RunWith(RobolectricTestRunner.class)
public class CloudStorageActivityTest {

    @Test
    public void offlineTheLoadEndsWithoutARefreshIndicator() throws Exception {
        SavedLogin.logInAtStart();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudStorageActivity.class)
                .putExtra("UNIVERSAL_EXTRA_PARAMS_STR", "{\"siteId\":\"site-1\"}");
        CloudStorageActivity activity = Robolectric.buildActivity(CloudStorageActivity.class, intent).setup().get();
        assertEquals("site-1", activity.getSiteId());

        // the device list request fails offline; its error branch hides the loading and reports no data,
        // which leaves no refresh indicator running
        for (int i = 0; i < 100 && activity.getLoadingCount() > 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, activity.getLoadingCount());
        assertFalse(activity.getBinding().swipeRefreshLayout.isRefreshing());
    }
}
