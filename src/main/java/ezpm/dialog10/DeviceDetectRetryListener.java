/*
 * Retry-button handler for DeviceDetectResultDialog. It reads retryCallback from dialogInfo at
 * click time.
 */
package ezpm.dialog10;

import android.view.View;

import hik.business.os.convergence.component.widget.dialog.DeviceDetectResultDialog;

/**
 * 触发 retryCallback 后关 dialog。
 */
public final class DeviceDetectRetryListener implements View.OnClickListener {

    public final DeviceDetectResultDialog owner;

    public DeviceDetectRetryListener(DeviceDetectResultDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        DeviceDetectResultDialog dialog = this.owner;

        ClickCallback cb = dialog.dialogInfo.retryCallback;
        // The callback runs before the dismiss. Without a retryCallback, neither happens and the
        // dialog stays open.
        if (cb != null) {
            cb.onClick();
            dialog.dismiss();
        }
    }
}
