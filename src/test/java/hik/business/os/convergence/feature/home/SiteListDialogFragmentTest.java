/*
 * Starts a scripted cloud server and answers the installer-info and site-search paths with fixed
 * JSON. It opens ManualAddDeviceActivity and clicks the site choice to bring up the
 * SiteListDialogFragment. Since the rows arrive later, the test polls the adapter between main
 * looper idles until they appear. It reads each row's name by scrolling to it and laying the list
 * out. Finally it reloads through the presenter with a third site, to check the list is replaced
 * rather than added to.
 */
package hik.business.os.convergence.feature.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cloudserver.CloudServerStandIn;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.CloudServerStart;
import hik.business.os.convergence.app.ManualAddStart;
import hik.business.os.convergence.app.PhoneScreen;
import hik.business.os.convergence.databinding.AddDeviceByHikconnectFragmentBinding;
import hik.business.os.convergence.feature.device.add.manual.ManualAddDeviceActivity;

/** The site picker, opened from the site chooser of the manual add outside a site by a user who manages sites: it lists the sites of the site search answer. */
@RunWith(RobolectricTestRunner.class)
public class SiteListDialogFragmentTest {

    @Test
    public void listsTheSitesOfTheSearchAnswer() throws Exception {
        // try-with-resources closes the server when the test ends, even when an assertion fails.
        try (CloudServerStandIn server = CloudServerStart.pointTheAppAtIt()) {
            // the main screen's installer load: a user with the site-management permission ("0")
            server.answer("/hpp/user/company/manager/v1/InstallerInfo", "{\"errorCode\":\"0\",\"data\":{\"installerId\":\"installer-1\","
                    + "\"email\":\"installer@example.com\",\"firstName\":\"Ann\",\"lastName\":\"Lee\",\"userType\":\"1\",\"country\":\"7\","
                    + "\"companyId\":\"company-1\",\"userPrivacyAgreement\":true,\"permissions\":[\"0\"]}}");
            // The first search answer has two rows on a single page.
            server.answer("/hpp/site/v6/search", "{\"errorCode\":\"0\",\"data\":{\"page\":1,\"pageSize\":20,\"total\":2,\"totalPage\":1,\"rows\":["
                    + "{\"id\":\"site-1\",\"siteName\":\"Shop\",\"createTime\":1700000000000},"
                    + "{\"id\":\"site-2\",\"siteName\":\"Warehouse\",\"createTime\":1700000001000}]}}");
            // The launch intent comes from ManualAddStart.addEntry with both arguments null, and
            // setup() carries the page to resumed.
            ManualAddDeviceActivity page = Robolectric.buildActivity(ManualAddDeviceActivity.class,
                    ManualAddStart.addEntry(null, null)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            ((AddDeviceByHikconnectFragmentBinding) page.currentFragment.getBinding()).siteChoice.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The picker is found by its tag, so a click that showed nothing leaves it null.
            SiteListDialogFragment picker = (SiteListDialogFragment) page.getSupportFragmentManager().findFragmentByTag("SiteListDialogFragment");
            // Waits up to 100 times 50 ms, about 5 seconds, idling after each sleep so answers
            // posted to the main looper are delivered. It stops as soon as the adapter has items.
            for (int i = 0; i < 100 && picker.siteAdapter.getItemCount() == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // the rows (below the list's refresh header) as the user scrolls to each
            RecyclerView rows = picker.siteRecyclerView;
            StringBuilder shown = new StringBuilder();
            // Rows start at position 1 because position 0 is the refresh header. With two sites,
            // positions 1 and 2 are read.
            for (int i = 1; i <= picker.siteAdapter.getItemCount(); i++) {
                // Only rows near the visible area have view holders, so each row is scrolled to
                // and laid out before findViewHolderForAdapterPosition, which would otherwise
                // return null.
                rows.scrollToPosition(i);
                PhoneScreen.layOut(rows);
                shown.append(((TextView) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.nameTv)).getText()).append(';');
            }
            assertEquals("Shop;Warehouse;", shown.toString());

            // a refresh that finds a third site leaves the paging list with the three sites, not five
            server.answer("/hpp/site/v6/search", "{\"errorCode\":\"0\",\"data\":{\"page\":1,\"pageSize\":20,\"total\":3,\"totalPage\":1,\"rows\":["
                    + "{\"id\":\"site-1\",\"siteName\":\"Shop\",\"createTime\":1700000000000},"
                    + "{\"id\":\"site-2\",\"siteName\":\"Warehouse\",\"createTime\":1700000001000},"
                    + "{\"id\":\"site-3\",\"siteName\":\"Garage\",\"createTime\":1700000002000}]}}");
            // Reloads through the presenter while the server now answers with three sites.
            picker.presenter.loadSites("", true, false);
            // Waits until the adapter shows three items. Five would mean the new page was appended
            // to the old one.
            CloudServerStart.waitFor(() -> picker.siteAdapter.getItemCount() == 3);
            // The presenter's own list must also hold three sites, not the two old ones plus the
            // three new.
            assertEquals(3, picker.presenter.getSiteList().size());
        }
    }
}
