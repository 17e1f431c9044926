package hik.business.os.convergence.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.time.Duration;
import java.util.ArrayList;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity;
import hik.business.os.convergence.feature.device.config.ui.hikconnect.OpenHikConnectFragment;
import hik.business.os.ep2.activity.MainFlutterActivity;

/**
 * The device-config tests' common start: logged in at the launcher, the main screen open, and
 * DeviceConfigActivity started from it for a device as the add flow hands it over; the phone on
 * Wi-Fi; then the steps that several tests take inside it (a grid row's Wi-Fi step 1, the automatic
 * step 2, the "open Hik-Connect" page) and the page's shown prompt.
 */
public final class DeviceConfigStart {

    private DeviceConfigStart() {
    }

    /** The device that the add flow hands over: serial Q12345678 in site-1, with the verify code (or none). */
    public static AddDeviceModel device(String verifyCode) {
        AddDeviceModel model = new AddDeviceModel();
        model.setSerial("Q12345678");
        model.setStoreId("site-1");
        if (verifyCode != null) model.setVerifyCode(verifyCode);
        return model;
    }

    /** DeviceConfigActivity as the main screen starts it for the device (DeviceConfigActivity.start's own arguments), set up and idle. */
    public static DeviceConfigActivity open(AddDeviceModel model, boolean afterAddFailed, int requestCode) throws Exception {
        return open(model, afterAddFailed, requestCode, false);
    }

    /** The same, with DeviceConfigActivity.start's isShowTips (true as the scan add's network config passes it). */
    public static DeviceConfigActivity open(AddDeviceModel model, boolean afterAddFailed, int requestCode, boolean showTips) throws Exception {
        MainFlutterActivity home = SavedLogin.mainScreen();
        DeviceConfigActivity.start(home, afterAddFailed, model, requestCode, null, showTips);
        DeviceConfigActivity page = Robolectric.buildActivity(DeviceConfigActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return page;
    }

    /** Puts the phone on a connected Wi-Fi network; returns its ConnectivityManager. */
    public static ConnectivityManager onWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        return cm;
    }

    /** The Wi-Fi step 1 that the network-config grid's row opens through its guide's button. */
    public static Fragment wifiStep1(DeviceConfigActivity page, int row) {
        page.deviceTypeAdapter.clickListener.invoke(row);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container).requireView()
                .findViewById(R.id.wireless_open_hot_button).findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container);
    }

    /** The automatic step 2 that the row's Wi-Fi step 1 "next" opens for the router home-wifi / secret-1. */
    public static Fragment autoStep2(DeviceConfigActivity page, int row) {
        View step1 = wifiStep1(page, row).requireView();
        ((EditText) step1.findViewById(R.id.network_name)).setText("home-wifi");
        ((EditText) step1.findViewById(R.id.network_password)).setText("secret-1");
        step1.findViewById(R.id.network_config_btn).findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container);
    }

    /** The "open Hik-Connect" page that the "device has not opened Hik-Connect" prompt's "go to open" pushes. */
    public static OpenHikConnectFragment openHikConnect(DeviceConfigActivity page) {
        page.onSadpDeviceFound(null);
        shadowOf(Looper.getMainLooper()).idle();
        clickInShownDialog(page, page.getString(R.string.kOSCVGGotoOpen));
        return (OpenHikConnectFragment) page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container);
    }

    /** The dialog that the page shows. */
    public static DialogFragment shownDialog(DeviceConfigActivity page) {
        DialogFragment shown = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) shown = (DialogFragment) f;
        }
        return shown;
    }

    /** Clicks the button that reads text in the dialog that the page shows. */
    public static void clickInShownDialog(DeviceConfigActivity page, String text) {
        ArrayList<View> found = new ArrayList<>();
        shownDialog(page).requireDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (v instanceof Button) v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
