package app.display

import app.permission.PermissionCallback2
import app.permission.PermissionChecker

/**
 * One runtime-permission request of a [PermissionKind] (its createRequest). isGranted() only
 * checks; start() asks through the kind's PermissionChecker and reports onResult with the outcome,
 * calling onDenied first when a permission was refused.
 */
class PermissionRequest(private val checker: PermissionChecker) {

    var onDenied: (() -> Unit)? = null

    var onResult: ((Boolean) -> Unit)? = null

    fun isGranted(): Boolean = checker.isAllGranted()

    fun start() {
        checker.callback = object : PermissionCallback2 {
            override fun onGranted() {
                onResult?.invoke(true)
            }

            override fun onDenied(
                permanentlyDeniedPermissions: java.util.ArrayList<*>?,
                deniedPermissions: java.util.ArrayList<*>?
            ) {
                onDenied?.invoke()
                onResult?.invoke(false)
            }
        }
        checker.checkPermissions()
    }
}
