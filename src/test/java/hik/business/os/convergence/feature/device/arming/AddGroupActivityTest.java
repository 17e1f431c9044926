/*
 * Builds a new arming group page from a plain intent and types a 200-character name. It checks
 * that the field keeps 128 and that completing is off with no devices. It then sets one selected
 * device on the page's DeviceSelectViewModel and checks that completing turns on.
 */
package hik.business.os.convergence.feature.device.arming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.arming.Ax2DeviceItemViewModel;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.device.arming.viewmodel.DeviceSelectViewModel;

/** A new arming group, as the group list's add button opens it (a plain intent, for result 100). */
@RunWith(RobolectricTestRunner.class)
public class AddGroupActivityTest {

    @Test
    public void aLongNameIsCutAndWithoutDevicesTheGroupCantBeCompleted() throws Exception {
        SavedLogin.logInAtStart();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddGroupActivity.class);
        AddGroupActivity activity = Robolectric.buildActivity(AddGroupActivity.class, intent).setup().get();

        StringBuilder name = new StringBuilder();
        for (int i = 0; i < 200; i++) {
            name.append('a');
        }
        activity.getBinding().groupName.setText(name);
        // 200 characters typed and 128 kept: the name field cuts input at 128, so the length check
        // is exact.
        assertEquals(128, activity.getBinding().groupName.getText().length());
        assertFalse(activity.getBinding().completed.isEnabled());

        // with the name typed first, adding a device lets the group complete
        new ViewModelProvider(activity).get(DeviceSelectViewModel.class).selectedDevices
                .setValue(Collections.singletonList(new Ax2DeviceItemViewModel("Q12345678", "Camera", "Home", true, true)));
        assertTrue(activity.getBinding().completed.isEnabled());
    }
}
