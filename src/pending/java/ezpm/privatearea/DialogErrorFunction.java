/*
 * Kotlin Function1 that forwards an ErrorEntity to one of three static OSVPPrivateAreaFragment
 * handlers chosen by r. It also passes the fragment and dialog captured at construction, and
 * returns the handler's result.
 */
package ezpm.privatearea;

import android.content.DialogInterface;

import hik.common.os.errorcode.management.ErrorEntity;
import hik.common.os.videoplayer.view.privatearea.OSVPPrivateAreaFragment;

import kotlin.jvm.functions.Function1;

public final class DialogErrorFunction implements Function1 {
    public final int r;
    public final OSVPPrivateAreaFragment fragment;
    public final DialogInterface dialog;

    public DialogErrorFunction(OSVPPrivateAreaFragment fragment, DialogInterface dialog, int r) {
        this.r = r;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object p1) {

        // Branch order does not matter, because default is taken for every r other than 0 and 1. A
        // non-ErrorEntity argument throws ClassCastException.
        switch (r){
            default:
                return OSVPPrivateAreaFragment.onSaveFailedExit(fragment, dialog, (ErrorEntity) p1);
            case 1:
                return OSVPPrivateAreaFragment.onDeleteSaveFailed(fragment, dialog, (ErrorEntity) p1);
            case 0:
                return OSVPPrivateAreaFragment.onClearSaveFailed(fragment, dialog, (ErrorEntity) p1);
        }
    }
}
