/*
 * Process-wide registry that fans out energy-mode changes: listeners register once, and
 * notifyLowerPower passes the given mode string to each listener in registration order.
 */
package hik.common.os.localserver.manager

object DataListenerManager {


    private val lowerPowerDeviceModelUpdateListeners: MutableList<LowerPowerDeviceModelUpdateListener> = ArrayList()

    fun notifyLowerPower(energyMode: String) {
        for (listener in lowerPowerDeviceModelUpdateListeners) {
            listener.updateDeviceEnergyMode(energyMode)
        }
    }

    fun registerLowerPowerDeviceModelUpdateListener(listener: LowerPowerDeviceModelUpdateListener) {
        // The contains check stops a listener from being added twice, so it gets each notification
        // only once.
        if (!lowerPowerDeviceModelUpdateListeners.contains(listener)) {
            lowerPowerDeviceModelUpdateListeners.add(listener)
        }
    }

    fun unRegisterLowerPowerDeviceModelUpdateListener(listener: LowerPowerDeviceModelUpdateListener) {
        lowerPowerDeviceModelUpdateListeners.remove(listener)
    }

    interface LowerPowerDeviceModelUpdateListener {
        fun updateDeviceEnergyMode(energyMode: String)
    }
}
