/*
 * Click handler for the end icon of a CustomTextInputLayout, steered by the clicked view's content
 * description. "Password Icon" toggles how the password is shown and moves the cursor to the end.
 * A layout whose end icon mode is 2 has its field cleared, and so does a "Clear text" view; a view
 * with no description does nothing.
 */
package app.wrappers;

import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.CustomTextInputLayout;

import java.util.Objects;

public final class PasswordToggleListener implements View.OnClickListener {
    public final CustomTextInputLayout inputLayout;

    public PasswordToggleListener(CustomTextInputLayout customTextInputLayout) {
        this.inputLayout = customTextInputLayout;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (view.getContentDescription() != null) {
            boolean equals = view.getContentDescription().equals("Password Icon");
            CustomTextInputLayout customTextInputLayout = this.inputLayout;
            if (equals) {
                // If passwordHidden is already set, setupPasswordMode takes over. Otherwise this
                // branch sets passwordHidden, installs the password_open selector drawable at
                // alpha 60, and applies HideReturnsTransformationMethod so the characters show as
                // typed.
                if (customTextInputLayout.passwordHidden) {
                    customTextInputLayout.setupPasswordMode();
                } else {
                    customTextInputLayout.passwordHidden = true;
                    customTextInputLayout.setEndIconContentDescription("Password Icon");
                    Drawable drawable = ContextCompat.getDrawable(customTextInputLayout.getContext(), R.drawable.login_v2_password_open_selector);
                    drawable.setAlpha(60);
                    customTextInputLayout.setEndIconDrawable(drawable);
                    if (customTextInputLayout.getEditText() != null) {
                        customTextInputLayout.getEditText().setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    }
                }
                EditText editText = customTextInputLayout.getEditText();
                // This path needs an edit text; requireNonNull throws NullPointerException when
                // there is none.
                Objects.requireNonNull(editText);
                String text = editText.getText().toString();
                // For the text "abc" the cursor goes to 3; empty text leaves the selection alone.
                if (!text.isEmpty()) {
                    customTextInputLayout.getEditText().setSelection(text.length());
                }
            }
            // This check also runs after a toggle, so a Password Icon click on a layout in end
            // icon mode 2 clears the text too.
            if (customTextInputLayout.getEndIconMode() == 2) {
                if (customTextInputLayout.getEditText() != null) {
                    customTextInputLayout.getEditText().setText("");
                }
                customTextInputLayout.setEndIconVisible(false);
            }
            if (view.getContentDescription().equals("Clear text")) {
                if (customTextInputLayout.getEditText() != null) {
                    customTextInputLayout.getEditText().setText("");
                }
                customTextInputLayout.setEndIconVisible(false);
            }
        }
    }
}
