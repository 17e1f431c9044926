/*
 * Holds one display permission as a Serializable value; formModel copies the four fields from the
 * SiteDeviceListBean entry and turns a null parent type list into an empty one, so
 * parentPermissionType is never null.
 */
package hik.business.os.convergence.feature.site.detail.model

import hik.business.os.convergence.model.bean.SiteDeviceListBean
import java.io.Serializable

data class AX2Permission(
    val code: Int,
    val pageDisplay: String,
    val parentPermissionType: List<Int>,
    val type: Int
) : Serializable {
    companion object {
        fun formModel(permission: SiteDeviceListBean.DisplayPermission): AX2Permission = AX2Permission(
            code = permission.code,
            pageDisplay = permission.pageDisplay,
            parentPermissionType = permission.parentPermissionType ?: emptyList(),
            type = permission.type
        )
    }
}
