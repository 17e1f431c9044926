package ezpm.dialog;

import android.content.DialogInterface;

import hik.common.os.scanqrcode.BarScanner;

/**
 * The type picks the cancel action. Type 2 resumes scanning and ignores the dialog, type 4 only
 * dismisses it, and any other value does nothing.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final int type;

    public DialogCancelListener(int type) {
        this.type = type;
    }

    // No-op cancel handler
    private final void ignoreCancel(DialogInterface dialog) {}

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (type) {

            // case 0: body inline in HPPAdapterFactory.HPPPlayWindow.showVerifyCodeFailedDialog's setCancelListener; nothing builds it

            // case 1: body inline in OSVPPresetPresenter's empty `setCancelListener(DialogInterface.OnCancelListener {})`; nothing builds it

            case 2:
                BarScanner.INSTANCE.continueScan();
                break;

            // case 3: body inline in OSVPPrivatePresenter's empty `setCancelListener { dialog: DialogInterface? -> }`; nothing builds it

            case 4:
                dialog.dismiss();
                break;

            default:
        }
    }

}
