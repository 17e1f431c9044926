package hik.business.os.convergence.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ezpm.dispatch4.ResultDispatcher;
import ezpm.sitefilter.SiteLoadSuccessConsumer;
import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.pridatia.MessageListActivity;
import hik.business.os.convergence.feature.pridatia.model.EventModel;
import hik.business.os.convergence.feature.pridatia.model.MessageModel;
import hik.business.os.convergence.feature.pridatia.ui.filter.SiteFilterFragment;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.business.os.convergence.model.bean.SimpleSiteBean;
import hik.business.os.convergence.model.bean.SiteAbnormalDeviceListResponse;

/**
 * The event centre tests' common start: logged in at the launcher, the event centre open, and what its
 * queries' success consumers receive (events of a camera; a site with that camera in the site filter).
 */
public final class MessageListStart {

    private MessageListStart() {
    }

    /** The event centre, opened after the launcher's login, set up and idle. */
    public static MessageListActivity open() throws Exception {
        return open(false);
    }

    /** The event centre as SiteHelper.openMessageList opens it (goto_unhandled) or, with false, without a status extra. */
    public static MessageListActivity open(boolean gotoUnhandled) throws Exception {
        SavedLogin.logInAtStart();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class);
        if (gotoUnhandled) {
            intent.putExtra("goto_unhandled", true);
        }
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** The event centre with the events loaded as the event query's success consumer receives them. */
    public static MessageListActivity withEvents(EventModel... events) throws Exception {
        MessageListActivity list = open();
        new ResultDispatcher(list.mPresenter, 1, 6).accept(new ArrayList<MessageModel>(Arrays.asList(events)));
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** An event of Shop's (site-1) Door camera, an IPC channel, as the event query's reply holds it. */
    public static EventModel doorCameraEvent(String id) {
        EventModel event = new EventModel();
        event.setId(id);
        event.setSiteId("site-1");
        event.setSiteName("Shop");
        event.setCreateTime("1700000000000");
        event.setDeviceCategory(SiteDeviceCategory.IPC);
        EventModel.FilterModel filter = new EventModel.FilterModel();
        filter.setDeviceSerial("Q12345678");
        filter.setDeviceName("Door camera");
        filter.setSourceName("Door camera");
        filter.setSourceType("1");
        filter.setSubType("0");
        filter.setSourceId("1");
        event.setFilterModel(filter);
        return event;
    }

    /** The site filter, its offline query failed, with Shop (site-1, Door camera) loaded and Shop's row tapped. */
    public static MessageListActivity shopTapped() throws Exception {
        MessageListActivity list = open();
        list.findViewById(R.id.site_filter_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SiteFilterFragment sites = (SiteFilterFragment) list.getFilterView().getCurrentFragment();
        untilShown(sites.noDataLayout);
        // one site with a device, as the site query's success consumer receives it
        SimpleSiteBean.DeviceBean camera = new SimpleSiteBean.DeviceBean();
        camera.setId("device-1");
        camera.setDeviceSerial("Q12345678");
        camera.setName("Door camera");
        SimpleSiteBean shop = new SimpleSiteBean();
        shop.setId("site-1");
        shop.setName("Shop");
        shop.setDevices(Collections.singletonList(camera));
        new SiteLoadSuccessConsumer(sites.presenter, false, true, 1)
                .accept(new SiteAbnormalDeviceListResponse(1, 20, 1, 1, Collections.singletonList(shop)));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = sites.refreshRecyclerView.getRecyclerView();
        PhoneScreen.layOut(rows);
        // the user scrolls to the site row
        rows.scrollToPosition(1);
        PhoneScreen.layOut(rows);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** Idles the main looper until the view shows (5 s at most), as an offline query's failure shows its no-data view. */
    public static void untilShown(View view) {
        for (int i = 0; i < 100 && view.getVisibility() != View.VISIBLE; i++) {
            SystemClock.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
