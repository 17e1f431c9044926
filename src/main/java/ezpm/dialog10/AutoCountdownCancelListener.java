/*
 * Click handler for the AutoCountdownDialog cancel button: it stops the running countdown first
 * and then closes the dialog.
 */
package ezpm.dialog10;

import android.view.View;

import hik.business.os.convergence.component.widget.dialog.AutoCountdownDialog;

/**
 * "取消计时" 按钮——停止倒计时并关闭对话框。
 */
public final class AutoCountdownCancelListener implements View.OnClickListener {

    public final AutoCountdownDialog owner;

    public AutoCountdownCancelListener(AutoCountdownDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        AutoCountdownDialog dialog = this.owner;

        // getClass() throws NullPointerException if dialogData is null, so in that case nothing is
        // stopped or dismissed.
        dialog.dialogData.getClass();
        dialog.dialogData.getClass();

        dialog.dismissCountdown();
        dialog.dismiss();
    }
}
