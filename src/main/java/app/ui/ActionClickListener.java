/*
 * Adapts an Action2 to a dialog button click, running the action and dismissing the dialog in an
 * order chosen by kind.
 */
package app.ui;

import android.content.DialogInterface;

public final class ActionClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Action2 action;

    public ActionClickListener(Action2 action2, int kind) {
        this.kind = kind;
        this.action = action2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Kinds 0, 1 and 2 run the action before dismissing; any other kind dismisses first, then
        // runs it.
        switch (this.kind) {
            case 0:
                // Kind 0 and unknown kinds call the action unchecked, so they need a non-null
                // action.
                this.action.invoke();
                dialogInterface.dismiss();
                return;
            case 1:
                Action2 action2 = this.action;
                if (action2 != null) {
                    action2.invoke();
                }
                dialogInterface.dismiss();
                return;
            case 2:
                Action2 action22 = this.action;
                if (action22 != null) {
                    action22.invoke();
                }
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                this.action.invoke();
                return;
        }
    }
}
