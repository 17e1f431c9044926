/*
 * Builds the end-user permission list from the intent its own result contract makes for site-1
 * with an empty list, and checks that it opens in modify mode. The mode is read from the title and
 * the OK button's text, not from a field.
 */
package hik.business.os.convergence.feature.site.invite.permission;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;

/** The end-user permission list, as the site info page's launcher opens it (its contract's intent): it opens in modify mode, to save. */
@RunWith(RobolectricTestRunner.class)
public class ConfigHcUsePermissionActivityTest {

    @Test
    public void opensInModifyModeToSave() throws Exception {
        SavedLogin.logInAtStart();

        // Going through the contract's createIntent keeps the extras' keys in step with what the
        // activity reads, because a hand-made intent could drift from them.
        Intent intent = new ConfigHcUsePermissionActivity.ConfigHcUserPermissionContract().createIntent(
                RuntimeEnvironment.getApplication(),
                new ConfigHcUsePermissionActivity.ConfigHcUserPermissionInput("site-1", new ArrayList<>()));
        ConfigHcUsePermissionActivity activity =
                Robolectric.buildActivity(ConfigHcUsePermissionActivity.class, intent).setup().get();

        // In modify mode, the title reads "modify permission" and OK reads "Save".
        assertEquals(activity.getString(R.string.kOSCVGModifyPermission),
                activity.getBinding().titleLayout.getTitle().toString());
        assertEquals(activity.getString(R.string.kOSCVGSave), activity.getBinding().ok.getText().toString());
    }
}
