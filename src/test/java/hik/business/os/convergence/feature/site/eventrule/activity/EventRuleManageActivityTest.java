package hik.business.os.convergence.feature.site.eventrule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.callback6.AccountPrefs;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.EventRuleStart;

/**
 * A site's exception rules, as the universal router opens them ("/site/exception" with the site id):
 * closing the tip card hides it and remembers that for the account.
 */
@RunWith(RobolectricTestRunner.class)
public class EventRuleManageActivityTest {

    @Test
    public void closingTheTipCardHidesItForTheAccount() throws Exception {
        EventRuleManageActivity activity = EventRuleStart.rulesPage();
        assertEquals("site-1", activity.getSiteId$convergence());

        activity.findViewById(R.id.iv_right_icon).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.cl_event_rules).getVisibility());
        assertTrue(AccountPrefs.getInstance().getPrefs().getBoolean("site_exception", false));
    }
}
