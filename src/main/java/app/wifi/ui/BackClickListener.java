/*
 * Click handler that sends a tap to the hosting activity's back handling, as if the system back
 * key were pressed.
 */
package app.wifi.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import hik.business.os.convergence.feature.device.config.ui.wireless.DoorbellConfig2Fragment;

public final class BackClickListener implements View.OnClickListener {
    public final DoorbellConfig2Fragment fragment;

    public BackClickListener(DoorbellConfig2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Fragment frag = this.fragment;
        // getActivity is null once the fragment is detached, so a late click is then ignored.
        if (frag.getActivity() != null) {
            frag.getActivity().onBackPressed();
        }
    }
}
