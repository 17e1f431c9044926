/*
 * Receives a permission request's outcome: granted or denied permission lists, or a declined
 * rationale.
 */
package hik.common.os.axalarmmodule.common.base;

import androidx.annotation.NonNull;

import java.util.List;

public interface PermissionCallback
{

    void onRationaleDenied();

    void onPermissionsGranted(@NonNull List<String> perms);

    void onPermissionsDenied(@NonNull List<String> perms);

}
