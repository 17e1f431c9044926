/*
 * Click handler for a bottom dialog that sends the click to the primary-view handler when kind is
 * 0, and to the secondary-view handler for any other kind.
 */
package ezpm.dialog6;

import android.view.View;

import hik.common.os.axalarmmodule.common.base.BaseBottomFragmentDialog;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;

    public final BaseBottomFragmentDialog dialog;


    public DialogClickListener(BaseBottomFragmentDialog d, int _kind) {
        kind = _kind;
        dialog = d;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                BaseBottomFragmentDialog.onPrimaryViewClick(dialog, v);
                break;

            default:
                BaseBottomFragmentDialog.onSecondaryViewClick(dialog, v);
                break;
        }
    }
}
