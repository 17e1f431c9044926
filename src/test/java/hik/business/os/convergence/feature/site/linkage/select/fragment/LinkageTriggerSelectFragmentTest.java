package hik.business.os.convergence.feature.site.linkage.select.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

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

/** The trigger-device picker of a new rule's trigger step: titled "trigger device"; a site with no devices shows the empty view. */
@RunWith(RobolectricTestRunner.class)
public class LinkageTriggerSelectFragmentTest {

    @Test
    public void aSiteWithoutDevicesShowsTheEmptyView() throws Exception {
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

        activity.findViewById(R.id.triggerSourceTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LinkageTriggerSelectFragment picker = activity.triggerSelectFragment;
        assertEquals(activity.getString(R.string.kOSCVGTriggerDevice), picker.titleView.getText().toString());
        assertEquals(View.GONE, picker.okView.getVisibility());
        assertEquals(View.VISIBLE, picker.noDataView.getVisibility());
        assertEquals(View.GONE, picker.typeRecycler.getVisibility());
    }
}
