/*
 * Close-button handler for DeviceDetectResultDialog that closes it without running any callback.
 */
package ezpm.dialog10;

import android.view.View;

import hik.business.os.convergence.component.widget.dialog.DeviceDetectResultDialog;

/**
 * 关闭按钮——直接关 dialog（不触发回调）。
 */
public final class DeviceDetectDismissListener implements View.OnClickListener {

    public final DeviceDetectResultDialog owner;

    public DeviceDetectDismissListener(DeviceDetectResultDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        DeviceDetectResultDialog dialog = this.owner;
        // getClass() throws NullPointerException if dialogInfo is null, so in that case the dialog
        // is not dismissed.
        dialog.dialogInfo.getClass();
        dialog.dismiss();
    }
}
