/*
 * Click handler for MultiSelectDialog2 whose action is fixed by r at construction. With r 0 it
 * only dismisses. With any other value it passes the dialog's item infos to its callback when one
 * is set, and dismisses only if autoDismiss is enabled.
 */
package ezpm.dialog9;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        switch (r) {
            case 0:
                owner.dismiss();
                break;
            default:
                MultiSelectDialog2 dialog = owner;
                OnListResultListener callback = dialog.getCallback();
                if (callback != null) {
                    callback.onResult(dialog.getItemInfos());
                }
                if (dialog.getAutoDismiss()) {
                    dialog.dismiss();
                }
                break;
        }
    }

    public final int r;

    public final MultiSelectDialog2 owner;

    public DialogClickListener(MultiSelectDialog2 owner, int r) {
        this.r = r;
        this.owner = owner;
    }
}
