/*
 * Confirm-button handler for CommonDialog, driven by its DialogBuilder options. It first runs the
 * positive listener with the Dialog passed at construction and dismisses the CommonDialog if that
 * listener exists. If an InputConfirmListener is set, it then gathers the entered text according
 * to options.variant and passes it on. Both steps can run on the same click.
 */
package ezpm.dialog10;

import android.app.Dialog;
import android.text.Editable;
import android.view.View;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.ClearEditText;
import hik.business.os.convergence.component.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.Objects;

public final class CommonDialogConfirmListener implements View.OnClickListener {

    public final CommonDialog commonDialog;
    public final Dialog dialog;

    public CommonDialogConfirmListener(CommonDialog commonDialog, Dialog dialog) {
        this.commonDialog = commonDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        DialogBuilder settings = this.commonDialog.options;
        CommonDialog dialog = this.commonDialog;
        PositiveClickListener positiveListener = settings.positiveListener;

        // The dismiss belongs to the positive listener; without one, the dialog stays open here.
        if (positiveListener != null) {
            positiveListener.onConfirm(this.dialog);
            dialog.dismiss();
        }

        DialogBuilder options = dialog.options;
        InputConfirmListener dismissListener = dialog.options.dismissListener;
        ArrayList labels = options.labels;

        if (dismissListener != null) {
            int variant = options.variant;
            // Variant 1 sends the single editText value, variants 2, 4 and 5 send one string per
            // keyword row, and any other variant sends nothing.
            switch (variant) {
                case 1: {
                    String text = dialog.editText.getText().toString();
                    // The input listener receives the CommonDialog itself, while the positive
                    // listener above got the Dialog from the constructor.
                    dismissListener.onClick(dialog, text);
                    break;
                }
                case 2:
                case 4: {
                    // The array length comes from labels, and each keywordLayout child fills the
                    // slot with its own index. For example, 3 labels and 3 rows fill values[0] to
                    // values[2], and a slot with no row stays null.
                    String[] values = new String[labels.size()];
                    for (int i = 0; i < dialog.keywordLayout.getChildCount(); i++) {
                        View childAt = dialog.keywordLayout.getChildAt(i);
                        // Each row is looked up by the valueEt id and cast to ClearEditText.
                        ClearEditText valueEt = (ClearEditText) childAt.findViewById(R.id.valueEt);
                        Editable text2 = valueEt.getText();
                        // requireNonNull throws if a row's text is null, so the listener is not
                        // called.
                        Objects.requireNonNull(text2);
                        values[i] = text2.toString();
                    }
                    InputConfirmListener dismissListener2 = options.dismissListener;
                    dismissListener2.onClick(dialog, values);
                    break;
                }
                // Variant 5 uses the same collection as variants 2 and 4.
                case 5: {
                    String[] values = new String[labels.size()];
                    for (int i = 0; i < dialog.keywordLayout.getChildCount(); i++) {
                        View childAt = dialog.keywordLayout.getChildAt(i);
                        ClearEditText valueEt = (ClearEditText) childAt.findViewById(R.id.valueEt);
                        Editable text3 = valueEt.getText();
                        Objects.requireNonNull(text3);
                        values[i] = text3.toString();
                    }
                    InputConfirmListener dismissListener3 = options.dismissListener;
                    dismissListener3.onClick(dialog, values);
                    break;
                }
            }
        }
    }
}
