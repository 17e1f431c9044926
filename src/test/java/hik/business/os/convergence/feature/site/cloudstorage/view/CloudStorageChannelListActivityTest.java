/*
 * Starts the channel list with the four extras the cloud storage page passes and checks the title
 * and the channel-type label. It then clicks the title bar's right image and checks that the
 * settings activity starts with the serial and site id carried over.
 */
package hik.business.os.convergence.feature.site.cloudstorage.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;

/** A storage box's channel list, as the cloud storage page's device action opens it; its settings icon opens the channel settings. */
@RunWith(RobolectricTestRunner.class)
public class CloudStorageChannelListActivityTest {

    @Test
    public void showsTheBoxAndOpensItsChannelSettings() throws Exception {
        // A saved login is put in place before the activity is built.
        SavedLogin.logInAtStart();

        // device_type is passed as SiteDeviceCategory.StorageBox, and the type label asserted
        // below is the associated-channel string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudStorageChannelListActivity.class)
                .putExtra("device_serial", "BOX-1")
                .putExtra("device_type", SiteDeviceCategory.StorageBox)
                .putExtra("device_name", "Box one")
                .putExtra("site_id", "site-1");
        CloudStorageChannelListActivity activity =
                Robolectric.buildActivity(CloudStorageChannelListActivity.class, intent).setup().get();

        // The title shows device_name, not the serial.
        assertEquals("Box one", activity.getBinding().titleBar.titleText.getText().toString());
        assertEquals(activity.getString(R.string.kOSCVGAssociatedChannel),
                activity.getBinding().tvChannelType.getText().toString());

        activity.getBinding().titleBar.rightImage.performClick();
        // getNextStartedActivity reads the launched intent without running the target activity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CloudStorageChannelSetActivity.class.getName(), next.getComponent().getClassName());
        // Only the serial and site id are checked on the settings intent; name and type are not
        // asserted.
        assertEquals("BOX-1", next.getStringExtra("device_serial"));
        assertEquals("site-1", next.getStringExtra("site_id"));
    }
}
