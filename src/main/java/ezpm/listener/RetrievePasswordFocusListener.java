package ezpm.listener;

import android.view.View;

import hik.business.os.convergence.feature.me.modifypassword.RetrievePasswordActivity;

/**
 * Focus listener of the password (field 0) and email (field 1) inputs: the field's activated
 * state follows its focus, so its state-dependent styling marks the one being edited.
 */
public final class RetrievePasswordFocusListener implements View.OnFocusChangeListener {
    public final RetrievePasswordActivity activity;
    public final int field;

    public RetrievePasswordFocusListener(RetrievePasswordActivity activity, int field) {
        this.activity = activity;
        this.field = field;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (field == 0) {
            activity.originalPasswordEt.setActivated(hasFocus);
        } else {
            activity.emailTv.setActivated(hasFocus);
        }
    }
}
