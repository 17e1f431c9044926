/*
 * Opens the copy sheet, taps the target row before any source is chosen, and reads the toast that
 * Robolectric recorded. The sheet's step field and the target row's empty text then show that
 * nothing moved on.
 */
package hik.business.os.convergence.feature.site.eventrule.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.EventRuleStart;

/** The copy sheet's main step: tapping the target row before any source is chosen asks for the devices to copy from and stays on the main step. */
@RunWith(RobolectricTestRunner.class)
public class BatchCopyMainFragmentTest {

    @Test
    public void targetsBeforeSourcesAskForASource() throws Exception {
        BatchCopyFragment sheet = EventRuleStart.copySheet();
        sheet.mainFragment.targetTv.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The toast's view is searched by text because the test does not know the id of its text
        // view.
        assertEquals(sheet.getString(R.string.kOSCVGSelectDeviceToCopy), textOf(ShadowToast.getLatestToast().getView()));
        assertEquals(BatchCopyFragment.STEP_MAIN, sheet.step);
        assertEquals("", sheet.mainFragment.targetTv.getText().toString());
    }

    /**
     * Depth-first search for the first TextView with non-empty text; empty text views are skipped,
     * and the method returns null when nothing matches. For example, a group holding an empty
     * TextView and then one reading "A" yields "A".
     */
    private static String textOf(View v) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // A null from a child means the search moves on to the next child instead of
                // stopping.
                String t = textOf(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }
}
