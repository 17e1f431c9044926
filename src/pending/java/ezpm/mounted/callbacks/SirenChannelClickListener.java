/*
 * Forwards a view click to one of two static handlers on CustomSirenChannelDialog, passing the
 * dialog and the clicked view. The handler is picked by the action code given at construction.
 */
package ezpm.mounted.callbacks;

import android.view.View;

import hik.common.os.axalarmmodule.add.mounted.CustomSirenChannelDialog;

/**
 * Forwards a click to the CustomSirenChannelDialog handler selected by {@code action}.
 */
public final class SirenChannelClickListener implements View.OnClickListener {
    /**
     * 0 runs the siren item handler; any other value runs the OK button handler.
     */
    public final int action;
    public final CustomSirenChannelDialog dialog;

    public SirenChannelClickListener(CustomSirenChannelDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                CustomSirenChannelDialog.onSirenItemClick(dialog, view);
                break;
            default:
                CustomSirenChannelDialog.onOkButtonClick(dialog, view);
                break;
        }
    }
}
