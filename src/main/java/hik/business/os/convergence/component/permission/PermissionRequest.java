package hik.business.os.convergence.component.permission;

/**
 * What PermissionUtils.PermissionActivity hands to a PermissionRequestListener when a permission
 * needs a rationale: the PermissionUtils whose request was held back.
 */
public final class PermissionRequest {
    public final PermissionUtils permissionUtils;

    public PermissionRequest(PermissionUtils permissionUtils) {
        this.permissionUtils = permissionUtils;
    }

    /**
     * Asks again after the rationale: the activity has cleared the listener, so this launch
     * requests the ungranted permissions directly and reports through resultCallback.
     */
    public void proceed() {
        permissionUtils.requestPermissionsInActivity();
    }
}
