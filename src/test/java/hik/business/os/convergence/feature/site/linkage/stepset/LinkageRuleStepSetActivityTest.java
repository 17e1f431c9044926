package hik.business.os.convergence.feature.site.linkage.stepset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.business.os.convergence.feature.site.linkage.manager.LinkRuleManagerActivity;
import hik.business.os.convergence.feature.site.linkage.stepset.fragment.LinkageRuleSetTriggerFragment;

/** The rule editor, as the rule list's "new linkage rule" button opens it: a new rule of the route's site, on its trigger step. */
@RunWith(RobolectricTestRunner.class)
public class LinkageRuleStepSetActivityTest {

    @Test
    public void theNewRuleButtonOpensTheEditorOnTheTriggerStep() throws Exception {
        SavedLogin.logInAtStart();
        // the site as its detail load leaves it (SiteDeviceRepository: setSiteData); the route names it
        SiteModel routeSite = new SiteModel();
        routeSite.setId("site-1");
        routeSite.setGroupId("g1");
        RepositoryManager.getInstance().setSiteData(routeSite);

        Intent list = new Intent(RuntimeEnvironment.getApplication(), LinkRuleManagerActivity.class)
                .putExtra("UNIVERSAL_EXTRA_PARAMS_STR", "{\"siteId\":\"site-1\"}");
        LinkRuleManagerActivity manager = Robolectric.buildActivity(LinkRuleManagerActivity.class, list).setup().get();
        manager.findViewById(R.id.newOrDelLinkageRuleBtn).performClick();
        Intent intent = shadowOf(manager).getNextStartedActivity();
        assertEquals(LinkageRuleStepSetActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("site-1", LinkageRuleStepSetActivity.linkRule.getSiteId());

        LinkageRuleStepSetActivity activity = Robolectric.buildActivity(LinkageRuleStepSetActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView head = activity.findViewById(R.id.title_bar).findViewById(R.id.hi_portal_title_text);
        assertEquals(activity.getString(R.string.kOSCVGNewLinkageRule), head.getText().toString());
        boolean trigger = false;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            trigger |= f instanceof LinkageRuleSetTriggerFragment && f.isVisible();
        }
        assertTrue(trigger);
    }
}
