/*
 * Clear-text callback that always hides the field's clear icon and, when built with locked true,
 * also disables the field and stops it taking focus.
 */
package app.device.dispatch;

import ezpm.dialog10.ClearTextListener;

import hik.business.os.convergence.component.widget.ClearEditText;

public final class ClearEditTextLocker implements ClearTextListener {
    public final boolean locked;

    public ClearEditTextLocker(boolean locked) {
        this.locked = locked;
    }

    @Override
    public final void onClearText(ClearEditText field) {
        if (locked) {
            field.setEnabled(false);
            field.setFocusable(false);
        }
        field.setClearIconVisible(false);
    }
}
