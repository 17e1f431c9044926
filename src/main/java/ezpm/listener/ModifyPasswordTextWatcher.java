package ezpm.listener;

import android.text.Editable;
import android.text.TextWatcher;

import hik.business.os.convergence.feature.me.modifypassword.ModifyPassWordActivity;

/**
 * Text watcher of the ModifyPassWordActivity input fields: after each edit the complete button
 * is enabled only while every field holds text. field tells which input it watches.
 */
public final class ModifyPasswordTextWatcher implements TextWatcher {
    public final ModifyPassWordActivity activity;
    public final int field;

    public ModifyPasswordTextWatcher(ModifyPassWordActivity activity, int field) {
        this.activity = activity;
        this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.completeBtn.setEnabled(activity.isInputValid());
    }
}
