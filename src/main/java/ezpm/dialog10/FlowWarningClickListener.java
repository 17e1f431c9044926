/*
 * Click listener for a FlowWarningDialog that takes its actions from the HeaderValue returned by
 * getWarningCallback: index 0 uses the content field, and any other index uses the parameters
 * field.
 */
package ezpm.dialog10;

import android.view.View;

import ezpm.http.HeaderValue;

import hik.business.os.convergence.component.widget.dialog.FlowWarningDialog;

public final class FlowWarningClickListener implements View.OnClickListener {
    public final int index;
    public final FlowWarningDialog dialog;

    public FlowWarningClickListener(FlowWarningDialog flowWarningDialog, int index) {
        this.index = index;
        this.dialog = flowWarningDialog;
    }

    @Override
    public final void onClick(View v) {
        HeaderValue warningCallback;
        switch (this.index) {
            case 0:
                warningCallback = this.dialog.getWarningCallback();
                if (warningCallback != null) {
                    // The cast throws ClassCastException if content holds a non-null value of
                    // another type, and dismiss is then not reached.
                    ClickCallback2 clickAction = (ClickCallback2) warningCallback.content;
                    if (clickAction != null) {
                        clickAction.onClick();
                    }
                }
                // Dismiss runs whether or not a callback was found.
                this.dialog.dismiss();
                return;
            default:
                warningCallback = this.dialog.getWarningCallback();
                if (warningCallback != null) {
                    // The same cast rule applies to parameters.
                    ClickCallback2 clickAction2 = (ClickCallback2) warningCallback.parameters;
                    if (clickAction2 != null) {
                        clickAction2.onClick();
                    }
                }
                this.dialog.dismiss();
                return;
        }
    }
}
