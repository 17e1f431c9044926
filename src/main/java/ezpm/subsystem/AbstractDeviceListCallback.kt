/*
 * Implements each DeviceListView callback listed here as an empty final method, so list, loading,
 * empty-state and error events that reach an instance do nothing. A subclass only supplies
 * whatever DeviceListView members are left unimplemented here and cannot override these to react.
 */
package ezpm.subsystem

import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import ezpm.armprocess.DeviceListView

abstract class AbstractDeviceListCallback : DeviceListView {

    /**
     * Final blocks subclasses from overriding these no-ops, so calls made through DeviceListView
     * always land here and return at once.
     */
    final override fun showDevices(list: ArrayList<*>) {
    }

    final override fun showDevicesWithFlag(list: List<*>, isHub: Boolean) {
    }

    final override fun showEmpty() {
    }

    final override fun hideEmpty() {
    }

    final override fun onRetry() {
    }

    final override fun showNetworkError() {
    }

    final override fun showLoading() {
    }

    final override fun dismissLoading() {
    }

    final override fun refreshList() {
    }

    final override fun showDeviceDetail(info: DeviceInfo) {
    }

    final override fun onDeviceChanged() {
    }

    final override fun showErrorToast() {
    }

    final override fun showDetectorList(list: List<*>) {
    }

    final override fun showSirenList(list: List<*>) {
    }

    final override fun showRemoteList(list: List<*>) {
    }

    final override fun showOutputList(list: List<*>) {
    }

    final override fun showExtensionList(list: List<*>) {
    }

    final override fun showKeypadList(list: List<*>) {
    }

    final override fun showTransmitterList(list: List<*>) {
    }

    final override fun showCardReaderList(list: List<*>) {
    }

    final override fun clearDevices() {
    }

    final override fun hideProgress() {
    }
}
