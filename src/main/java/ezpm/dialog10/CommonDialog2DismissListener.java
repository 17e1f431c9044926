/*
 * Click handler that only dismisses the CommonDialog2 it was given, with no callback run.
 */
package ezpm.dialog10;

import android.view.View;

import hik.business.os.convergence.component.widget.dialog.CommonDialog2;

public final class CommonDialog2DismissListener implements View.OnClickListener {
    public final CommonDialog2 dialog;

    public CommonDialog2DismissListener(CommonDialog2 commonDialog2) {
        this.dialog = commonDialog2;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored.
        this.dialog.dismiss();
    }
}
