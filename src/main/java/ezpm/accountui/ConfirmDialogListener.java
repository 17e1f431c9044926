package ezpm.accountui;

import android.content.DialogInterface;

import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.business.os.convergence.feature.me.account.SettingsActivity;
import hik.business.os.convergence.feature.me.account.presenter.SettingsPresenter;
import hik.common.os.langupdate.base.LangUpdateBaseAppCompatActivity;

import java.io.File;

/**
 * Type 0 expects a SettingsActivity target. Any other type treats the target as a file path
 * string. The path constructor always sets type 2.
 */
public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final boolean flag;
    public final Object target;
    public final int type;

    public ConfirmDialogListener(boolean flag, String path) {
        this.type = 2;
        this.flag = flag;
        this.target = path;
    }

    public ConfirmDialogListener(LangUpdateBaseAppCompatActivity langUpdateBaseAppCompatActivity, boolean flag, int i) {
        this.type = i;
        this.target = langUpdateBaseAppCompatActivity;
        this.flag = flag;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                boolean checked = this.flag;
                Object activity = this.target;
                SettingsActivity settingsActivity = (SettingsActivity) activity;
                // The checked state is forwarded only when an installer entity exists and the
                // presenter is set. The dialog is dismissed either way.
                if (LoginServer.getInstance().getInstallerEntity() != null) {
                    SettingsPresenter presenter = settingsActivity.getPresenter();
                    if (presenter != null) {
                        // onDialogConfirmed: the current presenter's delete-account check, with the juridical-person flag as isAdmin
                        presenter.deregisterCheck(checked);
                    }
                }
                dialogInterface.dismiss();
                return;
            // type 1: written against another version of RegisterModeActivity (no observeViewModel; the current one's tip buttons dismiss and exit inline in showErrorTipDialog); nothing builds it.
            default:
                // The file is deleted only when the flag is set and the path names a regular file.
                // A directory or a missing path is left alone, and the delete result is not
                // checked.
                if (this.flag) {
                    File file = new File((String) this.target);
                    if (file.isFile()) {
                        file.delete();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
