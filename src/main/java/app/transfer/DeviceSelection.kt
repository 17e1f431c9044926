package app.transfer

import ezpm.app.AppState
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
         * Created once, under a lock, on first access from any thread. Its value is the app-wide
         * state (TaggedFactory 5 reads this holder before it
         * clears AppState's dialog flag, and LoginV2Activity reads the auto-login marker off it).
         */
        @JvmField
        val lazyHolder: Lazy<AppState> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppState.getInstance() }
    }
}
