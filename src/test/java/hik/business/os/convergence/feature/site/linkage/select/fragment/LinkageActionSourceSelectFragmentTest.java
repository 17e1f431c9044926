package hik.business.os.convergence.feature.site.linkage.select.fragment;

import static org.junit.Assert.assertEquals;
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
import hik.business.os.convergence.feature.site.linkage.select.model.RuleActionSupportDeviceSelectModel;
import hik.business.os.convergence.feature.site.linkage.template.LinkageTemplateDetailActivity;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.model.bean.LinkageTemplateListBean;

/**
 * The device list of the linkage-action sheet (a template detail's action row): with no supporting
 * devices loaded (offline) it holds only the "All" row and shows its empty view instead of the list.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkageActionSourceSelectFragmentTest {

    @Test
    public void withoutDevicesTheEmptyViewShows() throws Exception {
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
        LinkageActionSourceSelectFragment list = sheet.sourceFragment;
        assertEquals(1, list.sourceAdapter.deviceList.size());
        assertEquals(activity.getString(R.string.kOSCVGAll),
                ((RuleActionSupportDeviceSelectModel) list.sourceAdapter.deviceList.get(0)).getDeviceName());
        assertEquals(View.VISIBLE, list.emptyView.getVisibility());
        assertEquals(View.GONE, list.listView.getVisibility());
    }
}
