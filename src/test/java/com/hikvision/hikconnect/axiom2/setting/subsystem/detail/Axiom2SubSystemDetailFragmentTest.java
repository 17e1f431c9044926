package com.hikvision.hikconnect.axiom2.setting.subsystem.detail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.setting.subsystem.activity.Axiom2SubSettingActivity;

import cloudserver.CloudServerStandIn;
import hik.business.os.convergence.app.Axiom2Start;
import hik.business.os.convergence.app.CloudServerStart;

/**
 * An area's settings on a host that answers through the cloud: its area capability has no linked-device list, so the
 * page has the settings tab alone, and that tab shows the area's auto-arm time from the host's schedule answer.
 */
@RunWith(RobolectricTestRunner.class)
public class Axiom2SubSystemDetailFragmentTest {

    @Test
    public void theSettingsTabShowsTheAreasAutoArmTime() throws Exception {
        try (CloudServerStandIn server = CloudServerStart.pointTheAppAtIt()) {
            // Each request line is matched by method and path prefix. The four scripted answers
            // are the area name limits, an empty host capability, a time capability with auto-arm
            // enabled, and the schedule list for areas 1 and 2.
            Axiom2Start.hostThroughTheCloud(server, line ->
                    line.startsWith("GET /ISAPI/SecurityCP/Configuration/subSys/capabilities?") ? Axiom2Start.reply("{\"SubSysCap\":{\"name\":{\"min\":1,\"max\":32}}}")
                    : line.startsWith("GET /ISAPI/SecurityCP/Configuration/capabilities?") ? Axiom2Start.reply("{\"HostConfigCap\":{}}")
                    : line.startsWith("GET /ISAPI/SecurityCP/Configuration/subSysTime/capabilities?") ? Axiom2Start.reply("{\"SubSysTimeCap\":{\"autoArmingEnable\":true}}")
                    : line.startsWith("GET /ISAPI/SecurityCP/Configuration/subSysTime?") ? Axiom2Start.reply("{\"List\":[{\"SubSysTime\":{\"id\":1,\"autoArmingEnable\":false}},"
                    + "{\"SubSysTime\":{\"id\":2,\"autoArmingEnable\":true,\"autoArming\":\"21:30\",\"autoDisarmingEnable\":false}}]}") : null);
            Axiom2Start.afterFirstLoad();
            // the area list's row (ActionClickListener 28): linked zones, enabled, name and id
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Axiom2SubSettingActivity.class)
                    .putExtra("intent_sub_linked_area", new ArrayList<>(Arrays.asList(1, 2)))
                    .putExtra("intent_sub_system_enable", true)
                    .putExtra("intent_sub_system_name", "Garage")
                    .putExtra("intent_sub_system_id", 2);
            Axiom2SubSettingActivity page = Robolectric.buildActivity(Axiom2SubSettingActivity.class, intent).setup().get();
            TabLayout tabs = page.findViewById(R.id.tab_layout);
            // Tabs appear only after the host answers, so the count is polled rather than read
            // right after setup.
            CloudServerStart.waitFor(() -> tabs.getTabCount() > 0);
            assertEquals(1, tabs.getTabCount());
            assertEquals(page.getString(R.string.ax_alarm_settings), tabs.getTabAt(0).getText().toString());

            // Found by type among the page's fragments. findFirst().get() throws if no detail
            // fragment is present.
            Axiom2SubSystemDetailFragment detail = (Axiom2SubSystemDetailFragment) page.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof Axiom2SubSystemDetailFragment).findFirst().get();
            // Waits for the fragment's capability answer before its view is read.
            CloudServerStart.waitFor(() -> detail.getCapResp$convergence() != null);
            // The schedule answer lists area 1 with auto-arm off and area 2 with 21:30. The page
            // was opened for id 2, so seeing 21:30 shows the entry is picked by id, not by
            // position.
            assertEquals("21:30", detail.getBinding$convergence().I.getText().toString());
        }
    }
}
