/*
 * Adapts the activity's static result handlers to a Kotlin one-argument function: it casts the
 * argument to Result and returns the handler's value unchanged.
 */
package app.share.permission;

import hik.common.os.axalarmmodule.share.data.Result;
import hik.common.os.axalarmmodule.share.view.SharePermissionBrowseAndEditActivity;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a {@link Result} to one of the activity's result handlers, chosen by kind.
 */
public final class PermissionResultAdapter implements Function1 {
    public final SharePermissionBrowseAndEditActivity activity;
    public final int kind;

    public PermissionResultAdapter(SharePermissionBrowseAndEditActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object result) {
        // Kind 0 takes the permission list result, and any other kind takes the edit result. An
        // argument that is not a Result throws ClassCastException before either handler runs.
        switch (kind) {
            case 0:
                return SharePermissionBrowseAndEditActivity.onPermissionListResult(activity, (Result) result);
            default:
                return SharePermissionBrowseAndEditActivity.onEditPermissionResult(activity, (Result) result);
        }
    }
}
