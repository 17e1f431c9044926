/*
 * Outcome callback: onGranted when all pass, otherwise onDenied with the permanently denied list
 * first and all denied second.
 */
package app.permission;

import java.util.ArrayList;

public interface PermissionCallback2 {

    void onGranted();

    void onDenied(ArrayList permanentlyDeniedPermissions, ArrayList deniedPermissions);
}
