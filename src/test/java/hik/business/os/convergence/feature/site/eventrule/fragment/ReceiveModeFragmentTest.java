/*
 * Opens a camera rule's receive-mode sheet from its row and checks what the sheet shows: its
 * title, the rule's time span and the HC app row. The sheet is bound to the adapter's own rule
 * object, so the test compares identity, not equal values. The row list is laid out on a
 * phone-sized screen first, because until then the list has no view holders.
 */
package hik.business.os.convergence.feature.site.eventrule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.EventRuleStart;
import hik.business.os.convergence.app.PhoneScreen;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.business.os.convergence.feature.site.eventrule.activity.EventRuleManageActivity;
import hik.business.os.convergence.model.bean.EventRuleSingleBean;

/** The receive-mode sheet of a rule row, opened by the row's receive-mode area: an all-day rule shows 00:00 to 23:59 with the HC app row for a camera. */
@RunWith(RobolectricTestRunner.class)
public class ReceiveModeFragmentTest {

    @Test
    public void theRowOpensTheRulesReceiveMode() throws Exception {
        // Unlike the exception tests, this one leaves the sub-type as the helper set it and
        // changes only category, device type and permission.
        EventRuleSingleBean single = EventRuleStart.doorCameraRule();
        single.setDeviceCategory(SiteDeviceCategory.IPC);
        single.setDeviceType(1);
        single.setConfigPermission(true);
        EventRuleManageActivity manage = EventRuleStart.withRule(single);

        RecyclerView rows = manage.getBinding$convergence().eventRuleRv.getRecyclerView();
        // the list laid out on a phone screen
        PhoneScreen.layOut(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.receiveModeLayout).performClick();
        // Idling lets the sheet's transaction commit, so isAdded and its views can be read.
        shadowOf(Looper.getMainLooper()).idle();
        ReceiveModeFragment sheet = manage.getReceiveModeFragment$convergence();
        assertTrue(sheet.isAdded());
        // assertSame checks identity: the sheet holds the adapter's first rule object itself, so
        // anything read or changed through the sheet is that listed rule.
        assertSame(manage.getEventRuleAdapter$convergence().getData().get(0), sheet.eventRule);
        assertEquals(manage.getString(R.string.kOSCVGReceiveMode), ((TextView) sheet.rootView.findViewById(R.id.titleTv)).getText().toString());
        // The start and end labels cover the whole day, 00:00 through 23:59, for this rule.
        assertEquals("00:00", sheet.startTimeText.getText().toString());
        assertEquals("23:59", sheet.endTimeText.getText().toString());
        // The HC app row shows for this camera rule.
        assertEquals(View.VISIBLE, sheet.hcAppItemLayout.getVisibility());
    }
}
