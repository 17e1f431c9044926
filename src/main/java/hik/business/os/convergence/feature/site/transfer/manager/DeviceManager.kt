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
    // The transfer account, its user id and session, which the transfer plan
    // (device.transfer.presenter.TransferPlanFunction) and DeviceTransferPresenter2 read; no file
    // sets them (the transfer login that would is in no file), so they stay empty until one does.
    var account: String? = null
    var userId: String = ""
    var sessionId: String = ""
    // The subtitle of a device row without invite info (DeviceListAdapter); no file sets it.
    var defaultSubTitle: String = ""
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
        // Named apart from getInstance(): a delegated `instance` would compile to a private
        // getInstance() of the same JVM signature.
        private val sInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DeviceManager()
        }

        fun getInstance(): DeviceManager {
            return sInstance
        }
    }
}
