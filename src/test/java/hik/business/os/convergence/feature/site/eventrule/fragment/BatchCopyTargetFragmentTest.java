/*
 * Scripts two server answers: a rule search holding one door camera of device category 1, and a
 * device-source list holding one site with one gate camera. It then walks the sheet as a user
 * would: open the copy sheet from the rules page, pick the camera's own events in the source step,
 * confirm with OK to return to the main step, and tap the target row. The test checks the target
 * request body, the target step's title and the groups in its list.
 */
package hik.business.os.convergence.feature.site.eventrule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloudserver.CloudServerStandIn;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.CloudServerStart;
import hik.business.os.convergence.app.EventRuleStart;
import hik.business.os.convergence.app.PhoneScreen;
import hik.business.os.convergence.feature.site.eventrule.activity.EventRuleManageActivity;

/**
 * The copy sheet's target step: with the rules of the rule search answer loaded and the camera's own events
 * chosen as the source, the target row asks which devices can take the copy and lists the sites of that answer.
 */
@RunWith(RobolectricTestRunner.class)
public class BatchCopyTargetFragmentTest {

    @Test
    public void theTargetRowListsTheSitesOfThePasteDeviceAnswer() throws Exception {
        try (CloudServerStandIn server = CloudServerStart.pointTheAppAtIt()) {
            // The rule's deviceCategory 1 is what the target request must carry further down.
            server.answer("/hpp/site/event/v1.2/rule/search", "{\"errorCode\":\"0\",\"data\":{\"totalPage\":1,\"total\":1,\"rows\":[{\"eventRuleSingle\":"
                    + "{\"id\":\"rule-1\",\"siteId\":\"site-1\",\"deviceId\":\"Q12345678\",\"deviceName\":\"Door camera\",\"deviceCategory\":1,\"deviceType\":1,\"configPermission\":true,\"enable\":true}}]}}");
            // Answer for the target step: one site, Warehouse, with one device of the same
            // category 1.
            server.answer("/hpp/site/v1.1/device/source", "{\"errorCode\":\"0\",\"data\":[{\"id\":\"site-2\",\"name\":\"Warehouse\",\"checkDevice\":true,\"devices\":"
                    + "[{\"id\":\"Q87654321\",\"name\":\"Gate camera\",\"siteId\":\"site-2\",\"deviceCategory\":1,\"configPermission\":true,\"cloudEnable\":true}]}]}");
            EventRuleManageActivity manage = EventRuleStart.rulesPageOnTheServer();
            manage.findViewById(R.id.notification_copy).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            BatchCopyFragment sheet = manage.getBatchCopyFragment$convergence();
            // the source step: the camera's row opens, its own events are chosen, OK goes back to the main step
            sheet.mainFragment.sourceTv.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ExpandableListView sources = sheet.sourceFragment.listView;
            // A ListView creates row views only during layout, so without this call getChildAt(0)
            // returns null.
            PhoneScreen.layOut(sources);
            // Flat position 0 is the camera's group row; the click opens the group.
            sources.performItemClick(sources.getChildAt(0), 0, 0);
            shadowOf(Looper.getMainLooper()).idle();
            // The list is laid out again after the group opens, so the new child row at flat
            // position 1 exists.
            PhoneScreen.layOut(sources);
            // Flat position 1 is the first child of the opened group, the camera's own events.
            sources.performItemClick(sources.getChildAt(1), 1, 0);
            sheet.okView.performClick();
            shadowOf(Looper.getMainLooper()).idle();

            sheet.mainFragment.targetTv.performClick();
            // The target step appears only after the device-source answer is handled, so the test
            // polls; the null check comes first because the field may not be set yet.
            CloudServerStart.waitFor(() -> sheet.targetFragment != null && sheet.targetFragment.isVisible());
            // The body of the first recorded request must name category 1, the source camera's
            // category.
            assertTrue(server.requests("/hpp/site/v1.1/device/source").get(0).body.contains("\"deviceCategory\":1"));
            assertEquals(sheet.getString(R.string.kOSCVGSelectDeviceToPaste), sheet.titleView.getText().toString());
            ExpandableListView targets = sheet.targetFragment.listView;
            PhoneScreen.layOut(targets);
            // There are two groups although the answer holds one site; the site's name is read
            // from the row view at index 1.
            assertEquals(2, targets.getExpandableListAdapter().getGroupCount());
            assertEquals("Warehouse", ((TextView) targets.getChildAt(1).findViewById(R.id.name_tv)).getText().toString());
        }
    }
}
