package hik.business.os.convergence.feature.pridatia.ui.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;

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

/** The batch result pop of the event centre: in select mode, select-all then "process" with two events opens it for both ids, preset to fixed, with its batch button. */
@RunWith(RobolectricTestRunner.class)
public class SelectProcessResultPopTest {

    @Test
    public void processingAllEventsOpensTheBatchPop() throws Exception {
        SavedLogin.logInAtStart();
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // two events as the event query's success consumer receives them
        EventModel first = event("event-1");
        EventModel second = event("event-2");
        new ResultDispatcher(list.mPresenter, 1, 6).accept(new ArrayList<MessageModel>(Arrays.asList(first, second)));
        shadowOf(Looper.getMainLooper()).idle();

        list.binding.i.d.performClick();
        list.binding.h.performClick();
        assertTrue(list.binding.b.isEnabled());
        list.binding.b.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SelectProcessResultPop pop = null;
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof SelectProcessResultPop) pop = (SelectProcessResultPop) f;
        }
        assertEquals(Arrays.asList("event-1", "event-2"), pop.getSelectedList());
        assertTrue(pop.getMultiMode());
        assertTrue(pop.binding.batchProcessBtn.isShown());
        assertTrue(pop.binding.closeIv.isShown());
        assertFalse(pop.binding.backIv.isShown());
    }

    private static EventModel event(String id) {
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
}
