package hik.business.os.hpp.domain.model

/**
 * HPP user
 * @param installerId the installer id
 * @param email the email
 * @param roleId the role id
 * @param permissions HPP user permission
 * @param supportFreeVersion whether it support free version or not
 * @param oemConnected whether an oem is connected or not
 * @param oemConnectList the oem connector list
 * @param promotionStatus the promotion status
 * @param investigateFlag the investigate flag
 */
data class HPPUser(
    val installerId: String,
    val email: String = "",
    val roleId: String = "",
    val permissions: HPPUserPermission = HPPUserPermission(),
    val supportFreeVersion: Boolean = false,
    val oemConnected: Boolean = false,
    val oemConnectList: List<HPPOemConnectInfo> = emptyList(),
    val promotionStatus: Boolean = false,
    val investigateFlag: Boolean = false
) {
    /**
     * 判断当前用户是否支持HC迁移设备
     */
    fun supportHcDeviceTransfer(
        currentOemClientSource: String,
        indiaOemEnabled: Boolean
    ): Boolean {
        // 现阶段仅印度国家可迁移设备
        return oemConnected
                && oemConnectList.any { it.oemId == currentOemClientSource && it.enabled }
                && indiaOemEnabled
    }
}
