package ezpm.remoteconfig;

import android.text.method.PasswordTransformationMethod;

import app.wrappers.ActionModeCallback;
import ezpm.dialog10.ClearTextListener;
import hik.business.os.convergence.component.widget.ClearEditText;
import hik.business.os.convergence.feature.device.remoteconfig.RemoteConfigActivity;

/**
 * Sets up the password entry of RemoteConfigActivity's device password dialog: the activity's
 * 16-character length filter, masked text, no long click and no copy/paste menu. kind is the tag
 * the dialog passes with it (1); no other is built.
 */
public final class PasswordEntryConfigurator implements ClearTextListener {
    public final RemoteConfigActivity activity;
    public final int kind;

    public PasswordEntryConfigurator(RemoteConfigActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClearText(ClearEditText field) {
        field.addFilters(activity.passwordLengthFilter);
        field.setTransformationMethod(PasswordTransformationMethod.getInstance());
        field.setLongClickable(false);
        field.setCustomSelectionActionModeCallback(new ActionModeCallback());
    }
}
