/*
 * Runs the channel-exception edit end to end against a server that the app is pointed at, with
 * canned answers for the rule search and rule update paths. The rules page loads its single
 * recorder row from the search answer. The row leads through the abnormal class into the channel
 * sheet, and OK in the editor posts the update. The sheet's mode field is the state under check: 1
 * while the editor shows, and 0 once the update's answer has returned the sheet to its list.
 * Try-with-resources closes the server when the test ends, pass or fail.
 */
package hik.business.os.convergence.feature.site.eventrule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.dialog.HandlerHolder;
import cloudserver.CloudServerStandIn;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.CloudServerStart;
import hik.business.os.convergence.app.EventRuleStart;
import hik.business.os.convergence.app.PhoneScreen;
import hik.business.os.convergence.app.ShadowSQLCipherFactory;
import hik.business.os.convergence.feature.site.eventrule.activity.EventRuleManageActivity;

/**
 * A channel's exception editor, opened from the channel list of the recorder rule in the rule search answer:
 * OK sends the channel's rule update, and its answer takes the sheet back to the channel list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSQLCipherFactory.class,
        instrumentedPackages = "hik.common.os.ezdevicemgr.database.DatabaseManager")
public class EditChannelExceptionsFragmentTest {

    @Test
    public void okSendsTheChannelsUpdateAndReturnsToTheList() throws Exception {
        try (CloudServerStandIn server = CloudServerStart.pointTheAppAtIt()) {
            // The canned search answer holds one row whose sub-rule is channel "1" of device
            // Q12345678, the two values the update body is checked for later.
            server.answer("/hpp/site/event/v1.2/rule/search", "{\"errorCode\":\"0\",\"data\":{\"totalPage\":1,\"total\":1,\"rows\":[{\"eventRuleSingle\":"
                    + "{\"id\":\"rule-1\",\"siteId\":\"site-1\",\"deviceId\":\"Q12345678\",\"deviceName\":\"Recorder\",\"deviceCategory\":2,\"deviceType\":1,\"deviceSubType\":0,"
                    + "\"configPermission\":true,\"enable\":true},\"subRules\":[{\"sourceType\":2,\"subType\":0,\"channelNo\":\"1\",\"channelName\":\"Front door\",\"eventTypes\":[-97]}]}]}}");
            // Both answers are registered before the rules page opens, so no request from the page
            // finds its path unanswered.
            server.answer("/hpp/site/event/v1.1/rule/update", "{\"errorCode\":\"0\",\"data\":{}}");
            EventRuleManageActivity manage = EventRuleStart.rulesPageOnTheServer();
            // the app start's init task (it loads the event-type table) has run
            shadowOf(HandlerHolder.handlerThread.getLooper()).idle();
            RecyclerView rows = manage.getBinding$convergence().eventRuleRv.getRecyclerView();
            PhoneScreen.layOut(rows);
            // The path matches the offline channel test: the channel-exception area, then
            // abnormal, then the first channel row.
            rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.channelExceptionLayout).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            manage.getWindow().getDecorView().findViewById(R.id.abnormal).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ChannelsExceptionsFragment sheet = manage.getChannelsExceptionsFragment$convergence();
            RecyclerView channels = sheet.showFragment.channelsRecycler.getRecyclerView();
            PhoneScreen.layOut(channels);
            channels.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.channelLayout).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Mode 1 with the editor visible confirms that the sheet switched to editing before OK
            // is pressed.
            assertEquals(1, sheet.mode);
            assertTrue(sheet.editFragment.isVisible());

            sheet.okText.performClick();
            // The update's answer comes back asynchronously, so the test polls until mode returns
            // to 0 rather than idling a fixed number of times.
            CloudServerStart.waitFor(() -> sheet.mode == 0);
            // get(0) is the first request recorded on the update path. The assert message prints
            // the whole body if either field is missing.
            String update = server.requests("/hpp/site/event/v1.1/rule/update").get(0).body;
            assertTrue(update, update.contains("\"channelNo\":\"1\"") && update.contains("\"deviceId\":\"Q12345678\""));
            // Back in mode 0, the sheet shows its channel list again.
            assertTrue(sheet.showFragment.isVisible());
        }
    }
}
