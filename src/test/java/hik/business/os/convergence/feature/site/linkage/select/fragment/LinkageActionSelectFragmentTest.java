package hik.business.os.convergence.feature.site.linkage.select.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
import hik.business.os.convergence.feature.site.linkage.template.LinkageTemplateDetailActivity;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.model.bean.LinkageTemplateListBean;

/**
 * The linkage-action sheet, as a template detail's action row opens it (offline the support check
 * brings no answer, the row keeps its default "supported"): it opens in edit mode on the device step, titled "linkage
 * device", back hidden, OK dimmed and off, with the device list as its content.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkageActionSelectFragmentTest {

    @Test
    public void theActionRowOpensTheDeviceStep() throws Exception {
        SavedLogin.logInAtStart();
        LinkageTemplateDetailActivity.template = GsonUtils.GSON.fromJson(
                "{\"id\":\"10001\",\"eventList\":[10003],\"actionList\":[10002]}", LinkageTemplateListBean.LinkageTemplateBean.class);
        SiteModel site = new SiteModel();
        site.setId("site-1");
        LinkageTemplateDetailActivity.site = site;
        LinkageTemplateDetailActivity activity = Robolectric.buildActivity(LinkageTemplateDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LinkageTemplateDetailActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView actions = activity.findViewById(R.id.actionRv);
        actions.measure(0, 0);
        actions.layout(0, 0, 1000, 2000);
        actions.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LinkageActionSelectFragment sheet = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LinkageActionSelectFragment) sheet = (LinkageActionSelectFragment) f;
        }
        assertNotNull(sheet);
        assertEquals(activity.getString(R.string.kOSCVGLinkageDevice), sheet.titleView.getText().toString());
        assertEquals(View.INVISIBLE, sheet.backView.getVisibility());
        assertFalse(sheet.okView.isEnabled());
        assertTrue(sheet.getChildFragmentManager().getFragments().contains(sheet.sourceFragment));
        assertEquals(10002, sheet.sourceFragment.deviceAction);
    }
}
