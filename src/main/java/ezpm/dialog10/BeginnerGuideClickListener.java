/*
 * Click handler for BeginnerGuideDialog buttons, one instance per button. Each branch reads the
 * dialog's listener holder at click time and runs the callback stored in one of its slots when
 * both the holder and the callback are present. It then dismisses the dialog in every case.
 */
package ezpm.dialog10;

import android.view.View;

import app.device.dispatch.DispatchHandler;
import ezpm.http.HeaderValue;

import hik.business.os.convergence.component.widget.dialog.BeginnerGuideDialog;

public final class BeginnerGuideClickListener implements View.OnClickListener {

    /**
     * Picks the slot of the listener holder: 0 uses content, 1 uses payload, and 2 or any other
     * value uses parameters.
     */
    public final int index;
    public final BeginnerGuideDialog dialog;

    public BeginnerGuideClickListener(BeginnerGuideDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0: {
                BeginnerGuideDialog dlg = this.dialog;
                HeaderValue listener = dlg.listener;
                if (listener != null) {
                    ClickCallback2 cb = (ClickCallback2) listener.content;
                    if (cb != null) cb.onClick();
                }
                // Dismiss runs even when no holder or callback is set, so every button closes the
                // guide.
                dlg.dismiss();
                break;
            }
            case 1: {
                BeginnerGuideDialog dlg = this.dialog;
                PayloadHolder listener = dlg.listener;
                if (listener != null) {
                    // The payload slot is cast to DispatchHandler, while the other two branches
                    // expect a ClickCallback2.
                    DispatchHandler handler = (DispatchHandler) listener.payload;
                    if (handler != null) handler.onClick();
                }
                dlg.dismiss();
                break;
            }
            case 2:
            default: {
                BeginnerGuideDialog dlg = this.dialog;
                HeaderValue listener = dlg.listener;
                if (listener != null) {
                    ClickCallback2 cb = (ClickCallback2) listener.parameters;
                    if (cb != null) cb.onClick();
                }
                dlg.dismiss();
                break;
            }
        }
    }
}
