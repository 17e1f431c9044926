package hik.business.os.convergence.feature.device.config.ui.hikconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.component.widget.dialog.CommonDialog;
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity;

/** The "open Hik-Connect" page: DeviceConfigActivity's "device has not opened Hik-Connect" prompt, confirmed, pushes it with the verify code prefilled; opening with no stored device password asks for the device's password. */
@RunWith(RobolectricTestRunner.class)
public class OpenHikConnectFragmentTest {

    @Test
    public void thePromptOpensThePageAndOpeningAsksForTheDevicePassword() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        hik.business.os.ep2.activity.MainFlutterActivity home =
                Robolectric.buildActivity(hik.business.os.ep2.activity.MainFlutterActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(home).getNextStartedActivity() != null) { }
        AddDeviceModel model = new AddDeviceModel();
        model.setSerial("Q12345678");
        model.setStoreId("site-1");
        model.setVerifyCode("Kq7Zt2Wm");
        DeviceConfigActivity.start(home, false, model, 0, null, false);
        DeviceConfigActivity page = Robolectric.buildActivity(DeviceConfigActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        page.onSadpDeviceFound(null);
        shadowOf(Looper.getMainLooper()).idle();
        clickInShownDialog(page, page.getString(R.string.kOSCVGGotoOpen));
        Fragment open = page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container);
        assertTrue(open instanceof OpenHikConnectFragment);
        View root = open.requireView();
        assertEquals(page.getString(R.string.kOSCVGOpenHikConnect),
                ((TextView) root.findViewById(R.id.title_bar).findViewById(R.id.hi_portal_title_text)).getText().toString());
        assertEquals("Kq7Zt2Wm", ((EditText) root.findViewById(R.id.input_device_password)).getText().toString());

        root.findViewById(R.id.open_connect_button).findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CommonDialog asked = (CommonDialog) shownDialog(page);
        assertEquals(page.getString(R.string.kOSCVGEnterDevicePwd), asked.contentView.getText().toString());
    }

    private static DialogFragment shownDialog(DeviceConfigActivity page) {
        DialogFragment shown = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) shown = (DialogFragment) f;
        }
        return shown;
    }

    private static void clickInShownDialog(DeviceConfigActivity page, String text) {
        ArrayList<View> found = new ArrayList<>();
        shownDialog(page).requireDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (v instanceof Button) v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
