package ezpm.store

import ezpm.device8.BaseDevice
import ezpm.path.PathListener
import hik.business.os.hpp.domain.model.HPPDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * The devices of the signed-in account for the platform modules, keyed by device id. The app's
 * data manager copies its device list in; the alarm module reads devices by id and follows
 * [deviceFlow].
 */
class DeviceStore : PathListener {
    val entities = MutableStateFlow<Map<String, HPPDevice>>(emptyMap())

    /** The stored devices at this moment. */
    val entityCache: Map<String, HPPDevice>
        get() = entities.value

    /** Every change of the stored devices, as the base record of each. */
    val deviceFlow: Flow<Map<String, BaseDevice>> = entities.map { devices ->
        devices.mapValues { it.value.base }
    }

    fun getDevice(deviceId: String): HPPDevice? = entities.value[deviceId]

    /**
     * Replaces the device stored under [deviceId] with [transform] of it. A device that is not
     * stored is left absent, and false is returned.
     */
    fun updateEntity(deviceId: String, transform: (HPPDevice) -> HPPDevice): Boolean {
        var applied = false
        entities.update { current ->
            val device = current[deviceId]
            if (device == null) {
                applied = false
                current
            } else {
                applied = true
                current + (deviceId to transform(device))
            }
        }
        return applied
    }
}
