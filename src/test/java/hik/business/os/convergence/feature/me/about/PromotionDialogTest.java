/*
 * Sets up the About screen after a saved-session login, taps its icon and finds the dialog
 * fragment by its "PromotionDialog" tag. It then checks the tip text and that the close button
 * removes the fragment. The main looper is drained after each click because fragment transactions
 * and dialog display are posted rather than run at once.
 */
package hik.business.os.convergence.feature.me.about;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;

import static org.robolectric.Shadows.shadowOf;

/** The promotion dialog, opened by a tap on the About screen's app icon, shows the usage-data tip and closes. */
@RunWith(RobolectricTestRunner.class)
public class PromotionDialogTest {

    @Test
    public void theAppIconShowsThePromotionAndCloseDismissesIt() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        Application application = RuntimeEnvironment.getApplication();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                new Intent(application, AboutActivity.class)).setup().get();

        about.findViewById(R.id.icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        PromotionDialog dialog = (PromotionDialog) about.getSupportFragmentManager().findFragmentByTag("PromotionDialog");
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
        String tip = ((TextView) dialog.requireView().findViewById(R.id.tip)).getText().toString();
        // contains rather than equals: the tip only has to include the resource string, so the
        // text around it may change.
        assertTrue(tip, tip.contains(about.getString(R.string.kOSCVGAnonymous)));

        dialog.requireView().findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A null lookup shows the fragment was removed from the manager, not merely hidden.
        assertNull(about.getSupportFragmentManager().findFragmentByTag("PromotionDialog"));
    }
}
