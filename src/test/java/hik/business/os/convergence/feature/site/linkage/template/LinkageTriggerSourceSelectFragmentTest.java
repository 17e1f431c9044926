package hik.business.os.convergence.feature.site.linkage.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.LinkageStart;

/**
 * The trigger-source sheet of a template's detail (template and site in its static fields, as the
 * template list sets them): offline the support check brings no answer, so the trigger row keeps its
 * default "supported" and opens the sheet titled "trigger device" for that row's event; close dismisses it.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkageTriggerSourceSelectFragmentTest {

    @Test
    public void theTriggerRowOpensTheSourceSheet() throws Exception {
        LinkageTriggerSourceSelectFragment sheet = LinkageStart.templateSheet(LinkageTriggerSourceSelectFragment.class, R.id.triggerRv);
        assertNotNull(sheet);
        assertEquals(sheet.getString(R.string.kOSCVGTriggerDevice), sheet.titleView.getText().toString());
        assertEquals(10003, sheet.sourceType);
        assertEquals(View.INVISIBLE, sheet.backView.getVisibility());

        sheet.closeView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isAdded());
    }
}
