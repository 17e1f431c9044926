/*
 * Contract for permission handling: callbacks for granted or denied permission lists and a denied
 * rationale, a request call with an optional boolean callback, and a check.
 */
package hik.common.os.deviceaccess.base.unionlib.mvp

import android.content.Context
import androidx.annotation.Size

interface PermissionsDelegate {

    fun onUnionPermissionsGranted(perms: List<String>)
    fun onUnionPermissionsDenied(perms: List<String>)
    fun onUnionRationaleDenied()

    fun unionCheckAndRequestPermission(@Size(min = 1) permissions: Array<out String>, callback: ((isGrant: Boolean) -> Unit)? = null)

    fun hasPermissions(context: Context, @Size(min = 1) vararg perms: String): Boolean
}
