/*
 * Runnable that prepares a ClearEditText for typing. For any classId other than 0, it focuses the
 * field, moves the cursor to the start and asks the input method to show the soft keyboard. Kind 0
 * returns without acting. The field must already be attached to a window, because focusing and
 * showing the keyboard both act on the live view.
 */
package app.preview.listeners;

import android.view.inputmethod.InputMethodManager;

import hik.business.os.convergence.component.widget.ClearEditText;
import hik.business.os.convergence.feature.device.play.ui.PreviewDialogView;

public final class TextFocusTask implements Runnable {

    public final int classId;
    public final ClearEditText text;

    public TextFocusTask(ClearEditText clearEditText, int i) {
        this.classId = i;
        this.text = clearEditText;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                // (kind 0 called a PreviewDialogView member that no file holds; nothing builds kind 0)
                return;
            default:
                ClearEditText clearEditText = this.text;
                // Focus comes first because showSoftInput acts on the view that currently holds
                // input focus.
                clearEditText.requestFocus();
                clearEditText.setSelection(0);
                InputMethodManager inputMethodManager = (InputMethodManager) clearEditText.getContext().getSystemService("input_method");
                // If no input method service is available, the field still gains focus but no
                // keyboard appears.
                if (inputMethodManager != null) {
                    // Flag 2 is InputMethodManager.SHOW_FORCED, which asks for the keyboard even
                    // though the user did not tap the field.
                    inputMethodManager.showSoftInput(clearEditText, 2);
                    return;
                }
                return;
        }
    }
}
