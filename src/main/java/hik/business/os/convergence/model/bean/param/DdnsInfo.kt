/*
 * Holds one device's domain record, three pairs of command and HTTP ports (plain, local, mapping)
 * and an integer mapping mode, all read-only.
 */
package hik.business.os.convergence.model.bean.param

data class DdnsInfo(
    val deviceSerial: String,
    val domain: String,
    val hiddnsCmdPort: Int,
    val hiddnsHttpPort: Int,
    val localHiddnsCmdPort: Int,
    val localHiddnsHttpPort: Int,
    val mappingHiddnsCmdPort: Int,
    val mappingHiddnsHttpPort: Int,
    val upnpMappingMode: Int
)
