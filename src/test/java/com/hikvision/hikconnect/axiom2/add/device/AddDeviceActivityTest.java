/*
 * Drives the add screen in card mode under Robolectric and checks four things: the title is the
 * add_new_card string, tv_refactory is GONE, the add tip has text, and a back press opens a
 * confirmation dialog with the exit_add_tip message instead of leaving at once. setup() runs the
 * activity through create, start and resume, so every lookup below finds an inflated view.
 */
package com.hikvision.hikconnect.axiom2.add.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import hik.business.os.convergence.app.SavedLogin;

/** The card list's add button opens the add screen in card mode; leaving it asks first. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceActivityTest {

    @Test
    public void cardModeShowsTheNewCardPageAndBackAsksBeforeLeaving() throws Exception {
        // Only the call's effect is needed; the returned Intent is never read.
        Intent main = SavedLogin.logInAtStart();
        // ClickHandler kind 1 (CardListActivity's add): AddDeviceActivity with device_type_key "Card"
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddDeviceActivity.class)
                .putExtra("device_type_key", "Card");

        AddDeviceActivity activity = Robolectric.buildActivity(AddDeviceActivity.class, intent).setup().get();

        TitleBar titleBar = activity.findViewById(R.id.title_bar);
        assertEquals(activity.getString(R.string.add_new_card), titleBar.titleText.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_refactory).getVisibility());
        assertTrue(((TextView) activity.findViewById(R.id.tv_add_tip)).getText().length() > 0);
        // getLatestAlertDialog gives the newest AlertDialog Robolectric has recorded; if the back
        // press shows none, exit is null and the next line throws.
        activity.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        // The message is read through the shadow, since AlertDialog itself has no getter for it.
        assertEquals(activity.getString(R.string.exit_add_tip),
                org.robolectric.Shadows.shadowOf(exit).getMessage().toString());
    }
}
