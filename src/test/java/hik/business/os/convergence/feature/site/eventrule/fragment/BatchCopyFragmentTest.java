package hik.business.os.convergence.feature.site.eventrule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;


import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ezpm.eventrule4.EventRuleConsumer;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.site.eventrule.activity.EventRuleManageActivity;
import hik.business.os.convergence.model.bean.EventRuleBean;
import hik.business.os.convergence.model.bean.EventRuleSingleBean;

/** The rule copy sheet, opened by the rules page's copy button once rules are loaded: it opens on its main step, titled "copy rule", with OK disabled. */
@RunWith(RobolectricTestRunner.class)
public class BatchCopyFragmentTest {

    @Test
    public void theCopyButtonOpensTheMainStep() throws Exception {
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
        manage.findViewById(R.id.notification_copy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BatchCopyFragment sheet = manage.getBatchCopyFragment$convergence();
        assertTrue(sheet.isAdded());
        assertEquals(manage.getString(R.string.kOSCVGCopyRule), sheet.titleView.getText().toString());
        assertTrue(sheet.mainFragment.isAdded());
        assertEquals(View.INVISIBLE, sheet.backView.getVisibility());
        assertFalse(sheet.okView.isEnabled());
    }
}
