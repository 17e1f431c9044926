/*
 * Shows four dialog fragments on a plain FragmentActivity and checks that each is added under its
 * tag. It then recreates the activity through the Robolectric controller and checks that none of
 * the tags is found in the new fragment manager. The saved login is set up before any dialog is
 * built.
 */
package hik.business.os.convergence.widget.dialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import hik.business.os.convergence.app.SavedLogin;

/** The HC, linkage, device-detect and migrate banners, showing when their screen is recreated (as on a rotation): the screen comes back and the banners, whose builders are gone, close. */
@RunWith(RobolectricTestRunner.class)
public class BannerDialogTest {

    @Test
    public void showingBannersCloseWhenTheScreenIsRecreated() throws Exception {
        SavedLogin.logInAtStart();
        // The controller is kept rather than the activity because recreate() replaces the
        // activity; each later host.get() returns the current instance.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        new HCBannerDialog.Builder().setCloseVisible(true).build().show(host.get().getSupportFragmentManager(), "hc");
        new LinkageBannerDialog.Builder().setCloseVisible(true).build().show(host.get().getSupportFragmentManager(), "linkage");
        new DeviceDetectResultDialog.Builder().build().show(host.get().getSupportFragmentManager(), "detect");
        new MigrateBannerDialog.Builder().create().show(host.get().getSupportFragmentManager(), "migrate");
        // show() commits its fragment transaction asynchronously, so the main looper must be idled
        // before findFragmentByTag can see the dialogs.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(host.get().getSupportFragmentManager().findFragmentByTag("hc"));
        assertNotNull(host.get().getSupportFragmentManager().findFragmentByTag("linkage"));
        assertNotNull(host.get().getSupportFragmentManager().findFragmentByTag("detect"));
        assertNotNull(host.get().getSupportFragmentManager().findFragmentByTag("migrate"));

        // recreate() runs the destroy and re-create lifecycle with saved state, which normally
        // restores added fragments under their old tags; the null checks below pass only if none
        // of these four is restored.
        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(host.get().getSupportFragmentManager().findFragmentByTag("hc"));
        assertNull(host.get().getSupportFragmentManager().findFragmentByTag("linkage"));
        assertNull(host.get().getSupportFragmentManager().findFragmentByTag("detect"));
        assertNull(host.get().getSupportFragmentManager().findFragmentByTag("migrate"));
    }
}
