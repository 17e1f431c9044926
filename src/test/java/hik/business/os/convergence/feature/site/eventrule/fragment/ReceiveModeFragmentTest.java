package hik.business.os.convergence.feature.site.eventrule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ezpm.eventrule4.EventRuleConsumer;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.business.os.convergence.feature.site.eventrule.activity.EventRuleManageActivity;
import hik.business.os.convergence.model.bean.EventRuleBean;
import hik.business.os.convergence.model.bean.EventRuleSingleBean;

/** The receive-mode sheet of a rule row, opened by the row's receive-mode area: an all-day rule shows 00:00 to 23:59 with the HC app row for a camera. */
@RunWith(RobolectricTestRunner.class)
public class ReceiveModeFragmentTest {

    @Test
    public void theRowOpensTheRulesReceiveMode() throws Exception {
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
        single.setDeviceCategory(SiteDeviceCategory.IPC);
        single.setDeviceType(1);
        single.setConfigPermission(true);
        EventRuleBean.EventRule row = new EventRuleBean.EventRule();
        row.setEventRuleSingle(single);
        EventRuleBean page = new EventRuleBean();
        page.setTotalPage(1);
        page.setRows(Collections.singletonList(row));
        new EventRuleConsumer(manage.mPresenter, 1, 0).accept(page);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView rows = manage.getBinding$convergence().eventRuleRv.getRecyclerView();
        // the list laid out on a phone screen
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.receiveModeLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ReceiveModeFragment sheet = manage.getReceiveModeFragment$convergence();
        assertTrue(sheet.isAdded());
        assertSame(manage.getEventRuleAdapter$convergence().getData().get(0), sheet.eventRule);
        assertEquals(manage.getString(R.string.kOSCVGReceiveMode), ((TextView) sheet.rootView.findViewById(R.id.titleTv)).getText().toString());
        assertEquals("00:00", sheet.startTimeText.getText().toString());
        assertEquals("23:59", sheet.endTimeText.getText().toString());
        assertEquals(View.VISIBLE, sheet.hcAppItemLayout.getVisibility());
    }
}
