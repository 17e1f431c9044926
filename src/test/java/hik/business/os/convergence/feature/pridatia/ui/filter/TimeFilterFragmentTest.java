/*
 * Makes two checks. Through the UI it picks the first time row, confirms with OK, and reads the
 * time type back from the repository's cached filter. On a FilterViewModel built directly, it
 * checks how a later page's end time is derived when a preset is set after a custom end in the
 * past.
 */
package hik.business.os.convergence.feature.pridatia.ui.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.util.Calendar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ezpm.util6.CommonUtils2;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.MessageListStart;
import hik.business.os.convergence.app.PhoneScreen;
import hik.business.os.convergence.feature.pridatia.MessageListActivity;
import hik.business.os.convergence.feature.pridatia.model.FilterViewModel;
import hik.business.os.convergence.model.repository.RepositoryManager;

/** The event centre's time filter: the time tab opens it; "today" then OK makes today the cached filter and closes the panel. */
@RunWith(RobolectricTestRunner.class)
public class TimeFilterFragmentTest {

    @Test
    public void todayThenOkBecomesTheFilter() throws Exception {
        MessageListActivity list = MessageListStart.open();

        list.findViewById(R.id.time_filter_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getFilterView().getCurrentFragment() instanceof TimeFilterFragment);
        TimeFilterFragment panel = (TimeFilterFragment) list.getFilterView().getCurrentFragment();
        RecyclerView rows = panel.timeListRecyclerView.getRecyclerView();
        // A layout pass is needed so row 0 has a view holder to click.
        PhoneScreen.layOut(rows);

        // Row 0 is the today preset, as the TODAY assertion below confirms.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The row tap is followed by OK, and the assertions read the state after both.
        panel.okButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(FilterViewModel.FILTER_TIME_TYPE.TODAY,
                RepositoryManager.getInstance().getCacheFilterViewModelInfo().getTimeType());
        assertEquals(View.GONE, list.findViewById(R.id.filter_content_linearLayout).getVisibility());

        // a preset chosen after a custom end ends today on later pages
        FilterViewModel filter = new FilterViewModel();
        Calendar pastEnd = Calendar.getInstance();
        // Moves the end ten days before now, so the model holds a custom end that lies in the
        // past.
        pastEnd.add(Calendar.DAY_OF_MONTH, -10);
        filter.setEndTime(pastEnd);
        // The preset is set after that custom end, which is the order under test.
        filter.setTimeType(FilterViewModel.FILTER_TIME_TYPE.LAST_THIRTY_DAYS);
        // getStartTime is called and its result dropped, so the end check covers the state after a
        // start-time read.
        filter.getStartTime();

        // For page 2 the expected end is CommonUtils2's end of the current day, not the custom end
        // ten days back.
        assertEquals(CommonUtils2.getEndOfDay(System.currentTimeMillis()).getTimeInMillis(),
                filter.getEndTime(2).getTimeInMillis());
    }
}
