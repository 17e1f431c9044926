/*
 * Groups HiDDNSINfo records by string key, with a Meta value.
 */
package hik.business.os.convergence.model.bean

import java.util.HashMap

/**
 * The val fixes only the reference; the HashMap contents stay mutable.
 */
data class HiDDNSSInfos(
    val hiddnsInfos: HashMap<String, HiDDNSINfo>,
    val meta: Meta
)
