/*
 * Click listener made by DialogBuilder.buildPrompt: index 0 calls the builder's
 * PositiveClickListener and any other index its NegativeClickListener, passing the clicked dialog
 * to it.
 */
package ezpm.dialog10;

import android.content.DialogInterface;

public final class ButtonClickListener implements DialogInterface.OnClickListener {
    public final int index;
    public final DialogBuilder builder;

    public ButtonClickListener(DialogBuilder dialogBuilder, int index) {
        this.index = index;
        this.builder = dialogBuilder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Listeners are looked up on the builder at click time; the dialog is dismissed after the
        // call, or straight away when the listener is null.
        PositiveClickListener positiveClickListener;
        NegativeClickListener negativeClickListener;
        switch (this.index) {
            case 0:
                positiveClickListener = this.builder.positiveListener;
                if (positiveClickListener != null) {
                    positiveClickListener.onConfirm(dialog);
                }
                dialog.dismiss();
                return;
            default:
                negativeClickListener = this.builder.negativeListener;
                if (negativeClickListener != null) {
                    negativeClickListener.onConfirm(dialog);
                }
                dialog.dismiss();
                return;
        }
    }
}
