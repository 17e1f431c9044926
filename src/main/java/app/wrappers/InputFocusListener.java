/*
 * Focus handler for a CustomTextInputLayout that turns key editing on and off with focus. Losing
 * focus validates the input, hides the end icon for all types except Password and
 * RegisterAuthCode, and removes the key listener. Gaining focus reinstalls the key listener given
 * at construction and may show the icon. The container and suffix views are then made focusable
 * only while focus is held, and the layout's own FocusChangeListener is told last.
 */
package app.wrappers;

import android.text.TextUtils;
import android.text.method.KeyListener;
import android.view.View;

import hik.business.os.convergence.component.widget.ClearEditTextType;
import hik.business.os.convergence.component.widget.CustomTextInputLayout;

public final class InputFocusListener implements View.OnFocusChangeListener {
    public final KeyListener keyListener;
    public final CustomTextInputLayout layout;

    public InputFocusListener(CustomTextInputLayout customTextInputLayout, KeyListener keyListener) {
        this.layout = customTextInputLayout;
        this.keyListener = keyListener;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        CustomTextInputLayout customTextInputLayout = this.layout;
        // Gaining focus without an edit text leaves the container and suffix views as they are
        updateViews:
        {
            if (!hasFocus) {
                customTextInputLayout.validate();
                ClearEditTextType clearEditTextType = customTextInputLayout.clearEditTextType;
                // Password and RegisterAuthCode keep their end icon after focus leaves.
                if (clearEditTextType != ClearEditTextType.Password && clearEditTextType != ClearEditTextType.RegisterAuthCode) {
                    customTextInputLayout.setEndIconVisible(false);
                }
                if (customTextInputLayout.getEditText() != null) {
                    // With a null key listener, keys no longer edit the field until focus returns
                    // and the stored listener is set again.
                    customTextInputLayout.getEditText().setKeyListener(null);
                }
                if (customTextInputLayout.getEditText() != null) {
                    customTextInputLayout.getEditText().setHintTextColor(customTextInputLayout.getResources().getColor(17170443));
                }
            } else {
                if (customTextInputLayout.getEditText() == null) {
                    break updateViews;
                }
                // The icon is shown only when there is text, except for RegisterAuthCode, which
                // shows it even when empty; an empty field of another type leaves the icon as it
                // was.
                if (!TextUtils.isEmpty(customTextInputLayout.getEditText().getText().toString()) || customTextInputLayout.clearEditTextType == ClearEditTextType.RegisterAuthCode) {
                    customTextInputLayout.setEndIconVisible(true);
                }
                // The hint colour changes on focus only when a focusHint is set.
                if (!TextUtils.isEmpty(customTextInputLayout.focusHint)) {
                    customTextInputLayout.getEditText().setHintTextColor(customTextInputLayout.getResources().getColor(17170432));
                }
                if (customTextInputLayout.getEditText() != null) {
                    customTextInputLayout.getEditText().setKeyListener(this.keyListener);
                }
            }
            View container = customTextInputLayout.container;
            if (container != null) {
                container.setFocusable(hasFocus);
            }
            View suffixView = customTextInputLayout.customSuffixView;
            if (suffixView != null) {
                suffixView.setFocusable(hasFocus);
            }
        }
        // Reached after the labelled block on every path, including the early break, so a set
        // callback hears about each focus change.
        FocusChangeListener focusChangeListener = customTextInputLayout.onCustomFocusChangeListener;
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(hasFocus);
        }
    }
}
