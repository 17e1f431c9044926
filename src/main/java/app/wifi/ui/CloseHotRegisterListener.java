/*
 * Click handler that moves from the close-hotspot screen to platform registration, but only after
 * checking that the phone has left the device hotspot. When the current SSID still carries the
 * hotspot prefix, a prompt asks for the router Wi-Fi and the click stops. Otherwise
 * RegisterEzPlatformFragment is added with the static device model.
 */
package app.wifi.ui;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.device.config.ui.register.RegisterEzPlatformFragment;
import hik.business.os.convergence.feature.device.config.ui.wireless.CloseHotFragment;

import ezpm.dialog10.DialogBuilder;
import ezpm.util6.CommonUtils2;
import app.login2.TaggedCallback;

public final class CloseHotRegisterListener implements View.OnClickListener {
    public final CloseHotFragment fragment;

    public CloseHotRegisterListener(CloseHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        CloseHotFragment self = fragment;
        Context ctx = self.hostContext;
        // A null host context casts to null and skips the SSID check. A context that is not an
        // AppCompatActivity throws ClassCastException.
        AppCompatActivity activity = (AppCompatActivity) ctx;

        if (activity != null) {
            // Still connected to the device hotspot: ask the user to switch to the router Wi-Fi.
            String wifiName = CommonUtils2.getCurrentSsid(ctx);
            // The prefix match is case-sensitive, so "oblatix_1" does not bring up the prompt.
            if (wifiName.startsWith("OBLATIX_")) {
                DialogBuilder builder = new DialogBuilder();
                builder.title = self.getString(R.string.kOSCVGPleaseSwitchToRouterWiFi);
                builder.button = self.getString(R.string.kOSCVGOK);
                builder.cancelable = true;
                builder.positiveListener = new TaggedCallback(this, 5);
                builder.buildPrompt().show(activity.getSupportFragmentManager(), "");
                return;
            }
        }

        int resId = R.id.device_config_fragment_container;
        self.addChildFragment(resId, RegisterEzPlatformFragment.newInstance(CloseHotFragment.deviceModel),
                "RegisterEzPlatformFragment");
    }
}
