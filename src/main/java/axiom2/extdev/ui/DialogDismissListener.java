/*
 * Dialog button handler whose only effect is dismissing the dialog; the button index aInt is
 * ignored, and kind only decides whether null is checked first.
 */
package axiom2.extdev.ui;

import android.content.DialogInterface;

// Every kind dismisses the dialog; kind 1 and the default kind allow a null dialog.

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    public final int kind;

    public DialogDismissListener(int aKind) {
        this.kind = aKind;
    }

    @Override
    public final void onClick(@androidx.annotation.NonNull final android.content.DialogInterface aDialogInterface, final int aInt) {
        switch (kind) {
            // Kinds 0, 2, 3 and 4 call dismiss directly and throw NullPointerException if the
            // dialog is null.
            case 0 -> aDialogInterface
                    .dismiss();
            case 1 -> {
                if (aDialogInterface != null) {
                    aDialogInterface
                            .dismiss();
                }
            }
            case 2 -> aDialogInterface
                    .dismiss();
            case 3 -> aDialogInterface
                    .dismiss();
            case 4 -> aDialogInterface
                    .dismiss();
            // Any kind outside 0–4, for example 7, takes this null-checked path.
            default -> {
                if (aDialogInterface != null) {
                    aDialogInterface
                            .dismiss();
                }
            }
        }
    }

}
