/*
 * Reduces the permission result to a boolean: any denial, whether forever or not, gives false. A
 * null callback ignores both outcomes.
 */
package hik.common.os.deviceaccess.base.ap.activity

import com.blankj.utilcode.util.PermissionUtils

class RequestPermissionCallback(
    private val callback: ((Boolean) -> Unit)?
) : PermissionUtils.FullCallback {
    override fun onDenied(deniedForever: MutableList<String>, denied: MutableList<String>) {
        callback?.invoke(false)
    }

    override fun onGranted(granted: MutableList<String>) {
        callback?.invoke(true)
    }
}
