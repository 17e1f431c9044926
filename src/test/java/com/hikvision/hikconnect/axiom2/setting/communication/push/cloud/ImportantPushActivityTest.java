/*
 * Drives the important-events picker with two events in the all list and one in the selected list,
 * then confirms without touching any row. The row count, the title and the returned extra are
 * checked in that order. The confirm click comes after the looper is drained, so the list is
 * already bound.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import hik.business.os.convergence.app.SavedLogin;

/** The cloud push page's important-events row opens this picker with all and selected events: one row each; confirm hands the selection back with RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
public class ImportantPushActivityTest {

    @Test
    public void confirmHandsTheSelectionBack() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // CloudPushFragment's ly_important (devicedetail2 CallbackDispatcher): the enabled events and the checked ones, request 1001
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImportantPushActivity.class)
                .putStringArrayListExtra("key_all_events", new ArrayList<>(Arrays.asList("ALARM_TAMPER", "LIFE_SECURITY")))
                .putStringArrayListExtra("key_selected_events", new ArrayList<>(Arrays.asList("LIFE_SECURITY")));

        ImportantPushActivity activity = Robolectric.buildActivity(ImportantPushActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // There is one row per entry of key_all_events, so two events give two rows. The selected
        // list adds no rows of its own.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        TitleBar titleBar = activity.findViewById(R.id.title_bar);
        assertEquals(activity.getString(R.string.ax2_alarm_tamper_mark), titleBar.titleText.getText().toString());
        // The confirm control is taken as the first child of the title bar's right layout. If that
        // layout's order changed, this would click something else.
        titleBar.rightLayout.getChildAt(0).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // Nothing was toggled, so the result must be the selected list exactly as it was passed
        // in: LIFE_SECURITY alone, without ALARM_TAMPER.
        assertEquals(Arrays.asList("LIFE_SECURITY"), shadow.getResultIntent().getStringArrayListExtra("key_selected_events"));
    }
}
