/*
 * Runs the push page against a cloud server whose replies come from a function of each request
 * line, which returns null for lines it does not match. The capability reply turns on phone
 * messages, which adds a third tab. The phone list reply has two entries, one with a number and
 * one without. The list is then laid out by hand so its row view exists to be read.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.phone;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.setting.communication.push.PushActivity;

import cloudserver.CloudServerStandIn;
import hik.business.os.convergence.app.Axiom2Start;
import hik.business.os.convergence.app.CloudServerStart;

/**
 * The push page of a host that answers through the cloud: the host's capability (loaded with the main page) offers
 * phone messages, so the page has the phone tab, and that tab lists the numbers of the host's phone settings.
 */
@RunWith(RobolectricTestRunner.class)
public class PhonePushFragmentTest {

    @Test
    public void thePhoneTabListsTheHostsNumbers() throws Exception {
        try (CloudServerStandIn server = CloudServerStart.pointTheAppAtIt()) {
            // Request prefixes choose the replies: the capabilities, the cloud message settings
            // and the phone list. The phone list entry with id 2 has no numbers field.
            Axiom2Start.hostThroughTheCloud(server, line -> line.startsWith("GET /ISAPI/SecurityCP/Configuration/capabilities?")
                    ? Axiom2Start.reply("{\"HostConfigCap\":{\"MsgSend\":{\"isSptPhone\":true}}}")
                    : line.startsWith("GET /ISAPI/SecurityCP/Configuration/messageSendCloud") ? Axiom2Start.reply("{}")
                    : line.startsWith("GET /ISAPI/SecurityCP/Configuration/messageSendPhoneAnvanced?") ? Axiom2Start.reply(
                    "{\"List\":[{\"PhoneAdvanced\":{\"id\":1,\"numbers\":\"0123456789\"}},{\"PhoneAdvanced\":{\"id\":2}}]}") : null);
            // SettingItemListener, SettingTypeEnum.MsgPush
            PushActivity page = Axiom2Start.loadedPage(PushActivity.class);

            TabLayout tabs = page.findViewById(R.id.tab_layout);
            assertEquals(page.getString(R.string.ax2_call_message), tabs.getTabAt(2).getText().toString());
            RecyclerView phones = page.findViewById(R.id.rv_phone);
            // A RecyclerView creates its row views only during layout, so without this measure and
            // layout getChildAt(0) would return null. measure(0, 0) passes unspecified specs, and
            // layout gives a 1000 by 1000 box.
            phones.measure(0, 0);
            phones.layout(0, 0, 1000, 1000);
            // Two entries come back but only one row is shown, because the entry without numbers
            // is not listed.
            assertEquals(1, phones.getAdapter().getItemCount());
            assertEquals("0123456789", ((TextView) phones.getChildAt(0).findViewById(R.id.tv_phone_no)).getText().toString());
        }
    }
}
