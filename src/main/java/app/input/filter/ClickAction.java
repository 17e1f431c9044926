package app.input.filter;

import android.text.method.PasswordTransformationMethod;

import app.wrappers.ActionModeCallback;

import ezpm.dialog10.ClearTextListener;

import hik.business.os.convergence.component.widget.ClearEditText;

/**
 * Sets up one entry of a user name / password dialog (DialogBuilder.addEntry). Kind 4 is a
 * password field: masked text, no long click and no copy/paste menu. Kinds 3, 5 and 6 (and any
 * other) are the prefilled user name fields ("admin", the device or alarm host user name), whose
 * clear icon is hidden.
 */
public final class ClickAction implements ClearTextListener {
    public final int kind;

    public ClickAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClearText(ClearEditText field) {
        switch (kind) {
            case 4:
                field.setTransformationMethod(PasswordTransformationMethod.getInstance());
                field.setLongClickable(false);
                field.setCustomSelectionActionModeCallback(new ActionModeCallback());
                return;
            default:
                field.setClearIconVisible(false);
                return;
        }
    }
}
