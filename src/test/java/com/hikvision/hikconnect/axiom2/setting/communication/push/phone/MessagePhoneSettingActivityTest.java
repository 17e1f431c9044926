package com.hikvision.hikconnect.axiom2.setting.communication.push.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import hik.business.os.convergence.app.SavedLogin;

/** A newly added phone's settings, opened as PhonePushFragment opens them after the add page: the number is titled with its middle masked, the call page is shown, and back answers RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
public class MessagePhoneSettingActivityTest {

    @Test
    public void theMaskedNumberIsShownAndBackAnswersOk() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // PhonePushFragment.onActivityResult (1002, RESULT_OK): the added number, is_from_add_key true, request 1001
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessagePhoneSettingActivity.class)
                .putExtra("com.hikvision.hikconnect.EXTRA_PHONE_NO", "+8613812345678")
                .putExtra("is_from_add_key", true);

        MessagePhoneSettingActivity activity = Robolectric.buildActivity(MessagePhoneSettingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TitleBar titleBar = activity.findViewById(R.id.title_bar);
        assertEquals("+861****345678", titleBar.titleText.getText().toString());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("PhoneNoticeFragment"));

        titleBar.leftLayout.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
