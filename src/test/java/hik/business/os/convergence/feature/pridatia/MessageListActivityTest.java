/*
 * Serves a two-row event history page from a local server and opens the event centre through its
 * unhandled entry. It checks the title, the status filter panel and the cached UNPROCESSED status.
 * It then waits for the first load and lays out each row to read the site names in order. Finally
 * it runs the load-more action, which must advance the filter's page to 2. Try-with-resources
 * closes the server even when an assertion fails.
 */
package hik.business.os.convergence.feature.pridatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.message.list.MessageListRefreshAction;
import cloudserver.CloudServerStandIn;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.CloudServerStart;
import hik.business.os.convergence.app.PhoneScreen;
import hik.business.os.convergence.feature.pridatia.ui.filter.StatusFilterFragment;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageStatusType;
import hik.business.os.convergence.app.MessageListStart;

/** The event centre, opened as SiteHelper.openMessageList opens it, shows its title, the unprocessed status filter and the events of the event history answer; its load-more asks for the next page. */
@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

    @Test
    public void theUnhandledEntryListsTheEventsOfTheHistoryAnswer() throws Exception {
        try (CloudServerStandIn server = CloudServerStart.pointTheAppAtIt()) {
            // The body describes page 1 of 1 holding two rows, one for site "Shop" and one for
            // "Warehouse", and every request to this path receives it.
            server.answer("/hpp/site/event/v1.1/push/history", "{\"errorCode\":\"0\",\"data\":{\"page\":1,\"pageSize\":20,\"total\":2,\"totalPage\":1,\"rows\":["
                    + "{\"id\":\"event-1\",\"siteId\":\"site-1\",\"siteName\":\"Shop\",\"createTime\":\"1700000000000\",\"deviceCategory\":1,\"type\":1,\"eventResult\":0},"
                    + "{\"id\":\"event-2\",\"siteId\":\"site-2\",\"siteName\":\"Warehouse\",\"createTime\":\"1700000001000\",\"deviceCategory\":1,\"type\":1,\"eventResult\":0}]}}");
            // SiteHelper.openMessageList(activity): Intent(activity, MessageListActivity) + goto_unhandled
            MessageListActivity list = MessageListStart.open(true);

            assertEquals(list.getString(R.string.kOSCVGEventCentre), list.getBinding().i.c.getText().toString());
            assertTrue(list.getFilterView().getCurrentFragment() instanceof StatusFilterFragment);
            assertEquals(MessageStatusType.UNPROCESSED,
                    hik.business.os.convergence.model.repository.RepositoryManager.getInstance()
                            .getCacheFilterViewModelInfo().getStatusType());
            // the list's first load (after its refresh indicator shows) asks the event history
            for (int i = 0; i < 100 && list.messageListAdapter.getData().isEmpty(); i++) {
                // The loop polls at most 100 times at 50 ms, about 5 seconds, idling the looper
                // each time so the answer can reach the adapter. If no data arrives, the loop
                // simply ends and the name check below fails.
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            RecyclerView rows = list.binding.f.getRecyclerView();
            StringBuilder shown = new StringBuilder();
            for (int i = 0; i < list.messageListAdapter.getData().size(); i++) {
                // Scrolling and laying out each position creates its view holder, because
                // findViewHolderForAdapterPosition returns null for rows that are not laid out.
                rows.scrollToPosition(i);
                PhoneScreen.layOut(rows);
                // A ";" follows each name, so two rows in order give "Shop;Warehouse;".
                shown.append(((TextView) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.site_name)).getText()).append(';');
            }
            assertEquals("Shop;Warehouse;", shown.toString());

            // the list's load-more action asks the event history for the next page, not page 1 again
            new MessageListRefreshAction(list, list.binding.f).execute();
            // After the first load on page 1, a single load-more moves the page to 2.
            assertEquals(2, list.getFilterViewModel().getPage());
        }
    }
}
