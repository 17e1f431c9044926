package com.hikvision.hikconnect.axiom2.setting.subsystem.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.setting.subsystem.SubsystemMaintainActivity;
import hik.business.os.convergence.app.SavedLogin;

/** The subsystem enable list, in its page: when the subsystem and permission load fails (offline) the list gives way to the error text. */
@RunWith(RobolectricTestRunner.class)
public class SubsystemEnableFragmentTest {

    @Test
    public void aFailedLoadShowsTheErrorText() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // its only host: SubsystemMaintainActivity, opened by SettingItemListener with a plain intent
        SubsystemMaintainActivity activity = Robolectric.buildActivity(SubsystemMaintainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubsystemMaintainActivity.class)).setup().get();
        View root = activity.getSupportFragmentManager().findFragmentByTag("SubsystemEnableFragment").requireView();
        for (int i = 0; i < 200 && root.findViewById(R.id.subsystem_rv).getVisibility() != View.GONE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(View.GONE, root.findViewById(R.id.subsystem_rv).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_error).getVisibility());

        // leaving the page and coming back rebuilds the view of the same fragment
        androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
        androidx.fragment.app.Fragment page = fm.findFragmentByTag("SubsystemEnableFragment");
        fm.beginTransaction().detach(page).commitNow();
        fm.beginTransaction().attach(page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, org.greenrobot.eventbus.EventBus.getDefault().isRegistered(page));
    }
}
