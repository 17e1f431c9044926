/*
 * Maps a PermissionUtils permission request onto one boolean reply on a Flutter Result.
 */
package ezpm.apconfig

import com.blankj.utilcode.util.PermissionUtils
import io.flutter.plugin.common.MethodChannel

class PermissionResultHandler(val result: MethodChannel.Result) : PermissionUtils.FullCallback {

    override fun onGranted(permissions: List<String>) {
        result.success(true)
    }

    override fun onDenied(deniedPermissions: List<String>, otherPermissions: List<String>) {
        // Any denial at all replies false, even if some requested permissions were granted.
        result.success(false)
    }
}
