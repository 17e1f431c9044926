/*
 * Pairs a list of device serials with a single open flag shared by all of them.
 */
package hik.business.os.convergence.model.bean.device

data class DeviceHealthStatusParam(
        val deviceSerials: MutableList<String>,
        val open: Boolean
)
