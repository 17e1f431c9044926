package ezpm.hikconnect.ui;

import android.view.View;

import hik.business.os.convergence.feature.device.config.ui.hikconnect.OpenHikConnectFragment;

/**
 * Any click on the bound view (the open button) submits the entered code; the clicked view is not
 * inspected.
 */
public final class HikConnectGuideClickListener implements View.OnClickListener {
    public final OpenHikConnectFragment fragment;

    public HikConnectGuideClickListener(OpenHikConnectFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.fragment.submitPassword();
    }
}
