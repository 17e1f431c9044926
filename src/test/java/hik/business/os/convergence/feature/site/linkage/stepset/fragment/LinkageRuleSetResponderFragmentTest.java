package hik.business.os.convergence.feature.site.linkage.stepset.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.LinkageStart;
import hik.business.os.convergence.feature.site.linkage.stepset.LinkageRuleStepSetActivity;

/** The action step of a saved rule opened from the site's rule list: "next" from its trigger shows the responder list with the rule's action after the add row. */
@RunWith(RobolectricTestRunner.class)
public class LinkageRuleSetResponderFragmentTest {

    @Test
    public void nextShowsTheRulesAction() throws Exception {
        LinkageRuleStepSetActivity editor = LinkageStart.savedRule(LinkageStart.rule());
        editor.findViewById(R.id.nextStepBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LinkageRuleSetResponderFragment responder = editor.responderFragment;
        assertTrue(responder.isVisible());
        assertEquals(2, responder.adapter.getItemCount());
        assertEquals("Q87654321", responder.adapter.getData().get(1).getDeviceId());
    }
}
