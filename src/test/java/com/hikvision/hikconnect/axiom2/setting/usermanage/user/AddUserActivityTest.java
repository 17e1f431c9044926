package com.hikvision.hikconnect.axiom2.setting.usermanage.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.listeners.PresenterObserver;
import com.hikvision.hikconnect.axiom2.R;
import hik.business.os.convergence.app.SavedLogin;

/** The add-user form, opened from the user list's add action: a typed name gets its clear icon, and offline the capability load replaces the form with the error view; a failed add keeps the screen open. */
@RunWith(RobolectricTestRunner.class)
public class AddUserActivityTest {

    @Test
    public void theNameGetsItsClearIconAndOfflineTheErrorViewShows() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        Application application = RuntimeEnvironment.getApplication();
        // UserListClickListener: activity.startActivityForResult(Intent(activity, AddUserActivity::class.java), 2)
        AddUserActivity activity = Robolectric.buildActivity(AddUserActivity.class,
                new Intent(application, AddUserActivity.class)).setup().get();
        assertEquals(activity.getString(R.string.axiom_user_add), activity.binding.titleBar.titleText.getText().toString());

        activity.binding.etUsername.setText("guard");
        assertEquals(View.VISIBLE, activity.binding.ivDeleteUser.getVisibility());
        activity.binding.ivDeleteUser.performClick();
        assertEquals("", activity.binding.etUsername.getText().toString());
        assertEquals(View.GONE, activity.binding.ivDeleteUser.getVisibility());

        for (int i = 0; i < 600 && activity.binding.scrollView.getVisibility() != View.GONE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, activity.binding.scrollView.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.tvError.getVisibility());

        // A failed add-user request reports no success: the screen stays open without RESULT_OK.
        new PresenterObserver(activity.getPresenter$convergence(), activity, 12).onError(new IOException());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
