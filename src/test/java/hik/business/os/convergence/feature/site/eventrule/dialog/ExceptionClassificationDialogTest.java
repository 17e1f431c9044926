package hik.business.os.convergence.feature.site.eventrule.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ezpm.eventrule4.EventRuleConsumer;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.site.eventrule.activity.EventRuleBatchEditActivity;
import hik.business.os.convergence.feature.site.eventrule.activity.EventRuleManageActivity;
import hik.business.os.convergence.model.bean.EventRuleBean;
import hik.business.os.convergence.model.bean.EventRuleSingleBean;

/** The exception classes of a batch edit, opened by the rules page's batch button: OK with every class picked opens the batch editor with one device and one channel class set. */
@RunWith(RobolectricTestRunner.class)
public class ExceptionClassificationDialogTest {

    @Test
    public void okOpensTheBatchEditorWithTheClasses() throws Exception {
        SavedLogin.logInAtStart();
        EventRuleManageActivity manage = Robolectric.buildActivity(EventRuleManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EventRuleManageActivity.class)
                        .putExtra("UNIVERSAL_EXTRA_PARAMS_STR", "{\"siteId\":\"site-1\"}")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // one device's rule as the rule query's success consumer receives it
        EventRuleSingleBean single = new EventRuleSingleBean();
        single.setId("rule-1");
        single.setSiteId("site-1");
        single.setDeviceId("Q12345678");
        single.setDeviceName("Door camera");
        EventRuleBean.EventRule row = new EventRuleBean.EventRule();
        row.setEventRuleSingle(single);
        EventRuleBean page = new EventRuleBean();
        page.setTotalPage(1);
        page.setRows(Collections.singletonList(row));
        new EventRuleConsumer(manage.mPresenter, 1, 0).accept(page);
        shadowOf(Looper.getMainLooper()).idle();

        manage.findViewById(R.id.notification_batch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ExceptionClassificationDialog dialog = null;
        for (Fragment f : manage.getSupportFragmentManager().getFragments()) {
            if (f instanceof ExceptionClassificationDialog) dialog = (ExceptionClassificationDialog) f;
        }
        assertEquals(2, dialog.adapter.getGroupCount());
        dialog.binding.btnOK.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(manage).getNextStartedActivity();
        assertEquals(EventRuleBatchEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, EventRuleBatchEditActivity.eventRuleList.size());
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
    }
}
