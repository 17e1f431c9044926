/*
 * When a dialog button is clicked, closes the dialog and then finishes the activity stored at
 * construction.
 */
package ezpm.deviceaccess.presenter;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

public final class FinishDialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;

    public final FragmentActivity activity;

    public FinishDialogClickListener(int id, FragmentActivity activity) {
        this.mode = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // Every mode, including 0, runs the same two steps. The clicked button's id is never
        // consulted.
        switch (this.mode) {
            case 0:
                dialog.dismiss();
                this.activity.finish();
                return;
            default:
                dialog.dismiss();
                this.activity.finish();
                return;
        }
    }
}
