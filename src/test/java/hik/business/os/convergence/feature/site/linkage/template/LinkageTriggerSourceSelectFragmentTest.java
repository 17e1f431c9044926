package hik.business.os.convergence.feature.site.linkage.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ezpm.util6.GsonUtils;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.model.bean.LinkageTemplateListBean;

/**
 * The trigger-source sheet of a template's detail (template and site in its static fields, as the
 * template list sets them): offline the support check brings no answer, so the trigger row keeps its
 * default "supported" and opens the sheet titled "trigger device" for that row's event; close dismisses it.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkageTriggerSourceSelectFragmentTest {

    @Test
    public void theTriggerRowOpensTheSourceSheet() throws Exception {
        SavedLogin.logInAtStart();
        LinkageTemplateDetailActivity.template = GsonUtils.GSON.fromJson(
                "{\"id\":\"10001\",\"eventList\":[10003],\"actionList\":[]}", LinkageTemplateListBean.LinkageTemplateBean.class);
        SiteModel site = new SiteModel();
        site.setId("site-1");
        LinkageTemplateDetailActivity.site = site;
        LinkageTemplateDetailActivity activity = Robolectric.buildActivity(LinkageTemplateDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LinkageTemplateDetailActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView triggers = activity.findViewById(R.id.triggerRv);
        triggers.measure(0, 0);
        triggers.layout(0, 0, 1000, 2000);
        triggers.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LinkageTriggerSourceSelectFragment sheet = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LinkageTriggerSourceSelectFragment) sheet = (LinkageTriggerSourceSelectFragment) f;
        }
        assertNotNull(sheet);
        assertEquals(activity.getString(R.string.kOSCVGTriggerDevice), sheet.titleView.getText().toString());
        assertEquals(10003, sheet.sourceType);
        assertEquals(View.INVISIBLE, sheet.backView.getVisibility());

        sheet.closeView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isAdded());
    }
}
