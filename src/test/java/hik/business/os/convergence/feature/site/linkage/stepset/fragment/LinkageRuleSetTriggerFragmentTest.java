package hik.business.os.convergence.feature.site.linkage.stepset.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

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
import hik.business.os.convergence.feature.site.linkage.stepset.LinkageRuleStepSetActivity;

/** The trigger step of a new rule (the editor's first step): its trigger-source row opens the source picker. */
@RunWith(RobolectricTestRunner.class)
public class LinkageRuleSetTriggerFragmentTest {

    @Test
    public void theSourceRowOpensTheSourcePicker() throws Exception {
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
        LinkageRuleStepSetActivity activity = Robolectric.buildActivity(LinkageRuleStepSetActivity.class,
                shadowOf(manager).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("", ((android.widget.TextView) activity.findViewById(R.id.triggerSourceTv)).getText().toString());
        activity.findViewById(R.id.triggerSourceTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.triggerSelectFragment);
        assertTrue(activity.getSupportFragmentManager().getFragments().contains(activity.triggerSelectFragment));
    }
}
