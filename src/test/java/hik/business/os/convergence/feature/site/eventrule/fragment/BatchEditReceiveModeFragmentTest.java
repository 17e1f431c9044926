/*
 * Scripts the rule search for a single hub of category 3 and a successful rule update with empty
 * data, both before any click. It reaches the exception step through EventRuleStart, picks the
 * offline exception and presses the editor's next button to reach the receive-mode step. The same
 * button then completes the edit. The test polls until the editor finishes and reads back the
 * update request that the server object recorded.
 */
package hik.business.os.convergence.feature.site.eventrule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cloudserver.CloudServerStandIn;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.CloudServerStart;
import hik.business.os.convergence.app.EventRuleStart;
import hik.business.os.convergence.app.ShadowSQLCipherFactory;
import hik.business.os.convergence.feature.site.eventrule.activity.EventRuleBatchEditActivity;

/**
 * The batch edit's receive-mode step: for the alarm hub of the rule search answer it offers no HC app row and the
 * whole week; Complete sends the hub's rule update, and the update's answer closes the editor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSQLCipherFactory.class,
        instrumentedPackages = "hik.common.os.ezdevicemgr.database.DatabaseManager")
public class BatchEditReceiveModeFragmentTest {

    @Test
    public void completeSendsTheHubsRuleUpdate() throws Exception {
        try (CloudServerStandIn server = CloudServerStart.pointTheAppAtIt()) {
            server.answer("/hpp/site/event/v1.2/rule/search", "{\"errorCode\":\"0\",\"data\":{\"totalPage\":1,\"total\":1,\"rows\":[{\"eventRuleSingle\":"
                    + "{\"id\":\"rule-1\",\"siteId\":\"site-1\",\"deviceId\":\"Q12345678\",\"deviceName\":\"Hub\",\"deviceCategory\":3,\"deviceType\":3,\"deviceSubType\":0,"
                    + "\"configPermission\":true,\"enable\":true}}]}}");
            // errorCode 0 with an empty data object is the whole update answer.
            server.answer("/hpp/site/event/v1.1/rule/update", "{\"errorCode\":\"0\",\"data\":{}}");
            EventRuleBatchEditActivity edit = EventRuleStart.batchEditExceptionStep(EventRuleStart.rulesPageOnTheServer());
            BatchEditExceptionsFragment exceptions = null;
            for (Fragment f : edit.getSupportFragmentManager().getFragments()) {
                if (f instanceof BatchEditExceptionsFragment) exceptions = (BatchEditExceptionsFragment) f;
            }
            // the hub's offline exception chosen
            exceptions.deviceExceptions.findViewWithTag(1).performClick();
            // The same nextStepBtn moves from the exception step to receive mode here, and
            // completes the edit further down.
            edit.findViewById(R.id.nextStepBtn).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            BatchEditReceiveModeFragment step = null;
            for (Fragment f : edit.getSupportFragmentManager().getFragments()) {
                if (f instanceof BatchEditReceiveModeFragment) step = (BatchEditReceiveModeFragment) f;
            }
            assertTrue(step.isVisible());
            // GONE rather than INVISIBLE, so the HC app row takes no space for this hub.
            assertEquals(View.GONE, step.hcAppItemLayout.getVisibility());
            // All seven days are preselected.
            assertEquals(7, step.weekLayout.getSelectedDays().size());
            edit.findViewById(R.id.nextStepBtn).performClick();
            // The test polls for finishing because the update request and its answer are handled
            // asynchronously.
            CloudServerStart.waitFor(edit::isFinishing);
            // get(0) takes the first recorded update request.
            String update = server.requests("/hpp/site/event/v1.1/rule/update").get(0).body;
            // The body must hold the hub's device id and offlineTime 5, the 5 minutes shown on the
            // exception step; the body doubles as the assert message.
            assertTrue(update, update.contains("\"deviceId\":\"Q12345678\"") && update.contains("\"offlineTime\":5"));
        }
    }
}
