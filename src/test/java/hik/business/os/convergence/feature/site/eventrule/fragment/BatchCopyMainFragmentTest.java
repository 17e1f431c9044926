package hik.business.os.convergence.feature.site.eventrule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ezpm.eventrule4.EventRuleConsumer;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.site.eventrule.activity.EventRuleManageActivity;
import hik.business.os.convergence.model.bean.EventRuleBean;
import hik.business.os.convergence.model.bean.EventRuleSingleBean;

/** The copy sheet's main step: tapping the target row before any source is chosen asks for the devices to copy from and stays on the main step. */
@RunWith(RobolectricTestRunner.class)
public class BatchCopyMainFragmentTest {

    @Test
    public void targetsBeforeSourcesAskForASource() throws Exception {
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
        sheet.mainFragment.targetTv.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(manage.getString(R.string.kOSCVGSelectDeviceToCopy), textOf(ShadowToast.getLatestToast().getView()));
        assertEquals(BatchCopyFragment.STEP_MAIN, sheet.step);
        assertEquals("", sheet.mainFragment.targetTv.getText().toString());
    }

    private static String textOf(View v) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = textOf(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }
}
