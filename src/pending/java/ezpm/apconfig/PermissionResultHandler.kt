package ezpm.apconfig

import app.core.PermissionCallback2
import io.flutter.plugin.common.MethodChannel

/**
 * Replies true only from onGranted. onDenied replies false whatever its lists hold.
 */
class PermissionResultHandler(val result: MethodChannel.Result) : PermissionCallback2 {

    override fun onGranted(permissions: List<*>) {
        result.success(true)
    }

    override fun onDenied(deniedPermissions: List<*>, otherPermissions: List<*>) {
        result.success(false)
    }
}
