package app.display;

/**
 * 权限回调接口
 */
public interface PermissionCallback2 {
    /**
     * 权限回调
     *
     * @param isGranted 是否授予权限
     */
    void onPermission(boolean isGranted);
}
