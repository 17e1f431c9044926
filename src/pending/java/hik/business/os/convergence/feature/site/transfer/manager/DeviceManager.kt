package hik.business.os.convergence.feature.site.transfer.manager

import hik.business.os.convergence.feature.site.transfer.model.DeviceListModel
import hik.business.os.convergence.feature.site.transfer.model.TransferViewModel
import kotlin.LazyThreadSafetyMode

/**
 * Shared singleton; only its creation is synchronized, the fields and list are not.
 */
class DeviceManager {
    var initialized = false
    var currentDeviceId: String? = null
    var transferViewModel: TransferViewModel? = null
    val devices = ArrayList<DeviceListModel>()
    var searchKeyword: String = ""
    /**
     * Returns a new list of selected entries in order; empty if none.
     */
    fun getSelectedDevices(): ArrayList<DeviceListModel> {
        val selectedDevices = ArrayList<DeviceListModel>()
        devices.forEach {
            if (it.isSelect) {
                selectedDevices.add(it)
            }
        }
        return selectedDevices
    }

    companion object {
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DeviceManager()
        }

        fun getInstance(): DeviceManager {
            return instance
        }
    }
}
