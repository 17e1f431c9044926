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

@RunWith(RobolectricTestRunner.class)
public class BannerDialogTest {

    @Test
    public void aShowingBannerClosesWhenTheScreenIsRecreated() throws Exception {
        SavedLogin.logInAtStart();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        new HCBannerDialog.Builder().setCloseVisible(true).build().show(host.get().getSupportFragmentManager(), "hc");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(host.get().getSupportFragmentManager().findFragmentByTag("hc"));

        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(host.get().getSupportFragmentManager().findFragmentByTag("hc"));
    }
}
