/*
 * Checks that pressing the positive button of a DialogDismissListener built with type 15 sends a
 * main_switch_tab call over the native-to-Flutter channel of the main screen's engine. A handler
 * on that channel records the call's argument, and the main looper is idled before the argument is
 * compared.
 */
package app.callback8;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.ep2.activity.MainFlutterActivity;
import io.flutter.plugin.common.MethodChannel;

/** The ARC transfer prompt's OK (type 15), over the main screen: the main page is told to show its site tab. */
@RunWith(RobolectricTestRunner.class)
public class DialogDismissListenerTest {

    @Test
    public void theArcTransferPromptsOkSelectsTheSiteTab() throws Exception {
        MainFlutterActivity home = SavedLogin.mainScreen();
        AtomicReference<Object> tab = new AtomicReference<>();
        new MethodChannel(home.getFlutterEngine().getDartExecutor(), "hpc_method_channel_native_2_flutter")
                .setMethodCallHandler((call, result) -> {
                    // Only main_switch_tab calls are recorded. Calls with any other method are
                    // ignored and get no result.
                    if ("main_switch_tab".equals(call.method)) {
                        tab.set(call.arguments);
                    }
                });

        new DialogDismissListener(15).onClick(null, DialogInterface.BUTTON_POSITIVE);
        // Idling runs the work posted to the main looper, so the channel call reaches the handler
        // before tab is read. Without it, tab could still be null.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("sub_tab_site", tab.get());
    }
}
