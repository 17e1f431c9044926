package hik.business.os.convergence.feature.pridatia.ui.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.pridatia.MessageListActivity;
import hik.business.os.convergence.feature.pridatia.model.FilterViewModel;
import hik.business.os.convergence.model.repository.RepositoryManager;

/** The event centre's time filter: the time tab opens it; "today" then OK makes today the cached filter and closes the panel. */
@RunWith(RobolectricTestRunner.class)
public class TimeFilterFragmentTest {

    @Test
    public void todayThenOkBecomesTheFilter() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class);
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        list.findViewById(R.id.time_filter_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getFilterView().getCurrentFragment() instanceof TimeFilterFragment);
        TimeFilterFragment panel = (TimeFilterFragment) list.getFilterView().getCurrentFragment();
        RecyclerView rows = panel.timeListRecyclerView.getRecyclerView();
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        panel.okButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(FilterViewModel.FILTER_TIME_TYPE.TODAY,
                RepositoryManager.getInstance().getCacheFilterViewModelInfo().getTimeType());
        assertEquals(View.GONE, list.findViewById(R.id.filter_content_linearLayout).getVisibility());
    }
}
