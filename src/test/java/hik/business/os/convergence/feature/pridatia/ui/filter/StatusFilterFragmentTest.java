/*
 * Opens the message list without a status extra, opens the status panel through its tab, and lays
 * out its rows so they have view holders. It then taps the first row and checks three effects: the
 * repository's cached status, the tab label and the hidden filter container. A main-looper idle
 * follows each click so the posted panel switch and selection handling run before the assertions.
 */
package hik.business.os.convergence.feature.pridatia.ui.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.allenex.view.RefreshRecyclerView;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.MessageListStart;
import hik.business.os.convergence.app.PhoneScreen;
import hik.business.os.convergence.feature.pridatia.MessageListActivity;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageStatusType;
import hik.business.os.convergence.model.repository.RepositoryManager;

/** The event centre's status filter: the status tab opens it with one row per status; a tapped row becomes the cached filter, the tab shows it and the panel closes. */
@RunWith(RobolectricTestRunner.class)
public class StatusFilterFragmentTest {

    @Test
    public void aTappedStatusBecomesTheFilter() throws Exception {
        // CommonServiceImpl / TrampolineActivity: Intent(activity, MessageListActivity) without a status extra
        MessageListActivity list = MessageListStart.open();
        // The tab view is kept because its text is read again after the selection to check the
        // chosen label.
        TextView statusTab = list.findViewById(R.id.status_filter_text);

        statusTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getFilterView().getCurrentFragment() instanceof StatusFilterFragment);
        assertEquals(View.VISIBLE, list.findViewById(R.id.filter_content_linearLayout).getVisibility());
        StatusFilterFragment panel = (StatusFilterFragment) list.getFilterView().getCurrentFragment();
        // RefreshRecyclerView wraps the real RecyclerView, and the inner one is where view holders
        // are looked up.
        RecyclerView rows = ((RefreshRecyclerView) panel.requireView().findViewById(R.id.status_filter_recycler_view)).getRecyclerView();
        // Without a layout pass the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        PhoneScreen.layOut(rows);
        // The adapter holds one row per MessageStatusType constant, so the row count equals
        // values().length.
        assertEquals(MessageStatusType.values().length, panel.statusFilterAdapter.getData().size());

        // row 0: UNPROCESSED (MessageStatusType order)
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MessageStatusType.UNPROCESSED,
                RepositoryManager.getInstance().getCacheFilterViewModelInfo().getStatusType());
        // The tab text becomes the chosen status's own getStatusText(), here UNPROCESSED's.
        assertEquals(MessageStatusType.UNPROCESSED.getStatusText(), statusTab.getText().toString());
        // GONE shows the row tap alone closed the panel, with no OK step as the other filters
        // need.
        assertEquals(View.GONE, list.findViewById(R.id.filter_content_linearLayout).getVisibility());
    }
}
