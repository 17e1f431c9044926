/*
 * Immutable record of one domain and its command and HTTP ports.
 */
package hik.business.os.convergence.model.bean

/**
 * Data class: equals and hashCode use all eight constructor fields.
 */
data class HiDDNSINfo(
    val domain: String,
    val hiddnsCmdPort: Int,
    val hiddnsHttpPort: Int,
    val localHiddnsCmdPort: Int,
    val localHiddnsHttpPort: Int,
    val mappingHiddnsCmdPort: Int,
    val mappingHiddnsHttpPort: Int,
    val upnpMappingMode: Int
)
