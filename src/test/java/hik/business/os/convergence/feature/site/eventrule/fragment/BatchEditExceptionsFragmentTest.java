/*
 * Runs with the SQLCipher factory shadowed and the device database manager listed as instrumented,
 * so Robolectric can apply that shadow. Scripts a rule search for one device of category 3 whose
 * rule has no channel, then uses EventRuleStart to reach the exception step of the batch editor.
 * The step is found among the editor's fragments, and its device rows are looked up by Integer
 * view tag.
 */
package hik.business.os.convergence.feature.site.eventrule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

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
 * The batch edit's exception step: with the alarm hub of the rule search answer chosen on the device step, Next
 * shows the hub's exceptions with the offline cell at 5 minutes, and no channel exceptions (the hub's rule has no
 * channel).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSQLCipherFactory.class,
        instrumentedPackages = "hik.common.os.ezdevicemgr.database.DatabaseManager")
public class BatchEditExceptionsFragmentTest {

    @Test
    public void theChosenDeviceShowsItsExceptions() throws Exception {
        try (CloudServerStandIn server = CloudServerStart.pointTheAppAtIt()) {
            // Category 3, type 3 and subtype 0 describe the hub, and the rule carries no channel
            // fields.
            server.answer("/hpp/site/event/v1.2/rule/search", "{\"errorCode\":\"0\",\"data\":{\"totalPage\":1,\"total\":1,\"rows\":[{\"eventRuleSingle\":"
                    + "{\"id\":\"rule-1\",\"siteId\":\"site-1\",\"deviceId\":\"Q12345678\",\"deviceName\":\"Hub\",\"deviceCategory\":3,\"deviceType\":3,\"deviceSubType\":0,"
                    + "\"configPermission\":true,\"enable\":true}}]}}");
            EventRuleBatchEditActivity edit = EventRuleStart.batchEditExceptionStep(EventRuleStart.rulesPageOnTheServer());

            BatchEditExceptionsFragment step = null;
            for (Fragment f : edit.getSupportFragmentManager().getFragments()) {
                if (f instanceof BatchEditExceptionsFragment) step = (BatchEditExceptionsFragment) f;
            }
            assertTrue(step.isVisible());
            // findViewWithTag compares tags with equals, so the autoboxed Integer 1 matches the
            // offline row.
            View offline = step.deviceExceptions.findViewWithTag(1);
            // The expected text is the number, a space and the localized minutes word, for example
            // "5 " followed by the minutes resource.
            assertEquals("5 " + edit.getString(R.string.kOSCVGMinutes), ((TextView) offline.findViewById(R.id.minutesTv)).getText().toString());
            // No exception is selected when the step opens.
            assertTrue(step.isNoExceptionSelected());
            assertEquals(0, step.channelExceptions.getChildCount());
            // INVISIBLE, not GONE, so the hint keeps its space even though there are no channel
            // rows.
            assertEquals(View.INVISIBLE, step.channelExceptionHintTv.getVisibility());
        }
    }
}
