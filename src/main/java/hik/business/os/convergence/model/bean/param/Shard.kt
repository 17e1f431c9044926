/*
 * Site data with devices, owner and time-zone fields; only siteName can change after construction.
 */
package hik.business.os.convergence.model.bean.param

data class Shard(
    val account: String,
    val contact: String,
    val describe: String,
    val devices: List<Device>,
    var siteName: String,
    val siteOwnerName: String,
    val timeZone: Int,
    val trusteeship: Boolean,
    val newTimeZoneId: String,
)
