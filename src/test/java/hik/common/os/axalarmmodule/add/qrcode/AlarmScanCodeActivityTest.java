package hik.common.os.axalarmmodule.add.qrcode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.add.manual.ManualAddDeviceActivity;
import hik.common.os.axalarmmodule.common.model.DeviceId;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.add.AddDeviceDialogFragment;

/** Scanning a sub-device's code, opened as the add-device sheet's scan entry opens it (wizard, mode 2): a code that carries a serial but no model opens manual add with the serial filled in. */
@RunWith(RobolectricTestRunner.class)
public class AlarmScanCodeActivityTest {

    @Test
    public void aSerialWithoutModelOpensManualAdd() throws Exception {
        SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceId deviceId = new DeviceId("Q12345678", "Q12345678");
        // ExtDeviceSelectAddDialogFragment, tv_scan_add_wifi: AlarmScanCodeActivity.enter(it, fromCode, deviceId = deviceId)
        AlarmScanCodeActivity.Companion.enter(host, 2, -1, false, deviceId);
        Intent intent = shadowOf(host).getNextStartedActivity();

        AlarmScanCodeActivity page = Robolectric.buildActivity(AlarmScanCodeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the parsed code (QrCodeCaptureActivity.handleResult) reaches handleQrCode(model, serial)
        page.handleQrCode("", "S7654321");

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ManualAddDeviceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("S7654321", next.getStringExtra("intent_sub_device_serial"));
        assertEquals(2, next.getIntExtra("INTENT_FROM_CODE", 0));
        assertEquals(deviceId, next.getParcelableExtra("INTENT_DEVICE_ID"));

        // ManualAddDeviceActivity.showAddDeviceDialog for that code: model "" has no model info; then the countdown starts
        FragmentActivity sheetHost = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AddDeviceDialogFragment add = AddDeviceDialogFragment.Companion.newInstance("", "S7654321", 2, -1, null, false, deviceId, true);
        add.show(sheetHost.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        add.showTimeCountDown(30);
        assertEquals("", ((TextView) add.requireView().findViewById(R.id.tv_add_tip)).getText().toString());
    }
}
