/*
 * Turns a permission request's error code into a reply on one Flutter MethodChannel.Result. A null
 * code means granted, the denied code gives a false success, and other codes give an error.
 */
package ezpm.camera2

import io.flutter.plugin.common.MethodChannel

class PermissionResultHandler(val result: MethodChannel.Result) {
    /**
     * Handle the result of a permission request.
     *
     * @param errorCode The error code (or null if no error occurred).
     */
    fun handleResultError(errorCode: String?) {
        if (errorCode == null) {
            result.success(true)
            return
        }

        // A pending request gets an error rather than false; any code not listed falls to
        // MOBILE_SCANNER_GENERIC_ERROR and drops the original code.
        when (errorCode) {
            "MOBILE_SCANNER_CAMERA_PERMISSION_DENIED" -> {
                result.success(false)
            }
            "MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING" -> {
                result.error(
                    "MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING",
                    "Another request is ongoing and multiple requests cannot be handled at once.",
                    null
                )
            }
            else -> {
                result.error(
                    "MOBILE_SCANNER_GENERIC_ERROR",
                    "An unknown error occurred.",
                    null
                )
            }
        }
    }
}
