/*
 * Drives the log settings screen through Robolectric. A click on the switch opens a message box
 * fragment, and the test finds it among the activity's fragments. It checks the box's title and
 * its close button, then clicks that button. Last, it checks the settings layout's visibility, the
 * logging flag and the activity's result code. The main looper is idled after each click so that
 * work posted to the main thread runs before the next lookup or assertion.
 */
package hik.common.os.commonwidget.fragment.inner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.LogSettingStart;
import hik.common.os.commonwidget.R;
import hik.common.os.usersubmitlog.ui.LogSettingActivity;
import hik.common.os.usersubmitlog.xlog.UserSubmitLog;

/** The basic message box (PromptDialog DialogType.BASIC) as the log settings ask before turning logging off: its title, and its "Close" button runs the caller's action. */
@RunWith(RobolectricTestRunner.class)
public class MessageBoxInternalTest {

    @Test
    public void theConfirmButtonRunsTheCallersAction() throws Exception {
        LogSettingActivity settings = LogSettingStart.open();

        // LogSettingActivity.closeLogDialog: PromptDialog.Builder(this).showDialogWithType(BASIC, title, message, [Cancel, Close], ...)
        settings.findViewById(R.id.iosSwitch).performClick();
        // Runs queued main-thread work, including the transaction that shows the box; without it
        // the fragment manager may not hold the box yet, and the lookup below would find nothing.
        shadowOf(Looper.getMainLooper()).idle();
        MessageBoxInternal box = null;
        // Keeps the last matching fragment; if none is attached, box stays null and the
        // assertNotNull fails.
        for (Fragment f : settings.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageBoxInternal) box = (MessageBoxInternal) f;
        }
        assertNotNull(box);
        // The dialog's decor view holds the inflated layout, so the ids are looked up from there
        // rather than from the activity.
        View root = box.requireDialog().getWindow().getDecorView();
        assertEquals(settings.getString(R.string.osul_close_log_name), ((TextView) root.findViewById(R.id.titleTv)).getText().toString());
        Button left = root.findViewById(R.id.leftBtn);
        // The close text may sit on either side: the left button is used if it shows that text,
        // otherwise the right one, and the next assertion confirms the chosen button really
        // carries it.
        Button close = settings.getString(R.string.kOSCVGClose2).contentEquals(left.getText()) ? left : root.findViewById(R.id.rightBtn);
        assertEquals(settings.getString(R.string.kOSCVGClose2), close.getText().toString());

        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After the click the settings layout is hidden, logging is off in the shared
        // UserSubmitLog instance, and the activity has set RESULT_OK.
        assertEquals(View.GONE, settings.findViewById(R.id.log_setting_layout).getVisibility());
        assertFalse(UserSubmitLog.INSTANCE.isLogOpen());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
    }
}
