/*
 * Drives DeviceConfigActivity under Robolectric from the found-device prompt into
 * OpenHikConnectFragment, then presses the page's open button to check the dialog that follows.
 * The single test runs its steps in order. After each UI action it idles the main looper, so that
 * posted fragment transactions and dialogs are in place before anything is looked up.
 */
package hik.business.os.convergence.feature.device.config.ui.hikconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.DeviceConfigStart;
import hik.business.os.convergence.component.widget.dialog.CommonDialog;
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity;

/** The "open Hik-Connect" page: DeviceConfigActivity's "device has not opened Hik-Connect" prompt, confirmed, pushes it with the verify code prefilled; opening with no stored device password asks for the device's password. */
@RunWith(RobolectricTestRunner.class)
public class OpenHikConnectFragmentTest {

    @Test
    public void thePromptOpensThePageAndOpeningAsksForTheDevicePassword() throws Exception {
        // The verify-code string passed to device() is the value the page's password field is
        // later expected to hold. The false and 0 arguments to open are passed as they stand.
        DeviceConfigActivity page = DeviceConfigStart.open(DeviceConfigStart.device("Kq7Zt2Wm"), false, 0);

        // A null found-device is enough to raise the prompt. clickInShownDialog needs that dialog
        // to be showing, which is why the looper is idled first.
        page.onSadpDeviceFound(null);
        shadowOf(Looper.getMainLooper()).idle();
        DeviceConfigStart.clickInShownDialog(page, page.getString(R.string.kOSCVGGotoOpen));
        Fragment open = page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container);
        assertTrue(open instanceof OpenHikConnectFragment);
        View root = open.requireView();
        assertEquals(page.getString(R.string.kOSCVGOpenHikConnect),
                ((TextView) root.findViewById(R.id.title_bar).findViewById(R.id.hi_portal_title_text)).getText().toString());
        assertEquals("Kq7Zt2Wm", ((EditText) root.findViewById(R.id.input_device_password)).getText().toString());

        // The title bar and the button are included layouts, so the clickable view is reached
        // through the inner id R.id.button.
        root.findViewById(R.id.open_connect_button).findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cast to CommonDialog is needed to read contentView. Only the dialog's text is
        // checked, not its buttons.
        CommonDialog asked = (CommonDialog) DeviceConfigStart.shownDialog(page);
        assertEquals(page.getString(R.string.kOSCVGEnterDevicePwd), asked.contentView.getText().toString());
    }
}
