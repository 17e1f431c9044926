/*
 * Builds the alarm-centre push page from the intent that SiteHelper.openArcPush actually starts,
 * so the extras the page reads are the app's own. It then checks that the title formats the centre
 * number into its string.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.arc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.chat.SiteHelper;
import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import hik.business.os.convergence.app.SavedLogin;

/** An alarm centre's push page, opened as ArcClickListener opens it (SiteHelper.openArcPush): titled with that centre's number. */
@RunWith(RobolectricTestRunner.class)
public class ArcPushActivityTest {

    @Test
    public void thePageIsTitledWithTheCentreNumber() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // The host is only created, not set up. It serves as the context whose started activities
        // the shadow records.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).get();
        SiteHelper.INSTANCE.openArcPush(2, host);
        Intent intent = shadowOf(host).getNextStartedActivity();

        ArcPushActivity activity = Robolectric.buildActivity(ArcPushActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // With centre number 2 passed to openArcPush, the expected title is
        // ax2_alarmReceiverCenter_ID formatted with 2, so the number must reach the page through
        // the intent unchanged.
        assertEquals(activity.getString(R.string.ax2_alarmReceiverCenter_ID, 2),
                ((TitleBar) activity.findViewById(R.id.title_bar)).titleText.getText().toString());
    }
}
