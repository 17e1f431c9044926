package hik.business.os.convergence.feature.device.add.manual;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ezpm.service.ServiceLocator;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.entry.IHPCEntry;

/** The manual add page, as the main page's add entry opens it for P2P only in a site: one tab, its title on the bar. */
@RunWith(RobolectricTestRunner.class)
public class ManualAddDeviceActivityTest {

    @Test
    public void p2pOnlyShowsOneTabAsTheTitle() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        hik.business.os.ep2.activity.MainFlutterActivity home =
                Robolectric.buildActivity(hik.business.os.ep2.activity.MainFlutterActivity.class, main).setup().get();
        // what the main screen opened on its own (e.g. an agreement page) is not the job's
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(home).getNextStartedActivity() != null) { }
        Map<String, Object> args = new HashMap<>();
        args.put("siteId", "site-1");
        args.put("onlyP2P", true);
        args.put("deviceSerial", "Q12345678");
        ((IHPCEntry) ServiceLocator.getService(IHPCEntry.class)).openHpcSelect(home, args);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ManualAddDeviceActivity.class.getName(), intent.getComponent().getClassName());

        ManualAddDeviceActivity page = Robolectric.buildActivity(ManualAddDeviceActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, page.tabLayout.getVisibility());
        assertEquals(page.getString(R.string.kOSCVGHikConnectP2P),
                ((TextView) page.findViewById(R.id.title).findViewById(R.id.hi_portal_title_text)).getText().toString());
    }
}
