/*
 * Click handler for CountdownDialog. It hands the dialog and the callback held in its
 * DismissCallback to SadpSearchDialogView, then dismisses the dialog.
 */
package ezpm.dialog10;

import android.view.View;

import app.ui.DismissCallback;

import hik.business.os.convergence.component.widget.dialog.CountdownDialog;
import hik.business.os.convergence.feature.device.play.ui.SadpSearchDialogView;

public final class SadpSearchClickListener implements View.OnClickListener {

    public final CountdownDialog owner;

    public SadpSearchClickListener(CountdownDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        CountdownDialog dialog = this.owner;

        // countdownConfig holds the DismissCallback in second; anything else there throws
        // ClassCastException.
        DismissCallback callback = (DismissCallback) dialog.countdownConfig.getSecond();
        // Without a DismissCallback the click returns early and the dialog stays open.
        if (callback == null) return;

        // The callback is handed over before dismiss() is called on the dialog.
        SadpSearchDialogView.invokeCallbackIfPresent(callback.callback, dialog);
        dialog.dismiss();
    }
}
