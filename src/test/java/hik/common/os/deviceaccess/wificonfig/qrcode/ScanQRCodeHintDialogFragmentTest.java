package hik.common.os.deviceaccess.wificonfig.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.WifiQrCodeStart;
import hik.common.os.deviceaccess.R;

/** The "scan this code" hint of the Wi-Fi QR code page (DeviceAccessRouter.startQrCodeConfig, mode 0): once a network and password are typed and the code is generated, the page shows the code under the hint; "I know" closes the hint. */
@RunWith(RobolectricTestRunner.class)
public class ScanQRCodeHintDialogFragmentTest {

    @Test
    public void aGeneratedCodeComesWithTheScanHint() throws Exception {
        WiFiQRGenerateActivity page = WifiQrCodeStart.open();

        ((EditText) page.findViewById(R.id.wifi_name_edittext)).setText("HomeNet");
        ((EditText) page.findViewById(R.id.wifi_password_edittext)).setText("secret12");
        page.findViewById(R.id.wifi_generate_textview).performClick();
        Fragment hint = null;
        for (int i = 0; i < 100 && hint == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            hint = page.getSupportFragmentManager().findFragmentByTag("scan hint");
        }

        assertNotNull(hint);
        assertEquals(View.VISIBLE, page.findViewById(R.id.qr_image_layout).getVisibility());
        hint.getView().findViewById(R.id.i_know_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(page.getSupportFragmentManager().findFragmentByTag("scan hint"));
    }
}
