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
}
