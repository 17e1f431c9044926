/*
 * Request listing the device serials to check for risks; language is optional and defaults to
 * null.
 */
package hik.business.os.convergence.model.bean.device

data class DeviceRiskSearchParam(
    val deviceSerials: List<String>,
    val language: String? = null
)
