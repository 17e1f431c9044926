/*
 * Supplies the relative endpoint paths for the SaasUrls contract. Only the three sub-device paths
 * under "site/device/v1" return fixed strings. Every other property shown here throws
 * UnsupportedOperationException when its getter is called, so the failure comes when the value is
 * read, not when the object is built, and callers should read only the sub-device paths.
 */
package hik.common.os.alarm.hpp.usecase.request.platform

import hik.common.os.alarm.usecase.request.platform.SaasUrls

class HppSaasApi : SaasUrls {

    override val deleteUser : String
        get() = unsupportedSaasUrl()
    override val subDeviceList: String
        get() = "site/device/v1/subdevice/list"

    override val sortSubDeviceList: String
        get() = "site/device/v1/childDevice/sort"

    override val subDeviceUpgradeList: String
        get() = "site/device/v1/childDevice/upgrade/list"

    override val addCloudUser: String
        get() = unsupportedSaasUrl()

    override val modifyUserC2CAfterB2CPermission: String
        get() = unsupportedSaasUrl()

    override val compensationCloudUser: String
        get() = unsupportedSaasUrl()

    override val modifyUserC2CPermission: String
        get() = unsupportedSaasUrl()

    override val editPermissionInfo: String
        get() = unsupportedSaasUrl()

    override val subdeviceImport: String
        get() = unsupportedSaasUrl()

    override val editSharePermissionInfo: String
        get() = unsupportedSaasUrl()

    override val addSharePermissionInfo: String
        get() = unsupportedSaasUrl()

    override val requestSharePermissionInfo: String
        get() = unsupportedSaasUrl()

    override val subsystemGroupSearch: String
        get() = unsupportedSaasUrl()

    override val getSharePagePermission: String
        get() = unsupportedSaasUrl()

    override val batchModifyUserInfo: String
        get() = unsupportedSaasUrl()

    /**
     * Returns Nothing, so each String getter can use it as its whole body, and it always throws.
     */
    private fun unsupportedSaasUrl(): Nothing {
        throw UnsupportedOperationException("HPP saas url is not supported.")
    }

}
