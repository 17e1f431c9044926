package hik.common.os.axalarmmodule.config.extdev.keypad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.model.DeviceId;
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo;
import hik.common.os.commonwidget.fragment.PromptDialog;
import kotlinx.serialization.json.Json;
import hik.common.os.alarm.usecase.dto.otap.LinkageParamDto;

/** A keypad's settings, opened as the keypad's status page opens them (no from-code): the delete button is offered and asks for confirmation before removing the keypad. */
@RunWith(RobolectricTestRunner.class)
public class KeypadConfigActivityTest {

    @Test
    public void deleteAsksFirst() throws Exception {
        SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ExtDeviceInfo keypad = new ExtDeviceInfo();
        keypad.setSerialNumber("K100");
        // ExtDeviceStatusActivity (KeyPad): KeypadConfigActivity.startActivity(this, deviceId, info)
        KeypadConfigActivity.Companion.startActivity(host, new DeviceId("Q12345678", "Q12345678"), keypad, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals("K100", intent.getStringExtra("intent_sub_device_serial"));

        KeypadConfigActivity page = Robolectric.buildActivity(KeypadConfigActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_del).getVisibility());
        page.findViewById(R.id.btn_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        PromptDialog dialog = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof PromptDialog) dialog = (PromptDialog) f;
        }
        assertNotNull(dialog);

        // A stored time above the picker's maximum (2 h against a 1 h cap) still opens the picker
        page.showTimeSelectDialog(3600, 0, 7200, 1, R.string.ax_alarm_add_device);
        shadowOf(Looper.getMainLooper()).idle();

        // the LED linkage settings as the device sends them, and as setSingleKeypad/MC/PIRLinkageParam send them back
        String sent = Json.Default.encodeToString(LinkageParamDto.Companion.serializer(),
                Json.Default.decodeFromString(LinkageParamDto.Companion.serializer(),
                        "{\"LEDPromptEnabled\":true,\"LEDPromptParam\":{\"backlightEnabled\":true},\"LEDEnabled\":true}"));
        assertTrue(sent, sent.contains("\"LEDPromptEnabled\":true")
                && sent.contains("\"LEDPromptParam\":{\"backlightEnabled\":true}")
                && sent.contains("\"LEDEnabled\":true"));
    }
}
