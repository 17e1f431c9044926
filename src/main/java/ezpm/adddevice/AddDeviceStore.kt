package ezpm.adddevice

import hik.business.os.convergence.feature.device.add.model.AddDeviceModel

/**
 * Shared state of the device add flow in progress: the device being added, its type and model,
 * and whether it still needs network configuration. One instance for the whole process.
 */
class AddDeviceStore private constructor() {

    /**
     * The device of the add flow in progress; cleared when the flow ends.
     */
    @JvmField
    var addDeviceModel: AddDeviceModel? = null

    /**
     * The device type reported for the device being added.
     */
    @JvmField
    var deviceType: String? = null

    /**
     * The device model; the first type reported in a flow is kept.
     */
    @JvmField
    var deviceModel: String? = null

    @JvmField
    var needNetworkConfig: Boolean = false

    /**
     * Listener of the add flow in progress; dropped when SADP is restarted for a new flow.
     */
    @JvmField
    var callback: Any? = null

    fun setDeviceType(deviceType: String?) {
        this.deviceType = deviceType
    }

    companion object {
        private val INSTANCE = AddDeviceStore()

        @JvmStatic
        fun getInstance(): AddDeviceStore = INSTANCE

        @JvmStatic
        fun getStore(): AddDeviceStore = INSTANCE
    }
}
