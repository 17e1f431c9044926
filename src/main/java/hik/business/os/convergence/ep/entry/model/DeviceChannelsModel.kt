/*
 * Immutable value pairing a device serial with one channel's name and number.
 */
package hik.business.os.convergence.ep.entry.model

data class DeviceChannelsModel(
        val deviceSerial: String,
        val channelName: String,
        val channelNO:Int
)
