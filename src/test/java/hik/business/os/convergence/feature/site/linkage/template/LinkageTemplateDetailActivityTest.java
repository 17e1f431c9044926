/*
 * Builds a template's detail activity with the template and site set in static fields, and checks
 * that the rule name starts with the page title plus an underscore. It also checks that the push
 * hint is hidden. It then builds a second detail and recreates it, checking that the name still
 * follows the title afterwards.
 */
package hik.business.os.convergence.feature.site.linkage.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ezpm.util6.GsonUtils;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.model.bean.LinkageTemplateListBean;

/**
 * A linkage template's detail, as the rule manager's template list opens it (template and site in its
 * static fields): the rule is named after the template, and the return template shows no push hint.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkageTemplateDetailActivityTest {

    @Test
    public void theReturnTemplateIsNamedAndHasNoPushHint() throws Exception {
        SavedLogin.logInAtStart();

        // The detail reads the template and site from static fields, which are set before each
        // build. Id 10003 is the template the class comment calls the return template.
        LinkageTemplateDetailActivity.template = (GsonUtils.GSON.fromJson(
                "{\"id\":\"10003\",\"eventList\":[],\"actionList\":[]}", LinkageTemplateListBean.LinkageTemplateBean.class));
        SiteModel site = new SiteModel();
        site.setId("site-1");
        LinkageTemplateDetailActivity.site = site;
        LinkageTemplateDetailActivity activity = Robolectric.buildActivity(LinkageTemplateDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LinkageTemplateDetailActivity.class)).setup().get();

        String title = ((android.widget.TextView) activity.findViewById(R.id.hi_portal_title_text)).getText().toString();
        // The title is passed as the failure message, so a mismatch shows the title the name was
        // expected to start with.
        assertTrue(title, activity.nameEditText.getText().toString().startsWith(title + "_"));
        assertEquals(View.GONE, activity.findViewById(R.id.hikConnectPushHintTv).getVisibility());

        // a rotated detail still shows the template
        ActivityController<LinkageTemplateDetailActivity> controller = Robolectric.buildActivity(LinkageTemplateDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LinkageTemplateDetailActivity.class)).setup();
        // recreate() runs the destroy and create cycle of a configuration change. The static
        // template and site stay set across it, so the rebuilt detail can name the rule again.
        LinkageTemplateDetailActivity rotated = controller.recreate().get();
        assertTrue(title, rotated.nameEditText.getText().toString().startsWith(title + "_"));
    }
}
