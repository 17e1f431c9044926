package hik.business.os.convergence.feature.site.linkage.select.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.LinkageStart;

/**
 * The linkage-action sheet, as a template detail's action row opens it (offline the support check
 * brings no answer, the row keeps its default "supported"): it opens in edit mode on the device step, titled "linkage
 * device", back hidden, OK dimmed and off, with the device list as its content.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkageActionSelectFragmentTest {

    @Test
    public void theActionRowOpensTheDeviceStep() throws Exception {
        LinkageActionSelectFragment sheet = LinkageStart.templateSheet(LinkageActionSelectFragment.class, R.id.actionRv, 10002);
        assertNotNull(sheet);
        assertEquals(sheet.getString(R.string.kOSCVGLinkageDevice), sheet.titleView.getText().toString());
        assertEquals(View.INVISIBLE, sheet.backView.getVisibility());
        assertFalse(sheet.okView.isEnabled());
        assertTrue(sheet.getChildFragmentManager().getFragments().contains(sheet.sourceFragment));
        assertEquals(10002, sheet.sourceFragment.deviceAction);
    }
}
