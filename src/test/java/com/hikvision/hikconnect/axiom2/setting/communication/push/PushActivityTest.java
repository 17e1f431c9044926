/*
 * Opens the push page the way the host settings list does, with a plain intent after the saved
 * login, and checks its tab structure when no phone capability is cached. After setup the main
 * looper is drained. Then the tab layout, the view pager and the fragment manager are read in
 * turn, so all three must agree on the same two pages.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.setting.communication.push.arc.NewArcPushFragment;
import com.hikvision.hikconnect.axiom2.setting.communication.push.cloud.CloudPushFragment;
import hik.business.os.convergence.app.SavedLogin;

/** The host settings' push row opens the push page: with no phone capability cached it has the alarm-centre and cloud tabs, each its own page. */
@RunWith(RobolectricTestRunner.class)
public class PushActivityTest {

    @Test
    public void showsTheAlarmCentreAndCloudTabs() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // SettingItemListener (Axiom2SettingActivity's list), SettingTypeEnum.MsgPush: a plain intent
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushActivity.class);

        PushActivity activity = Robolectric.buildActivity(PushActivity.class, intent).setup().get();
        // Drains the tasks the page posted to the main thread during setup, so that tabs and
        // fragments added that way are in place before they are counted.
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(activity.getString(R.string.ax2_alarmReceiverCenter), tabs.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.ax2_cloud), tabs.getTabAt(1).getText().toString());
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        boolean arc = false;
        boolean cloud = false;
        // The order of the fragment manager's list is not relied on. Each flag is ORed in over
        // every fragment, so the check passes as long as one fragment of each kind is attached.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            arc |= f instanceof NewArcPushFragment;
            cloud |= f instanceof CloudPushFragment;
        }
        assertTrue(arc && cloud);
    }
}
