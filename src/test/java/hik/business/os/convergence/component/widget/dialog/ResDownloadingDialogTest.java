package hik.business.os.convergence.component.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.account.login.DemoActivity;
import hik.common.hi.framework.manager.HiMenuManager;

/** The on-site config menu entry shows the web resource download dialog; offline it turns to "download failed". */
@RunWith(RobolectricTestRunner.class)
public class ResDownloadingDialogTest {

    @Test
    public void theOnSiteConfigEntryShowsTheDownloadThenItsFailure() throws Exception {
        // The host must be a FragmentActivity; an account screen needs no login.
        DemoActivity host = Robolectric.buildActivity(DemoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DemoActivity.class)).setup().get();

        assertTrue(HiMenuManager.getInstance().startMenuActivity(host, "ON_SITE_CONFIG"));
        shadowOf(Looper.getMainLooper()).idle();
        ResDownloadingDialog dialog = (ResDownloadingDialog)
                host.getSupportFragmentManager().findFragmentByTag("ResDownloadingDialog");
        assertTrue(dialog.isAdded());

        View error = dialog.getDialog().findViewById(R.id.error_iv);
        TextView tips = dialog.getDialog().findViewById(R.id.wait_tips);
        String failed = host.getString(R.string.kOSCVGDownloadFailed);
        // the download's failure state arrives later: wait for the text that it sets
        for (int i = 0; i < 200 && !failed.contentEquals(tips.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(failed, tips.getText().toString());
    }
}
