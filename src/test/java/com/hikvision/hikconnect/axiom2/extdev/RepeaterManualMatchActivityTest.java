/*
 * Checks that a failed save on the manual-match page leaves the page open with no result. The test
 * logs in, builds the page with repeater id 3 and waits out the loading dialog. It then checks the
 * title, finds the device list without an adapter, taps save and waits again. The shared helper
 * waitForTheWait polls the newest dialog and drains the main looper, so callbacks posted by worker
 * threads can run and dismiss it.
 */
package com.hikvision.hikconnect.axiom2.extdev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import hik.business.os.convergence.app.SavedLogin;

/** Manual forwarding of a repeater, opened from its pairing list: offline no devices load, and a save that fails keeps the page open with no result. */
@RunWith(RobolectricTestRunner.class)
public class RepeaterManualMatchActivityTest {

    @Test
    public void aFailedSaveKeepsThePageOpen() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // RepeaterMatchedClick (manual): the repeater's id, for result
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepeaterManualMatchActivity.class)
                .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", 3);

        // setup() carries the page through create, start and resume, so its first load is already
        // under way when this returns.
        RepeaterManualMatchActivity activity = Robolectric.buildActivity(RepeaterManualMatchActivity.class, intent).setup().get();
        // Waiting comes first because a null adapter only means "nothing loaded" once the load has
        // ended.
        waitForTheWait();
        TitleBar titleBar = activity.findViewById(R.id.title_bar);
        assertEquals(activity.getString(R.string.ax2_manual_forward), titleBar.titleText.getText().toString());
        assertNull(((RecyclerView) activity.findViewById(R.id.rv_device)).getAdapter());

        // The first child of the right-hand title layout is taken to be the save control; clicking
        // it starts the save.
        titleBar.rightLayout.getChildAt(0).performClick();
        waitForTheWait();

        assertFalse(activity.isFinishing());
        // 0 is Activity.RESULT_CANCELED, which is also the value when setResult was never called.
        assertEquals(0, shadowOf(activity).getResultCode());
    }

    /**
     * Gives up after 200 polls of 50 ms, about 10 s, without failing, so a dialog that never
     * closes shows up only in later assertions.
     */
    private static void waitForTheWait() throws InterruptedException {
        // The dialog is read once, so the loop follows the dialog that was newest at the call.
        Dialog waiting = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 200 && waiting != null && waiting.isShowing(); i++) {
            Thread.sleep(50);
            // Idling runs every task queued on the main thread, including results that background
            // work has posted back.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
