package hik.common.os.axalarmmodule.home

import app.device.CommonUtils2
import hik.common.os.axalarmmodule.api.model.ShareExtPermission
import hik.common.os.axalarmmodule.http.api.PropListRequestHelper
import hik.common.os.axalarmmodule.http.dto.UserConfigDTO
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO

/**
 * Builds a UserPermissionDTO from a ShareExtPermission. getRemotePermission does not read the two
 * lists.
 */
class CloudUserCreateHelper : PropListRequestHelper.PropListDataListener {
    val remotePermissionList: MutableList<UserPermissionDTO> = ArrayList()
    val userConfigList: MutableList<UserConfigDTO> = ArrayList()

    /**
     * This changes the argument: the general-linkage check below may set its armSubSysLinkage and
     * disarmSubSysLinkage to null. Null input fields leave the matching DTO fields unset.
     */
    fun getRemotePermission(extPermissionInfo: ShareExtPermission): UserPermissionDTO {
        val permissionDto = UserPermissionDTO().apply {
            securityCP = UserPermissionDTO.SecurityCPDTO()
        }
        extPermissionInfo.userPER2?.toLong()?.let {
            permissionDto.securityCP?.viewDevice = ShareExtPermission.getIndexValue(it, 1)
        }
        extPermissionInfo.deviceOperate?.toLong()?.let {
            permissionDto.securityCP?.relayControlMgr = ShareExtPermission.getIndexValue(it, 1)
            permissionDto.securityCP?.deviceControl = ShareExtPermission.getIndexValue(it, 2)
            permissionDto.securityCP?.deactivationControl = ShareExtPermission.getIndexValue(it, 3)
        }
        extPermissionInfo.subSysLinkage?.toLong()?.let {
            permissionDto.securityCP?.subSystemItem = UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO()
            // -1 selects every sub-system ("all"). Any other value gives "assigned" with
            // subSystemMgr still true, listing the indices 1 to 64 for which getIndexValue is
            // true.
            if (it == -1L) {
                permissionDto.securityCP?.subSystemMgr = true
                permissionDto.securityCP?.subSystemItem?.subSystemMode = "all"
            } else {
                permissionDto.securityCP?.subSystemMgr = true
                permissionDto.securityCP?.subSystemItem?.subSystemMode = "assigned"
                permissionDto.securityCP?.subSystemItem?.let(CommonUtils2::resetSubSystemList)
                for (value in 1..64) {
                    if (ShareExtPermission.getIndexValue(it, value)) {
                        permissionDto.securityCP?.subSystemItem?.subSystemList?.add(value)
                    }
                }
            }
        }
        // With a non-zero sub-system linkage but both arm and disarm linkages 0, drop the
        // arm/disarm linkages so the general linkage is used instead
        if (extPermissionInfo.subSysLinkage != null && extPermissionInfo.subSysLinkage?.toLong() != 0L) {
            // This must run before the arm/disarm blocks and the userPER fallback. Nulling the two
            // fields here makes those blocks skip, and makes the fallback read subSysLinkage
            // instead.
            if (extPermissionInfo.armSubSysLinkage?.toLong() == 0L && extPermissionInfo.disarmSubSysLinkage?.toLong() == 0L) {
                extPermissionInfo.armSubSysLinkage = null
                extPermissionInfo.disarmSubSysLinkage = null
                permissionDto.securityCP?.subSystemArmMgr = false
                permissionDto.securityCP?.subSystemDisarmMgr = false
            }
        }
        // 0 means arm linkage off: subSystemArmMgr is false and the "assigned" item gets no
        // indices.
        extPermissionInfo.armSubSysLinkage?.toLong()?.let {
            permissionDto.securityCP?.subSystemArmItem = UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO()
            if (it == -1L) {
                permissionDto.securityCP?.subSystemArmMgr = true
                permissionDto.securityCP?.subSystemArmItem?.subSystemMode = "all"
            } else if (it == 0L) {
                permissionDto.securityCP?.subSystemArmMgr = false
                permissionDto.securityCP?.subSystemArmItem?.subSystemMode = "assigned"
                permissionDto.securityCP?.subSystemArmItem?.let(CommonUtils2::resetSubSystemList)
            } else {
                permissionDto.securityCP?.subSystemArmMgr = true
                permissionDto.securityCP?.subSystemArmItem?.subSystemMode = "assigned"
                permissionDto.securityCP?.subSystemArmItem?.let(CommonUtils2::resetSubSystemList)
                for (value in 1..64) {
                    if (ShareExtPermission.getIndexValue(it, value)) {
                        permissionDto.securityCP?.subSystemArmItem?.subSystemList?.add(value)
                    }
                }
            }
        }
        // Same rules as the arm linkage above.
        extPermissionInfo.disarmSubSysLinkage?.toLong()?.let {
            permissionDto.securityCP?.subSystemDisarmItem = UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO()
            if (it == -1L) {
                permissionDto.securityCP?.subSystemDisarmMgr = true
                permissionDto.securityCP?.subSystemDisarmItem?.subSystemMode = "all"
            } else if (it == 0L) {
                permissionDto.securityCP?.subSystemDisarmMgr = false
                permissionDto.securityCP?.subSystemDisarmItem?.subSystemMode = "assigned"
                permissionDto.securityCP?.subSystemDisarmItem?.let(CommonUtils2::resetSubSystemList)
            } else {
                permissionDto.securityCP?.subSystemDisarmMgr = true
                permissionDto.securityCP?.subSystemDisarmItem?.subSystemMode = "assigned"
                permissionDto.securityCP?.subSystemDisarmItem?.let(CommonUtils2::resetSubSystemList)
                for (value in 1..64) {
                    if (ShareExtPermission.getIndexValue(it, value)) {
                        permissionDto.securityCP?.subSystemDisarmItem?.subSystemList?.add(value)
                    }
                }
            }
        }

        // This runs last, so it overrides the arm/disarm items built above. When userPER index 1
        // or 2 is set, that item is rebuilt and its manager flag forced true, even if the chosen
        // linkage is 0.
        extPermissionInfo.userPER?.toLong()?.let {
            if (ShareExtPermission.getIndexValue(it, 1)) {
                // prefer the arm linkage, fall back to the general sub-system linkage
                val subSysNo: Long?
                if (extPermissionInfo.armSubSysLinkage != null) {
                    subSysNo = extPermissionInfo.armSubSysLinkage?.toLong()
                } else {
                    subSysNo = extPermissionInfo.subSysLinkage?.toLong()
                }
                // With neither linkage present nothing changes here, and the values from the
                // earlier blocks stay.
                if (subSysNo != null) {
                    permissionDto.securityCP?.subSystemArmMgr = true
                    permissionDto.securityCP?.subSystemArmItem = UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO()
                    if (subSysNo == -1L) {
                        permissionDto.securityCP?.subSystemArmItem?.subSystemMode = "all"
                    } else {
                        permissionDto.securityCP?.subSystemArmItem?.subSystemMode = "assigned"
                        permissionDto.securityCP?.subSystemArmItem?.let(CommonUtils2::resetSubSystemList)
                        for (value in 1..64) {
                            if (ShareExtPermission.getIndexValue(subSysNo, value)) {
                                permissionDto.securityCP?.subSystemArmItem?.subSystemList?.add(value)
                            }

                        }
                    }
                }
            }
            if (ShareExtPermission.getIndexValue(it, 2)) {
                // prefer the disarm linkage, fall back to the general sub-system linkage
                val subSysNo: Long?
                if (extPermissionInfo.disarmSubSysLinkage != null) {
                    subSysNo = extPermissionInfo.disarmSubSysLinkage?.toLong()
                } else {
                    subSysNo = extPermissionInfo.subSysLinkage?.toLong()
                }

                if (subSysNo != null) {
                    permissionDto.securityCP?.subSystemDisarmMgr = true
                    permissionDto.securityCP?.subSystemDisarmItem = UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO()
                    if (subSysNo == -1L) {
                        permissionDto.securityCP?.subSystemDisarmItem?.subSystemMode = "all"
                    } else {
                        permissionDto.securityCP?.subSystemDisarmItem?.subSystemMode = "assigned"
                        permissionDto.securityCP?.subSystemDisarmItem?.let(CommonUtils2::resetSubSystemList)
                        for (value in 1..64) {
                            if (ShareExtPermission.getIndexValue(subSysNo, value)) {
                                permissionDto.securityCP?.subSystemDisarmItem?.subSystemList?.add(value)
                            }

                        }
                    }
                }
            }
            // userPER2 and deviceOperate take precedence. These userPER indices are only used when
            // those fields are absent, and they only ever turn the flag on.
            if (ShareExtPermission.getIndexValue(it, 7) && extPermissionInfo.userPER2 == null) {
                permissionDto.securityCP?.viewDevice = true
            }
            if (ShareExtPermission.getIndexValue(it, 9) && extPermissionInfo.deviceOperate == null) {
                permissionDto.securityCP?.relayControlMgr = true
            }
        }
        return permissionDto
    }
}
