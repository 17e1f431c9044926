package com.hikvision.hikconnect.axiom2.setting.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.hikvision.hikconnect.axiom2.R;
import hik.business.os.convergence.app.SavedLogin;

/** The register-mode page, opened from the register-mode tab: when entering register mode fails (offline) its button offers to enter it; the exit button closes the page once its request ends. */
@RunWith(RobolectricTestRunner.class)
public class RegisterModActivityTest {

    @Test
    public void aFailedEnterOffersEnteringAndExitCloses() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // RegisterModeClickListener kind 0 (RegisterModeFragment, not in wireless mode): a plain intent
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterModActivity.class);

        RegisterModActivity activity = Robolectric.buildActivity(RegisterModActivity.class, intent).setup().get();
        TextView button = activity.findViewById(R.id.register_mode_btn);
        String enter = activity.getString(R.string.ax2_enter_registermode);
        for (int i = 0; i < 200 && !enter.equals(button.getText().toString()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(enter, button.getText().toString());

        activity.findViewById(R.id.btn_exit).performClick();
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
    }
}
