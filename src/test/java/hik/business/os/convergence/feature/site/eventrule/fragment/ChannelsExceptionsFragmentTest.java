/*
 * Builds a one-row rules page for a recorder rule with one video sub-rule. It then walks from the
 * row's channel-exception area, through the class chooser, into the channel sheet and on into one
 * channel's editor. The rule page is handed straight to the presenter's query consumer, so no
 * request is made. The SQLCipher shadow and the instrumented DatabaseManager let the database
 * layer load under Robolectric. Every click is followed by idling the main looper, so fragment
 * transactions and posted updates finish before the next lookup.
 */
package hik.business.os.convergence.feature.site.eventrule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.dialog.HandlerHolder;
import ezpm.eventrule4.EventRuleConsumer;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.EventRuleStart;
import hik.business.os.convergence.app.PhoneScreen;
import hik.business.os.convergence.app.ShadowSQLCipherFactory;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.business.os.convergence.feature.site.eventrule.activity.EventRuleManageActivity;
import hik.business.os.convergence.model.bean.EventRuleBean;
import hik.business.os.convergence.model.bean.EventRuleSingleBean;
import hik.pm.business.hppfoundation.device.SiteDeviceSubType;

/** A recorder rule's channel-exception area: the class chooser offers abnormal events, the sheet lists the channel, and its row opens the channel's editor with the offline cell. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSQLCipherFactory.class,
        instrumentedPackages = "hik.common.os.ezdevicemgr.database.DatabaseManager")
public class ChannelsExceptionsFragmentTest {

    @Test
    public void theAreaOffersAClassAndTheChannelOpensItsEditor() throws Exception {
        EventRuleManageActivity manage = EventRuleStart.rulesPage();
        // the app start's init task (it loads the event-type table) has run
        shadowOf(HandlerHolder.handlerThread.getLooper()).idle();
        // a recorder's rule with one video channel, as the rule query's success consumer receives it
        EventRuleSingleBean single = EventRuleStart.doorCameraRule();
        // The helper's door-camera rule is recast as a recorder: category, sub-type, device type
        // and config permission are all overwritten before the row is built.
        single.setDeviceCategory(SiteDeviceCategory.NVR);
        single.setDeviceSubType(SiteDeviceSubType.UNKNOWN);
        single.setDeviceType(1);
        single.setConfigPermission(true);
        // The only sub-rule has source type 2, channel "1" and the single event type -97, so the
        // channel sheet lists exactly one row.
        EventRuleSingleBean channel = new EventRuleSingleBean();
        channel.setSourceType(2);
        channel.setChannelNo("1");
        channel.setEventTypes(Collections.singletonList(-97));
        EventRuleBean.EventRule row = new EventRuleBean.EventRule();
        row.setEventRuleSingle(single);
        row.setSubRules(Collections.singletonList(channel));
        // totalPage 1 with a single row makes this a complete one-page result.
        EventRuleBean page = new EventRuleBean();
        page.setTotalPage(1);
        page.setRows(Collections.singletonList(row));
        // The page goes into the presenter's consumer, the same path a successful rule query
        // takes, so the list fills without a server.
        new EventRuleConsumer(manage.mPresenter, 1, 0).accept(page);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView rows = manage.getBinding$convergence().eventRuleRv.getRecyclerView();
        // A RecyclerView creates view holders only for positions it has laid out, so without this
        // step findViewHolderForAdapterPosition(0) returns null.
        PhoneScreen.layOut(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.channelExceptionLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View abnormal = manage.getWindow().getDecorView().findViewById(R.id.abnormal);
        // The abnormal option has to be offered (visible) before clicking it means anything.
        assertEquals(View.VISIBLE, abnormal.getVisibility());
        abnormal.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet first shows its channel list through showFragment, and a channel row switches
        // it to editFragment.
        ChannelsExceptionsFragment sheet = manage.getChannelsExceptionsFragment$convergence();
        RecyclerView channels = sheet.showFragment.channelsRecycler.getRecyclerView();
        PhoneScreen.layOut(channels);
        channels.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.channelLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The minutes cell inside the editor's exceptions layout shows that the editor was built
        // for the chosen channel.
        assertNotNull(sheet.editFragment.exceptionsLayout.findViewById(R.id.minutesTv));
    }
}
