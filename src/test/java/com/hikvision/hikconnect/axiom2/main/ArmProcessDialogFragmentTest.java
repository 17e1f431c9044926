package com.hikvision.hikconnect.axiom2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.hikvision.hikconnect.axiom2.R;

import hik.business.os.convergence.app.Axiom2Start;

/** The arm-progress dialog, opened on the host's main page when arming all areas starts: offline its state query fails and it stays open; tapping "arm" sends the arm request, which fails, so it says "arm failed" and closes. */
@RunWith(RobolectricTestRunner.class)
public class ArmProcessDialogFragmentTest {

    @Test
    public void failedArmClosesWithItsToast() throws Exception {
        Axiom2MainActivity page = Axiom2Start.mainPage(0);

        // ArmStatusSubscriber: (presenter.view as Axiom2MainActivity).toArmProcess(presenter.subSysId, presenter.armWay?.value!!, subsysList)
        page.toArmProcess(-1, "away", null);
        shadowOf(Looper.getMainLooper()).idle();
        ArmProcessDialogFragment dialog = (ArmProcessDialogFragment) page.getSupportFragmentManager().findFragmentByTag("ArmProcessDialogFragment");
        assertTrue(dialog.getDialog().isShowing());

        dialog.getDialog().findViewById(R.id.tv_arm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the request fails on an I/O thread; its answer comes back through the main looper
        for (int i = 0; i < 100 && dialog.isAdded(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ArrayList<View> said = new ArrayList<>();
        ShadowToast.getLatestToast().getView().findViewsWithText(said, page.getString(R.string.arm_fail), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, said.size());
        assertNull(page.getSupportFragmentManager().findFragmentByTag("ArmProcessDialogFragment"));
    }
}
