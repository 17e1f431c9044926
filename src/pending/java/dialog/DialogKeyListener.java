package dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import ezpm.dialog10.UpgradeDialog;

import hik.common.os.appupdate.UpdateDialog;
import hik.common.os.arinfodisplay.switchboard.view.FuncDescDialog;
import hik.common.os.deviceconfigwebview.dialog.BaseCommonDialog;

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
            case 0:
                return BaseCommonDialog.consumeKey(dialogInterface, keyCode, keyEvent);
            case 1:
                return UpdateDialog.consumeKey(dialogInterface, keyCode, keyEvent);
            case 2:
                return hik.common.os.commonwidget.dialog.progress.BaseCommonDialog.consumeKeyEvent(dialogInterface, keyCode, keyEvent);
            case 3:
                return FuncDescDialog.isBackKey(dialogInterface, keyCode, keyEvent);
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
