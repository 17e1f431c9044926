/*
 * Carries one device's firmware upgrade query result; errorCode defaults to "0", and only option
 * can be changed after construction.
 */
package hik.business.os.convergence.model.bean.device

import hik.pm.business.devicefirmware.api.DeviceFirmwareOption

data class DeviceFirmwareQueryInfo(
        val deviceSerial: String,
        val upgradeType: Int = 0,         // 0:不可升级，1:正常升级，2:批量升级，3:高风险升级，4:一般风险升级
        val packageUrl: String?,
        val pdfUrl: String? = null,
        val releaseNote: String? = null,
        val deviceVersion: String? = null,
        val errorCode: String? = "0",
        val lowerLimitVersion: String? = null,
        val createBy: String? = null,
        var option: DeviceFirmwareOption? = null
) {
    /**
     * Constants follow the order of the upgradeType codes, so ordinal 3 is HIGH_RISK.
     */
    enum class UpgradeTypeEnum {
        NONE, NORMAL, BATCH, HIGH_RISK, GENERAL_RISK
    }
}
