/*
 * Bundles configId, deviceSerial and propIds; domainId, resourceCategory and localIndex fall back
 * to fixed defaults when omitted.
 */
package hik.business.os.hppaialarmmodule.kmp.entities.model

data class DeviceOtapPropQuery(
    val configId: String,
    val deviceSerial: String,
    val propIds: List<String>,
    val domainId: String = "InfoMgr",
    val resourceCategory: String = "global",
    val localIndex: String = "0",
)
