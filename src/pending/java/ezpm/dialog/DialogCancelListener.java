package ezpm.dialog;

import android.content.DialogInterface;

import hik.business.os.convergence.feature.device.play.custom.HPPAdapterFactory;
import hik.common.os.scanqrcode.BarScanner;
import hik.common.os.videoplayer.view.privatearea.OSVPPrivatePresenter;
import hik.common.os.videoplayer.view.ptz.preset.OSVPPresetPresenter;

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

            case 0:
                HPPAdapterFactory.HPPPlayWindow.onVerifyCodeFailedCancel(dialog);
                break;

            case 1:
                OSVPPresetPresenter.onBottomDialogCancel(dialog);
                break;

            case 2:
                BarScanner.INSTANCE.continueScan();
                break;

            case 3:
                OSVPPrivatePresenter.onBottomDialogDismissed(dialog);
                break;

            case 4:
                dialog.dismiss();
                break;

            default:
        }
    }

}
