package hik.business.os.convergence.feature.site.eventrule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.EventRuleStart;

/** The rule copy sheet, opened by the rules page's copy button once rules are loaded: it opens on its main step, titled "copy rule", with OK disabled. */
@RunWith(RobolectricTestRunner.class)
public class BatchCopyFragmentTest {

    @Test
    public void theCopyButtonOpensTheMainStep() throws Exception {
        BatchCopyFragment sheet = EventRuleStart.copySheet();
        assertTrue(sheet.isAdded());
        assertEquals(sheet.getString(R.string.kOSCVGCopyRule), sheet.titleView.getText().toString());
        assertTrue(sheet.mainFragment.isAdded());
        assertEquals(View.INVISIBLE, sheet.backView.getVisibility());
        assertFalse(sheet.okView.isEnabled());
    }
}
