/*
 * Implements every PermissionListener callback as a no-op, so permission results are silently
 * ignored.
 */
package ezpm.subscriber;

import java.util.List;

public final class EmptyPermissionListener implements PermissionListener {
 @Override
 public final void onPermissionsGranted(List grantedList) {
 }

 @Override
 public final void onPermissionsDenied(List deniedList) {
 }

 @Override
 public final void onRationaleDenied() {
 }
}
