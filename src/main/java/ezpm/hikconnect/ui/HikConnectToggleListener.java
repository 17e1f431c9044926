package ezpm.hikconnect.ui;

import android.text.TextUtils;
import android.view.View;

import hik.business.os.convergence.feature.device.config.ui.hikconnect.OpenHikConnectFragment;

public final class HikConnectToggleListener implements View.OnClickListener {
    public final OpenHikConnectFragment fragment;

    public HikConnectToggleListener(OpenHikConnectFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The flag is flipped before the button state is computed, so confirm is enabled only with
     * non-empty input and the new rememberSelected value.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        OpenHikConnectFragment fragment = this.fragment;
        fragment.rememberSelected = !fragment.rememberSelected;
        this.fragment.rememberSelectIcon.setSelected(this.fragment.rememberSelected);
        this.fragment.openConnectButton.setEnabled(!TextUtils.isEmpty(this.fragment.passwordInput.getText().toString()) && this.fragment.rememberSelected);
    }
}
