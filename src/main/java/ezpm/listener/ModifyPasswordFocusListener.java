package ezpm.listener;

import android.view.View;

import hik.business.os.convergence.feature.me.modifypassword.ModifyPassWordActivity;

/**
 * Focus listener of the new-password (field 0) and confirm-password (field 1) inputs: the field's
 * activated state follows its focus, so its state-dependent styling marks the one being edited.
 */
public final class ModifyPasswordFocusListener implements View.OnFocusChangeListener {
    public final ModifyPassWordActivity activity;
    public final int field;

    public ModifyPasswordFocusListener(ModifyPassWordActivity activity, int field) {
        this.activity = activity;
        this.field = field;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (field == 0) {
            activity.newPasswordEt.setActivated(hasFocus);
        } else {
            activity.confirmPasswordEt.setActivated(hasFocus);
        }
    }
}
