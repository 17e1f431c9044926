/*
 * Builds ArcConfigActivity from a plain intent and takes the latest dialog Robolectric has seen as
 * the waiting dialog. It polls until that dialog is hidden, then checks the title and that the
 * view pager was never given an adapter.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.arc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import hik.business.os.convergence.app.SavedLogin;

/** The host settings' alarm-centre row opens the ARC page; when the host can't be reached (offline) the wait ends with no centre pages. */
@RunWith(RobolectricTestRunner.class)
public class ArcConfigActivityTest {

    @Test
    public void aFailedLoadEndsTheWaitWithNoPages() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // SettingItemListener (Axiom2SettingActivity's list), SettingTypeEnum.ReceiveAlarmCenter without trust: a plain intent
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArcConfigActivity.class);

        ArcConfigActivity activity = Robolectric.buildActivity(ArcConfigActivity.class, intent).setup().get();
        // This is read right after setup, so it is the dialog shown while the page was created. If
        // none was shown it is null and the loop is skipped.
        Dialog waiting = ShadowDialog.getLatestDialog();
        // The loop runs at most 200 rounds of 50 ms real sleep, about 10 seconds, because the load
        // finishes on another thread; each idle runs what that thread posted to the main looper.
        // It stops early once the dialog hides.
        for (int i = 0; i < 200 && waiting != null && waiting.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(activity.getString(R.string.ax2_alarmReceiverCenter),
                ((TitleBar) activity.findViewById(R.id.title_bar)).titleText.getText().toString());
        // This passes both when no dialog was seen and when the dialog closed, and fails only if
        // one is still showing after the wait.
        assertFalse(waiting != null && waiting.isShowing());
        assertNull(((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter());
    }
}
