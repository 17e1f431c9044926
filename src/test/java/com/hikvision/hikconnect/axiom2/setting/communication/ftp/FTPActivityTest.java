/*
 * Builds FTPActivity from a plain intent and polls until the reload view becomes visible. It then
 * checks the title, that the reload view shows, and that the FTP radio group and save button are
 * gone.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.ftp;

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
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import hik.business.os.convergence.app.SavedLogin;

/** The host settings' FTP row opens the FTP page; when the host can't be reached (offline) it hides the FTP tabs and offers a reload. */
@RunWith(RobolectricTestRunner.class)
public class FTPActivityTest {

    @Test
    public void aFailedLoadShowsTheReloadView() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // SettingItemListener (Axiom2SettingActivity's list), SettingTypeEnum.FTP: a plain intent
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FTPActivity.class);

        FTPActivity activity = Robolectric.buildActivity(FTPActivity.class, intent).setup().get();
        // The poll ends when the reload view turns visible, after about 10 seconds at most (200 ×
        // 50 ms of real sleep). Each idle delivers what the background request posted. If the view
        // never shows, the loop runs out and the visibility assert below fails.
        for (int i = 0; i < 200 && activity.findViewById(R.id.rly_load).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(activity.getString(R.string.ax2_ftp_setting),
                ((TitleBar) activity.findViewById(R.id.title_bar)).titleText.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rly_load).getVisibility());
        // GONE rather than INVISIBLE, so the tabs and the save button take no space while the
        // reload view is up.
        assertEquals(View.GONE, activity.findViewById(R.id.rg_ftp).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_save).getVisibility());
    }
}
