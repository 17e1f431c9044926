/*
 * Walks from the push page to one phone's call notices against a cloud server. The host capability
 * enables advanced phone settings, the phone capability enables calls with only the fire event,
 * and the single phone's settings enable calls with fire checked. The test clicks that phone's
 * row, takes the intent the push page started for MessagePhoneSettingActivity, builds that page
 * from it and reads the notice fragment's binding. Which event rows are shown follows the
 * capability, and whether they are checked follows the phone's settings.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.phone.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.databinding.FragmentPhoneNoticeAxiom2ComponentBinding;
import com.hikvision.hikconnect.axiom2.setting.communication.push.PushActivity;
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.MessagePhoneSettingActivity;

import cloudserver.CloudServerStandIn;
import hik.business.os.convergence.app.Axiom2Start;
import hik.business.os.convergence.app.CloudServerStart;

/**
 * A phone's call notices on a host that answers through the cloud: the push page loads the host's phone capability
 * with its phone list, and the phone's page then shows the event rows that the capability offers (fire, not gas),
 * checked as the phone's settings say.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneNoticeFragmentTest {

    @Test
    public void theCallCapabilityGatesTheEventRows() throws Exception {
        try (CloudServerStandIn server = CloudServerStart.pointTheAppAtIt()) {
            // The capabilities path is tested before the phone list path. The two prefixes differ
            // at the character after messageSendPhoneAnvanced, a slash in one and a question mark
            // in the other, so each request gets its own reply.
            Axiom2Start.hostThroughTheCloud(server, line -> line.startsWith("GET /ISAPI/SecurityCP/Configuration/capabilities?")
                    ? Axiom2Start.reply("{\"HostConfigCap\":{\"MsgSend\":{\"isSptPhoneAnvanced\":true}}}")
                    : line.startsWith("GET /ISAPI/SecurityCP/Configuration/messageSendCloud") ? Axiom2Start.reply("{}")
                    : line.startsWith("GET /ISAPI/SecurityCP/Configuration/messageSendPhoneAnvanced/capabilities?") ? Axiom2Start.reply(
                    "{\"PhoneAdvancedCap\":{\"callEnabled\":true,\"callCap\":{\"fireEventEnabled\":true}}}")
                    : line.startsWith("GET /ISAPI/SecurityCP/Configuration/messageSendPhoneAnvanced?") ? Axiom2Start.reply(
                    "{\"List\":[{\"PhoneAdvanced\":{\"id\":1,\"numbers\":\"0123456789\",\"callEnabled\":true,\"call\":{\"fireEventEnabled\":true}}}]}") : null);
            // SettingItemListener, SettingTypeEnum.MsgPush; the phone tab's row (PhonePushFragment.onPhoneAdvancedSelected)
            PushActivity push = Axiom2Start.loadedPage(PushActivity.class);
            RecyclerView phones = push.findViewById(R.id.rv_phone);
            // Without this measure and layout the RecyclerView has no row views, and the click
            // below would have nothing to target.
            phones.measure(0, 0);
            phones.layout(0, 0, 1000, 1000);
            phones.getChildAt(0).performClick();
            Intent started = shadowOf(push).getNextStartedActivityForResult().intent;
            // Started activities are read in order, and any start before the phone page's is
            // skipped. This way the page is built from the intent the row click produced, with the
            // extras the app set.
            while (!MessagePhoneSettingActivity.class.getName().equals(started.getComponent().getClassName())) {
                started = shadowOf(push).getNextStartedActivityForResult().intent;
            }

            MessagePhoneSettingActivity page = Robolectric.buildActivity(MessagePhoneSettingActivity.class, started).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            FragmentPhoneNoticeAxiom2ComponentBinding notice =
                    ((PhoneNoticeFragment) page.getSupportFragmentManager().findFragmentByTag("PhoneNoticeFragment")).getBinding();
            assertEquals(View.VISIBLE, notice.commonEvent.fireEventLl.getVisibility());
            assertTrue(notice.commonEvent.fireEventCb.isChecked());
            // Gas has no flag in the call capability, so its row stays hidden even though the
            // binding holds one.
            assertEquals(View.GONE, notice.commonEvent.gasEventLl.getVisibility());
        }
    }
}
