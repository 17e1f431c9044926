/*
 * Sends "ePartnerUnBinding" through a MethodChannel on the engine's Dart executor, so the call
 * travels the binary messenger as one from Dart would. The reply arrives asynchronously in
 * ChannelAnswer. It is still null while the question is open, showing the handler waits on the
 * user. After confirm, await blocks until the reply comes, then the dialog is gone and the reply
 * is false.
 */
package hik.business.os.convergence.component.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.ChannelAnswer;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.ep2.activity.MainFlutterActivity;
import io.flutter.plugin.common.MethodChannel;

/** Dart's "ePartnerUnBinding" on the main page asks first in a CommonDialog; its confirm closes it and (offline) the unbinding answers false. */
@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {

    @Test
    public void theUnbindingIsAskedFirstAndItsConfirmAnswers() throws Exception {
        MainFlutterActivity home = SavedLogin.mainScreen();

        ChannelAnswer answer = new ChannelAnswer();
        // The call carries null arguments.
        new MethodChannel(home.getFlutterEngine().getDartExecutor(), "ep2_public_method_channel").invokeMethod(
                "ePartnerUnBinding", null, answer);
        shadowOf(Looper.getMainLooper()).idle();

        CommonDialog ask = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonDialog) ask = (CommonDialog) f;
        }
        assertNotNull(ask);
        assertEquals(home.getString(R.string.kOSCVGAuthCancelAuthorizationTitle), ask.titleView.getText().toString());
        assertEquals(home.getString(R.string.kOSCVGAuthCancelAuthorizationDetail), ask.contentView.getText().toString());
        // No reply yet: the handler answers only after a choice in the dialog.
        assertEquals(null, answer.get());

        ask.confirmButton.performClick();
        // await blocks until the channel reply arrives, so the checks below see the finished
        // state.
        answer.await();
        assertFalse(home.getSupportFragmentManager().getFragments().contains(ask));
        assertEquals(Boolean.FALSE, answer.get());
    }
}
