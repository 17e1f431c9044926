/*
 * Opens the copy sheet, taps the source row and idles so the source step's transaction runs, then
 * checks the step's visibility, the sheet title, the device groups and the OK button.
 */
package hik.business.os.convergence.feature.site.eventrule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.EventRuleStart;

/** The copy sheet's source step, opened by the main step's source row: it lists the loaded rule's device, unselected, so OK stays disabled. */
@RunWith(RobolectricTestRunner.class)
public class BatchCopySourceFragmentTest {

    @Test
    public void theSourceRowListsTheRulesDevice() throws Exception {
        BatchCopyFragment sheet = EventRuleStart.copySheet();
        sheet.mainFragment.sourceTv.performClick();
        // Without idling, the source step would not be attached yet and isVisible would be false.
        shadowOf(Looper.getMainLooper()).idle();
        BatchCopySourceFragment source = sheet.sourceFragment;
        assertTrue(source.isVisible());
        assertEquals(sheet.getString(R.string.kOSCVGSelectDeviceToCopy), sheet.titleView.getText().toString());
        // The fragment's adapter data and the list view's reported adapter must both show the one
        // group for the single loaded rule.
        assertEquals(1, source.adapter.groups.size());
        assertEquals(1, source.listView.getExpandableListAdapter().getGroupCount());
        assertTrue(source.isAllDeviceSelected());
        assertFalse(sheet.okView.isEnabled());
    }
}
