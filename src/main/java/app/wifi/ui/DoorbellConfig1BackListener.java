/*
 * Click handler that sends a back press to the activity of the first doorbell configuration step.
 */
package app.wifi.ui;

import android.view.View;

import androidx.activity.ComponentActivity;

import hik.business.os.convergence.feature.device.config.ui.wireless.DoorbellConfig1Fragment;

import java.util.Objects;

public final class DoorbellConfig1BackListener implements View.OnClickListener {
    public final DoorbellConfig1Fragment fragment;

    public DoorbellConfig1BackListener(DoorbellConfig1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ComponentActivity activity = fragment.getActivity();
        // A detached fragment yields null here, and requireNonNull then throws
        // NullPointerException instead of ignoring the click.
        Objects.requireNonNull(activity);
        activity.onBackPressed();
    }
}
