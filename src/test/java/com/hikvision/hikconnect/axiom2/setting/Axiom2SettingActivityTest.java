/*
 * Follows the settings entry in two steps. The router-provided Axiom2Service handles the title
 * button click on a plain Activity, and the intent that click started is read from the Robolectric
 * shadow. That same intent is then used to build Axiom2SettingActivity, whose title bar text and
 * delete entry are checked.
 */
package com.hikvision.hikconnect.axiom2.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import hik.business.os.convergence.app.SavedLogin;

/** The host page's settings button (Axiom2Service.Axiom2MainTitleRightButtonClick) opens the host settings, with its title and delete entry. */
@RunWith(RobolectricTestRunner.class)
public class Axiom2SettingActivityTest {

    @Test
    public void theTitleButtonOpensTheHostSettings() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The service is fetched from ARouter by interface, so this exercises whichever
        // implementation the router has registered for Axiom2Service.
        Axiom2Service service = ARouter.getInstance().navigation(Axiom2Service.class);
        service.Axiom2MainTitleRightButtonClick(host, new View(host));
        // If the click started nothing, this returns null and the next line fails on getComponent.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(Axiom2SettingActivity.class.getName(), intent.getComponent().getClassName());

        // The captured intent is reused as is, so any extras the click put on it reach the
        // settings page.
        Axiom2SettingActivity activity = Robolectric.buildActivity(Axiom2SettingActivity.class, intent).setup().get();

        assertEquals(activity.getString(R.string.hc_settings),
                ((TitleBar) activity.findViewById(R.id.title_bar)).titleText.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.delete_device_tv).getVisibility());
    }
}
