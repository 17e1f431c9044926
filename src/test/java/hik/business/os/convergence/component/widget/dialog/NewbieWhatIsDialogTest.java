/*
 * Invokes "alert_what_is_site" on the engine's ep2_public_method_channel as Dart would, idles the
 * main looper to commit the dialog fragment, and checks that its Dialog is showing. The close icon
 * is then clicked inside the fragment's view, and another idle lets the removal commit before
 * isAdded is checked.
 */
package hik.business.os.convergence.component.widget.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.ep2.activity.MainFlutterActivity;
import io.flutter.plugin.common.MethodChannel;

/** "What is a site": the Dart home's "alert_what_is_site" on ep2_public_method_channel shows it over the main screen; its close icon closes it. */
@RunWith(RobolectricTestRunner.class)
public class NewbieWhatIsDialogTest {

    @Test
    public void theHomeShowsItAndCloseClosesIt() throws Exception {
        MainFlutterActivity home = SavedLogin.mainScreen();

        // No result callback is passed, so any reply is ignored.
        new MethodChannel(home.getFlutterEngine().getDartExecutor(), "ep2_public_method_channel")
                .invokeMethod("alert_what_is_site", null);
        shadowOf(Looper.getMainLooper()).idle();

        NewbieWhatIsDialog dialog = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewbieWhatIsDialog) {
                dialog = (NewbieWhatIsDialog) f;
            }
        }
        assertNotNull(dialog);
        // Checks both that the fragment was added and that its Dialog is actually on screen.
        assertTrue(dialog.requireDialog().isShowing());

        // requireView throws if the fragment has no view, so this also asserts the dialog inflated
        // its layout.
        dialog.requireView().findViewById(R.id.tip_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }
}
