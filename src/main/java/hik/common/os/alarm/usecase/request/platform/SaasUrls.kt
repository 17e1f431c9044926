/*
 * Holds one read-only endpoint string per SaaS operation, so request code reads its addresses from
 * an implementation rather than holding them itself.
 */
package hik.common.os.alarm.usecase.request.platform

interface SaasUrls {
    val requestSharePermissionInfo: String
    val addSharePermissionInfo: String
    val editSharePermissionInfo: String
    val getSharePagePermission: String
    val editPermissionInfo: String
    val batchModifyUserInfo: String
    val deleteUser: String
    val modifyUserC2CPermission: String
    val modifyUserC2CAfterB2CPermission: String
    val addCloudUser: String
    val compensationCloudUser: String
    val sortSubDeviceList: String
    val subDeviceList: String
    val subdeviceImport: String
    val subDeviceUpgradeList: String
    val subsystemGroupSearch: String
}
