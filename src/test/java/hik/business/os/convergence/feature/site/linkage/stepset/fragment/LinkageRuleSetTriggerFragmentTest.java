/*
 * Opens a new rule's editor and checks that its trigger-source row starts empty. It then taps the
 * row, drains the main looper, and checks that the activity holds a trigger picker its fragment
 * manager has added.
 */
package hik.business.os.convergence.feature.site.linkage.stepset.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.LinkageStart;
import hik.business.os.convergence.feature.site.linkage.stepset.LinkageRuleStepSetActivity;

/** The trigger step of a new rule (the editor's first step): its trigger-source row opens the source picker. */
@RunWith(RobolectricTestRunner.class)
public class LinkageRuleSetTriggerFragmentTest {

    @Test
    public void theSourceRowOpensTheSourcePicker() throws Exception {
        LinkageRuleStepSetActivity activity = LinkageStart.newRule();

        // An empty source text shows that no trigger source has been picked yet for a new rule.
        assertEquals("", ((android.widget.TextView) activity.findViewById(R.id.triggerSourceTv)).getText().toString());
        activity.findViewById(R.id.triggerSourceTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.triggerSelectFragment);
        // Checking the fragment manager as well as the field proves the picker was committed, not
        // only created.
        assertTrue(activity.getSupportFragmentManager().getFragments().contains(activity.triggerSelectFragment));
    }
}
