/*
 * Clear-text callback whose behaviour is picked by a mode fixed at construction.
 */
package app.device.dispatch;

import ezpm.dialog10.ClearTextListener;

import hik.business.os.convergence.component.widget.ClearEditText;

public final class ClearIconVisibilityUpdater implements ClearTextListener {
    public final int mode;

    public ClearIconVisibilityUpdater(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClearText(ClearEditText field) {
        // Modes 0 and 1 only hide the icon, mode 2 also disables the field, and any other value,
        // e.g. 3, disables and unfocuses it but leaves the icon unchanged.
        switch (mode) {
            case 0 -> field.setClearIconVisible(false);
            case 1 -> field.setClearIconVisible(false);
            case 2 -> {
                field.setEnabled(false);
                field.setClearIconVisible(false);
            }
            default -> {
                field.setFocusable(false);
                field.setEnabled(false);
            }
        }
    }
}
