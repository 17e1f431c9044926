/*
 * Opens the Wi-Fi QR code page through WifiQrCodeStart.open, types a password, and taps the
 * encryption row to bring up the chooser, found by its tag "select encryption type". Choosing the
 * "none" entry must remove the chooser and leave the page's password field empty and disabled.
 */
package hik.common.os.deviceaccess.wificonfig.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.WifiQrCodeStart;
import hik.common.os.deviceaccess.R;

/** The encryption-type chooser of the Wi-Fi QR code page (opened by DeviceAccessRouter.startQrCodeConfig), opened by the page's encryption row: choosing "none" closes it and the page empties and locks the password field. */
@RunWith(RobolectricTestRunner.class)
public class EncyptionTypeChooseFragmentDialogTest {

    @Test
    public void choosingNoEncryptionLocksThePassword() throws Exception {
        WiFiQRGenerateActivity page = WifiQrCodeStart.open();
        EditText password = page.findViewById(R.id.wifi_password_edittext);
        // A non-empty password goes in first, so the empty text afterwards shows that the choice
        // cleared it.
        password.setText("secret");

        page.findViewById(R.id.encryption_type_tablerow).performClick();
        // Idling lets the chooser's fragment transaction commit so the tag lookup can find it.
        shadowOf(Looper.getMainLooper()).idle();
        EncyptionTypeChooseFragmentDialog chooser = (EncyptionTypeChooseFragmentDialog)
                page.getSupportFragmentManager().findFragmentByTag("select encryption type");
        assertNotNull(chooser);
        chooser.getView().findViewById(R.id.encryption_type_none_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(page.getSupportFragmentManager().findFragmentByTag("select encryption type"));
        assertEquals("", password.getText().toString());
        assertFalse(password.isEnabled());
    }
}
