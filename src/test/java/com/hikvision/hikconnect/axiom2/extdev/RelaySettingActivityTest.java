/*
 * Builds a RelayAdapter over one OutputInfo row, binds that row and clicks its view to capture the
 * Intent the adapter starts from the host. It then opens relay settings with that Intent. The head
 * item must show the relay's name, and the output delay item must be VISIBLE.
 */
package com.hikvision.hikconnect.axiom2.extdev;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.extdev.adapter.RelayAdapter;
import com.hikvision.hikconnect.axiom2.extdev.model.RelayItemInfo;
import com.hikvision.hikconnect.axiom2.http.bean.OutputCapInfo;
import com.hikvision.hikconnect.axiom2.http.bean.OutputInfo;
import com.hikvision.hikconnect.axiom2.view.HeadItemLayout;
import hik.business.os.convergence.app.SavedLogin;

/** A relay row of an output module's list (RelayAdapter) opens the relay's settings with that row: its name and timed output are shown. */
@RunWith(RobolectricTestRunner.class)
public class RelaySettingActivityTest {

    @Test
    public void theRowsRelayIsShown() throws Exception {
        // Only the call's effect is needed; the returned Intent is never read.
        Intent main = SavedLogin.logInAtStart();
        // The host is only created, not set up; it serves as the adapter's Context and records the
        // activity the click starts.
        Activity host = Robolectric.buildActivity(Activity.class).get();
        OutputInfo output = new OutputInfo();
        output.id = 1;
        output.name = "Porch light";
        // Constant output off with a 30 duration is the row state for which the delay item is
        // expected VISIBLE below.
        output.durationConstOutputEnable = false;
        output.duration = 30;
        RelayAdapter adapter = new RelayAdapter(host, Collections.singletonList(new RelayItemInfo(output, new OutputCapInfo(), null)));
        // The FrameLayout only supplies a parent for inflation; 0 is the view type passed.
        RelayAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        // The holder is bound to position 0, the only item, before its view is clicked.
        adapter.onBindViewHolder(row, 0);
        row.itemView.performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();

        RelaySettingActivity activity = Robolectric.buildActivity(RelaySettingActivity.class, intent).setup().get();
        // Runs work posted during setup, so the head item and delay row reflect the passed row
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Porch light", ((HeadItemLayout) activity.findViewById(R.id.head_item)).getName());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.output_delay_time_item).getVisibility());
    }
}
