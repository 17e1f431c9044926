/*
 * Holds the selection and validity state of one device permission row and of its optional
 * sub-permission rows, which HandOverDeviceViewModel.fromModel builds. The two extension
 * properties below read these fields to decide whether a row shows as checked and whether its
 * device uses access type 2.
 */
package hik.business.os.convergence.feature.site.invite.permission.model

import hik.business.os.convergence.feature.device.permission.contract.DevicePermissionType
import hik.business.os.convergence.feature.site.detail.model.AlarmHostPermissionEnum
import hik.business.os.convergence.feature.site.eventrule.model.PermissionValidityType
import hik.business.os.convergence.feature.site.invite.permission.ui.PermissionItem

class HandOverDevicePermissionViewModel(
    val permissionType: DevicePermissionType,
    val deviceAccessType: Int,
    var isSelected: Boolean = false,
    var isEditable: Boolean = true,
    var validityType: PermissionValidityType = PermissionValidityType.FOR_EVER,
    var validityUnEditable: Boolean = false,
    val detailPermissions: List<AX2PermissionViewModel> = emptyList(),
    var expand: Boolean = false,
    var deviceCategory: String? = null,
    var originSelected: Boolean = false,
    // Set by HandOverDeviceViewModel's rows (the site admin flag of the transfer; true for the ARC
    // row); nothing reads them yet.
    var isAdmin: Boolean = false,
    var supportArcMessageConfig: Boolean = false
) {

    /**
     * One sub-permission row. isSelected overrides PermissionItem so the row can be toggled
     * through that interface; fromModel never sets validityType, so it stays null.
     */
    class AX2PermissionViewModel(
        override var isSelected: Boolean,
        val isEditable: Boolean,
        val permission: AlarmHostPermissionEnum,
        var validityType: PermissionValidityType? = null,
        var originSelected: Boolean = false
    ) : PermissionItem

}

/**
 * A row with no sub-rows follows its own isSelected. A non-ARC row with sub-rows is unchecked only
 * when every sub-row is off, so sub-rows [false, true] give true. An ARC row with sub-rows always
 * counts as checked.
 */
val HandOverDevicePermissionViewModel.checkedOrPartChecked: Boolean
    get() = when {
        detailPermissions.isEmpty() -> isSelected
        permissionType != DevicePermissionType.ARC && detailPermissions.all { it.isSelected.not() } -> false
        else -> true
    }

val HandOverDevicePermissionViewModel.isIpDomain: Boolean
    get() = deviceAccessType == 2
