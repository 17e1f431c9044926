package hik.common.os.axalarmmodule.main.device

import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry

import java.util.HashMap

/**
 * The hub's sub-device state that NexExtDeviceManger and NetDisplaySequenceSubscriber share
 * (written from those callers; no file holds this class): the hub it serves and the display
 * order of its sub-devices. It holds one hub at a time.
 */
object NexAXEcoExtDeviceManger {

    internal var deviceId = ""

    /**
     * Re-resolved on every access, so it follows the current deviceId.
     */
    internal val dataManager: AXEcoDataManager
        get() = AlarmDeviceRuntimeRegistry.dataManager(deviceId)

    /**
     * Sub-device serial to display sequence, filled from the network by NetDisplaySequenceSubscriber.
     */
    val displaySequenceMap = HashMap<String, Int>()

    /**
     * Drops the sub-device order kept for the hub; it holds one hub at a time, so the state goes
     * whatever id is passed, as NexExtDeviceManger.clear does with its own lists.
     */
    fun clear(deviceId: String) {
        displaySequenceMap.clear()
    }
}
