/*
 * Action-button handler for DeviceDetectResultDialog. It reads actionCallback from the dialog's
 * dialogInfo at click time.
 */
package ezpm.dialog10;

import android.view.View;

import hik.business.os.convergence.component.widget.dialog.DeviceDetectResultDialog;

/**
 * 触发 actionCallback 后关 dialog。
 */
public final class DeviceDetectActionListener implements View.OnClickListener {

    public final DeviceDetectResultDialog owner;

    public DeviceDetectActionListener(DeviceDetectResultDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        DeviceDetectResultDialog dialog = this.owner;

        ClickCallback cb = dialog.dialogInfo.actionCallback;
        // Without an actionCallback the click does nothing and the dialog stays open. Otherwise
        // the callback runs before the dismiss.
        if (cb != null) {
            cb.onClick();
            dialog.dismiss();
        }
    }
}
