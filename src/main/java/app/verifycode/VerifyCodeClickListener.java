/*
 * Click handler for the enter-verify-code bottom view. Every index hides the keyboard and clears
 * focus on the inner edit text. The index then decides whether the view is dismissed and whether
 * the entered code is read first.
 */
package app.verifycode;

import android.view.View;

import ezpm.util6.SystemUtils;

import hik.business.os.convergence.component.widget.ClearEditTextWithWarning;
import hik.business.os.convergence.component.widget.bottomdialog.EnterVerifyCodeBottomView;

import kotlin.text.StringsKt;

// index 0 only hides the keyboard, index 1 also dismisses the dialog,
// any other index reads the entered code before dismissing
public final class VerifyCodeClickListener implements View.OnClickListener {
    public VerifyCodeClickListener(EnterVerifyCodeBottomView view, int index) {
        this.index = index;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // clearEditText3 holds the wrapper widget, and clearEditText holds the inner text field
        // that is handed to hideKeyboard.
        ClearEditTextWithWarning clearEditText3;
        View clearEditText;

        switch (index) {
            case 0:
                // The inner field is looked up again on each click rather than cached.
                clearEditText3 = view.getVerifyInput();
                if (clearEditText3 != null) {
                    clearEditText = clearEditText3.getClearEditText();
                } else {
                    clearEditText = null;
                }
                SystemUtils.hideKeyboard(clearEditText);
                clearEditText.clearFocus();
                return;
            case 1:
                clearEditText3 = view.getVerifyInput();
                if (clearEditText3 != null) {
                    clearEditText = clearEditText3.getClearEditText();
                } else {
                    clearEditText = null;
                }
                // Keyboard hiding and focus clearing run before dismiss, while the view is still
                // showing.
                SystemUtils.hideKeyboard(clearEditText);
                clearEditText.clearFocus();
                view.dismiss();
                return;
            default:
                // The entered content is trimmed only when both the input widget and its content
                // are non-null.
                clearEditText3 = view.getVerifyInput();
                if (clearEditText3 != null) {
                    String content = clearEditText3.getContent();
                    if (content != null) {
                        StringsKt.trim(content).toString();
                    }
                }
                // The input widget is fetched again here instead of reusing the lookup above.
                clearEditText3 = view.getVerifyInput();
                if (clearEditText3 != null) {
                    clearEditText = clearEditText3.getClearEditText();
                } else {
                    clearEditText = null;
                }
                SystemUtils.hideKeyboard(clearEditText);
                clearEditText.clearFocus();
                view.dismiss();
                return;
        }
    }

    public final int index;
    public final EnterVerifyCodeBottomView view;
}
