package hik.common.os.deviceaccess.base.ap.activity

import app.core.PermissionCallback2

/**
 * Reduces a permission result to one boolean. Any denial, permanent or not, gives false, and a
 * null callback ignores the result.
 */
class RequestPermissionCallback(
    private val callback: ((Boolean) -> Unit)?
) : PermissionCallback2 {
    override fun onDenied(deniedForever: MutableList<String>, denied: MutableList<String>) {
        callback?.invoke(false)
    }

    override fun onGranted(granted: MutableList<String>) {
        callback?.invoke(true)
    }
}
