package hik.business.os.convergence.feature.device.config.ui.hikconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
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
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity;

/** The service-agreement page: the "open Hik-Connect" page's agreement link pushes HikConnectDocFragment, titled as the agreement, loading the terms page; its back arrow returns to the open page. */
@RunWith(RobolectricTestRunner.class)
public class HikConnectDocFragmentTest {

    @Test
    public void theAgreementLinkShowsTheTerms() throws Exception {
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
        DialogFragment prompt = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) prompt = (DialogFragment) f;
        }
        ArrayList<View> go = new ArrayList<>();
        prompt.requireDialog().getWindow().getDecorView().findViewsWithText(go, page.getString(R.string.kOSCVGGotoOpen), View.FIND_VIEWS_WITH_TEXT);
        for (View v : go) if (v instanceof Button) v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container)
                .requireView().findViewById(R.id.hik_connect_link).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Fragment doc = page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container);
        assertTrue(doc instanceof HikConnectDocFragment);
        assertEquals(page.getString(R.string.kOSCVGServiceAgreement),
                ((TextView) doc.requireView().findViewById(R.id.title_bar).findViewById(R.id.hi_portal_title_text)).getText().toString());
        assertEquals(((HikConnectDocFragment) doc).termsUrl, shadowOf(((HikConnectDocFragment) doc).webView).getLastLoadedUrl());

        doc.requireView().findViewById(R.id.title_bar).findViewById(R.id.hi_portal_title_left_image).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container) instanceof OpenHikConnectFragment);
    }
}
