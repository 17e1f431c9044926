/*
 * Starts the user list with an empty intent and polls the main looper until the list view is
 * hidden. It then checks that the error text has taken the list's place under the user title.
 */
package com.hikvision.hikconnect.axiom2.setting.usermanage.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.hikvision.hikconnect.axiom2.R;
import hik.business.os.convergence.app.SavedLogin;

/** The user list, opened from the device menu: offline the capability and list requests fail and the screen shows its error view in place of the list. */
@RunWith(RobolectricTestRunner.class)
public class UserListActivityTest {

    @Test
    public void offlineTheListGivesWayToTheErrorView() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        Application application = RuntimeEnvironment.getApplication();
        // DeviceMenuClickListener: startActivity(Intent(parentActivity, UserListActivity::class.java))
        UserListActivity activity = Robolectric.buildActivity(UserListActivity.class,
                new Intent(application, UserListActivity.class)).setup().get();
        // The loop runs at most 600 rounds of 50 ms, about 30 seconds. The sleep lets
        // off-main-thread work finish, and idle() runs whatever that work posted to the main
        // looper. If the limit runs out, the loop ends quietly and the assertions below report the
        // failure.
        for (int i = 0; i < 600 && activity.binding.rvUser.getVisibility() != View.GONE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(activity.getString(R.string.axiom_user), activity.binding.titleBar.titleText.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.tvError.getVisibility());
        assertEquals(View.GONE, activity.binding.rvUser.getVisibility());
    }
}
