package dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import ezpm.dialog10.UpgradeDialog;

import hik.common.os.appupdate.UpdateDialog;

/**
 * One listener class serves several dialogs. Kind chooses which key handler decides whether an
 * event is consumed.
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final int kind;

    public DialogKeyListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        switch (this.kind) {
            // Kinds 0, 2 and 3: BaseCommonDialog (deviceconfigwebview and commonwidget) and
            // FuncDescDialog set their own key listeners, which consume every key (0, 2) or Back
            // alone (3); these kinds answer the same.
            case 0:
                return true;
            case 1:
                return UpdateDialog.onDialogKey(dialogInterface, keyCode, keyEvent);
            case 2:
                return true;
            case 3:
                return keyCode == KeyEvent.KEYCODE_BACK;
            // Kind 4 consumes every key and kind 5 consumes none. Returning true stops the
            // dialog's own key handling, including Back.
            case 4:
                return true;
            case 5:
                return false;
            // Any kind above 5 also consumes every key.
            default:
                // Touches UpgradeDialog's static field; the value itself is unused.
                int style = UpgradeDialog.UPGRADE_DEFAULT_STYLE;
                return true;
        }
    }
}
