/*
 * Presses the rule list's new-rule button and checks that the started intent targets the rule
 * editor and that the editor's static rule carries the list's site id. It then builds the editor
 * from that intent and checks the "new linkage rule" title and a visible trigger fragment. Last,
 * it detaches the presenter's view, delivers an empty PTZ list, and checks that the presenter
 * stays detached.
 */
package hik.business.os.convergence.feature.site.linkage.stepset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.linkage.presenter.LinkageRuleStepSetPresenter;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.LinkageStart;
import hik.business.os.convergence.feature.site.linkage.manager.LinkRuleManagerActivity;
import hik.business.os.convergence.feature.site.linkage.stepset.fragment.LinkageRuleSetTriggerFragment;

/** The rule editor, as the rule list's "new linkage rule" button opens it: a new rule of the route's site, on its trigger step. */
@RunWith(RobolectricTestRunner.class)
public class LinkageRuleStepSetActivityTest {

    @Test
    public void theNewRuleButtonOpensTheEditorOnTheTriggerStep() throws Exception {
        LinkRuleManagerActivity manager = LinkageStart.ruleList();
        manager.findViewById(R.id.newOrDelLinkageRuleBtn).performClick();
        // Robolectric records started activities instead of launching them, so the intent is taken
        // here and built by hand below.
        Intent intent = shadowOf(manager).getNextStartedActivity();
        assertEquals(LinkageRuleStepSetActivity.class.getName(), intent.getComponent().getClassName());
        // The rule is read from a static field, so its site id can be checked before the editor
        // exists.
        assertEquals("site-1", LinkageRuleStepSetActivity.linkRule.getSiteId());

        LinkageRuleStepSetActivity activity = Robolectric.buildActivity(LinkageRuleStepSetActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView head = activity.findViewById(R.id.title_bar).findViewById(R.id.hi_portal_title_text);
        assertEquals(activity.getString(R.string.kOSCVGNewLinkageRule), head.getText().toString());
        boolean trigger = false;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only a trigger fragment that is also visible sets the flag; one that is added but
            // hidden does not count.
            trigger |= f instanceof LinkageRuleSetTriggerFragment && f.isVisible();
        }
        assertTrue(trigger);

        // A PTZ item list that arrives after the editor has gone is dropped.
        LinkageRuleStepSetPresenter presenter = activity.getPresenter();
        // Detaching first stands for the editor having gone before the PTZ load returns.
        presenter.detachView();
        // onPtzItemsLoaded is static and takes the presenter, so a late result can still reach it.
        // It must not reattach the view or throw.
        LinkageRuleStepSetPresenter.onPtzItemsLoaded(presenter, new ArrayList<>());
        assertFalse(presenter.isViewAttached());
    }
}
