package hik.business.os.convergence.feature.site.hosting.siteid;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;

/**
 * The hosting form (a site id to host), as the home page's "add site" action opens it: the add
 * button waits for an id, and offline the hosting request ends in the error toast.
 */
@RunWith(RobolectricTestRunner.class)
public class HostingNewSiteIDActivityTest {

    @Test
    public void anIdEnablesAddAndOfflineTheRequestShowsTheError() throws Exception {
        SavedLogin.logInAtStart();

        HostingNewSiteIDActivity activity = Robolectric.buildActivity(HostingNewSiteIDActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HostingNewSiteIDActivity.class)).setup().get();
        // LoadingButton enables and listens on its inner button
        View add = activity.addButton.findViewById(R.id.button);
        assertFalse(add.isEnabled());

        activity.siteIdInput.setText("SITE123");
        assertTrue(add.isEnabled());
        add.performClick();

        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ShadowToast.shownToastCount() > 0);
        assertFalse(activity.isFinishing());
    }
}
