/*
 * Click listener made by AlertBuilder.buildPrompt that runs the builder's positive listener for
 * index 0 or its negative listener for any other index, then dismisses the dialog.
 */
package ezpm.dialog10;

import android.content.DialogInterface;

public final class AlertButtonListener implements DialogInterface.OnClickListener {
    public final int index;
    public final AlertBuilder builder;

    public AlertButtonListener(AlertBuilder alertBuilder, int index) {
        this.index = index;
        this.builder = alertBuilder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The listener is read from the builder when clicked, and dismiss runs whether or not one
        // is set.
        ActionCallback2 actionCallback2;
        switch (this.index) {
            case 0:
                actionCallback2 = this.builder.positiveListener;
                if (actionCallback2 != null) {
                    actionCallback2.onClick();
                }
                dialog.dismiss();
                return;
            default:
                actionCallback2 = this.builder.negativeListener;
                if (actionCallback2 != null) {
                    actionCallback2.onClick();
                }
                dialog.dismiss();
                return;
        }
    }
}
