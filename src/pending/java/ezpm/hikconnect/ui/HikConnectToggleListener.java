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
     * non-empty input and the new agreed value.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        OpenHikConnectFragment fragment = this.fragment;
        fragment.agreed = !fragment.agreed;
        this.fragment.agreeView.setSelected(this.fragment.agreed);
        this.fragment.confirmButton.setEnabled(!TextUtils.isEmpty(this.fragment.inputEdit.getText().toString()) && this.fragment.agreed);
    }
}
