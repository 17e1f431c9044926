/*
 * Serializable request that pairs one site id with a list of device serials.
 */
package hik.business.os.convergence.model.bean

import java.io.Serializable

 class DeviceDebugReq(
    val siteId: String,
    val deviceSerials: List<String>
    ):Serializable
