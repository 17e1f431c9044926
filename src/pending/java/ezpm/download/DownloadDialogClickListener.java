/*
 * Sends a click on the web-resource download dialog to one of the dialog's static handlers, chosen
 * by the kind fixed at construction. Kind 0 calls onCloseClick, 1 calls onConfirmClick, 2 calls
 * onCancelClick and any other value calls onRetryClick. Each call receives the dialog and the
 * clicked view.
 */
package ezpm.download;

import android.view.View;

import hik.common.os.flutterwebviewupdate.view.widget.FlutterWebResDownloadDialog;

public final class DownloadDialogClickListener implements View.OnClickListener {

    public final int kind;
    public final FlutterWebResDownloadDialog dialog;

    public DownloadDialogClickListener(FlutterWebResDownloadDialog flutterWebResDownloadDialog, int kind) {
        this.kind = kind;
        this.dialog = flutterWebResDownloadDialog;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                FlutterWebResDownloadDialog.onCloseClick(dialog, view);
                return;
            case 1:
                FlutterWebResDownloadDialog.onConfirmClick(dialog, view);
                return;
            case 2:
                FlutterWebResDownloadDialog.onCancelClick(dialog, view);
                return;
            default:
                FlutterWebResDownloadDialog.onRetryClick(dialog, view);
        }
    }
}
