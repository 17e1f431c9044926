/*
 * Cancel listener whose onCancel does nothing, so a cancelled dialog triggers no extra work.
 */
package ezpm.hikconnect.ui;

import android.content.DialogInterface;

public final class EmptyCancelListener implements DialogInterface.OnCancelListener {
    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
    }
}
