/*
 * Calls the HpcFlutterChannel handler directly from Java with an "hmInspection" call, idles the
 * main looper so the dialog fragment is committed, then reads CommonDialog2's fields and taps its
 * left button. The final check reads the account preferences, so the click's write must be done
 * once the second idle returns.
 */
package hik.business.os.convergence.component.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.callback6.AccountPrefs;
import ezpm.channel.HpcFlutterChannel;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.ChannelAnswer;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.ep2.activity.MainFlutterActivity;
import io.flutter.plugin.common.MethodCall;

/** Dart's "hmInspection" on the main page shows the inspection tip (CommonDialog2: heading "Inspection", the tip as its text); its OK stores that the tip was seen. */
@RunWith(RobolectricTestRunner.class)
public class CommonDialog2Test {

    @Test
    public void theInspectionTipShowsAndItsOkIsRemembered() throws Exception {
        MainFlutterActivity home = SavedLogin.mainScreen();

        Map<String, String> device = new HashMap<>();
        device.put("deviceSerial", "Q12345678");
        device.put("deviceName", "Door");
        // The argument map's key repeats the method name; its value is a one-item list of device
        // maps holding serial and name.
        Map<String, Object> args = Collections.singletonMap("hmInspection", Collections.singletonList(device));
        // The ChannelAnswer receives the call's result, which this test never reads.
        HpcFlutterChannel.INSTANCE.onMethodCall(new MethodCall("hmInspection", args), new ChannelAnswer());
        shadowOf(Looper.getMainLooper()).idle();

        // If no CommonDialog2 was added, tip stays null and the title assertion throws.
        CommonDialog2 tip = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonDialog2) tip = (CommonDialog2) f;
        }
        assertEquals(home.getString(R.string.kOSCVGInspection), tip.titleTextView.getText().toString());
        assertEquals(home.getString(R.string.kOSCVGInspectionTip), tip.contentTextView.getText().toString());
        // The OK action is the left button, not a separate confirm view.
        TextView ok = tip.leftButton;
        assertEquals(home.getString(R.string.kOSCVGOK), ok.getText().toString());
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The default false means this passes only if the OK click stored true under
        // "inspection_tips".
        assertTrue(AccountPrefs.getInstance().getPrefs().getBoolean("inspection_tips", false));
    }
}
