/*
 * Drives a new rule's editor from its trigger-source row into the trigger picker, then checks the
 * picker's title and which of its views show when the site has no devices. The test clicks the
 * row, drains the main looper, and then reads the picker's fields directly from the activity.
 */
package hik.business.os.convergence.feature.site.linkage.select.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.LinkageStart;
import hik.business.os.convergence.feature.site.linkage.stepset.LinkageRuleStepSetActivity;

/** The trigger-device picker of a new rule's trigger step: titled "trigger device"; a site with no devices shows the empty view. */
@RunWith(RobolectricTestRunner.class)
public class LinkageTriggerSelectFragmentTest {

    @Test
    public void aSiteWithoutDevicesShowsTheEmptyView() throws Exception {
        LinkageRuleStepSetActivity activity = LinkageStart.newRule();

        activity.findViewById(R.id.triggerSourceTv).performClick();
        // Draining the main looper runs queued work, such as an asynchronous fragment commit, so
        // the picker field is set before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        LinkageTriggerSelectFragment picker = activity.triggerSelectFragment;
        assertEquals(activity.getString(R.string.kOSCVGTriggerDevice), picker.titleView.getText().toString());
        // The OK button and the type list are hidden while the empty view shows; together these
        // three checks pin down the no-devices layout.
        assertEquals(View.GONE, picker.okView.getVisibility());
        assertEquals(View.VISIBLE, picker.noDataView.getVisibility());
        assertEquals(View.GONE, picker.typeRecycler.getVisibility());
    }
}
