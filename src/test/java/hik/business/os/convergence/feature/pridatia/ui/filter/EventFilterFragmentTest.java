/*
 * Drives the event-kind filter through a launched message list, clicking real views and draining
 * the main looper after each action. This lets posted fragment changes and callbacks run before
 * the assertions read the repository's shared cached filter.
 */
package hik.business.os.convergence.feature.pridatia.ui.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.MessageListStart;
import hik.business.os.convergence.feature.pridatia.MessageListActivity;
import hik.business.os.convergence.feature.pridatia.model.FilterViewModel;
import hik.business.os.convergence.model.repository.RepositoryManager;

/** The event centre's event-kind filter: the event tab opens it with the device kinds, all ticked; unticking them all and OK narrows the cached filter and closes the panel. */
@RunWith(RobolectricTestRunner.class)
public class EventFilterFragmentTest {

    @Test
    public void untickingTheDeviceKindsNarrowsTheFilter() throws Exception {
        MessageListActivity list = MessageListStart.open();

        // The tab click only posts the panel switch, so the next idle is what makes the fragment
        // current.
        list.findViewById(R.id.event_filter_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getFilterView().getCurrentFragment() instanceof EventFilterFragment);
        EventFilterFragment panel = (EventFilterFragment) list.getFilterView().getCurrentFragment();
        // The device row must be visible for the untick below, and the cached event type must
        // start as ALL_EVENT.
        assertEquals(View.VISIBLE, panel.deviceLayout.getVisibility());
        assertEquals(FilterViewModel.FILTER_EVENT_TYPE.ALL_EVENT,
                RepositoryManager.getInstance().getCacheFilterViewModelInfo().getEventType());

        // One click on the device group's tick unticks every device kind at once. OK then stores
        // UN_ALL rather than a partial selection.
        panel.deviceSelectedIcon.performClick();
        panel.okButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(FilterViewModel.FILTER_EVENT_TYPE.UN_ALL,
                RepositoryManager.getInstance().getCacheFilterViewModelInfo().getEventType());
        // GONE on the filter container shows that OK both saved and dismissed the panel.
        assertEquals(View.GONE, list.findViewById(R.id.filter_content_linearLayout).getVisibility());
    }
}
