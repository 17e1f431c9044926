/*
 * Kotlin Function0 that, when invoked, calls one of three static OSVPPrivateAreaFragment handlers
 * picked by r. It passes the fragment and dialog captured at construction and returns the
 * handler's result.
 */
package ezpm.privatearea;

import android.content.DialogInterface;

import hik.common.os.videoplayer.view.privatearea.OSVPPrivateAreaFragment;

import kotlin.jvm.functions.Function0;

public final class DialogFragmentSupplier implements Function0 {
    public final int r;
    public final OSVPPrivateAreaFragment fragment;
    public final DialogInterface dialog;

    public DialogFragmentSupplier(OSVPPrivateAreaFragment fragment, DialogInterface dialog, int r) {
        this.r = r;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {

        // r values 0 and 1 have their own handlers. Any other value runs onSaveAndExitSucceeded,
        // even though default is listed first.
        switch (r){
            default:
                return OSVPPrivateAreaFragment.onSaveAndExitSucceeded(fragment, dialog);
            case 1:
                return OSVPPrivateAreaFragment.onDeleteRegionConfirmed(fragment, dialog);
            case 0:
                return OSVPPrivateAreaFragment.onClearRegionSucceeded(fragment, dialog);
        }
    }
}
