/*
 * Request for a device's upgrade release note; when no language is passed,
 * SystemUtils.getServerLanguage() is called again for each new instance.
 */
package hik.business.os.convergence.model.bean.device

import ezpm.util6.SystemUtils

data class DeviceUpgradeReleaseNoteParam(
    val companyId: String,
    val deviceSerial: String,
    val language: String = SystemUtils.getServerLanguage(),
    val productType: String,
)
