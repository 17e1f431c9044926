/*
 * Starts the subsystem page with a plain intent after logging in. It then checks the title and
 * finds the enable list through the fragment manager by its tag.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.setting.subsystem.fragment.SubsystemEnableFragment;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import hik.business.os.convergence.app.SavedLogin;

/** The host settings' subsystem row opens the subsystem page, titled "enable subsystems", which holds the enable list in its container. */
@RunWith(RobolectricTestRunner.class)
public class SubsystemMaintainActivityTest {

    @Test
    public void thePageHoldsTheEnableList() throws Exception {
        // Runs before the activity is built, so the page starts with the login state in place.
        Intent main = SavedLogin.logInAtStart();
        // SettingItemListener.onItemChildClick, SettingTypeEnum.Subsystem: a plain intent
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubsystemMaintainActivity.class);

        SubsystemMaintainActivity activity = Robolectric.buildActivity(SubsystemMaintainActivity.class, intent).setup().get();

        assertEquals(activity.getString(R.string.axiom_sub_system_enable),
                ((TitleBar) activity.findViewById(R.id.title_bar)).titleText.getText().toString());
        // Looked up by the tag "SubsystemEnableFragment". If the page adds the fragment under
        // another tag, this returns null and the instanceof check fails.
        Fragment list = activity.getSupportFragmentManager().findFragmentByTag("SubsystemEnableFragment");
        assertTrue(list instanceof SubsystemEnableFragment);
        // The fragment's root view must sit directly inside subsystemContainer, which shows the
        // fragment was placed in that container and not elsewhere in the layout.
        assertEquals(R.id.subsystemContainer, ((android.view.View) list.requireView().getParent()).getId());
    }
}
