/*
 * Sets the screen's static flag to the other-devices mode, builds the screen, then checks its
 * title and that its back image finishes it.
 */
package hik.business.os.convergence.feature.site.transfer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;

/** The other-shared devices list, as the transfer screen's row opens it (its static flag set first); back closes it. */
@RunWith(RobolectricTestRunner.class)
public class SiteMyOrOtherActivityTest {

    @Test
    public void listsTheOtherSharedDevicesAndClosesOnBack() throws Exception {
        SavedLogin.logInAtStart();

        // The flag is static, so it is read at build time and outlives each test. The site-config
        // test leaves it true, so each test sets the value it needs before building.
        SiteMyOrOtherActivity.showMyDevices = false;
        SiteMyOrOtherActivity activity = Robolectric.buildActivity(SiteMyOrOtherActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SiteMyOrOtherActivity.class)).setup().get();

        assertEquals(activity.getString(R.string.kOSCVGOtherShareDevice), activity.titleText.getText().toString());
        // A click on the back image is enough here; no system back event is sent.
        activity.backImage.performClick();
        assertTrue(activity.isFinishing());
    }
}
