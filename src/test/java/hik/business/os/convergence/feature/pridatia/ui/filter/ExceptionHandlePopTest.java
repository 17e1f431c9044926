package hik.business.os.convergence.feature.pridatia.ui.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ezpm.dispatch4.ResultDispatcher;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.pridatia.MessageListActivity;
import hik.business.os.convergence.feature.pridatia.model.EventModel;
import hik.business.os.convergence.feature.pridatia.model.MessageModel;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.business.os.convergence.feature.site.eventrule.model.ReceiveType;

/** The event centre's handling pop: tapping an event row opens it for that event, with its site, no owner ("--"), unhandled ("--") and the mail mark of a mail-pushed event. */
@RunWith(RobolectricTestRunner.class)
public class ExceptionHandlePopTest {

    @Test
    public void tappingAnEventOpensItsHandlingPop() throws Exception {
        SavedLogin.logInAtStart();
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // an event as the event query's success consumer receives it
        EventModel event = new EventModel();
        event.setId("event-1");
        event.setRead(true);
        event.setSiteId("site-1");
        event.setSiteName("Shop");
        event.setCreateTime("1700000000000");
        event.setDeviceCategory(SiteDeviceCategory.IPC);
        event.setReceiveTypes(Collections.singletonList(String.valueOf(ReceiveType.MAIL.getType())));
        EventModel.FilterModel filter = new EventModel.FilterModel();
        filter.setDeviceSerial("Q12345678");
        filter.setDeviceName("Door camera");
        filter.setSourceName("Door camera");
        filter.setSourceType("1");
        filter.setSubType("0");
        filter.setSourceId("1");
        event.setFilterModel(filter);
        new ResultDispatcher(list.mPresenter, 1, 6).accept(new ArrayList<MessageModel>(Arrays.asList(event)));
        shadowOf(Looper.getMainLooper()).idle();

        list.binding.f.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ExceptionHandlePop pop = null;
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof ExceptionHandlePop) pop = (ExceptionHandlePop) f;
        }
        assertSame(event, pop.getEventModel());
        assertEquals("Shop", pop.binding.eventSiteNameItem.getContentText());
        assertEquals("--", pop.binding.eventSiteOwnerNameItem.getContentText());
        assertEquals("--", pop.binding.eventHandleTimeItem.getContentText());
        assertTrue(pop.binding.emailIv.isShown());
        assertFalse(pop.binding.phoneIv.isShown());
        assertTrue(pop.isAdded());
    }
}
