package hik.business.os.convergence.feature.site.linkage.select.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.LinkageStart;
import hik.business.os.convergence.feature.site.linkage.select.model.RuleActionSupportDeviceSelectModel;

/**
 * The device list of the linkage-action sheet (a template detail's action row): with no supporting
 * devices loaded (offline) it holds only the "All" row and shows its empty view instead of the list.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkageActionSourceSelectFragmentTest {

    @Test
    public void withoutDevicesTheEmptyViewShows() throws Exception {
        LinkageActionSelectFragment sheet = LinkageStart.templateSheet(LinkageActionSelectFragment.class, R.id.actionRv, 10002);
        assertNotNull(sheet);
        LinkageActionSourceSelectFragment list = sheet.sourceFragment;
        assertEquals(1, list.sourceAdapter.deviceList.size());
        assertEquals(sheet.getString(R.string.kOSCVGAll),
                ((RuleActionSupportDeviceSelectModel) list.sourceAdapter.deviceList.get(0)).getDeviceName());
        assertEquals(View.VISIBLE, list.emptyView.getVisibility());
        assertEquals(View.GONE, list.listView.getVisibility());
    }
}
