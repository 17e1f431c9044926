/*
 * Opens the servicer page with "has_binded" true and a "dpp_account" name, as the bound case of
 * the confirm entry does. The title must be the DPP string and the account name must appear
 * unchanged. The bound tip must be visible while the bind button is gone. The displayed name comes
 * from "dpp_account", and the visibility pair depends on "has_binded" being true.
 */
package hik.business.os.convergence.feature.me.servicer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.component.widget.SimpleTitleBar;

/** The servicer page, opened with the main page's confirm entry's intent for a bound DPP account, shows that account as bound. */
@RunWith(RobolectricTestRunner.class)
public class ServicerActivityTest {

    @Test
    public void aBoundDppAccountIsShownWithoutTheBindButton() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // IHPCEntry.openHpcConfirm(activity, true, file) -> AppContext.startServicerActivity(context, true, null, file)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServicerActivity.class)
                .putExtra("has_binded", true).putExtra("dpp_account", "dpp-account-1");

        ServicerActivity servicer = Robolectric.buildActivity(ServicerActivity.class, intent).setup().get();

        assertEquals(servicer.getString(R.string.kOSCVGDPP),
                ((SimpleTitleBar) servicer.findViewById(R.id.title_bar)).getTitle().toString());
        assertEquals("dpp-account-1", ((TextView) servicer.findViewById(R.id.servicer_name)).getText().toString());
        // Both visibilities are checked, so a page showing the tip and the bind button together
        // fails.
        assertEquals(View.VISIBLE, servicer.findViewById(R.id.dpp_binded_tip).getVisibility());
        assertEquals(View.GONE, servicer.findViewById(R.id.bind_dpp).getVisibility());
    }
}
