/*
 * Dialog button listener whose behavior is fixed at construction by an int type. Each click calls
 * the Function2 callback with 90.0 and 0.0, then dismisses the dialog if one was passed. Type 0
 * first opens the app settings through PermissionUtils. Types 2 and 4 start the location source
 * settings screen from the App instance after the callback. Every other type only runs the
 * callback and dismisses.
 */
package app.convergence.ui;

import android.content.DialogInterface;
import android.content.Intent;

import hik.business.os.convergence.component.permission.PermissionUtils;

import hik.business.os.convergence.app.App;

import kotlin.jvm.functions.Function2;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Function2 callback;

    public ActionClickListener(Function2 function2, int i) {
        this.type = i;
        this.callback = function2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The clicked button index is ignored; only the constructor's type picks the branch, so
        // the listener acts the same on any button.
        switch (this.type) {
            case 0:
                PermissionUtils.openAppSettings();
                this.callback.invoke(90.0, 0.0);
                // A null dialog only skips dismissal; by this point the callback and any settings
                // launch have already run.
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
            case 1:
                this.callback.invoke(90.0, 0.0);
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
            case 2:
                this.callback.invoke(90.0, 0.0);
                App.sInstance.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS").addFlags(268435456));
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
            case 3:
                this.callback.invoke(90.0, 0.0);
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
            case 4:
                this.callback.invoke(90.0, 0.0);
                App.sInstance.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS").addFlags(268435456));
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
            default:
                this.callback.invoke(90.0, 0.0);
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
        }
    }
}
