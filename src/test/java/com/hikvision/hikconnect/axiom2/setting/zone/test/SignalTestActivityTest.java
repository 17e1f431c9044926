/*
 * Drives a siren's settings screen under Robolectric, clicks its signal test row, and checks that
 * the intent it starts targets SignalTestActivity with siren id 4 and type "siren". That captured
 * intent then launches SignalTestActivity itself, so the second screen gets exactly the extras the
 * first one sent, and the test checks its title and its signal icon.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.extdev.SirenSettingActivity;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import hik.business.os.convergence.app.SavedLogin;

/** A siren's "signal test" row opens the signal test for that siren, which shows the signal level of the strength it was given (100: level 2). */
@RunWith(RobolectricTestRunner.class)
public class SignalTestActivityTest {

    @Test
    public void theSignalTestShowsTheSirensLevel() throws Exception {
        // Runs before either screen is built, so both start with a saved login in place.
        Intent main = SavedLogin.logInAtStart();
        // DeviceNavigator.startSirenSetting's extras, as SirenSettingActivityTest opens the siren's settings
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SirenSettingActivity.class)
                .putExtra("INTENT_SIREN_ID", 4).putExtra("flag_key", 2).putExtra("model_key", "DS-PS1-I-WE")
                .putExtra("signal_strength", 100).putExtra("dev_name_key", "Hall siren").putExtra("seq_key", "Q87654321")
                .putExtra("siren_color", (String) null).putExtra("online_status_key", true)
                .putExtra("real_signal_strength", 100).putExtra("signal_type", (String) null)
                .putExtra("INTENT_FROM_SINGLE_ALARM", false);
        SirenSettingActivity siren = Robolectric.buildActivity(SirenSettingActivity.class, intent).setup().get();
        siren.findViewById(R.id.signal_test).performClick();
        // Robolectric records the start request rather than launching the screen, so the test
        // builds that screen below from this intent.
        Intent test = shadowOf(siren).getNextStartedActivity();
        assertEquals(SignalTestActivity.class.getName(), test.getComponent().getClassName());
        // The -1 default marks a missing extra; the id sent as INTENT_SIREN_ID must arrive here
        // under ext_dev_id_key.
        assertEquals(4, test.getIntExtra("ext_dev_id_key", -1));
        assertEquals("siren", test.getStringExtra("ext_dev_type_key"));

        SignalTestActivity activity = Robolectric.buildActivity(SignalTestActivity.class, test).setup().get();

        assertEquals(activity.getString(R.string.ax2_singal_test),
                ((TitleBar) activity.findViewById(R.id.title_bar)).titleText.getText().toString());
        // Compares the resource the drawable was created from, not its pixels.
        assertEquals(R.drawable.icon_signal_strength_2_56px, shadowOf(
                ((ImageView) activity.findViewById(R.id.signal_test_bg_running_iv)).getDrawable()).getCreatedFromResId());
    }
}
