package com.hikvision.hikconnect.axiom2.main;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.hikvision.hikconnect.axiom2.R;

import cloudserver.CloudServerStandIn;
import hik.business.os.convergence.app.Axiom2Start;
import hik.business.os.convergence.app.CloudServerStart;

/**
 * The arm-progress dialog, opened on the host's main page when arming all areas starts; the host answers through the
 * cloud. Tapping "arm" sends the arm request: while the host has no answer for it the dialog says "arm failed", and
 * once the host answers it with an OK status, "armed"; either way it closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ArmProcessDialogFragmentTest {

    private static final String OK = "HTTP/1.1 200 OK\r\nezo-code: 200\r\n\r\n{\"statusCode\":1,\"statusString\":\"OK\"}";

    @Test
    public void armShowsTheHostsAnswer() throws Exception {
        try (CloudServerStandIn server = CloudServerStart.pointTheAppAtIt()) {
            AtomicReference<String> armAnswer = new AtomicReference<>();
            // the host's state answer to the dialog's query, and its answer to the arm while the test has one
            Axiom2Start.hostThroughTheCloud(server, line -> line.startsWith("POST /ISAPI/SecurityCP/status/armStatus") ? OK
                    : line.startsWith("PUT /ISAPI/SecurityCP/control/arm/") ? armAnswer.get() : null);
            Axiom2MainActivity page = Axiom2Start.afterFirstLoad();

            armAllAreas(page);
            assertTrue(toastSays(page.getString(R.string.arm_fail)));

            armAnswer.set(OK);
            armAllAreas(page);
            assertTrue(toastSays(page.getString(R.string.arm_success)));
        }
    }

    /** Opens the dialog as ArmStatusSubscriber does, taps "arm" and waits until the dialog has closed. */
    private static void armAllAreas(Axiom2MainActivity page) throws Exception {
        // ArmStatusSubscriber: (presenter.view as Axiom2MainActivity).toArmProcess(presenter.subSysId, presenter.armWay?.value!!, subsysList)
        page.toArmProcess(-1, "away", null);
        shadowOf(Looper.getMainLooper()).idle();
        ArmProcessDialogFragment dialog = (ArmProcessDialogFragment) page.getSupportFragmentManager().findFragmentByTag("ArmProcessDialogFragment");
        assertTrue(dialog.getDialog().isShowing());

        dialog.getDialog().findViewById(R.id.tv_arm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the request goes out on an I/O thread; its answer comes back through the main looper
        for (int i = 0; i < 100 && dialog.isAdded(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(page.getSupportFragmentManager().findFragmentByTag("ArmProcessDialogFragment"));
    }

    private static boolean toastSays(String text) {
        ArrayList<View> said = new ArrayList<>();
        ShadowToast.getLatestToast().getView().findViewsWithText(said, text, View.FIND_VIEWS_WITH_TEXT);
        return said.size() == 1;
    }
}
