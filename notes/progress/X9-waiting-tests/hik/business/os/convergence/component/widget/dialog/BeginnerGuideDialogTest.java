package hik.business.os.convergence.component.widget.dialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ezpm.service.ServiceLocator;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.databinding.AddDeviceByHikconnectFragmentBinding;
import hik.business.os.convergence.entry.IHPCEntry;
import hik.business.os.convergence.feature.device.add.manual.ManualAddDeviceActivity;
import hik.business.os.convergence.feature.me.guide.GuideActivity;

/** During the beginner guide, a manual add that fails (offline) offers the guide's choice dialog instead of the error. */
@RunWith(RobolectricTestRunner.class)
public class BeginnerGuideDialogTest {

    @Test
    public void aFailedAddDuringTheGuideOffersTheGuideDialog() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        hik.business.os.ep2.activity.MainFlutterActivity home =
                Robolectric.buildActivity(hik.business.os.ep2.activity.MainFlutterActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(home).getNextStartedActivity() != null) { }
        IHPCEntry entry = (IHPCEntry) ServiceLocator.getService(IHPCEntry.class);
        // "noviceGuidance" -> the guide's entry screen; its start button begins the guide
        entry.openHpcSearch(home);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        guide.findViewById(R.id.start_guide).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(home).getNextStartedActivity() != null) { }

        Map<String, Object> args = new HashMap<>();
        args.put("siteId", "site-1");
        args.put("onlyP2P", true);
        entry.openHpcSelect(home, args);
        ManualAddDeviceActivity page = Robolectric.buildActivity(ManualAddDeviceActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AddDeviceByHikconnectFragmentBinding tab = (AddDeviceByHikconnectFragmentBinding) page.currentFragment.getBinding();
        tab.serialNo.getSubTitleEditText().setText("Q12345678");
        View add = tab.addDeviceButton.findViewById(R.id.button);
        (add != null ? add : tab.addDeviceButton).performClick();

        boolean shown = false;
        for (int i = 0; i < 200 && !shown; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                shown |= f instanceof BeginnerGuideDialog;
            }
        }
        assertTrue(shown);
    }
}
