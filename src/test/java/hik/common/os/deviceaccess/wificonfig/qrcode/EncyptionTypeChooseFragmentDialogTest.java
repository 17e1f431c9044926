package hik.common.os.deviceaccess.wificonfig.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter;

/** The encryption-type chooser of the Wi-Fi QR code page (opened by DeviceAccessRouter.startQrCodeConfig), opened by the page's encryption row: choosing "none" closes it and the page empties and locks the password field. */
@RunWith(RobolectricTestRunner.class)
public class EncyptionTypeChooseFragmentDialogTest {

    @Test
    public void choosingNoEncryptionLocksThePassword() throws Exception {
        SavedLogin.logInAtStart();
        FragmentActivity smartSetUp = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeviceAccessRouter.INSTANCE.startQrCodeConfig(smartSetUp, new Bundle(), null, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(smartSetUp).getNextStartedActivity();
        WiFiQRGenerateActivity page = Robolectric.buildActivity(WiFiQRGenerateActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText password = page.findViewById(R.id.wifi_password_edittext);
        password.setText("secret");

        page.findViewById(R.id.encryption_type_tablerow).performClick();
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
