/*
 * Tracks one device type's icon: an optional url, a callback taking a String, and
 * fetch-in-progress and updated flags.
 */
package hik.business.os.convergence.model.bean

import java.io.Serializable

class DeviceTypeIconViewModel(
    var deviceType: String,
    var dataCallback: (String) -> Unit,
    var url: String? = null
) : Serializable {
    var isFetching = false
    var isUpdated = false

    /**
     * Leaves dataCallback out, so the log line shows only the state fields.
     */
    override fun toString(): String {
        return "DeviceTypeIconViewModel(deviceType='$deviceType', isUpdated=$isUpdated, isFetching=$isFetching, url=$url)"
    }
}
