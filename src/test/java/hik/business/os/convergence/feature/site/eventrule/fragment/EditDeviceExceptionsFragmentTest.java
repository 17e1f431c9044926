/*
 * Opens a one-row rules page for a camera rule and follows its device-exception area through the
 * abnormal class into the device-exception sheet. Unlike the recorder path, no channel list sits
 * in between: the chosen class opens the editing sheet directly. The SQLCipher shadow and the
 * instrumented DatabaseManager let the database layer load, and the main looper is idled after
 * each click so that fragment work completes.
 */
package hik.business.os.convergence.feature.site.eventrule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.dialog.HandlerHolder;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.EventRuleStart;
import hik.business.os.convergence.app.PhoneScreen;
import hik.business.os.convergence.app.ShadowSQLCipherFactory;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.business.os.convergence.feature.site.eventrule.activity.EventRuleManageActivity;
import hik.business.os.convergence.model.bean.EventRuleSingleBean;
import hik.pm.business.hppfoundation.device.SiteDeviceSubType;

/** A camera rule's device-exception area: the class chooser offers abnormal events, and choosing it opens the device-exception sheet with the offline cell. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSQLCipherFactory.class,
        instrumentedPackages = "hik.common.os.ezdevicemgr.database.DatabaseManager")
public class EditDeviceExceptionsFragmentTest {

    @Test
    public void theAreaOffersAClassAndOpensTheSheet() throws Exception {
        // The helper rule becomes a camera: IPC category, unknown sub-type, device type 1 and
        // config permission on. withRule builds the rules page around it.
        EventRuleSingleBean single = EventRuleStart.doorCameraRule();
        single.setDeviceCategory(SiteDeviceCategory.IPC);
        single.setDeviceSubType(SiteDeviceSubType.UNKNOWN);
        single.setDeviceType(1);
        single.setConfigPermission(true);
        EventRuleManageActivity manage = EventRuleStart.withRule(single);
        // the app start's init task (it loads the event-type table) has run
        shadowOf(HandlerHolder.handlerThread.getLooper()).idle();

        RecyclerView rows = manage.getBinding$convergence().eventRuleRv.getRecyclerView();
        // Without a layout pass, the first row has no view holder to click.
        PhoneScreen.layOut(rows);
        // The device-exception area is clicked here, not the channel-exception area used for
        // recorders.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.deviceExceptionLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View abnormal = manage.getWindow().getDecorView().findViewById(R.id.abnormal);
        // The chooser must offer abnormal before clicking it means anything.
        assertEquals(View.VISIBLE, abnormal.getVisibility());
        abnormal.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The activity's own editDeviceExceptionsFragment field holds the sheet, so it can be read
        // after the click without searching the fragment manager.
        EditDeviceExceptionsFragment sheet = manage.editDeviceExceptionsFragment;
        assertTrue(sheet.isAdded());
        // A minutes cell in the exceptions layout shows the sheet filled its exception rows.
        assertNotNull(sheet.exceptionsLayout.findViewById(R.id.minutesTv));
    }
}
