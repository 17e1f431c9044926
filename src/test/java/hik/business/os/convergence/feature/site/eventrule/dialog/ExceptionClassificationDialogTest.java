/*
 * Loads the rules page with one door camera rule, clicks the batch button and idles so the dialog
 * fragment is added, then finds the dialog by scanning the fragment manager. After OK, the
 * handed-over data is read from the next started intent and from a static field of
 * EventRuleBatchEditActivity. The editor itself is never built here.
 */
package hik.business.os.convergence.feature.site.eventrule.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.EventRuleStart;
import hik.business.os.convergence.feature.site.eventrule.activity.EventRuleBatchEditActivity;
import hik.business.os.convergence.feature.site.eventrule.activity.EventRuleManageActivity;

/** The exception classes of a batch edit, opened by the rules page's batch button: OK with every class picked opens the batch editor with one device and one channel class set. */
@RunWith(RobolectricTestRunner.class)
public class ExceptionClassificationDialogTest {

    @Test
    public void okOpensTheBatchEditorWithTheClasses() throws Exception {
        EventRuleManageActivity manage = EventRuleStart.withRule(EventRuleStart.doorCameraRule());

        manage.findViewById(R.id.notification_batch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ExceptionClassificationDialog dialog = null;
        for (Fragment f : manage.getSupportFragmentManager().getFragments()) {
            if (f instanceof ExceptionClassificationDialog) dialog = (ExceptionClassificationDialog) f;
        }
        // The dialog's adapter groups the classes into two groups for this single rule.
        assertEquals(2, dialog.adapter.getGroupCount());
        dialog.binding.btnOK.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The intent is only recorded by the shadow, not launched, so the editor's state can be
        // read only from what was set before starting it.
        Intent next = shadowOf(manage).getNextStartedActivity();
        assertEquals(EventRuleBatchEditActivity.class.getName(), next.getComponent().getClassName());
        // The handed-over rules come from a static field that is set before the editor starts,
        // which is why they can be read without building the editor.
        assertEquals(2, EventRuleBatchEditActivity.eventRuleList.size());
        // Either state counts as dismissed: still being removed while the transaction is pending,
        // or already detached after the idle.
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
    }
}
