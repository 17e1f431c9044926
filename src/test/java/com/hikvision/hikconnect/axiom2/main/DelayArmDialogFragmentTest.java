package com.hikvision.hikconnect.axiom2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.hikvision.hikconnect.axiom2.R;

import hik.business.os.convergence.app.Axiom2Start;

/** The exit-delay dialog, opened on the host's main page when an area starts its exit delay: it asks for the areas' state (offline that fails) and stays open with its disarm link; back does not close it. */
@RunWith(RobolectricTestRunner.class)
public class DelayArmDialogFragmentTest {

    @Test
    public void staysOpenUntilTheUserActs() throws Exception {
        Axiom2MainActivity page = Axiom2Start.mainPage(0);

        // ArmStatusSubscriber: (presenter.view as Axiom2MainActivity).toDelayArm(presenter.subSysId, presenter.subSysIdList)
        page.toDelayArm(-1, null);
        shadowOf(Looper.getMainLooper()).idle();
        DelayArmDialogFragment dialog = (DelayArmDialogFragment) page.getSupportFragmentManager().findFragmentByTag("DelayArmDialogFragment");
        // the state request fails on an I/O thread; its answer comes back through the main looper
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(dialog.getDialog().isShowing());

        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(View.VISIBLE, dialog.getDialog().findViewById(R.id.c).getVisibility());
    }
}
