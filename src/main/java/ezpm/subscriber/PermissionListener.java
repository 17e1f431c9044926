/*
 * Callbacks for granted and denied permission lists, and for rationale refusal.
 */
package ezpm.subscriber;

import java.util.List;

public interface PermissionListener {
 void onPermissionsGranted(List permissions);

 void onPermissionsDenied(List permissions);

 void onRationaleDenied();
}
