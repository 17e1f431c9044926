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

/** The event centre's site filter: the site tab opens it and it asks for the sites; offline the request fails and, with no rows, the no-data view shows. */
@RunWith(RobolectricTestRunner.class)
public class SiteFilterFragmentTest {

    @Test
    public void offlineTheSiteListShowsNoData() throws Exception {
        MessageListActivity list = MessageListStart.open();

        list.findViewById(R.id.site_filter_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getFilterView().getCurrentFragment() instanceof SiteFilterFragment);
        SiteFilterFragment panel = (SiteFilterFragment) list.getFilterView().getCurrentFragment();
        MessageListStart.untilShown(panel.noDataLayout);
        assertEquals(View.VISIBLE, panel.noDataLayout.getVisibility());
        assertEquals(0, panel.listAdapter.getData().size());
    }
}
