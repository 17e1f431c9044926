package app.display

import hik.business.os.convergence.component.permission.PermissionUtils

/**
 * One runtime-permission request of a [PermissionKind] (its createRequest). isGranted() only
 * checks; start() asks through the kind's PermissionUtils and reports onResult with the outcome,
 * calling onDenied first when a permission was refused.
 */
class PermissionRequest(private val checker: PermissionUtils) {

    var onDenied: (() -> Unit)? = null

    var onResult: ((Boolean) -> Unit)? = null

    fun isGranted(): Boolean = checker.isAllGranted()

    fun start() {
        checker.resultCallback = object : PermissionUtils.PermissionResultCallback {
            override fun onAllGranted() {
                onResult?.invoke(true)
            }

            override fun onDenied(
                permanentlyDeniedPermissions: java.util.ArrayList<String>?,
                deniedPermissions: java.util.ArrayList<String>?
            ) {
                onDenied?.invoke()
                onResult?.invoke(false)
            }
        }
        checker.checkPermissions()
    }
}
