/*
 * Opens the system options page on its fourth tab and clicks a view of the register-mode fragment.
 * It expects the next started intent to target RegisterModActivity. The intent is read from the
 * options activity's shadow, because a fragment starts activities through its host activity.
 */
package com.hikvision.hikconnect.axiom2.setting.system.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.setting.system.RegisterModActivity;
import com.hikvision.hikconnect.axiom2.setting.system.SystemOptionActivity;
import hik.business.os.convergence.app.SavedLogin;

/** The system options' register-mode tab: outside wireless mode its register-mode row opens the register-mode page. */
@RunWith(RobolectricTestRunner.class)
public class RegisterModeFragmentTest {

    @Test
    public void theRowOpensTheRegisterModePage() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // SettingItemListener, SettingTypeEnum.SystemOption
        SystemOptionActivity options = Robolectric.buildActivity(SystemOptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SystemOptionActivity.class)
                        .putExtra("intent_only_support_sys_volume", false)).setup().get();
        ((TabLayout) options.findViewById(R.id.tab_layout)).getTabAt(3).select();
        // Idling after the tab select lets the fragment at index 3 exist before it is cast.
        shadowOf(Looper.getMainLooper()).idle();
        RegisterModeFragment page = (RegisterModeFragment) options.getFragments().get(3);

        // performClick runs the listener synchronously, so the started intent is already recorded
        // on the next line without idling.
        page.requireView().findViewById(R.id.e).performClick();
        Intent next = shadowOf(options).getNextStartedActivity();
        assertEquals(RegisterModActivity.class.getName(), next.getComponent().getClassName());
    }
}
