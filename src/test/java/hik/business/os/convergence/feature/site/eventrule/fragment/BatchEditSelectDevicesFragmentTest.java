/*
 * Drives the rules page into the batch-edit activity and checks that its device step, with no
 * device groups, refuses to advance: Next raises a toast and the step stays on screen. The intent
 * the rules page started is read from its shadow and replayed into a new batch-edit activity. The
 * main looper is idled after each action so that posted work has run before the asserts read it.
 */
package hik.business.os.convergence.feature.site.eventrule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.transfer.listener.SwitchConsumer;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.EventRuleStart;
import hik.business.os.convergence.feature.site.eventrule.activity.EventRuleBatchEditActivity;
import hik.business.os.convergence.feature.site.eventrule.activity.EventRuleManageActivity;

/** The batch edit's device step, opened from the rules page (no rules loaded offline): no device groups, and Next asks to select a device first. */
@RunWith(RobolectricTestRunner.class)
public class BatchEditSelectDevicesFragmentTest {

    @Test
    public void nextWithoutADeviceAsksForOne() throws Exception {
        EventRuleManageActivity manage = EventRuleStart.rulesPage();
        // the classification dialog's OK
        new SwitchConsumer(manage, 7).accept(new ArrayList<>());
        // Building from the captured intent gives the batch-edit activity exactly the extras the
        // rules page put in, with no test-made intent in between.
        EventRuleBatchEditActivity activity = Robolectric.buildActivity(EventRuleBatchEditActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        BatchEditSelectDevicesFragment step = activity.selectDevicesFragment;
        // Zero groups and an empty selection set up the only case this test covers, a Next press
        // with nothing chosen.
        assertEquals(0, step.deviceListView.getExpandableListAdapter().getGroupCount());
        assertTrue(step.getSelectedDevices().isEmpty());
        activity.findViewById(R.id.nextStepBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The toast's view is searched rather than cast, since the message may sit inside nested
        // groups.
        assertEquals(activity.getString(R.string.kOSCVGPleaseSelectDeviceFirst), textOf(ShadowToast.getLatestToast().getView()));
        // Still visible means the click did not move past the device step.
        assertTrue(step.isVisible());
    }

    /**
     * Depth-first search that returns the text of the first TextView with non-empty text.
     */
    private static String textOf(View v) {
        // Empty TextViews are skipped, so a blank label laid out before the message cannot win.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = textOf(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        // Reached for a view with no text anywhere below it, and for a null view, since instanceof
        // is false for null.
        return null;
    }
}
