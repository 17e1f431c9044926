/*
 * Each instance is bound by kind to one flag and field pair: kind 0 pairs the key flag with the
 * key input, kind 1 the auth flag with the protocol password input, and any other kind the backup
 * flag with the auth password input. A checked switch masks the field with
 * PasswordTransformationMethod, and an unchecked one shows plain text.
 */
package ezpm.arcconfig;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

/**
 * Toggles whether one of the panel's password inputs shows plain text.
 */
public final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final ArcConfigPanel screen;

    public PasswordVisibilityListener(ArcConfigPanel panel, int i) {
        this.kind = i;
        this.screen = panel;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, final boolean isChecked) {
        switch (kind) {
            case 0:
                screen.setKeyEnabled(!isChecked);
                // Both the flag and the transformation follow !isChecked, so unchecking reveals
                // the text and sets the flag to true.
                screen.getKeyInput().setTransformationMethod(!isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                return;
            case 1:
                screen.setAuthEnabled(!isChecked);
                screen.getIsupPwdInput().setTransformationMethod(!isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                return;
            default:
                screen.setBackupEnabled(!isChecked);
                screen.getAuthPwdInput().setTransformationMethod(!isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                return;
        }
    }
}
