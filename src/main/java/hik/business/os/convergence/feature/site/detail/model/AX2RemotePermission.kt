/*
 * Pairs an AX2 permission constant with a mutable selection flag that implements PermissionItem;
 * it is parcelable through Parcelize and also Serializable.
 */
package hik.business.os.convergence.feature.site.detail.model

import android.os.Parcelable
import hik.business.os.convergence.feature.site.invite.permission.ui.PermissionItem
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AX2RemotePermission(
    val permission: AX2PermissionEnum,
    override var isSelected: Boolean
) : Serializable, Parcelable, PermissionItem
