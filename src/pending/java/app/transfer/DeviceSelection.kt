package app.transfer

import app.videodownload.callback.IntLazyFactory
import hik.business.os.convergence.feature.site.transfer.model.DeviceListModel
import hik.business.os.convergence.feature.site.transfer.model.TransferViewModel

class DeviceSelection {
    var selected = false
    var name: String? = null
    var code: String? = null
    lateinit var devices: ArrayList<DeviceListModel>
    lateinit var viewModel: TransferViewModel

    /**
     * Returns a new list of the selected devices, in their original order. It throws if devices
     * has not been set yet.
     */
    fun selectedDevices(): ArrayList<DeviceListModel> {
        return ArrayList<DeviceListModel>().apply {
            devices.forEach {
                if (it.isSelect) {
                    add(it)
                }
            }
        }
    }

    companion object {
        /**
         * Created once, under a lock, on first access from any thread.
         */
        @JvmField
        val lazyHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED, IntLazyFactory(8))
    }
}
