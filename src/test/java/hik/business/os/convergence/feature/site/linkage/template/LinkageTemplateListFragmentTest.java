/*
 * Opens a site's rule list and hands its presenter a one-template list, as the template query's
 * success consumer would. It then taps "all templates" and finds the template list sheet among the
 * fragments. Last, it checks the sheet's title and that it lists exactly one template.
 */
package hik.business.os.convergence.feature.site.linkage.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ezpm.bias.CameraSortComparator;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.site.linkage.manager.LinkRuleManagerActivity;
import hik.business.os.convergence.model.bean.LinkageTemplateListBean;

/** The scenario templates of a site's rule page: "all templates" opens the template list titled "scenario template" with the loaded template. */
@RunWith(RobolectricTestRunner.class)
public class LinkageTemplateListFragmentTest {

    @Test
    public void allTemplatesListsTheTemplates() throws Exception {
        SavedLogin.logInAtStart();
        // The rule list takes its site from a JSON string extra under this key.
        Intent list = new Intent(RuntimeEnvironment.getApplication(), LinkRuleManagerActivity.class)
                .putExtra("UNIVERSAL_EXTRA_PARAMS_STR", "{\"siteId\":\"site-1\"}");
        LinkRuleManagerActivity manager = Robolectric.buildActivity(LinkRuleManagerActivity.class, list).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // a template as the template query's success consumer receives it
        LinkageTemplateListBean.LinkageTemplateBean template = new LinkageTemplateListBean.LinkageTemplateBean();
        template.setId("10001");
        LinkageTemplateListBean templates = new LinkageTemplateListBean();
        templates.setTemplateList(new ArrayList<>(Collections.singletonList(template)));
        // A CameraSortComparator stands in as the template query's success consumer here; accept
        // hands the list to the manager's presenter, and the looper drain lets the result reach
        // the page.
        new CameraSortComparator(11, manager.mPresenter, false, null).accept(templates);
        shadowOf(Looper.getMainLooper()).idle();

        // With the template loaded, tapping "all templates" opens the template list sheet.
        manager.findViewById(R.id.allTemplateTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is found by scanning the fragment manager, and the last match wins.
        LinkageTemplateListFragment sheet = null;
        for (Fragment f : manager.getSupportFragmentManager().getFragments()) {
            if (f instanceof LinkageTemplateListFragment) sheet = (LinkageTemplateListFragment) f;
        }
        assertTrue(sheet.isAdded());
        assertEquals(manager.getString(R.string.kOSCVGScenarioTemplate), sheet.titleView.getText().toString());
        // One template was supplied, so the sheet's adapter holds exactly one item.
        assertEquals(1, sheet.templateAdapter.getItemCount());
    }
}
