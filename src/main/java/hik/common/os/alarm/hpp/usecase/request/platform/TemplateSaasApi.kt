/*
 * Supplies the SaasUrls endpoint paths for the template transfer service. The three sub-device
 * paths share the "hccalarmdetection/v1/template/transfer/v1" prefix and return fixed strings.
 * Every other property shown here throws UnsupportedOperationException with a template-specific
 * message when read, so a caller that picks this implementation must limit itself to the
 * sub-device list, sort and upgrade-list paths.
 */
package hik.common.os.alarm.hpp.usecase.request.platform

import hik.common.os.alarm.usecase.request.platform.SaasUrls

class TemplateSaasApi : SaasUrls {
    override val subDeviceList: String
        get() = "hccalarmdetection/v1/template/transfer/v1/subdevice/list"

    override val sortSubDeviceList: String
        get() = "hccalarmdetection/v1/template/transfer/v1/childDevice/sort"

    override val subDeviceUpgradeList: String
        get() = "hccalarmdetection/v1/template/transfer/v1/childDevice/upgrade/list"

    override val deleteUser : String
        get() = unsupportedSaasUrl()

    override val addCloudUser: String
        get() = unsupportedSaasUrl()
    override val batchModifyUserInfo: String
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

    /**
     * Has the Nothing type, so it can stand in as any getter's String result; each call throws.
     */
    private fun unsupportedSaasUrl(): Nothing {
        throw UnsupportedOperationException("Template saas url is not supported.")
    }
}
