/*
 * Builds the card list with a plain intent, checks its title, and presses the title bar's right
 * button. That press must start AddDeviceActivity carrying the string Card under device_type_key.
 */
package com.hikvision.hikconnect.axiom2.setting.usermanage.card;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.add.device.AddDeviceActivity;
import hik.business.os.convergence.app.SavedLogin;

/** The card list, opened from the settings' Card row: its title, and the title bar's add button opens the add-device flow for a card. */
@RunWith(RobolectricTestRunner.class)
public class CardListActivityTest {

    @Test
    public void theAddButtonOpensTheCardAddFlow() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        Application application = RuntimeEnvironment.getApplication();
        // SettingItemListener, SettingTypeEnum.Card: startActivity(Intent(mActivity, CardListActivity::class.java))
        CardListActivity activity = Robolectric.buildActivity(CardListActivity.class,
                new Intent(application, CardListActivity.class)).setup().get();
        // Idling runs any work posted during setup before the title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.card), activity.binding.titleBar.titleText.getText().toString());

        // The add button is found inside the title bar by title_bar_right_save. performClick runs
        // its listener at once, so the started intent is ready to read.
        activity.binding.titleBar.findViewById(R.id.title_bar_right_save).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddDeviceActivity.class.getName(), next.getComponent().getClassName());
        // The type must be exactly the string Card, so a change of case or spelling fails this
        // check.
        assertEquals("Card", next.getStringExtra("device_type_key"));
    }
}
