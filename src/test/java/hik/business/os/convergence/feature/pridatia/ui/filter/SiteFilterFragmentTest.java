package hik.business.os.convergence.feature.pridatia.ui.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.pridatia.MessageListActivity;

/** The event centre's site filter: the site tab opens it and it asks for the sites; offline the request fails and, with no rows, the no-data view shows. */
@RunWith(RobolectricTestRunner.class)
public class SiteFilterFragmentTest {

    @Test
    public void offlineTheSiteListShowsNoData() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class);
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        list.findViewById(R.id.site_filter_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getFilterView().getCurrentFragment() instanceof SiteFilterFragment);
        SiteFilterFragment panel = (SiteFilterFragment) list.getFilterView().getCurrentFragment();
        for (int i = 0; i < 100 && panel.noDataLayout.getVisibility() != View.VISIBLE; i++) {
            SystemClock.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, panel.noDataLayout.getVisibility());
        assertEquals(0, panel.listAdapter.getData().size());
    }
}
